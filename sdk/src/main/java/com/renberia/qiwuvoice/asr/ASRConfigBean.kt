/*
 * Empty configuration type handed to each engine's init; it declares no fields.
 */
package com.renberia.qiwuvoice.asr

class ASRConfigBean

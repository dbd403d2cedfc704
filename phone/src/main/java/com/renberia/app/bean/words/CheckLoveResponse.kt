/*
 * Holds a single Boolean exists flag from a check response.
 */
package com.renberia.app.bean.words

data class CheckLoveResponse(val exists: Boolean)

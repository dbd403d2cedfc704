/*
 * Exception carrying a numeric code, -1 unless given, beside its message.
 */
package com.renberia.app.bean

class ApiException(var code: Int = -1, var msg: String) :
    Exception(msg)

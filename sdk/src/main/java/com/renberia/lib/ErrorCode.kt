/*
 * Integer error codes as companion constants: negative values for empty data and for network or
 * data errors, small positive values for other failures.
 */
package com.renberia.lib

/**
 * 错误码
 */
interface ErrorCode {

    companion object {
        const val LOCAL_DATA_EMPTY = -10
        const val NET_DATA_EMPTY = -11
        const val ERROR_NET = -20
        const val ERROR_DATA = -21

        const val ERROR_CANCEL = 34
        const val ERROR_MORE_UNLOCK_WORDS = 30
        const val ERROR_NO_DATA = 31
        const val JSON_PARSE_ERROR = 32
        const val ERROR_UNKNOWN = 33
    }
}

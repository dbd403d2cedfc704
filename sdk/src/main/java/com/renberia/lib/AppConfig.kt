/*
 * Holds app-wide network settings as companion members; the data and config URLs get their initial
 * values from isDebug.
 */
package com.renberia.lib

class AppConfig {
    companion object{
        /*app配置参数 生产环境*/
        const val overseas_host = "https://api-intl.example"//海外api
        const val overseas_host_test = "https://api-intl-test.example"//海外api
        var isNetworkInDomestic: Boolean = true
        val isDebug = false
        /**
         * Set once when the companion is initialized; with isDebug false, the production URL is
         * chosen, though the var can be reassigned later.
         */
        var dataUrl = if (isDebug) "http://stats-test.example:49409" else "http://stats.example"
        var configUrl = if (isDebug) "http://config-test.example" else "https://config.example"
        const val aesKey = "AES_KEY_PLACEHOLDER"
    }
}

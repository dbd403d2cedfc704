/*
 * Network helpers that find the device's public IP from one web service, look up its country code
 * from a second one, and decide from that code whether the network is in China. Both lookups block
 * on network I/O and may throw.
 */
package com.renberia.lib.utils

import com.blankj.utilcode.util.LogUtils
import java.io.BufferedReader
import java.io.InputStreamReader
import java.net.URL
import java.util.Locale

/** 网络状态工具类 */
class NetUtils {
    companion object {

        //得到公网IP
        @Throws(Exception::class)
        fun getPublicIP(): String {
            val url = URL("http://checkip.amazonaws.com")
            val connection = url.openConnection()
            val reader = BufferedReader(InputStreamReader(connection.getInputStream()))
            var ip = reader.readLine()
            ip = ip.trim()
            return ip
        }

        //判断当前网络是否在国内
        fun isNetworkInDomestic(): Boolean {
            try {
                val ipAddress = getPublicIP() //得到公网IP
                val countryCode = getCountryCode(ipAddress) //得到国家码
                val locale = Locale("", countryCode)
                // The code is turned into an English country name. For example, "CN" gives "China"
                // and keeps the result true, while "US" gives "United States" and returns false.
                if ("China" != locale.getDisplayCountry(Locale.ENGLISH)) { //当前国家不是中国
                    return false
                }
            } catch (e: Exception) {
                // Any failure in either lookup falls through to true, so an unreachable service
                // counts as domestic.
                e.printStackTrace()
            }
            return true
        }

        //根据IP地址，得到国家码
        @Throws(Exception::class)
        fun getCountryCode(ipAddress: String): String {
            val url = URL("http://api.hackertarget.com/geoip/?q=$ipAddress")
            val connection = url.openConnection()
            val reader = BufferedReader(InputStreamReader(connection.getInputStream()))
            var output = ""
            var line: String?
            while (reader.readLine().also { line = it } != null) {
                output += line
            }
            val split = output.split(",").toTypedArray()
            LogUtils.i("getCountryCode:$split")
            // A reply with no commas is returned whole. Otherwise the third comma-separated field
            // is used, so "a,b,c,d" yields "c".
            return if (split.size == 1) split[0] else split[2]
        }
    }
}

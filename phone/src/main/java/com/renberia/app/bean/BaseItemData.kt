/*
 * Item holder with an integer type, default 0, and two optional strings.
 */
package com.renberia.app.bean

import java.util.Objects

class BaseItemData(var type: Int = 0) {

    //可以放字符串
    var params1: String? = null
    var params2: String? = null

    var t: Objects? = null

}

/*
 * Groups feature switches: the nested memory switch starts null and the visitor binding flag is
 * fixed at true.
 */
package com.renberia.app.manager.config.bean

class FunctionSwitchBean {
    /**
     * 书架记忆功能开关
     */
    var WorksListMemorySwitch: WorksListMemorySwitch? = null
        /**
         * Code outside this class cannot assign it through the setter.
         */
        private set

    /**
     * 访客支付后是否绑定
     */
    val VisitorPayBindingSwitch: Boolean = true
}

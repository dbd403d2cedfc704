/*
 * Mutable benefit holder: integer type defaulting to 0, optional task and reading-task objects.
 */
package com.renberia.app.bean.account

class DailyBenefit {
    var type = 0

    var tasks: Task? = null

    var welfareReadTask: WelfareReadTask? = null
}

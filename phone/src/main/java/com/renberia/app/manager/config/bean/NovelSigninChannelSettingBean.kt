/*
 * Carries one optional audio URL string, which is null when none has been set.
 */
package com.renberia.app.manager.config.bean

class NovelSigninChannelSettingBean {
    var audioUrl: String? = null
}

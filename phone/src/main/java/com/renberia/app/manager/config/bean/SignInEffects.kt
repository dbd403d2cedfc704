package com.renberia.app.manager.config.bean

/**
 * Config data_resource: the sound played when a sign-in reward is claimed.
 */
class SignInEffects {
    var audioUrl: String? = null
}

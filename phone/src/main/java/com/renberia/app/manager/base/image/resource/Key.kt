package com.renberia.app.manager.base.image.resource

import java.security.MessageDigest

/**
 * Cache file name of a resource URL: the MD5 of the URL in hex.
 */
class Key(url: String) {
    val key: String = MessageDigest.getInstance("MD5").digest(url.toByteArray())
        .joinToString("") { "%02x".format(it) }
}

package com.renberia.app.manager.base.image.resource

/**
 * A resource held in the cache under its Key.
 */
class Value

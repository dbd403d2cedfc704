/*
 * Declares an empty class with no members or behaviour.
 */
package com.renberia.app.manager.config

class IWordUnlockConfig

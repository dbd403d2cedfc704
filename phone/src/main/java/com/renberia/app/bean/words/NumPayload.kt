/*
 * Wraps a single integer num in an immutable data class.
 */
package com.renberia.app.bean.words

data class NumPayload(val num: Int)

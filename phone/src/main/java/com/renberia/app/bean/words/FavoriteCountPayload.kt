/*
 * Carries one integer count, num, as an immutable data class.
 */
package com.renberia.app.bean.words

data class FavoriteCountPayload(val num: Int)

/*
 * Holds one card's text, media URLs, quantity and reward score as an immutable value whose fields
 * all must be non-null.
 */
package com.renberia.lib.bean.card

data class TakeCardBean(
    val id:String,
    val name:String,
    val alias:String,
    val profile:String,
    val profileAudioUrl:String,
    val picUrl:String,
    val quantity:Long,
    val simpleName:String,
    val chineseName:String,
    val newRecord:Boolean,
    val animationUrl:String,
    val profileBtnText:Boolean,
    val rewardScore:Long,
    val cardTookAudioUrl:String
)

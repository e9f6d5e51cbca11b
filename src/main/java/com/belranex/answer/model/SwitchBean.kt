package com.belranex.answer.model

import com.google.gson.annotations.SerializedName

/**
 * The server's switch for one channel type. The flags are "1" for on; value "0" turns ads on.
 */
data class SwitchBean(
    @SerializedName("value")
    val value: String?,
    @SerializedName("countDownSecond")
    val countDownSecond: Int?,
    @SerializedName("forceLogin")
    val forceLogin: String?,
    @SerializedName("pickMoney")
    val pickMoney: String?,
    @SerializedName("redForceSeeAd")
    val redForceSeeAd: String?,
    @SerializedName("answerCountDown")
    val answerCountDown: String?,
    @SerializedName("limitPayDays")
    val limitPayDays: Int?
)

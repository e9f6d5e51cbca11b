package com.belranex.answer.model

import com.google.gson.annotations.SerializedName

/**
 * Gson fills token and userId from the login answer.
 */
data class WxLoginBean(
    @SerializedName("token")
    val token: String?,
    @SerializedName("userId")
    val userId: String?
)

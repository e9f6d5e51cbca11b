/*
 * Gson maps a JSON reply's message, code and content fields onto msg, code and typed result.
 */
package com.belranex.answer.net

import com.google.gson.annotations.SerializedName

data class BaseResponse<out T>(
    @SerializedName("message")
    val msg: String,
    @SerializedName("code")
    val code: Int,
    @SerializedName("content")
    val result: T
)

/*
 * Holds the amount read from the JSON "money" field.
 */
package com.belranex.answer.model

import com.google.gson.annotations.SerializedName

data class OpenRedBean(@SerializedName("money") val money: Double)

/*
 * Holds a question set: a level, a correct count and an optional list of QuestionItemBean. It is
 * parceled as the two strings, then a presence flag, then, when the list exists, its size and each
 * item written by QuestionItemBean. Creator must read the values back in exactly that order.
 */
package com.belranex.answer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class QuestionBean (
    @SerializedName("questionLevel")
    val questionLevel: String,
    @SerializedName("correctCount")
    val correctCount: String,
    @SerializedName("questions")
    val questions: List<QuestionItemBean>? // 列表或null
): Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(questionLevel)
        parcel.writeString(correctCount)
        // A list of two items is written as 1, 2 and then both items, while a null list is written
        // as a single 0, so a null list and an empty list stay different after unparceling.
        if (questions != null) {
            parcel.writeInt(1)
            parcel.writeInt(questions.size)
            for (questionItemBean in questions) {
                questionItemBean.writeToParcel(parcel, 0)
            }
        } else {
            parcel.writeInt(0)
        }
    }

    class Creator : Parcelable.Creator<QuestionBean> {
        override fun createFromParcel(parcel: Parcel): QuestionBean {
            val questionLevel = parcel.readString()
            val correctCount = parcel.readString()
            // Reads the same flag, size and items in the order writeToParcel wrote them; a null
            // list comes back as null, not as an empty list.
            val questions: ArrayList<QuestionItemBean>? = if (parcel.readInt() != 0) {
                val size = parcel.readInt()
                val items = ArrayList<QuestionItemBean>(size)
                for (i in 0 until size) {
                    items.add(QuestionItemBean.CREATOR.createFromParcel(parcel))
                }
                items
            } else {
                null
            }
            // These assertions throw if either string was written as null.
            return QuestionBean(
                questionLevel!!,
                correctCount!!,
                questions
            )
        }

        override fun newArray(size: Int): Array<QuestionBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionBean> = Creator()
    }
}

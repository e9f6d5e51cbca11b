package com.belranex.answer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

/**
 * One page of the question feed: the video its player shows and the audio played with it.
 */
data class QuestionItemBean(
    @SerializedName("videoUrl")
    val videoUrl: String,
    @SerializedName("musicUrl")
    val musicUrl: String
) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    /**
     * videoUrl then musicUrl; createFromParcel reads them back in the same order.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(videoUrl)
        parcel.writeString(musicUrl)
    }

    class Creator : Parcelable.Creator<QuestionItemBean> {
        override fun createFromParcel(parcel: Parcel): QuestionItemBean = QuestionItemBean(
            parcel.readString()!!,
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<QuestionItemBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<QuestionItemBean> = Creator()
    }
}

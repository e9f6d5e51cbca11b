/*
 * Carries a single "flag" string from JSON and passes it through a Parcel. writeToParcel writes
 * that one string, and Creator reads it back in the same order.
 */
package com.belranex.answer.model

import android.os.Parcel
import android.os.Parcelable
import com.google.gson.annotations.SerializedName

data class CenterControlBean(@SerializedName("flag") val flag: String) : Parcelable {
    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(flag)
    }

    class Creator : Parcelable.Creator<CenterControlBean> {
        /**
         * The non-null assertion throws if the parcel holds a null string.
         */
        override fun createFromParcel(parcel: Parcel): CenterControlBean = CenterControlBean(
            parcel.readString()!!
        )

        override fun newArray(size: Int): Array<CenterControlBean?> {
            return arrayOfNulls(size)
        }
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<CenterControlBean> = Creator()
    }
}

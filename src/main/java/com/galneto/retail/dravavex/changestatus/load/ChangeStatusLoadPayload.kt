/*
 * Carries the use case and the chosen sub-location into the change-status load step as a
 * hand-written Parcelable. The creator must read the fields in the same order that writeToParcel
 * writes them.
 */
package com.galneto.retail.dravavex.changestatus.load

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import app.disposition2.ActionType

@Keep
data class ChangeStatusLoadPayload(
    val useCase: ActionType,
    val selectedSubLocationId: String,
) : Parcelable {
    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        // useCase is written first and must itself be Parcelable, and createFromParcel reads it
        // back first using this class's loader.
        parcel.writeParcelable(useCase, flags)
        parcel.writeString(selectedSubLocationId)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ChangeStatusLoadPayload> = PayloadCreator()
    }

    class PayloadCreator : Parcelable.Creator<ChangeStatusLoadPayload> {
        override fun createFromParcel(parcel: Parcel): ChangeStatusLoadPayload {
            // !! throws if either field was written as null, so both fields must be present.
            return ChangeStatusLoadPayload(
                parcel.readParcelable(ChangeStatusLoadPayload::class.java.classLoader)!!,
                parcel.readString()!!
            )
        }

        override fun newArray(size: Int): Array<ChangeStatusLoadPayload?> {
            return arrayOfNulls(size)
        }
    }
}

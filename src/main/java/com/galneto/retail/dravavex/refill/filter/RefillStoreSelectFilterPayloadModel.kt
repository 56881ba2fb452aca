/*
 * Bundles a refill suggestion identifier with the refill parameters so both travel as one
 * Parcelable, written and read by hand in a fixed order.
 */
package com.galneto.retail.dravavex.refill.filter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import refill3.RefillParameters
import refill3.RefillSuggestionIdentifier

@Keep
internal data class RefillStoreSelectFilterPayloadModel(
    val identifier: RefillSuggestionIdentifier,
    val parameters: RefillParameters
) : Parcelable {

    override fun describeContents(): Int {
        return 0
    }

    override fun writeToParcel(dest: Parcel, flags: Int) {
        // Identifier is written before parameters, and createFromParcel reads them back in the
        // same order, so the two must change together.
        dest.writeParcelable(identifier, flags)
        dest.writeParcelable(parameters, flags)
    }

    class ParcelCreator : Parcelable.Creator<RefillStoreSelectFilterPayloadModel> {

        override fun createFromParcel(source: Parcel): RefillStoreSelectFilterPayloadModel {
            return RefillStoreSelectFilterPayloadModel(
                source.readParcelable(RefillStoreSelectFilterPayloadModel::class.java.classLoader)!!,
                source.readParcelable(RefillStoreSelectFilterPayloadModel::class.java.classLoader)!!,
            )
        }

        override fun newArray(size: Int): Array<RefillStoreSelectFilterPayloadModel?> {
            return arrayOfNulls(size)
        }

    }

    companion object {

        @JvmField
        val CREATOR = ParcelCreator() as Parcelable.Creator<RefillStoreSelectFilterPayloadModel>
    }
}

package app.disposition2

import android.os.Parcel
import android.os.Parcelable

/**
 * The status change a change-status flow applies; it travels to the load and scan screens inside a
 * parcel, by name.
 */
enum class ActionType : Parcelable {
    DISPLAY_ADD,
    DISPLAY_REMOVE,
    RESERVED_FOR_PEAK_ASSIGN,
    RESERVED_FOR_PEAK_RELEASE,
    RESERVED_FOR_CUSTOMER_ASSIGN,
    RESERVED_FOR_CUSTOMER_RELEASE;

    override fun describeContents(): Int = 0

    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeString(name)
    }

    companion object {
        @JvmField
        val CREATOR: Parcelable.Creator<ActionType> = object : Parcelable.Creator<ActionType> {
            override fun createFromParcel(parcel: Parcel): ActionType = valueOf(parcel.readString()!!)

            override fun newArray(size: Int): Array<ActionType?> = arrayOfNulls(size)
        }
    }
}

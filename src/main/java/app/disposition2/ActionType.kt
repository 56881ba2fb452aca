package app.disposition2

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.galneto.retail.dravavex.domain.model.Site.SubType
import resources.R

/** What the sub-location picker shows while the user chooses where an action applies. */
class SubLocationSelection(@StringRes val title: Int, @StringRes val subtitle: Int, @DrawableRes val icon: Int)

/**
 * The status change a change-status flow applies; it travels to the load and scan screens inside a
 * parcel, by name. Each action names what its sub-location picker shows and which kinds of
 * sub-location it offers.
 */
enum class ActionType(val subLocationSelection: SubLocationSelection, val subLocationTypes: List<SubType>) : Parcelable {
    DISPLAY_ADD(
        SubLocationSelection(R.string.display_add_display_header_title, R.string.display_add_display_helper_text, R.drawable.loading_hub_browse),
        listOf(SubType.SALES_FLOOR)),
    DISPLAY_REMOVE(
        SubLocationSelection(R.string.display_remove_display_header_title, R.string.display_remove_display_helper_text, R.drawable.loading_hub_browse),
        listOf(SubType.SALES_FLOOR)),
    RESERVED_FOR_PEAK_ASSIGN(
        SubLocationSelection(R.string.reserved_for_peak_assign, R.string.disposition_retail_reserved_for_peak_description, R.drawable.reserved_for_peak_assign),
        listOf(SubType.STOCK_ROOM, SubType.SALES_FLOOR)),
    RESERVED_FOR_PEAK_RELEASE(
        SubLocationSelection(R.string.reserved_for_peak_release, R.string.disposition_retail_reserved_for_peak_description, R.drawable.reserved_for_peak_release),
        listOf(SubType.STOCK_ROOM, SubType.SALES_FLOOR)),
    RESERVED_FOR_CUSTOMER_ASSIGN(
        SubLocationSelection(R.string.reserve_for_customer_assign, R.string.disposition_retail_reserved_description, R.drawable.ic_reserve_for_customer_assign),
        listOf(SubType.STOCK_ROOM, SubType.SALES_FLOOR)),
    RESERVED_FOR_CUSTOMER_RELEASE(
        SubLocationSelection(R.string.reserve_for_customer_release, R.string.disposition_retail_reserved_description, R.drawable.ic_reserve_for_customer_release),
        listOf(SubType.STOCK_ROOM, SubType.SALES_FLOOR));

    /** The scan screen's texts: the picker's title and its subtitle as the helper text. */
    fun scanSettings() = ScanSettings(subLocationSelection.title, subLocationSelection.subtitle)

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

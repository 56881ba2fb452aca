package com.galneto.retail.dravavex.selectfilter

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import resources.Strings

@Keep
data class SelectFilterResourceConfig(
    /**
     * Page title
     */
    val title: Int,
    /**
     * Major description as subtitle
     */
    val subtitleText: Int,
    /**
     * Major description as subtitle (used in edit mode)
     */
    val subtitleEditModeText: Int,
    /**
     * Whether to display info bar
     */
    val infoBarVisible: Boolean = true,
    /**
     * Generic informative sentence
     */
    val infoText: Int = Strings.defaultInfoText,
    /**
     * Generic informative sentence (used in edit mode)
     */
    val infoEditModeText: Int = Strings.defaultInfoText,
    /**
     * Bottom action button text
     */
    val bottomButtonText: Int,
    /**
     * Bottom action button text (used when no filters have been selected)
     */
    val bottomButtonNoFilterText: Int,
    /**
     * Bottom action button text (used in edit mode)
     */
    val bottomButtonEditModeText: Int,
    /**
     * Modal title
     */
    val alertResetFiltersTitle: Int,
    /**
     * Modal text
     */
    val alertResetFiltersText: Int? = null,
    /**
     * Modal button text
     */
    val alertResetFiltersPositiveButtonText: Int,
    /**
     * Modal title
     */
    val alertChangeFiltersTitle: Int,
    /**
     * Modal text
     */
    val alertChangeFiltersText: Int,
    /**
     * Modal button text
     */
    val alertChangeFiltersPositiveButtonText: Int
) : Parcelable {

    /**
     * The write order is the parcel format and must match the read order in createFromParcel one
     * for one; any added field needs the same position on both sides.
     */
    override fun writeToParcel(parcel: Parcel, flags: Int) {
        parcel.writeInt(title)
        parcel.writeInt(subtitleText)
        parcel.writeInt(subtitleEditModeText)
        // The Boolean is stored as 1 or 0; the reader treats any nonzero value as true.
        parcel.writeInt(if (infoBarVisible) 1 else 0)
        parcel.writeInt(infoText)
        parcel.writeInt(infoEditModeText)
        parcel.writeInt(bottomButtonText)
        parcel.writeInt(bottomButtonNoFilterText)
        parcel.writeInt(bottomButtonEditModeText)
        parcel.writeInt(alertResetFiltersTitle)
        // A present value is written as a 1 marker followed by the value; a missing one as a single 0
        parcel.writeInt(alertResetFiltersText?.let {
            // This runs while the outer call's argument is being evaluated, so the marker 1 lands
            // before the value.
            parcel.writeInt(1)
            it
        } ?: 0)
        parcel.writeInt(alertResetFiltersPositiveButtonText)
        parcel.writeInt(alertChangeFiltersTitle)
        parcel.writeInt(alertChangeFiltersText)
        parcel.writeInt(alertChangeFiltersPositiveButtonText)
    }

    override fun describeContents(): Int {
        // 0 means no file descriptors are written.
        return 0
    }

    companion object {
        /**
         * Exposes CREATOR as a static field, where Android looks it up when unparceling.
         */
        @JvmField
        val CREATOR = object : Parcelable.Creator<SelectFilterResourceConfig> {
            override fun createFromParcel(parcel: Parcel): SelectFilterResourceConfig {
                // Arguments are positional, so each read must follow both the write order and the
                // constructor's parameter order.
                return SelectFilterResourceConfig(
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt() != 0,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    if (parcel.readInt() != 0) parcel.readInt() else null,
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt(),
                    parcel.readInt()
                )
            }

            override fun newArray(size: Int): Array<SelectFilterResourceConfig?> {
                return arrayOfNulls(size)
            }
        }
    }
}

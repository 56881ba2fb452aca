/*
 * Holds the settings of one scan screen and implements Parcelable by hand so it can be written
 * into a Parcel. writeToParcel and CREATOR must handle the fields in exactly the same order and
 * encoding. JvmOverloads gives Java callers constructors that fill in the defaulted parameters.
 */
package com.galneto.retail.dravavex.scan

import actions.WorkflowAction
import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import androidx.annotation.StringRes
import scanning.CodeType
import scanning.ScannerType

@Keep
data class Config @JvmOverloads constructor(
    @param:StringRes
    val title: Int,
    @param:StringRes
    val subtitle: Int? = null,
    val allowedScanTypes: List<ScanType>,
    val preferredInitialScanMethod: ScannerType = ScannerType.BARCODE_SCANNER,
    val backgroundScanActivities: Set<String> = emptySet(),
    val barcodeResolveStrategy: CodeType = CodeType.NONE,
    val helperAnimation: WorkflowAction? = null,
    @param:StringRes
    val helperInstructionText: Int? = null,
    val playFeedbackOnSuccess: Boolean = true
) : Parcelable {

    override fun describeContents() = 0

    /**
     * The write order here is the parcel format. Adding or moving a field means changing CREATOR
     * the same way.
     */
    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeInt(title)
            // A nullable int becomes a presence flag followed by the value only when present: a
            // null subtitle writes just 0, while a set one writes 1 and then its id.
            subtitle?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // Collections are written as a count followed by that many elements, so an empty list
            // writes just 0.
            writeInt(allowedScanTypes.size)
            allowedScanTypes.forEach { writeParcelable(it, flags) }
            // Enums are stored by name and restored with valueOf, so renaming a constant breaks
            // reading a parcel written with the old name.
            writeString(preferredInitialScanMethod.name)
            writeInt(backgroundScanActivities.size)
            backgroundScanActivities.forEach { writeString(it) }
            writeString(barcodeResolveStrategy.name)
            helperAnimation?.let {
                writeInt(1)
                writeString(it.name)
            } ?: writeInt(0)
            helperInstructionText?.let {
                writeInt(1)
                writeInt(it)
            } ?: writeInt(0)
            // The boolean is written as an int.
            writeInt(if (playFeedbackOnSuccess) 1 else 0)
        }
    }

    companion object {

        @JvmField
        val CREATOR = object : Parcelable.Creator<Config> {
            @Suppress("UNCHECKED_CAST")
            override fun createFromParcel(parcel: Parcel) = with(parcel) {
                // Named arguments are evaluated in the order written, which keeps these reads in
                // the same order as writeToParcel.
                Config(
                    title = readInt(),
                    subtitle = if (readInt() == 0) null else readInt(),
                    allowedScanTypes = List(readInt()) {
                        // Each element is read through Config's class loader and comes back
                        // nullable, hence the unchecked cast of the whole list.
                        readParcelable<ScanType>(Config::class.java.classLoader)
                    } as List<ScanType>,
                    preferredInitialScanMethod =
                        ScannerType.valueOf(readString()!!),
                    backgroundScanActivities = mutableSetOf<String?>().apply {
                        repeat(readInt()) {
                            add(readString())
                        }
                    } as Set<String>,
                    barcodeResolveStrategy = CodeType.valueOf(readString()!!),
                    helperAnimation = if (readInt() == 0) null else WorkflowAction.valueOf(
                        readString()!!
                    ),
                    helperInstructionText = if (readInt() == 0) null else readInt(),
                    playFeedbackOnSuccess = readInt() != 0
                )
            }

            // Array factory required by Parcelable.Creator. Slots start as null.
            override fun newArray(size: Int) = arrayOfNulls<Config>(size)
        }
    }
}

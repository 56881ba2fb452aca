/*
 * Describes one print job aimed at exactly one of a gtin or a shipment reference, and moves it
 * across Android parcels by hand. Construction syncs the barcode with its parcelable form and then
 * validates, so every instance, including one rebuilt from a parcel, has both forms set or both
 * null and rejects a bad target. writeToParcel and the creator must handle fields in the same
 * order.
 */
package com.galneto.retail.domain.print.model

import android.os.Parcel
import android.os.Parcelable
import androidx.annotation.Keep
import kotlinx.parcelize.IgnoredOnParcel
import barcode.parcel.ParcelableBarcode
import barcode.parcel.toParcelable
import scanner.barcode.Barcode2

@Keep
data class PrintJobModel(
    val jobId: Long = 0,
    val gtin: String? = null,
    val serial: Long = 0,
    val locationId: String,
    val lastUpdated: Long = 0,
    val status: JobStatus = JobStatus.QUEUED,
    val shipmentExternRef: String? = null,
    @IgnoredOnParcel var barcode: Barcode2? = null,
    private var parcelableBarcode: ParcelableBarcode? = null
) : Parcelable {

    /**
     * When both are passed, the barcode wins: its converted form replaces parcelableBarcode, and
     * barcode is then replaced by that form converted back.
     */
    init {
        // Keep the barcode and its parcelable form in sync
        barcode?.let { b -> parcelableBarcode = b.toParcelable() }
        parcelableBarcode?.let { b -> barcode = b.toBarcode() }
        validate()
    }

    enum class JobStatus {
        QUEUED, PRINTING, ERROR, CANCELLED, DONE
    }

    /**
     * Throws IllegalArgumentException when both targets are set or both are null, so exactly one
     * must be present.
     */
    fun validate() {
        if (gtin != null && shipmentExternRef != null) {
            throw IllegalArgumentException("Job must have a gtin OR shipmentExternRef")
        } else if (gtin == null && shipmentExternRef == null) {
            throw IllegalArgumentException("Job must have a gtin OR shipmentExternRef")
        }
    }

    companion object {
        val pendingStatuses = setOf(JobStatus.QUEUED, JobStatus.PRINTING)

        @JvmField
        val CREATOR: Parcelable.Creator<PrintJobModel> = PrintJobCreator()
    }

    class PrintJobCreator() : Parcelable.Creator<PrintJobModel> {
        /**
         * Reads values in the order writeToParcel wrote them; the barcode is read only when the
         * int flag before it is nonzero, and init then rebuilds barcode from it.
         */
        override fun createFromParcel(parcel: Parcel) = PrintJobModel(
            parcel.readLong(),
            parcel.readString(),
            parcel.readLong(),
            parcel.readString()!!,
            parcel.readLong(),
            JobStatus.valueOf(parcel.readString()!!),
            parcel.readString(),
            parcelableBarcode = if (parcel.readInt() == 0) null else ParcelableBarcode.CREATOR.createFromParcel(parcel)
        )

        override fun newArray(size: Int) = arrayOfNulls<PrintJobModel>(size)
    }

    override fun describeContents() = 0

    override fun writeToParcel(out: Parcel, flags: Int) {
        with(out) {
            writeLong(jobId)
            writeString(gtin)
            writeLong(serial)
            writeString(locationId)
            writeLong(lastUpdated)
            writeString(status.name)
            writeString(shipmentExternRef)
            val parcelableBarcode = this@PrintJobModel.parcelableBarcode
            if (parcelableBarcode == null) {
                writeInt(0)
            } else {
                writeInt(1)
                parcelableBarcode.writeToParcel(this, flags)
            }
        }
    }
}

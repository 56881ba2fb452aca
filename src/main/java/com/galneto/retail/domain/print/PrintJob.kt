/*
 * Holds one label print request, created either for a shipment reference or for a GTIN with a
 * serial number. Both of those constructors start the job in QUEUED, with created and updated
 * times set to the same moment. Identity rests only on the stored _id, and the linked Article is
 * kept only in memory.
 */
package com.galneto.retail.domain.print

import androidx.annotation.Keep
import com.galneto.retail.domain.article.model.Article
import com.galneto.retail.dravavex.domain.model.PrintJobStatus
import java.io.Serializable
import java.util.Calendar
import java.util.Date

/**
 * Print Job is a simple model for storing PrintJobs.
 */
@Keep
class PrintJob : Serializable {


    /**
     * Null until the job is stored; equals and hashCode depend on this value alone.
     */
    var _id: Long? = null

    var gtin: String? = null

    var serial: Long = 0

    var groupId = ""

    var groupName = ""

    var status: PrintJobStatus? = null

    var createdDate: Date? = null

    var updatedDate: Date? = null

    var shipmentExternRef: String? = null

    /**
     * Transient keeps the Article out of Java serialization, so a deserialized job has a null
     * article.
     */
    @Transient
    var article: Article? = null

    constructor()

    constructor(shipmentExternalRef: String) {
        this.shipmentExternRef = shipmentExternalRef
        this.status = PrintJobStatus.QUEUED
        this.createdDate = Calendar.getInstance().time
        // Same Date object as createdDate, so a fresh job reads as never updated.
        this.updatedDate = this.createdDate
    }

    constructor(gtin: String, serial: Long) {
        this.gtin = gtin
        this.serial = serial
        this.status = PrintJobStatus.QUEUED
        this.createdDate = Calendar.getInstance().time
        this.updatedDate = this.createdDate
    }

    /**
     * Two jobs whose _id is null both compare equal regardless of gtin or serial; for example,
     * NONE equals any unsaved job built by either constructor.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other == null || javaClass != other.javaClass) return false
        val printJob = other as PrintJob
        return _id == printJob._id
    }

    override fun hashCode(): Int {
        // A null id hashes to 0, which stays consistent with equals treating all unsaved jobs as
        // equal.
        return if (null != _id) _id.hashCode() else 0
    }

    override fun toString(): String {
        return "PrintJob{" +
                "_id=" + _id +
                ", gtin='" + gtin + '\''.toString() +
                ", serial=" + serial +
                ", groupId='" + groupId + '\''.toString() +
                ", groupName='" + groupName + '\''.toString() +
                ", status=" + status +
                ", createdDate=" + createdDate +
                ", updatedDate=" + updatedDate +
                ", shipmentExternRef='" + shipmentExternRef + '\''.toString() +
                '}'.toString()
    }

    companion object {

        /** Empty print job  */
        @JvmStatic val NONE = PrintJob()
    }

}

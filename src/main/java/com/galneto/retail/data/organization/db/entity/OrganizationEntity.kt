/*
 * Room row for the organization table, keyed by organizationId, with the type column stored
 * through OrganizationDataTypeConverter.
 */
package com.galneto.retail.data.organization.db.entity

import androidx.room.Entity
import androidx.room.TypeConverters
import com.galneto.retail.data.organization.api.legacy.model.OrganizationDataType
import com.galneto.retail.data.organization.db.converter.OrganizationDataTypeConverter

@Entity(tableName = "organization", primaryKeys = ["organizationId"])
@TypeConverters(OrganizationDataTypeConverter::class)
data class OrganizationEntity constructor(
        var organizationId: Int,
        var name: String,
        var type: OrganizationDataType
) {
    /**
     * Empty companion object, which gives a target for extension functions on
     * OrganizationEntity.Companion.
     */
    companion object
}

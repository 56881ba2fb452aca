/*
 * Converts legacy organization responses into domain models or database entities, and converts
 * stored entities back into models. Both response paths read the nested own record and call
 * validate() on it before any field is used.
 */
package com.galneto.retail.domain.organization.mapper

import com.galneto.retail.data.organization.api.legacy.model.OrganizationDataType
import com.galneto.retail.data.organization.api.legacy.model.OrganizationResponse
import com.galneto.retail.data.organization.db.entity.OrganizationEntity
import com.galneto.retail.domain.organization.model.OrganizationModel
import com.galneto.retail.domain.organization.model.OrganizationType

class OrganizationMapper {
    /**
     * A null or unlisted data type becomes UNKNOWN, so a stored row with no type still yields a
     * model.
     */
    private fun type(type: OrganizationDataType?) = when (type) {
        OrganizationDataType.BUSINESS_PARTNER -> OrganizationType.BUSINESS_PARTNER
        OrganizationDataType.ORGANIZATION -> OrganizationType.ORGANIZATION
        else -> OrganizationType.UNKNOWN
    }

    fun mapResponseToModel(response: OrganizationResponse): OrganizationModel = response.own.let {
        it.validate()
        OrganizationModel(it.organizationId, it.name, type(it.type))
    }

    /**
     * The entity keeps the raw data-layer type, which becomes the domain enum only in
     * mapEntityToModel.
     */
    fun mapResponseToEntity(response: OrganizationResponse): OrganizationEntity = response.own.let {
        it.validate()
        OrganizationEntity(it.organizationId, it.name, it.type)
    }

    fun mapEntityToModel(entity: OrganizationEntity): OrganizationModel {
        return OrganizationModel(entity.organizationId, entity.name, type(entity.type))
    }
}

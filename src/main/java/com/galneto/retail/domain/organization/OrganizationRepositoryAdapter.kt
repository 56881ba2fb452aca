/*
 * Loads the stored organization from the DAO and converts it to a domain model through the mapper.
 */
package com.galneto.retail.domain.organization

import com.galneto.retail.data.organization.db.dao.OrganizationDao
import com.galneto.retail.domain.organization.mapper.OrganizationMapper
import com.galneto.retail.domain.organization.model.OrganizationModel

internal class OrganizationRepositoryAdapter(
    private val dao: OrganizationDao,
    private val mapper: OrganizationMapper,
) {
    /**
     * A null DAO result skips the mapper and is returned as null.
     */
    fun getOrganization(): OrganizationModel? =
        dao.getOrganization()?.let { mapper.mapEntityToModel(it) }
}

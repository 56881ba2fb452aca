/*
 * Converts between the domain Site model and the SiteEntity row by copying the same nine fields in
 * each direction.
 */
package com.galneto.retail.data.dravavex

import com.galneto.retail.dravavex.domain.model.Site

object SiteMapper {

    /**
     * JvmStatic lets Java callers write SiteMapper.mapModelToEntity without going through
     * INSTANCE.
     */
    @JvmStatic
    fun mapModelToEntity(site: Site) = SiteEntity(
        id = site.id,
        type = site.type,
        subtype = site.subtype,
        name = site.name,
        storeCode = site.storeCode,
        children = site.children,
        foreignLocations = site.foreignLocations,
        parent_id = site.parent_id,
        address = site.address
    )

    @JvmStatic
    fun mapEntityListToModel(siteEntityList: List<SiteEntity>): List<Site> {
        // An empty input gives an empty result; the list is built as mutable but returned typed as
        // List.
        return siteEntityList.map { site -> mapEntityToModel(site) }.toMutableList()
    }

    /**
     * Builds the model with Site's no-argument constructor, then sets each property on it inside
     * apply.
     */
    @JvmStatic
    fun mapEntityToModel(siteEntity: SiteEntity) = Site().apply {
        id = siteEntity.id
        type = siteEntity.type
        subtype = siteEntity.subtype
        name = siteEntity.name
        storeCode = siteEntity.storeCode
        children = siteEntity.children
        foreignLocations = siteEntity.foreignLocations
        address = siteEntity.address
        parent_id = siteEntity.parent_id
    }
}

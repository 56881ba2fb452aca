/*
 * Copies site data field by field between the stored `SiteEntity` and the domain `Site`, in both
 * directions, with a list form for whole query results. The two list fields and the address are
 * passed along as the same object references, not copied. As a result, a `Site` and the entity it
 * came from share those objects.
 */
package com.galneto.retail.data.dravavex;

import kotlin.collections.CollectionsKt;

import com.galneto.retail.dravavex.domain.model.Site;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class SiteEntityMapper {
    public static final SiteEntityMapper INSTANCE = new SiteEntityMapper();

    private SiteEntityMapper() {
    }

    /**
     * Maps each entity in order, so the output has the same length and order as the input.
     */
    public static final List<Site> toSites(List<SiteEntity> siteEntityList) {
        Iterable<SiteEntity> entities = siteEntityList;
        // Initial capacity from the source size, 10 when the size is unknown
        Collection<Site> sites = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
        Iterator<SiteEntity> iterator = entities.iterator();

        while(iterator.hasNext()) {
            SiteEntity entity = iterator.next();
            sites.add(toSite(entity));
        }

        // Returns a new mutable list holding the mapped sites.
        return CollectionsKt.toMutableList(sites);
    }

    /**
     * Fills the public fields of a freshly constructed `Site`. A null entity throws on the first
     * getter call.
     */
    public static final Site toSite(SiteEntity siteEntity) {
        Site site = new Site();
        site.id = siteEntity.getId();
        site.type = siteEntity.getType();
        site.subtype = siteEntity.getSubtype();
        site.name = siteEntity.getName();
        site.storeCode = siteEntity.getStoreCode();
        site.children = siteEntity.getChildren();
        site.foreignLocations = siteEntity.getForeignLocations();
        site.address = siteEntity.getAddress();
        site.parent_id = siteEntity.getParent_id();
        return site;
    }

    /**
     * Reads the nine fields and passes them to the `SiteEntity` constructor in column order.
     */
    public static final SiteEntity toSiteEntity(Site site) {
        String id = site.id;
        Site.Type type = site.type;
        Site.SubType subtype = site.subtype;
        String name = site.name;
        String storeCode = site.storeCode;
        List<Site> children = site.children;
        List<Site> foreignLocations = site.foreignLocations;
        Site.Address address = site.address;
        String parentId = site.parent_id;
        return new SiteEntity(id, type, subtype, name, storeCode, children, foreignLocations, address, parentId);
    }
}

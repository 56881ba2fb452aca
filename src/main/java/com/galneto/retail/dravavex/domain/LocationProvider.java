package com.galneto.retail.dravavex.domain;

import androidx.annotation.NonNull;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.domain.model.Site;

import java.util.List;

/**
 * Location and site are both modelled as Site. setCurrentSite requires a non-null site, while
 * setCurrentLocation carries no such annotation.
 */
@Deprecated
public interface LocationProvider {
    /**
     * The currently selected location (physicalAddress)
     * @return The currently selected location
     */
    Site getCurrentLocation();

    /**
     * Set the currently selected location
     * @param physicalAddress The location to set as current location.
     */
    void setCurrentLocation(Site physicalAddress);

    /**
     * The currently selected site
     * @return The currently selected site
     */
    Site getCurrentSite();

    Site getLocationById(String id);

    /**
     * Sets the current site.
     * @param site The site to set as current site
     */
    void setCurrentSite(@NonNull Site site);

    boolean isChildOfCurrentSite(String siteId);

    /**
     * @param siteSubTypes The list of subtypes for the filter on selectable sites
     * @return The list of filtered sites
     */
    List<Site> childrenOfSubTypes(final List<Site.SubType> siteSubTypes);

    /**
     * This is the observable form of getCurrentSite, for callers that react to changes instead of
     * polling.
     */
    LiveData<Site> currentSite();

    boolean isSiteSelected();

    void refresh();

    String getCurrentCountryCode();
}

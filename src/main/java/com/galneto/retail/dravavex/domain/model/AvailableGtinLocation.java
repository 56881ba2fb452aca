package com.galneto.retail.dravavex.domain.model;

import androidx.annotation.Keep;

import java.util.List;

import v5.c_2;

/**
 * Both lists hold AvailableNearbyStore entries, read under the names shown.
 */
@Keep
public class AvailableGtinLocation {
    @c_2("gtin")
    public String gtin;

    @c_2("stores_nearby")
    public List<AvailableNearbyStore> nearbyStores;

    @c_2("current_locations")
    public List<AvailableNearbyStore> currentLocations;
}

/*
 * Gson-mapped record pairing a GTIN with two store lists read from snake_case JSON keys. @Keep
 * retains the field names for reflection.
 */
package com.galneto.retail.dravavex.domain.model;

import androidx.annotation.Keep;

import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class AvailableGtinLocation {
    @SerializedName("gtin")
    public String gtin;

    @SerializedName("stores_nearby")
    public List<AvailableNearbyStore> nearbyStores;

    @SerializedName("current_locations")
    public List<AvailableNearbyStore> currentLocations;
}

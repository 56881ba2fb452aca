package com.galneto.retail.dravavex.domain.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

import java.util.Date;

/**
 * Stock of an article at one store or location, as the availability service reports it; distance
 * is in metres from the asking store.
 */
@Keep
public class AvailableNearbyStore {
    @SerializedName("location")
    public String location;

    @SerializedName("name")
    public String name;

    @SerializedName("quantity")
    public int quantity;

    @SerializedName("distance")
    public int distance;

    @SerializedName("phone_number")
    public String phoneNumber;

    @SerializedName("last_updated")
    public Date lastUpdated;

    @SerializedName("address")
    public LocationAddress address;
}

package com.galneto.retail.dravavex.domain.model;

import androidx.annotation.Keep;

import java.util.Date;

import com.google.gson.annotations.SerializedName;

/**
 * One store in an availability answer: its stock of the asked gtin and how far it is, in meters.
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

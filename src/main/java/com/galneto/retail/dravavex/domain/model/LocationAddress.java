package com.galneto.retail.dravavex.domain.model;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

/**
 * Postal address and coordinates of a store; the coordinates are decimal degrees as text.
 */
@Keep
public class LocationAddress {
    @SerializedName("address_line_1")
    public String addressLine1;

    @SerializedName("address_line_2")
    public String addressLine2;

    @SerializedName("city")
    public String city;

    @SerializedName("postal_code")
    public String postalCode;

    @SerializedName("country_code")
    public String countryCode;

    @SerializedName("latitude")
    public String latitude;

    @SerializedName("longitude")
    public String longitude;
}

/*
 * Immutable postal address with optional coordinates. Every field may be null, because the
 * constructor checks nothing. Equality and hashing cover all eight fields, while getters exist
 * only for city and country code. DestinationModel holds it as its optional address.
 */
package destination;

import kotlin.jvm.internal.Intrinsics;

public final class StoreAddressModel {
    private final String addressLine1;
    private final String addressLine2;
    private final String city;
    private final String region;
    private final String postalCode;
    private final String countryCode;
    /**
     * Coordinates are boxed, so a missing value is null rather than 0.0.
     */
    private final Double latitude;
    private final Double longitude;

    /**
     * Values are stored as given, with no null, format or range checks.
     */
    public StoreAddressModel(String addressLine1, String addressLine2, String city, String region, String postalCode, String countryCode, Double latitude, Double longitude) {
        this.addressLine1 = addressLine1;
        this.addressLine2 = addressLine2;
        this.city = city;
        this.region = region;
        this.postalCode = postalCode;
        this.countryCode = countryCode;
        this.latitude = latitude;
        this.longitude = longitude;
    }

    public final String getCity() {
        return this.city;
    }

    public final String getCountryCode() {
        return this.countryCode;
    }

    /**
     * Each field goes through Intrinsics.areEqual, which treats two nulls as equal and otherwise
     * calls equals.
     */
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof StoreAddressModel)) {
            return false;
        }
        StoreAddressModel storeAddressModel = (StoreAddressModel) other;
        if (!Intrinsics.areEqual(this.addressLine1, storeAddressModel.addressLine1)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.addressLine2, storeAddressModel.addressLine2)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.city, storeAddressModel.city)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.region, storeAddressModel.region)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.postalCode, storeAddressModel.postalCode)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.countryCode, storeAddressModel.countryCode)) {
            return false;
        }
        // Boxed Double equality follows Double.equals: NaN equals NaN, but 0.0 and -0.0 are
        // different. Addresses that differ only in the sign of a zero coordinate are therefore
        // unequal.
        if (!Intrinsics.areEqual(this.latitude, storeAddressModel.latitude)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.longitude, storeAddressModel.longitude)) {
            return false;
        }
        return true;
    }

    /**
     * Each field's hash, or 0 when the field is null, is added and the sum is multiplied by 31
     * before the next field. Longitude is added last without the multiply, so an address with
     * every field null hashes to 0.
     */
    public int hashCode() {
        String addressLine1 = this.addressLine1;
        int longitudeHash = 0;
        int result = (addressLine1 == null ? 0 : addressLine1.hashCode()) * 31;
        String addressLine2 = this.addressLine2;
        result = (result + (addressLine2 == null ? 0 : addressLine2.hashCode())) * 31;
        String city = this.city;
        result = (result + (city == null ? 0 : city.hashCode())) * 31;
        String region = this.region;
        result = (result + (region == null ? 0 : region.hashCode())) * 31;
        String postalCode = this.postalCode;
        result = (result + (postalCode == null ? 0 : postalCode.hashCode())) * 31;
        String countryCode = this.countryCode;
        result = (result + (countryCode == null ? 0 : countryCode.hashCode())) * 31;
        Double latitude = this.latitude;
        // Double.hashCode is derived from the value's bits, which matches the Double.equals rule
        // used in equals.
        result = (result + (latitude == null ? 0 : latitude.hashCode())) * 31;
        Double longitude = this.longitude;
        if (longitude != null) {
            longitudeHash = longitude.hashCode();
        }
        return result + longitudeHash;
    }

    public String toString() {
        return "StoreAddressModel(addressLine1=" + this.addressLine1 + ", addressLine2=" + this.addressLine2 + ", city=" + this.city + ", region=" + this.region + ", postalCode=" + this.postalCode + ", countryCode=" + this.countryCode + ", latitude=" + this.latitude + ", longitude=" + this.longitude + ")";
    }
}

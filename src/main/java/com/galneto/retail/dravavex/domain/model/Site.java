/*
 * Gson-mapped site tree: a Site carries its address, type and subtype, plus child sites and
 * foreign locations that are themselves Sites. Identity rests on id alone in equals and hashCode,
 * while natural ordering uses name, so two sites can sort equal yet be unequal. The sublocation
 * helpers filter direct children by subtype, and only the single-subtype helper sorts its result
 * by name.
 */
package com.galneto.retail.dravavex.domain.model;

import androidx.annotation.Keep;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;

import com.google.gson.annotations.SerializedName;

@Keep
public class Site implements Serializable, Comparable<Site> {
    @SerializedName("id")
    public String id;
    @SerializedName("name")
    public String name;
    @SerializedName("address")
    public Address address;

    @SerializedName("store_code")
    public String storeCode;

    @SerializedName("parent_id")
    public String parent_id;
    @SerializedName("subtype")
    public SubType subtype;

    /**
     * Gson runs the field initializers through the default constructor, so a JSON object without a
     * type key keeps SITE.
     */
    @SerializedName("type")
    public Type type = Type.SITE;

    /**
     * Initial capacity 3. An explicit null in the JSON replaces the list, which is why the helpers
     * check for null.
     */
    @SerializedName("children")
    public List<Site> children = new ArrayList<>(3);

    @SerializedName("foreign_locations")
    public List<Site> foreignLocations = new ArrayList<>(3);

    @Keep
    public enum Type {
        SITE,
        LOCATION,
        LOCATION_INTERNAL,
        LOCATION_EXTERNAL,
    }

    @Keep
    public enum SubType {
        DEMO,
        DISTRIBUTION_CENTRE,
        DIY_SHOP,
        ELECTRONICS,
        FASHION,
        HEALTH_BEAUTY,
        OFFICE,
        PRINT_SHOP,
        PRODUCTION_FACILITY,
        SHOPPING_MALL,
        SPORT,
        SUPERMARKET,
        OTHER,
        GOODS_RECEIVING_AREA,
        STOCK_ROOM,
        SALES_FLOOR,
        SHOP_WINDOW,
        MANNEQUIN,
        FITTING_ROOM,
        POINT_OF_SALE,
        CUSTOMER_ENTRANCE,
        EMPLOYEE_ENTRANCE,
        STOCK_ROOM_TO_SALES_FLOOR,
        GOODS_RECEIVING_ENTRANCE,
        OFFSITE_STORAGE,
        FOREIGN,
    }

    /**
     * Both names must be non-null, or String.compareTo throws NullPointerException.
     */
    @Override public int compareTo(Site other) {
        return this.name.compareTo(other.name);
    }

    @Override public String toString() {
        return "SITE: " + this.id + "; "  + this.name + "; " + this.storeCode + "; " + this.type.name();
    }

    /**
     * Kept consistent with equals by hashing only id, which must be non-null.
     */
    @Override public int hashCode() {
        return this.id.hashCode();
    }

    @Override public boolean equals(Object other) {
        if (this == other) return true;
        if (!(other instanceof Site)) {
            return false;
        }
        Site otherSite = (Site)other;
        return this.id.equals(otherSite.id);
    }

    /**
     * Returns plain names that mix one Type constant with four SubType constants. Arrays.asList
     * gives a fixed-size list.
     */
    public static List<String> supportedLocationTypes() {
        return Arrays.asList(Type.SITE.name(), SubType.SALES_FLOOR.name(), SubType.STOCK_ROOM.name(),
                SubType.FOREIGN.name(), SubType.OFFSITE_STORAGE.name());
    }

    /**
     * Matches the enum by reference, so a child with a null subtype matches only a null argument.
     * Null or empty children give an immutable empty list; otherwise a new list sorted by name
     * through compareTo.
     */
    public List<Site> getSublocationForSubType(SubType subTypeToFind) {
        if (this.children == null || this.children.isEmpty()) {
            return Collections.<Site>emptyList();
        }
        List<Site> result = new ArrayList<>(this.children.size());
        for (Site subLocation: this.children) {
            if (subLocation.subtype == subTypeToFind) {
                result.add(subLocation);
            }
        }
        Collections.sort(result);
        return result;
    }

    /**
     * Unlike the single-subtype form, this keeps the children's order and does not sort. A child
     * with a null subtype is included only if the list contains null.
     */
    public List<Site> getSublocationForSubTypes(List<SubType> subTypesToFind) {
        if (this.children == null || this.children.isEmpty()) {
            return Collections.<Site>emptyList();
        }
        List<Site> result = new ArrayList<>(this.children.size());
        for (Site subLocation: this.children) {
            if (subTypesToFind.contains(subLocation.subtype)) {
                result.add(subLocation);
            }
        }
        return result;
    }

    @Keep
    public static class Address implements Serializable {
        @SerializedName("address") public String address;
        @SerializedName("zipcode") public String zipcode;
        @SerializedName("city") public String city;
        @SerializedName("country_code") public String countryCode;
        /**
         * Primitive doubles stay 0.0 when the JSON leaves them out.
         */
        @SerializedName("latitude") public double latitude;
        @SerializedName("longitude") public double longitude;
    }
}

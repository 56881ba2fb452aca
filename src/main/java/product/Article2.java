/*
 * Holds one product article as immutable descriptive strings plus sets of prices, sizes and
 * barcodes. gtin, name, option and the three sets are checked non-null on construction; the other
 * seventeen strings may be null. A second constructor fills chosen parameters with defaults picked
 * by a bit mask. equals and hashCode cover all twenty-three fields, so two articles match only
 * when every field, including each set's contents, is equal.
 */
package product;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class Article2 {

    private final String ageGroup;
    private final Set<Barcode2> barcodes;
    private final String brand;
    private final String category;
    private final String code;
    private final String color;
    private final String custom1;
    private final String custom2;
    private final String custom3;
    private final String department;
    private final String fabric;
    private final String gender;
    private final String gtin;
    private final String name;
    /**
     * Never null. The mask constructor gives it an empty string rather than null, unlike the other
     * optional strings.
     */
    private final String option;
    private final String optionCode;
    private final Set<Price> prices;
    private final String refillCategory;
    private final String season;
    private final Set<Size> sizes;
    private final String skuCode;
    private final String style;
    private final String supplier;

    /**
     * The six required parameters are null-checked before any field is assigned, so a null there
     * throws before the object exists. The other seventeen strings are stored unchecked and may be
     * null.
     */
    public Article2(String gtin, String name, String skuCode, String optionCode, String code, String color, String option, String department, String category, String refillCategory, String style, String gender, String ageGroup, String season, String brand, String supplier, String fabric, String custom1, String custom2, String custom3, Set<Price> prices, Set<Size> sizes, Set<Barcode2> barcodes) {
        Intrinsics.checkNotNullParameter(gtin, "gtin");
        Intrinsics.checkNotNullParameter(name, "name");
        Intrinsics.checkNotNullParameter(option, "option");
        Intrinsics.checkNotNullParameter(prices, "prices");
        Intrinsics.checkNotNullParameter(sizes, "sizes");
        Intrinsics.checkNotNullParameter(barcodes, "barcodes");
        this.gtin = gtin;
        this.name = name;
        this.skuCode = skuCode;
        this.optionCode = optionCode;
        this.code = code;
        this.color = color;
        this.option = option;
        this.department = department;
        this.category = category;
        this.refillCategory = refillCategory;
        this.style = style;
        this.gender = gender;
        this.ageGroup = ageGroup;
        this.season = season;
        this.brand = brand;
        this.supplier = supplier;
        this.fabric = fabric;
        this.custom1 = custom1;
        this.custom2 = custom2;
        this.custom3 = custom3;
        // The three sets are kept by reference as passed in. Changing a caller's set after
        // construction therefore also changes what equals and hashCode see.
        this.prices = prices;
        this.sizes = sizes;
        this.barcodes = barcodes;
    }

    // Uses the default value for every parameter whose bit is set in mask.
    public Article2(String gtin, String name, String skuCode, String optionCode, String code, String color, String option, String department, String category, String refillCategory, String style, String gender, String ageGroup, String season, String brand, String supplier, String fabric, String custom1, String custom2, String custom3, Set prices, Set sizes, Set barcodes, int mask, DefaultConstructorMarker marker) {
        // Bits 1 and 2 are never tested, so gtin and name always pass through as given. For mask
        // 68 (4 + 64), skuCode becomes null and option becomes an empty string, while every other
        // argument is used unchanged. Bits 1048576, 2097152 and 4194304 replace prices, sizes and
        // barcodes with empty sets.
        this(gtin, name, (mask & 4) != 0 ? null : skuCode, (mask & 8) != 0 ? null : optionCode, (mask & 16) != 0 ? null : code, (mask & 32) != 0 ? null : color, (mask & 64) != 0 ? "" : option, (mask & 128) != 0 ? null : department, (mask & 256) != 0 ? null : category, (mask & 512) != 0 ? null : refillCategory, (mask & 1024) != 0 ? null : style, (mask & 2048) != 0 ? null : gender, (mask & 4096) != 0 ? null : ageGroup, (mask & 8192) != 0 ? null : season, (mask & 16384) != 0 ? null : brand, (32768 & mask) != 0 ? null : supplier, (65536 & mask) != 0 ? null : fabric, (131072 & mask) != 0 ? null : custom1, (262144 & mask) != 0 ? null : custom2, (524288 & mask) != 0 ? null : custom3, (1048576 & mask) != 0 ? SetsKt.emptySet() : prices, (2097152 & mask) != 0 ? SetsKt.emptySet() : sizes, (mask & 4194304) != 0 ? SetsKt.emptySet() : barcodes);
    }

    public final String getGtin() {
        return this.gtin;
    }

    public final String getName() {
        return this.name;
    }

    public final String getSkuCode() {
        return this.skuCode;
    }

    public final String getOptionCode() {
        return this.optionCode;
    }

    public final String getCode() {
        return this.code;
    }

    public final String getColor() {
        return this.color;
    }

    public final String getOption() {
        return this.option;
    }

    public final String getDepartment() {
        return this.department;
    }

    public final String getCategory() {
        return this.category;
    }

    public final String getRefillCategory() {
        return this.refillCategory;
    }

    public final String getStyle() {
        return this.style;
    }

    public final String getGender() {
        return this.gender;
    }

    public final String getAgeGroup() {
        return this.ageGroup;
    }

    public final String getSeason() {
        return this.season;
    }

    public final String getBrand() {
        return this.brand;
    }

    public final String getSupplier() {
        return this.supplier;
    }

    public final String getFabric() {
        return this.fabric;
    }

    public final String getCustom1() {
        return this.custom1;
    }

    public final String getCustom2() {
        return this.custom2;
    }

    public final String getCustom3() {
        return this.custom3;
    }

    public final Set<Price> getPrices() {
        return this.prices;
    }

    public final Set<Size> getSizes() {
        return this.sizes;
    }

    public final Set<Barcode2> getBarcodes() {
        return this.barcodes;
    }

    /**
     * Fields are compared with null-tolerant equality in constructor order, and the first mismatch
     * returns false. Sets compare by contents, so element order inside them never matters.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        // instanceof is false for null, so equals(null) returns false without touching any field.
        if (!(other instanceof Article2)) {
            return false;
        }
        Article2 article2 = (Article2) other;
        if (!Intrinsics.areEqual(this.gtin, article2.gtin) || !Intrinsics.areEqual(this.name, article2.name) || !Intrinsics.areEqual(this.skuCode, article2.skuCode) || !Intrinsics.areEqual(this.optionCode, article2.optionCode) || !Intrinsics.areEqual(this.code, article2.code) || !Intrinsics.areEqual(this.color, article2.color) || !Intrinsics.areEqual(this.option, article2.option) || !Intrinsics.areEqual(this.department, article2.department) || !Intrinsics.areEqual(this.category, article2.category) || !Intrinsics.areEqual(this.refillCategory, article2.refillCategory) || !Intrinsics.areEqual(this.style, article2.style) || !Intrinsics.areEqual(this.gender, article2.gender) || !Intrinsics.areEqual(this.ageGroup, article2.ageGroup) || !Intrinsics.areEqual(this.season, article2.season) || !Intrinsics.areEqual(this.brand, article2.brand) || !Intrinsics.areEqual(this.supplier, article2.supplier) || !Intrinsics.areEqual(this.fabric, article2.fabric) || !Intrinsics.areEqual(this.custom1, article2.custom1) || !Intrinsics.areEqual(this.custom2, article2.custom2) || !Intrinsics.areEqual(this.custom3, article2.custom3) || !Intrinsics.areEqual(this.prices, article2.prices) || !Intrinsics.areEqual(this.sizes, article2.sizes) || !Intrinsics.areEqual(this.barcodes, article2.barcodes)) {
            return false;
        }
        return true;
    }

    @Override
    public int hashCode() {
        // Builds a 31-multiplier polynomial over all fields in constructor order. gtin, name and
        // option are dereferenced directly because the constructor guarantees they are non-null.
        // For gtin "1" and name "A", the running value here is (49 * 31 + 65) * 31 = 49104.
        int result = ((this.gtin.hashCode() * 31) + this.name.hashCode()) * 31;
        String skuCode = this.skuCode;
        int hashCode = 0;
        // Each nullable string adds 0 when null, matching equals, which treats two nulls as equal.
        result = (result + (skuCode == null ? 0 : skuCode.hashCode())) * 31;
        String optionCode = this.optionCode;
        result = (result + (optionCode == null ? 0 : optionCode.hashCode())) * 31;
        String code = this.code;
        result = (result + (code == null ? 0 : code.hashCode())) * 31;
        String color = this.color;
        result = (((result + (color == null ? 0 : color.hashCode())) * 31) + this.option.hashCode()) * 31;
        String department = this.department;
        result = (result + (department == null ? 0 : department.hashCode())) * 31;
        String category = this.category;
        result = (result + (category == null ? 0 : category.hashCode())) * 31;
        String refillCategory = this.refillCategory;
        result = (result + (refillCategory == null ? 0 : refillCategory.hashCode())) * 31;
        String style = this.style;
        result = (result + (style == null ? 0 : style.hashCode())) * 31;
        String gender = this.gender;
        result = (result + (gender == null ? 0 : gender.hashCode())) * 31;
        String ageGroup = this.ageGroup;
        result = (result + (ageGroup == null ? 0 : ageGroup.hashCode())) * 31;
        String season = this.season;
        result = (result + (season == null ? 0 : season.hashCode())) * 31;
        String brand = this.brand;
        result = (result + (brand == null ? 0 : brand.hashCode())) * 31;
        String supplier = this.supplier;
        result = (result + (supplier == null ? 0 : supplier.hashCode())) * 31;
        String fabric = this.fabric;
        result = (result + (fabric == null ? 0 : fabric.hashCode())) * 31;
        String custom1 = this.custom1;
        result = (result + (custom1 == null ? 0 : custom1.hashCode())) * 31;
        String custom2 = this.custom2;
        result = (result + (custom2 == null ? 0 : custom2.hashCode())) * 31;
        String custom3 = this.custom3;
        // The hashCode local starts at 0 and is overwritten only here, so a null custom3 adds 0
        // like the other nullable fields.
        if (custom3 != null) {
            hashCode = custom3.hashCode();
        }
        // Integer overflow wraps silently. Equal articles still fold identical values, so the
        // equals and hashCode rules hold.
        return ((((((result + hashCode) * 31) + this.prices.hashCode()) * 31) + this.sizes.hashCode()) * 31) + this.barcodes.hashCode();
    }

    @Override
    public String toString() {
        // The text starts with "Article" rather than the class's own name. Null fields print as
        // null, and each set prints through its elements' toString.
        return "Article(gtin=" + this.gtin + ", name=" + this.name + ", skuCode=" + this.skuCode + ", optionCode=" + this.optionCode + ", code=" + this.code + ", color=" + this.color + ", option=" + this.option + ", department=" + this.department + ", category=" + this.category + ", refillCategory=" + this.refillCategory + ", style=" + this.style + ", gender=" + this.gender + ", ageGroup=" + this.ageGroup + ", season=" + this.season + ", brand=" + this.brand + ", supplier=" + this.supplier + ", fabric=" + this.fabric + ", custom1=" + this.custom1 + ", custom2=" + this.custom2 + ", custom3=" + this.custom3 + ", prices=" + this.prices + ", sizes=" + this.sizes + ", barcodes=" + this.barcodes + ")";
    }
}

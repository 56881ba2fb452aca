/*
 * Lists the article attributes that can be named elsewhere, from identifiers such as the GTIN and
 * SKU code, through three custom label slots, to sizes and prices. Declaration order fixes each
 * constant's ordinal.
 */
package app.article6;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ArticleField {
    FIELD_GTIN,
    FIELD_CODE,
    FIELD_BRAND,
    FIELD_SEASON,
    FIELD_NAME,
    FIELD_OPTION,
    FIELD_STYLE,
    FIELD_COLOR,
    FIELD_SUPPLIER,
    FIELD_CATEGORY,
    FIELD_GENDER,
    FIELD_SKU_CODE,
    FIELD_OPTION_CODE,
    FIELD_AGE_GROUP,
    FIELD_REFILL_CATEGORY,
    FIELD_HAS_IMAGE,
    FIELD_RFID_TAGGED,
    FIELD_DEPARTMENT,
    FIELD_FABRIC,
    FIELD_COMPANY_PREFIX_LENGTH,
    FIELD_CUSTOM_LABEL_FIELD_1,
    FIELD_CUSTOM_LABEL_FIELD_2,
    FIELD_CUSTOM_LABEL_FIELD_3,
    FIELD_SIZES,
    FIELD_PRICES;

    /**
     * Holds the constants as a list in declaration order, built once when the enum class
     * initializes.
     */
    private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}

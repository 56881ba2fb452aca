/*
 * Turns database query rows into ArticleEntity objects, reading only the columns whose SearchField
 * is in the requested set. Column positions are looked up once per call, then each row becomes one
 * entity. The sizes and prices blobs go to the SizeListDeserializer and PriceListDeserializer held
 * by the reader. The cursor is read forward from its current position and is not closed here; a
 * cursor that is already closed yields an empty list.
 */
package app.article.mapper;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import article.query.builder.SearchField;

import com.galneto.retail.data.article.db.entity.ArticleEntity;

import cursor.CursorWrapper;

import java.util.ArrayList;
import java.util.List;
import java.util.Set;

public final class ArticleCursorReader {
    /**
     * Decodes the sizes blob of each row, and is used only when FIELD_SIZES is requested.
     */
    private final SizeListDeserializer sizeDeserializer;
    /**
     * Decodes the prices blob of each row, and is used only when FIELD_PRICES is requested.
     */
    private final PriceListDeserializer priceDeserializer;

    /**
     * Both deserializers are required, and a null argument throws at once.
     */
    public ArticleCursorReader(SizeListDeserializer sizeDeserializer, PriceListDeserializer priceDeserializer) {
        Intrinsics.checkNotNullParameter(sizeDeserializer, "sizeDeserializer");
        Intrinsics.checkNotNullParameter(priceDeserializer, "priceDeserializer");
        this.sizeDeserializer = sizeDeserializer;
        this.priceDeserializer = priceDeserializer;
    }

    /**
     * Kotlin default-argument constructor: bit 1 of mask replaces the size deserializer with a new
     * one and bit 2 replaces the price deserializer. For example, mask 3 ignores both passed
     * values, while mask 0 uses them as given.
     */
    public ArticleCursorReader(SizeListDeserializer sizeDeserializer, PriceListDeserializer priceDeserializer, int mask, DefaultConstructorMarker defaultConstructorMarker) {
        this((mask & 1) != 0 ? new SizeListDeserializer() : sizeDeserializer, (mask & 2) != 0 ? new PriceListDeserializer() : priceDeserializer);
    }

    // Reads every row into an ArticleEntity; columns not in the requested fields stay null.
    public final List readArticles(CursorWrapper cursor, Set fields) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Intrinsics.checkNotNullParameter(fields, "fields");
        // Returns an empty list instead of attempting reads on a closed cursor.
        if (cursor.isClosed()) {
            return CollectionsKt.emptyList();
        }
        // Indices are resolved once before the loop, so each row does only positional reads. A
        // column absent from the query is harmless unless its field is requested, because
        // unrequested reads are skipped.
        int gtinColumn = cursor.getColumnIndex("gtin");
        int codeColumn = cursor.getColumnIndex("code");
        int brandColumn = cursor.getColumnIndex("brand");
        int seasonColumn = cursor.getColumnIndex("season");
        int nameColumn = cursor.getColumnIndex("name");
        int optionColumn = cursor.getColumnIndex("option");
        int styleColumn = cursor.getColumnIndex("style");
        int colorColumn = cursor.getColumnIndex("color");
        int supplierColumn = cursor.getColumnIndex("supplier");
        int categoryColumn = cursor.getColumnIndex("category");
        int genderColumn = cursor.getColumnIndex("gender");
        int skuCodeColumn = cursor.getColumnIndex("sku_code");
        int optionCodeColumn = cursor.getColumnIndex("option_code");
        int ageGroupColumn = cursor.getColumnIndex("age_group");
        int refillCategoryColumn = cursor.getColumnIndex("refill_category");
        int hasImageColumn = cursor.getColumnIndex("has_image");
        int rfidTaggedColumn = cursor.getColumnIndex("rfid_tagged");
        int departmentColumn = cursor.getColumnIndex("department");
        int fabricColumn = cursor.getColumnIndex("fabric");
        int companyPrefixLengthColumn = cursor.getColumnIndex("gs1_company_prefix_length");
        int customLabel1Column = cursor.getColumnIndex("custom_label_field1");
        int customLabel2Column = cursor.getColumnIndex("custom_label_field2");
        int customLabel3Column = cursor.getColumnIndex("custom_label_field3");
        int sizesColumn = cursor.getColumnIndex("sizes");
        int pricesColumn = cursor.getColumnIndex("prices");
        ArrayList articles = new ArrayList();
        // Advances from wherever the cursor currently sits, so rows already passed by the caller
        // are not included.
        while (cursor.moveToNext()) {
            // The gtin is read for every row, whatever fields contains.
            long gtin = cursor.getLong(gtinColumn);
            String code = fields.contains(SearchField.FIELD_CODE) ? cursor.getString(codeColumn) : null;
            String brand = fields.contains(SearchField.FIELD_BRAND) ? cursor.getString(brandColumn) : null;
            String season = fields.contains(SearchField.FIELD_SEASON) ? cursor.getString(seasonColumn) : null;
            String name = fields.contains(SearchField.FIELD_NAME) ? cursor.getString(nameColumn) : null;
            String option = fields.contains(SearchField.FIELD_OPTION) ? cursor.getString(optionColumn) : null;
            String style = fields.contains(SearchField.FIELD_STYLE) ? cursor.getString(styleColumn) : null;
            String color = fields.contains(SearchField.FIELD_COLOR) ? cursor.getString(colorColumn) : null;
            String supplier = fields.contains(SearchField.FIELD_SUPPLIER) ? cursor.getString(supplierColumn) : null;
            String category = fields.contains(SearchField.FIELD_CATEGORY) ? cursor.getString(categoryColumn) : null;
            String gender = fields.contains(SearchField.FIELD_GENDER) ? cursor.getString(genderColumn) : null;
            String skuCode = fields.contains(SearchField.FIELD_SKU_CODE) ? cursor.getString(skuCodeColumn) : null;
            String optionCode = fields.contains(SearchField.FIELD_OPTION_CODE) ? cursor.getString(optionCodeColumn) : null;
            String ageGroup = fields.contains(SearchField.FIELD_AGE_GROUP) ? cursor.getString(ageGroupColumn) : null;
            String refillCategory = fields.contains(SearchField.FIELD_REFILL_CATEGORY) ? cursor.getString(refillCategoryColumn) : null;
            Integer intOrDefault;
            boolean hasImage = false;
            // True only when FIELD_HAS_IMAGE is requested and the stored value is exactly 1. A
            // missing value defaults to 0, so 0, 2 or an absent value all give false.
            if (fields.contains(SearchField.FIELD_HAS_IMAGE) && (intOrDefault = cursor.getIntOrDefault(hasImageColumn, 0)) != null && intOrDefault.intValue() == 1) {
                hasImage = true;
            }
            String rfidTagged = fields.contains(SearchField.FIELD_RFID_TAGGED) ? cursor.getString(rfidTaggedColumn) : null;
            String department = fields.contains(SearchField.FIELD_DEPARTMENT) ? cursor.getString(departmentColumn) : null;
            String fabric = fields.contains(SearchField.FIELD_FABRIC) ? cursor.getString(fabricColumn) : null;
            // Uses a null default so a missing prefix length stays null rather than becoming 0,
            // unlike hasImage.
            Integer companyPrefixLength = fields.contains(SearchField.FIELD_COMPANY_PREFIX_LENGTH) ? cursor.getIntOrDefault(companyPrefixLengthColumn, null) : null;
            String customLabel1 = fields.contains(SearchField.FIELD_CUSTOM_LABEL_FIELD_1) ? cursor.getString(customLabel1Column) : null;
            String customLabel2 = fields.contains(SearchField.FIELD_CUSTOM_LABEL_FIELD_2) ? cursor.getString(customLabel2Column) : null;
            // Arguments must follow ArticleEntity's constructor order. A null sizes or prices blob
            // makes the matching deserializer return null, so such lists stay null even when
            // requested.
            articles.add(new ArticleEntity(gtin, code, brand, season, name, option, style, color, supplier, category, gender, skuCode, optionCode, ageGroup, refillCategory, hasImage, rfidTagged, department, fabric, companyPrefixLength, customLabel1, customLabel2, fields.contains(SearchField.FIELD_CUSTOM_LABEL_FIELD_3) ? cursor.getString(customLabel3Column) : null, fields.contains(SearchField.FIELD_SIZES) ? this.sizeDeserializer.parseSizes(cursor.getBlob(sizesColumn)) : null, fields.contains(SearchField.FIELD_PRICES) ? this.priceDeserializer.parsePrices(cursor.getBlob(pricesColumn)) : null));
        }
        return articles;
    }
}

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

/**
 * Turns article query rows into entities and decodes the size and price blobs with the injected
 * deserializers.
 */
public final class ArticleCursorReader {
    private final SizeListDeserializer sizeDeserializer;
    private final PriceListDeserializer priceDeserializer;

    public ArticleCursorReader(SizeListDeserializer sizeDeserializer, PriceListDeserializer priceDeserializer) {
        Intrinsics.checkNotNullParameter(sizeDeserializer, "sizeDeserializer");
        Intrinsics.checkNotNullParameter(priceDeserializer, "priceDeserializer");
        this.sizeDeserializer = sizeDeserializer;
        this.priceDeserializer = priceDeserializer;
    }

    /**
     * This is a default-argument overload. Bit 0 of the mask replaces the size deserializer with a
     * new one, and bit 1 replaces the price deserializer. For example, mask 3 replaces both and
     * mask 0 keeps both.
     */
    public ArticleCursorReader(SizeListDeserializer sizeDeserializer, PriceListDeserializer priceDeserializer, int i, DefaultConstructorMarker defaultConstructorMarker) {
        this((i & 1) != 0 ? new SizeListDeserializer() : sizeDeserializer, (i & 2) != 0 ? new PriceListDeserializer() : priceDeserializer);
    }

    // Reads every row into an ArticleEntity; columns not in the requested fields stay null.
    public final List readArticles(CursorWrapper cursor, Set fields) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        Intrinsics.checkNotNullParameter(fields, "fields");
        // A closed cursor yields an empty list instead of an error.
        if (cursor.isClosed()) {
            return CollectionsKt.emptyList();
        }
        // Column indexes are resolved once per call, not once per row.
        int columnIndex = cursor.getColumnIndex("gtin");
        int columnIndex2 = cursor.getColumnIndex("code");
        int columnIndex3 = cursor.getColumnIndex("brand");
        int columnIndex4 = cursor.getColumnIndex("season");
        int columnIndex5 = cursor.getColumnIndex("name");
        int columnIndex6 = cursor.getColumnIndex("option");
        int columnIndex7 = cursor.getColumnIndex("style");
        int columnIndex8 = cursor.getColumnIndex("color");
        int columnIndex9 = cursor.getColumnIndex("supplier");
        int columnIndex10 = cursor.getColumnIndex("category");
        int columnIndex11 = cursor.getColumnIndex("gender");
        int columnIndex12 = cursor.getColumnIndex("sku_code");
        int columnIndex13 = cursor.getColumnIndex("option_code");
        int columnIndex14 = cursor.getColumnIndex("age_group");
        int columnIndex15 = cursor.getColumnIndex("refill_category");
        int columnIndex16 = cursor.getColumnIndex("has_image");
        int columnIndex17 = cursor.getColumnIndex("rfid_tagged");
        int columnIndex18 = cursor.getColumnIndex("department");
        int columnIndex19 = cursor.getColumnIndex("fabric");
        int columnIndex20 = cursor.getColumnIndex("gs1_company_prefix_length");
        int columnIndex21 = cursor.getColumnIndex("custom_label_field1");
        int columnIndex22 = cursor.getColumnIndex("custom_label_field2");
        int columnIndex23 = cursor.getColumnIndex("custom_label_field3");
        int columnIndex24 = cursor.getColumnIndex("sizes");
        int columnIndex25 = cursor.getColumnIndex("prices");
        ArrayList arrayList = new ArrayList();
        // Iteration starts at the cursor's current position, so rows already moved past are not
        // returned. The cursor is not closed here.
        while (cursor.moveToNext()) {
            // The gtin is read for every row, whatever fields are requested.
            long j = cursor.getLong(columnIndex);
            String string = fields.contains(SearchField.FIELD_CODE) ? cursor.getString(columnIndex2) : null;
            String string2 = fields.contains(SearchField.FIELD_BRAND) ? cursor.getString(columnIndex3) : null;
            String string3 = fields.contains(SearchField.FIELD_SEASON) ? cursor.getString(columnIndex4) : null;
            String string4 = fields.contains(SearchField.FIELD_NAME) ? cursor.getString(columnIndex5) : null;
            String string5 = fields.contains(SearchField.FIELD_OPTION) ? cursor.getString(columnIndex6) : null;
            String string6 = fields.contains(SearchField.FIELD_STYLE) ? cursor.getString(columnIndex7) : null;
            String string7 = fields.contains(SearchField.FIELD_COLOR) ? cursor.getString(columnIndex8) : null;
            String string8 = fields.contains(SearchField.FIELD_SUPPLIER) ? cursor.getString(columnIndex9) : null;
            String string9 = fields.contains(SearchField.FIELD_CATEGORY) ? cursor.getString(columnIndex10) : null;
            String string10 = fields.contains(SearchField.FIELD_GENDER) ? cursor.getString(columnIndex11) : null;
            String string11 = fields.contains(SearchField.FIELD_SKU_CODE) ? cursor.getString(columnIndex12) : null;
            String string12 = fields.contains(SearchField.FIELD_OPTION_CODE) ? cursor.getString(columnIndex13) : null;
            String string13 = fields.contains(SearchField.FIELD_AGE_GROUP) ? cursor.getString(columnIndex14) : null;
            String string14 = fields.contains(SearchField.FIELD_REFILL_CATEGORY) ? cursor.getString(columnIndex15) : null;
            Integer intOrDefault;
            // Has-image is true only when the field is requested and the column reads exactly 1. A
            // missing value falls back to 0, so it reads as false.
            boolean z = false;
            if (fields.contains(SearchField.FIELD_HAS_IMAGE) && (intOrDefault = cursor.getIntOrDefault(columnIndex16, 0)) != null && intOrDefault.intValue() == 1) {
                z = true;
            }
            String string15 = fields.contains(SearchField.FIELD_RFID_TAGGED) ? cursor.getString(columnIndex17) : null;
            String string16 = fields.contains(SearchField.FIELD_DEPARTMENT) ? cursor.getString(columnIndex18) : null;
            String string17 = fields.contains(SearchField.FIELD_FABRIC) ? cursor.getString(columnIndex19) : null;
            // Unlike has-image, a missing prefix length stays null and gets no default.
            Integer intOrDefault2 = fields.contains(SearchField.FIELD_COMPANY_PREFIX_LENGTH) ? cursor.getIntOrDefault(columnIndex20, null) : null;
            String string18 = fields.contains(SearchField.FIELD_CUSTOM_LABEL_FIELD_1) ? cursor.getString(columnIndex21) : null;
            String string19 = fields.contains(SearchField.FIELD_CUSTOM_LABEL_FIELD_2) ? cursor.getString(columnIndex22) : null;
            // Sizes and prices are decoded only when requested. A null blob decodes to null, not
            // to an empty list, so callers must tell "not requested" apart from "empty".
            arrayList.add(new ArticleEntity(j, string, string2, string3, string4, string5, string6, string7, string8, string9, string10, string11, string12, string13, string14, z, string15, string16, string17, intOrDefault2, string18, string19, fields.contains(SearchField.FIELD_CUSTOM_LABEL_FIELD_3) ? cursor.getString(columnIndex23) : null, fields.contains(SearchField.FIELD_SIZES) ? this.sizeDeserializer.parseSizes(cursor.getBlob(columnIndex24)) : null, fields.contains(SearchField.FIELD_PRICES) ? this.priceDeserializer.parsePrices(cursor.getBlob(columnIndex25)) : null));
        }
        return arrayList;
    }
}

package article.query.builder;

import com.galneto.retail.data.article.db.query.builder.ArticleField;

/**
 * The article columns a query can select or sort on; each constant stands for the data layer's
 * field of the same name.
 */
public enum SearchField {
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

    public final ArticleField getArticleField() {
        return ArticleField.valueOf(name());
    }

    public final String getColumn() {
        return getArticleField().getValue();
    }
}

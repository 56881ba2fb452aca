/*
 * Writes article rows into the article table in batches. The base class splits the articles into
 * chunks sized by the 25-column row and the variable limit, and compiles a multi-row INSERT OR
 * REPLACE for each chunk size. It then calls bindRow for each article, which forwards to
 * bindArticle to fill that article's 25 placeholders in the query's column order.
 */
package app.sqlite.batch;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.galneto.retail.data.article.api.dto.ArticleDto;
import com.galneto.retail.data.article.api.dto.BrateTraDto;
import com.galneto.retail.data.article.api.dto.TallaNixDto;

import java.util.Collection;

public final class ArticleInsertStatement extends BatchInsertStatement {
    public static final Companion Companion = new Companion(null);

    public ArticleInsertStatement(SQLiteDatabase db, Collection<ArticleDto> articles, int maxVariables) {
        // At the default limit of 999, each statement holds floor(999 / 25) = 39 rows, binding 975
        // variables. Existing rows that collide on a table constraint are replaced instead of
        // failing the insert.
        super(
                db,
                "INSERT OR REPLACE INTO article (gtin,code,brand,season,name,option,style,color,supplier,category,gender,sku_code,option_code,age_group,refill_category,has_image,rfid_tagged,department,fabric,gs1_company_prefix_length,custom_label_field1,custom_label_field2,custom_label_field3,sizes,prices) VALUES ",
                25,
                articles,
                maxVariables
        );
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(articles, "articles");
    }

    /**
     * Default-argument constructor: when bit 4 of mask is set, maxVariables was omitted and 999 is
     * used.
     */
    public /* synthetic */ ArticleInsertStatement(SQLiteDatabase database, Collection articles, int maxVariables, int mask, DefaultConstructorMarker marker) {
        this(database, articles, (mask & 4) != 0 ? 999 : maxVariables);
    }

    @Override
    public void bindRow(SQLiteStatement stmt, int index, Object rawValue) {
        bindArticle(stmt, index, (ArticleDto) rawValue);
    }

    /**
     * index is the row's offset, row * 25, and SQLite parameters are 1-based, so the article at
     * row 2 binds positions 51 to 75. Each offset must stay in step with the column list in the
     * query. Adding or reordering a column means shifting every later offset and changing the
     * column count of 25.
     */
    public void bindArticle(SQLiteStatement stmt, int index, ArticleDto value) {
        Intrinsics.checkNotNullParameter(stmt, "stmt");
        Intrinsics.checkNotNullParameter(value, "value");
        bindString(stmt, index + 1, value.getGtin());
        bindString(stmt, index + 2, value.getCode());
        bindString(stmt, index + 3, value.getBrand());
        bindString(stmt, index + 4, value.getSeason());
        bindString(stmt, index + 5, value.getName());
        bindString(stmt, index + 6, value.getOption());
        bindString(stmt, index + 7, value.getStyle());
        bindString(stmt, index + 8, value.getColor());
        bindString(stmt, index + 9, value.getSupplier());
        bindString(stmt, index + 10, value.getCategory());
        bindString(stmt, index + 11, value.getGender());
        bindString(stmt, index + 12, value.getSkuCode());
        bindString(stmt, index + 13, value.getOptionCode());
        bindString(stmt, index + 14, value.getAgeGroup());
        bindString(stmt, index + 15, value.getRefillCategory());
        // Null fields bind SQL NULL; a non-null hasImage becomes 1 or 0.
        bindBoolean(stmt, index + 16, value.getHasImage());
        bindString(stmt, index + 17, value.getRfidTagged());
        bindString(stmt, index + 18, value.getDepartment());
        bindString(stmt, index + 19, value.getFabric());
        bindInteger(stmt, index + 20, value.getGs1CompanyPrefixLength());
        bindString(stmt, index + 21, value.getCustomLabelField1());
        bindString(stmt, index + 22, value.getCustomLabelField2());
        bindString(stmt, index + 23, value.getCustomLabelField3());

        // Sizes and prices are stored as serialized byte blobs, or as NULL when absent.
        TallaNixDto sizes = value.getSizes();
        bindBytes(stmt, index + 24, sizes != null ? sizes.serialize() : null);

        BrateTraDto prices = value.getPrices();
        bindBytes(stmt, index + 25, prices != null ? prices.serialize() : null);
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }
}

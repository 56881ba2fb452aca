/*
 * Writes barcode rows in batches. Before the base constructor runs, the companion flattens every
 * article's barcodes into one list and stamps each barcode with its article's gtin parsed as a
 * long. The base class then chunks that list by the 3-column row and calls bindBarcode for each
 * barcode, which binds gtin, value and the uppercased type.
 */
package app.sqlite.batch;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import com.galneto.retail.data.article.api.dto.ArticleDto;
import com.galneto.retail.data.article.api.dto.BarcodeDto;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;
import java.util.Locale;

public final class BarcodeInsertStatement extends BatchInsertStatement {
    public static final Companion Companion = new Companion(null);

    public BarcodeInsertStatement(SQLiteDatabase db, Collection<ArticleDto> articles, int maxVariables) {
        // Three columns allow floor(999 / 3) = 333 barcodes per statement at the default limit. An
        // article gtin that does not parse as a long throws NumberFormatException here, during
        // construction.
        super(
                db,
                "INSERT OR REPLACE INTO barcode (gtin,value,type) VALUES ",
                3,
                Companion.toBarcodeDtos(articles),
                maxVariables
        );
        Intrinsics.checkNotNullParameter(db, "db");
        Intrinsics.checkNotNullParameter(articles, "articles");
    }

    public /* synthetic */ BarcodeInsertStatement(SQLiteDatabase database, Collection articles, int maxVariables, int mask, DefaultConstructorMarker marker) {
        this(database, articles, (mask & 4) != 0 ? 999 : maxVariables);
    }

    @Override
    public void bindRow(SQLiteStatement stmt, int index, Object rawValue) {
        bindBarcode(stmt, index, (BarcodeDto) rawValue);
    }

    /**
     * Offsets follow the base rule: the barcode at row 4 starts at index 12 and binds 13, 14 and
     * 15. A missing gtin fails with IllegalStateException instead of binding NULL.
     */
    public void bindBarcode(SQLiteStatement stmt, int index, BarcodeDto value) {
        Intrinsics.checkNotNullParameter(stmt, "stmt");
        Intrinsics.checkNotNullParameter(value, "value");
        if (value.getGtin() == null) {
            throw new IllegalStateException("GTIN is null");
        } else {
            Long gtin = value.getGtin();
            Intrinsics.checkNotNull(gtin);
            gtin.longValue();
            bindLong(stmt, index + 1, gtin);
            bindString(stmt, index + 2, value.getValue());
            String type = value.getType();
            // Locale.ROOT keeps the upper-casing independent of the device locale; a null type
            // throws before anything is bound.
            Locale locale = Locale.ROOT;
            Intrinsics.checkNotNullExpressionValue(locale, "ROOT");
            String upperType = type.toUpperCase(locale);
            Intrinsics.checkNotNullExpressionValue(upperType, "toUpperCase(...)");
            bindString(stmt, index + 3, upperType);
        }
    }

    public static final class Companion {
        public /* synthetic */ Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final List<BarcodeDto> toBarcodeDtos(Collection<ArticleDto> articles) {
            Intrinsics.checkNotNullParameter(articles, "articles");
            // The article count is only a starting capacity, since each article may add any number
            // of barcodes.
            ArrayList barcodes = new ArrayList(articles.size());
            for (ArticleDto articleDto : articles) {
                BarcodeInsertStatement.Companion.collectBarcodes(barcodes, articleDto);
            }
            return barcodes;
        }

        /**
         * Mutates the incoming BarcodeDto objects in place, overwriting any gtin they already
         * carry.
         */
        public final void collectBarcodes(ArrayList barcodes, ArticleDto articleDto) {
            Intrinsics.checkNotNullParameter(barcodes, "barcodes");
            Intrinsics.checkNotNullParameter(articleDto, "article");
            for (BarcodeDto barcodeDto : articleDto.getBarcodes()) {
                barcodeDto.setGtin(Long.parseLong(articleDto.getGtin()));
                barcodes.add(barcodeDto);
            }
        }
    }
}

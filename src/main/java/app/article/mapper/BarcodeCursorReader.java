/*
 * Maps each remaining cursor row to a BarcodeEntity of gtin, value and type, and returns an empty
 * list for a closed cursor.
 */
package app.article.mapper;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import com.galneto.retail.data.article.db.entity.BarcodeEntity;

import java.util.ArrayList;
import java.util.List;

public final class BarcodeCursorReader {
    public final List readBarcodes(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        if (cursor.isClosed()) {
            return CollectionsKt.emptyList();
        }
        int gtinColumn = cursor.getColumnIndex("gtin");
        int valueColumn = cursor.getColumnIndex("value");
        int typeColumn = cursor.getColumnIndex("type");
        ArrayList barcodes = new ArrayList();
        while (cursor.moveToNext()) {
            long gtin = cursor.getLong(gtinColumn);
            String value = cursor.getString(valueColumn);
            // Value and type must be non-null. One null column throws and abandons the whole read,
            // so no partial list is returned.
            Intrinsics.checkNotNull(value);
            String type = cursor.getString(typeColumn);
            Intrinsics.checkNotNull(type);
            barcodes.add(new BarcodeEntity(gtin, value, type));
        }
        return barcodes;
    }
}

package app.article.mapper;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import android.database.Cursor;

import com.galneto.retail.data.article.db.entity.BarcodeEntity;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps each row from the cursor's current position onward to a BarcodeEntity of gtin, value and
 * type.
 */
public final class BarcodeCursorReader {
    public final List readBarcodes(Cursor cursor) {
        Intrinsics.checkNotNullParameter(cursor, "cursor");
        // A closed cursor gives an empty list. An open cursor is left open after reading.
        if (cursor.isClosed()) {
            return CollectionsKt.emptyList();
        }
        int columnIndex = cursor.getColumnIndex("gtin");
        int columnIndex2 = cursor.getColumnIndex("value");
        int columnIndex3 = cursor.getColumnIndex("type");
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            long j = cursor.getLong(columnIndex);
            String string = cursor.getString(columnIndex2);
            Intrinsics.checkNotNull(string);
            String string2 = cursor.getString(columnIndex3);
            Intrinsics.checkNotNull(string2);
            arrayList.add(new BarcodeEntity(j, string, string2));
        }
        return arrayList;
    }
}

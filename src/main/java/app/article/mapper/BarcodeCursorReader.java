package app.article.mapper;

import Bk.CollectionsKt;

import Ok.Intrinsics;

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
        Intrinsics.g(cursor, "cursor");
        // A closed cursor gives an empty list. An open cursor is left open after reading.
        if (cursor.isClosed()) {
            return CollectionsKt.l();
        }
        int columnIndex = cursor.getColumnIndex("gtin");
        int columnIndex2 = cursor.getColumnIndex("value");
        int columnIndex3 = cursor.getColumnIndex("type");
        ArrayList arrayList = new ArrayList();
        while (cursor.moveToNext()) {
            long j = cursor.getLong(columnIndex);
            String string = cursor.getString(columnIndex2);
            Intrinsics.d(string);
            String string2 = cursor.getString(columnIndex3);
            Intrinsics.d(string2);
            arrayList.add(new BarcodeEntity(j, string, string2));
        }
        return arrayList;
    }
}

/*
 * Maps every remaining cursor row to a BarcodeEntity and returns an empty list for a closed
 * cursor.
 */
package com.galneto.retail.data.article.db.entity

import android.database.Cursor

internal class BarcodeEntityMapper {

    fun map(cursor: Cursor): List<BarcodeEntity> {
        if (cursor.isClosed) return emptyList()

        val gtinIndex = cursor.getColumnIndex("gtin")
        val valueIndex = cursor.getColumnIndex("value")
        val typeIndex = cursor.getColumnIndex("type")

        val sequence = sequence {
            while (cursor.moveToNext()) {
                // value and type are asserted non-null with !!, matching the NOT NULL columns of
                // the barcode table.
                yield(BarcodeEntity(
                        gtin = cursor.getLong(gtinIndex),
                        value = cursor.getString(valueIndex)!!,
                        type = cursor.getString(typeIndex)!!
                ))
            }
        }
        return sequence.toList()
    }

}

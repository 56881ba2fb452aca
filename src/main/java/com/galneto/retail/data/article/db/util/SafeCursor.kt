package com.galneto.retail.data.article.db.util

import android.database.Cursor

/**
 * A cursor whose reads take a column index of -1 (a column the query did not select) and give
 * null, or the default, instead of throwing.
 */
class SafeCursor(private val cursor: Cursor) : Cursor by cursor {

    override fun getString(columnIndex: Int): String? =
        if (columnIndex < 0 || cursor.isNull(columnIndex)) null else cursor.getString(columnIndex)

    override fun getBlob(columnIndex: Int): ByteArray? =
        if (columnIndex < 0 || cursor.isNull(columnIndex)) null else cursor.getBlob(columnIndex)

    fun getInt(columnIndex: Int, default: Int?): Int? =
        if (columnIndex < 0 || cursor.isNull(columnIndex)) default else cursor.getInt(columnIndex)
}

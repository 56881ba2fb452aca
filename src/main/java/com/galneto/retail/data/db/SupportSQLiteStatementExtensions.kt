package com.galneto.retail.data.db

import androidx.sqlite.db.SupportSQLiteStatement

/**
 * Binds the given [String] value for this index or binds null if the value is null.
 *
 * @param index The index to bind
 * @param value The [String] value
 */
fun SupportSQLiteStatement.bindStringOrNull(index: Int, value: String?) {
    // When the value is non-null, let returns Unit, so the elvis branch runs only for null.
    // Binding null explicitly keeps a value bound earlier on a reused statement from carrying
    // over.
    value?.let { bindString(index, value) } ?: bindNull(index)
}

/**
 * Binds the given [Long] value for this index or binds null if the value is null.
 *
 * @param index The index to bind
 * @param value The [Long] value
 */
fun SupportSQLiteStatement.bindLongOrNull(index: Int, value: Long?) {
    // Same null handling as bindStringOrNull.
    value?.let { bindLong(index, value) } ?: bindNull(index)
}

/**
 * Binds the given [Double] value for this index or binds null if the value is null.
 *
 * @param index The index to bind
 * @param value The [Double] value
 */
fun SupportSQLiteStatement.bindDoubleOrNull(index: Int, value: Double?) {
    // Same null handling as bindStringOrNull.
    value?.let { bindDouble(index, value) } ?: bindNull(index)
}

/**
 * Binds the given [ByteArray] value for this index or binds null if the value is null.
 *
 * @param index The index to bind
 * @param value The [ByteArray] value
 */
fun SupportSQLiteStatement.bindBlobOrNull(index: Int, value: ByteArray?) {
    // Same null handling as bindStringOrNull.
    value?.let { bindBlob(index, value) } ?: bindNull(index)
}

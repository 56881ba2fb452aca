package com.galneto.retail.data.article.db.query.insert

import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteStatement

import kotlin.math.floor

/**
 * Yields one bound multi-row INSERT per chunk. Chunks of equal size share and rebind one
 * statement, so each returned statement must be executed before calling next or hasNext.
 * The statements are closed once hasNext returns false.
 */
internal abstract class InsertStatementBuilder<T>(
        private val database: SQLiteDatabase,
        private val query: String,
        private val valuesPerRow: Int,
        values: Collection<T>,
        maxNrOfValues: Int = DEFAULT_MAX_VALUES
) : Iterator<SQLiteStatement> {

    /**
     * Rows per statement: 999 / 25 gives 39. A valuesPerRow above maxNrOfValues gives 0, which
     * chunked rejects.
     */
    private val chunks = values.chunked(floor((maxNrOfValues / valuesPerRow).toDouble()).toInt())
    /**
     * Compiled statements keyed by row count; only full chunks and a shorter final chunk occur.
     */
    private val statements = mutableMapOf<Int, SQLiteStatement>()
    private var chunkIndex = 0

    internal abstract fun bindStatement(stmt: SQLiteStatement, index: Int, value: T)

    /**
     * Prepares an SQLiteStatement with a query depending on the amount of values.
     * The statement will already be bind with the correct values.
     *
     * @param chunk List of values to bind to the SQLiteStatement
     * @return prepared SQLiteStatement
     */
    private fun prepareChunk(chunk: List<T>): SQLiteStatement {
        if (!statements.containsKey(chunk.size))
            statements[chunk.size] = database.compileStatement(ValueQueryBuilder.build(query, valuesPerRow, chunk.size))

        val sqLiteStatement = statements[chunk.size]!!
        // Row n starts at parameter offset n × valuesPerRow.
        chunk.forEachIndexed { index, item ->
            bindStatement(sqLiteStatement, index * valuesPerRow, item)
        }

        return sqLiteStatement
    }

    /**
     * These helpers bind SQL NULL for null values.
     */
    protected fun bindBoolean(stmt: SQLiteStatement, index: Int, value: Boolean?) {
        if (value == null)
            stmt.bindNull(index)
        else
            stmt.bindLong(index, booleanToLong(value))
    }

    protected fun bindInt(stmt: SQLiteStatement, index: Int, value: Int?) {
        if (value == null)
            stmt.bindNull(index)
        else
            stmt.bindLong(index, value.toLong())
    }

    protected fun bindLong(stmt: SQLiteStatement, index: Int, value: Long?) {
        if (value == null)
            stmt.bindNull(index)
        else
            stmt.bindLong(index, value)
    }

    protected fun bindString(stmt: SQLiteStatement, index: Int, value: String?) {
        if (value == null)
            stmt.bindNull(index)
        else
            stmt.bindString(index, value)
    }

    protected fun bindBlob(stmt: SQLiteStatement, index: Int, value: ByteArray?) {
        if (value == null)
            stmt.bindNull(index)
        else
            stmt.bindBlob(index, value)
    }

    override fun hasNext(): Boolean {
        val hasNext = chunkIndex < chunks.size
        if (!hasNext) {
            statements.values.forEach { it.close() }
            statements.clear()
        }
        return hasNext
    }

    override fun next(): SQLiteStatement {
        // Throws IndexOutOfBoundsException once hasNext is false.
        val chunk = chunks[chunkIndex++]
        return prepareChunk(chunk)
    }

    private fun booleanToLong(value: Boolean): Long =
            if (value) 1L else 0L

    companion object {
        /**
         * Matches SQLite's classic default limit of 999 host parameters per statement.
         */
        const val DEFAULT_MAX_VALUES = 999
    }
}

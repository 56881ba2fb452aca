/*
 * Stand-in for app.cash.sqldelight.driver.android.AndroidSqliteDriver of
 * app.cash.sqldelight:android-driver 2.x, which no registry here serves (only runtime-jvm 2.0.2 is).
 * Written on the framework SQLite classes from what the project calls: the (schema, context, name)
 * constructor, execute, executeQuery, listeners and close (cpl.database.CplDatabaseFactory).
 */
package app.cash.sqldelight.driver.android

import android.content.Context
import android.database.Cursor
import android.database.sqlite.SQLiteCursor
import android.database.sqlite.SQLiteDatabase
import android.database.sqlite.SQLiteProgram
import app.cash.sqldelight.Query
import app.cash.sqldelight.Transacter
import app.cash.sqldelight.db.QueryResult
import app.cash.sqldelight.db.SqlCursor
import app.cash.sqldelight.db.SqlDriver
import app.cash.sqldelight.db.SqlPreparedStatement
import app.cash.sqldelight.db.SqlSchema

class AndroidSqliteDriver(
    schema: SqlSchema<QueryResult.Value<Unit>>,
    context: Context,
    name: String?,
) : SqlDriver {
    private val listeners = linkedMapOf<String, MutableSet<Query.Listener>>()
    private val database: SQLiteDatabase =
        if (name == null) SQLiteDatabase.create(null)
        else context.openOrCreateDatabase(name, Context.MODE_PRIVATE, null)

    /**
     * The schema's create or migrate and the version update run straight on the framework
     * database, outside any transaction, unlike the library's driver, whose open helper wraps them
     * in one.
     */
    init {
        val version = database.version
        if (version == 0) {
            schema.create(this)
            database.version = schema.version.toInt()
        } else if (version < schema.version) {
            schema.migrate(this, version.toLong(), schema.version)
            database.version = schema.version.toInt()
        }
    }

    /**
     * The identifier is ignored and the SQL is compiled again on every call, whereas the library's
     * driver keeps compiled statements in a cache keyed by that identifier; the same holds for
     * execute.
     */
    override fun <R> executeQuery(
        identifier: Int?,
        sql: String,
        mapper: (SqlCursor) -> QueryResult<R>,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<R> {
        val statement = Binds(parameters)
        binders?.invoke(statement)
        val cursor = database.rawQueryWithFactory({ _, driver, editTable, query ->
            statement.bindTo(query)
            SQLiteCursor(driver, editTable, query)
        }, sql, null, null)
        return cursor.use { mapper(Rows(it)) }
    }

    override fun execute(
        identifier: Int?,
        sql: String,
        parameters: Int,
        binders: (SqlPreparedStatement.() -> Unit)?,
    ): QueryResult<Long> {
        val statement = Binds(parameters)
        binders?.invoke(statement)
        return database.compileStatement(sql).use {
            statement.bindTo(it)
            QueryResult.Value(it.executeUpdateDelete().toLong())
        }
    }

    /**
     * This always throws, unlike the library's driver, which begins a transaction on the database;
     * for the same reason currentTransaction below always answers null here.
     */
    override fun newTransaction(): QueryResult<Transacter.Transaction> =
        throw UnsupportedOperationException("stand-in: transactions are not used")

    override fun currentTransaction(): Transacter.Transaction? = null

    override fun addListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) {
            queryKeys.forEach { listeners.getOrPut(it) { linkedSetOf() }.add(listener) }
        }
    }

    override fun removeListener(vararg queryKeys: String, listener: Query.Listener) {
        synchronized(listeners) {
            queryKeys.forEach { listeners[it]?.remove(listener) }
        }
    }

    override fun notifyListeners(vararg queryKeys: String) {
        val toNotify = linkedSetOf<Query.Listener>()
        synchronized(listeners) {
            queryKeys.forEach { listeners[it]?.let(toNotify::addAll) }
        }
        toNotify.forEach(Query.Listener::queryResultsChanged)
    }

    override fun close() {
        database.close()
    }

    // Values are kept by SQLDelight's 0-based index and bound 1-based, with their own types.
    private class Binds(parameters: Int) : SqlPreparedStatement {
        private val values = arrayOfNulls<Any>(parameters)

        override fun bindBytes(index: Int, bytes: ByteArray?) { values[index] = bytes }
        override fun bindLong(index: Int, long: Long?) { values[index] = long }
        override fun bindDouble(index: Int, double: Double?) { values[index] = double }
        override fun bindString(index: Int, string: String?) { values[index] = string }
        override fun bindBoolean(index: Int, boolean: Boolean?) { values[index] = boolean?.let { if (it) 1L else 0L } }

        fun bindTo(program: SQLiteProgram) {
            values.forEachIndexed { i, value ->
                when (value) {
                    null -> program.bindNull(i + 1)
                    is ByteArray -> program.bindBlob(i + 1, value)
                    is Long -> program.bindLong(i + 1, value)
                    is Double -> program.bindDouble(i + 1, value)
                    else -> program.bindString(i + 1, value as String)
                }
            }
        }
    }

    private class Rows(private val cursor: Cursor) : SqlCursor {
        override fun next(): QueryResult<Boolean> = QueryResult.Value(cursor.moveToNext())
        override fun getString(index: Int): String? = if (cursor.isNull(index)) null else cursor.getString(index)
        override fun getLong(index: Int): Long? = if (cursor.isNull(index)) null else cursor.getLong(index)
        override fun getBytes(index: Int): ByteArray? = if (cursor.isNull(index)) null else cursor.getBlob(index)
        override fun getDouble(index: Int): Double? = if (cursor.isNull(index)) null else cursor.getDouble(index)
        override fun getBoolean(index: Int): Boolean? = if (cursor.isNull(index)) null else cursor.getLong(index) == 1L
    }
}

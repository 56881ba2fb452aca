/*
 * Queries the expected_articles table with filters built at run time and reads the results from
 * raw cursors. A filter maps a column name to its accepted values. Empty value lists are dropped
 * first, so they place no restriction, and the remaining entries become IN conditions joined by
 * AND, with the values passed as bind arguments. Results are gathered in memory as a summed
 * quantity per distinct column value, as GTIN and quantity pairs per location, or as a set of
 * option codes. The grouping type and the article rows are written through Room inserts that
 * replace on conflict.
 */
package com.galneto.retail.data.soldedor.db.dao

import android.database.Cursor
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.RawQuery
import androidx.sqlite.db.SupportSQLiteQuery
import androidx.sqlite.db.SupportSQLiteQueryBuilder
import com.galneto.retail.data.soldedor.db.entity.ZennoDorEntity
import com.galneto.retail.data.soldedor.db.entity.StockGroupTypeEntity

@Dao
abstract class ZennoDorDao {

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun setGroupingBy(stockGroupType: StockGroupTypeEntity)

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    abstract fun insert(list: List<ZennoDorEntity>)

    @Query("DELETE FROM expected_articles")
    abstract fun clear()

    /**
     * Selection text with ? placeholders, and the values to bind to them in the same order.
     */
    class WhereClause(val selection: String, val arguments: Array<String>)

    @Query("SELECT * FROM stock_group_type LIMIT 1")
    abstract fun getGroupingBy(): StockGroupTypeEntity

    /**
     * Both raw query methods return an open Cursor, and each caller closes it through use once
     * iteration ends.
     */
    @RawQuery
    protected abstract fun runFilteredQuery(filterQuery: SupportSQLiteQuery): Cursor

    @RawQuery
    protected abstract fun runQuery(filterQuery: SupportSQLiteQuery): Cursor

    fun getUniqueValuesForColumnAgainstFilter(
        columnName: String,
        filter: Map<String, List<String>>
    ): Map<String, Int> {

        val filteredFilters = filter.filter { it.value.isNotEmpty() }

        // When no filter has any values left, this falls back to the unfiltered grouped sum.
        if (filteredFilters.isEmpty()) {
            return getUniqueValuesForColumn(columnName)
        }

        val where = buildWhereClause(filteredFilters)
        val result = mutableMapOf<String, Int>()

        // Produces one row per distinct value of the column with its summed quantity. For example,
        // rows (brand A, 2), (brand A, 3) and (brand B, 1) give A→5 and B→1.
        runFilteredQuery(
            SupportSQLiteQueryBuilder
                .builder("expected_articles")
                .columns(arrayOf("$columnName AS groupName", "SUM(quantity) AS quantity"))
                .selection(where.selection, where.arguments)
                .groupBy(columnName)
                .create()
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    accumulateGroupQuantity(result, cursor)
                } while (cursor.moveToNext())
            }
        }
        // If the table is empty or no rows match, the result is an empty map.
        return result
    }

    fun getUniqueValuesForColumn(columnName: String): Map<String, Int> {
        val result = mutableMapOf<String, Int>()

        runQuery(
            SupportSQLiteQueryBuilder
                .builder("expected_articles")
                .columns(arrayOf("$columnName AS groupName", "SUM(quantity) AS quantity"))
                .groupBy(columnName)
                .create()
        ).use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    accumulateGroupQuantity(result, cursor)
                } while (cursor.moveToNext())
            }
        }
        return result
    }

    /**
     * Unlike the grouped methods, this reads every matching row without aggregating.
     */
    fun getGtinQuantitiesForFilter(
        filter: Map<String, List<String>>
    ): Map<String, List<Pair<String, Int>>> {

        val filteredFilters = filter.filter { it.value.isNotEmpty() }

        val builder = SupportSQLiteQueryBuilder
            .builder("expected_articles")
            .columns(arrayOf("gtin", "quantity", "location"))

        if (filteredFilters.isNotEmpty()) {
            val where = buildWhereClause(filteredFilters)
            builder.selection(where.selection, where.arguments)
        }

        val grouped = mutableMapOf<String, MutableList<Pair<String, Int>>>()

        // Rows are appended in cursor order, so a location's list keeps repeated GTINs as separate
        // pairs instead of summing them.
        runQuery(builder.create()).use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val gtin =
                        cursor.getString(
                            cursor.getColumnIndexOrThrow("gtin")
                        )

                    val quantity =
                        cursor.getInt(
                            cursor.getColumnIndexOrThrow("quantity")
                        )

                    val location =
                        cursor.getString(
                            cursor.getColumnIndexOrThrow("location")
                        )

                    // Each location gets its own list the first time it is seen.
                    grouped
                        .getOrPut(location) { mutableListOf() }
                        .add(gtin to quantity)
                } while (cursor.moveToNext())
            }
        }

        return grouped
    }

    fun getOptionCodesForFilter(
        filter: Map<String, List<String>>
    ): Set<String> {

        val filteredFilters = filter.filter { it.value.isNotEmpty() }

        val builder = SupportSQLiteQueryBuilder
            .builder("expected_articles")
            .columns(arrayOf("option_code"))

        if (filteredFilters.isNotEmpty()) {
            val where = buildWhereClause(filteredFilters)
            builder.selection(where.selection, where.arguments)
        }

        // A set, so a code that appears on several rows is kept once.
        val codes = mutableSetOf<String>()

        runQuery(builder.create()).use { cursor ->
            if (cursor.moveToFirst()) {
                do {
                    val columnIndex =
                        cursor.getColumnIndexOrThrow("option_code")

                    // NULL option codes are skipped instead of being added.
                    val code =
                        if (cursor.isNull(columnIndex)) {
                            null
                        } else {
                            cursor.getString(columnIndex)
                        }

                    if (code != null) {
                        codes.add(code)
                    }
                } while (cursor.moveToNext())
            }
        }

        return codes
    }

    // Builds "column IN (?, ...)" conditions joined by AND, with the filter values as bind arguments.
    private fun buildWhereClause(
        filter: Map<String, List<String>>
    ): WhereClause {
        val whereClauses = mutableListOf<String>()
        val args = mutableListOf<String>()
        // Values are appended in the same loop as their placeholders, so the bind order matches.
        // For example, {brand: [A, B], size: [M]} gives brand IN (?, ?) AND size IN (?) with the
        // arguments A, B, M.
        for ((column, values) in filter) {
            args.addAll(values)
            val placeholders = values.joinToString(", ") { "?" }
            whereClauses += "$column IN ($placeholders)"
        }
        return WhereClause(whereClauses.joinToString(" AND "), args.toTypedArray())
    }

    private fun accumulateGroupQuantity(
        target: MutableMap<String, Int>,
        cursor: Cursor
    ) {
        val groupName = cursor.getString(cursor.getColumnIndexOrThrow("groupName"))
        val qty = cursor.getInt(cursor.getColumnIndexOrThrow("quantity"))

        // Null or blank group names are left out. Because GROUP BY yields one row per value,
        // assigning the quantity instead of adding to it loses nothing.
        if (!groupName.isNullOrBlank()) {
            target[groupName] = qty
        }
    }
}

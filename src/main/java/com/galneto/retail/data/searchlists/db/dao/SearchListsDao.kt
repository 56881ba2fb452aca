/*
 * Room access to cached search lists, their items, checked observations per item, and sync
 * metadata. Lists, items and observations are written with replace-on-conflict inserts and cleared
 * by deletes. The metadata setters are UPDATEs that change existing rows and never insert one, so
 * insertSyncMetaData has to run before they have any effect.
 */
package com.galneto.retail.data.searchlists.db.dao

import androidx.annotation.VisibleForTesting
import androidx.lifecycle.LiveData
import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Transaction
import androidx.room.TypeConverters
import com.galneto.retail.data.db.converter.DateConverter
import com.galneto.retail.data.searchlists.db.entity.PrepareItemCheckedObservationEntity
import com.galneto.retail.data.searchlists.db.entity.SearchListEntity
import com.galneto.retail.data.searchlists.db.entity.SearchListItemEntity
import com.galneto.retail.data.searchlists.db.entity.SearchListSyncMetaDataEntity
import java.util.Date

@Dao
@TypeConverters(DateConverter::class)
interface SearchListsDao {
	/**
	 * Joins each list to its items and matches an item only against the identifier kind the list's
	 * item_type names, so one call covers lists keyed by SKU, option code or gtin. For example,
	 * skuCode "A1" matches only lists whose item_type is SKU_CODE. A list with several matching
	 * items comes back once per match, because the query has no DISTINCT.
	 */
	@Transaction
	@Query(
		"SELECT search_lists.* FROM search_lists " +
		"JOIN search_list_items ON search_lists.id = search_list_items.searchListId " +
		"WHERE " +
		"(search_list_items.item = :skuCode AND search_lists.item_type = :skuCodeType) " +
		"OR " +
		"(search_list_items.item = :optionCode AND search_lists.item_type = :optionCodeType) " +
		"OR " +
		"(search_list_items.item = :gtin AND search_lists.item_type = :gtinType)"
	)
	fun findSearchListsBy(
		skuCode: String,
		optionCode: String,
		gtin: String,
		skuCodeType: String = "SKU_CODE",
		optionCodeType: String = "OPTION_CODE",
		gtinType: String = "GTIN",
	): List<SearchListEntity>?

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertSearchListItems(entities: List<SearchListItemEntity>)

	/**
	 * An incoming list whose key already exists replaces the stored row.
	 */
	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertSearchLists(entities: List<SearchListEntity>)

	@Query("DELETE FROM search_lists")
	fun deleteAllSearchLists()

	@Query("DELETE FROM search_list_items")
	fun deleteAllSearchListItems()

	@Query("SELECT * FROM search_lists")
	fun getAllSearchLists(): List<SearchListEntity>?

	@Query(
		"SELECT * FROM search_lists WHERE search_lists.end_date > :currentDate AND search_lists.finished_at IS NULL " +
				"GROUP BY search_lists.id"
	)
	/**
	 * A list is current when its end_date is strictly after currentDate and finished_at is unset.
	 * currentDate must be in the same unit as the stored end_date, and GROUP BY collapses rows
	 * that share an id.
	 */
	fun getCurrentSearchListsSince(currentDate: Long): List<SearchListEntity>?

	@Query(
		"SELECT * FROM search_lists WHERE search_lists.end_date <= :currentDate OR search_lists.finished_at NOT NULL " +
				"GROUP BY search_lists.id"
	)
	/**
	 * On the boundary, an end_date equal to currentDate counts as archived, and a finished list is
	 * archived even if its end_date lies ahead. An unfinished row with a NULL end_date matches
	 * neither this query nor the current one.
	 */
	fun getArchivedSearchListsSince(currentDate: Long): List<SearchListEntity>?

	@Query("SELECT COUNT(*) FROM search_lists")
	fun getNumberOfSearchLists(): Int

	/**
	 * Returns null when no list has this id.
	 */
	@Query("SELECT * FROM search_lists WHERE id = :id")
	fun getSearchListById(id: String): SearchListEntity?

	@VisibleForTesting
	@Query("SELECT * FROM search_list_items")
	fun getSearchListItems(): List<SearchListItemEntity>?

	@Query(
		"SELECT * FROM search_list_items WHERE searchListId = :searchListId"
	)
	/**
	 * The argument is the owning list's id, not an item id.
	 */
	fun getSearchListItemsById(searchListId: String): List<SearchListItemEntity>?

	@Query("SELECT * FROM search_lists_sync_meta_data")
	fun getLiveSyncMetaData(): LiveData<SearchListSyncMetaDataEntity>

	/**
	 * Returns null on an empty table, and returns the first row if there are several.
	 */
	@Query("SELECT * FROM search_lists_sync_meta_data")
	fun getSyncMetaData(): SearchListSyncMetaDataEntity?

	@Query("DELETE FROM search_lists_sync_meta_data")
	fun deleteSearchListSyncData()

	@Query("SELECT COUNT(*) FROM search_list_items")
	fun getNumberOfSearchListItems(): Int

	/**
	 * With an empty ids list the IN clause matches nothing.
	 */
	@Query("DELETE FROM search_lists WHERE id IN (:ids)")
	fun deleteSearchListsForIds(ids: List<String>)

	/**
	 * Updates every metadata row and does nothing when none exists.
	 */
	@Query(
		"UPDATE search_lists_sync_meta_data " +
				"SET is_initial_sync_finished = :isInitialSyncFinished"
	)
	fun setInitialSyncFinished(isInitialSyncFinished: Boolean)

	@Query(
		"SELECT is_initial_sync_finished FROM search_lists_sync_meta_data LIMIT 1"
	)
	/**
	 * Reads as false when the metadata table is empty.
	 */
	fun isSyncFinished(): Boolean

	@Query(
		"UPDATE search_lists_sync_meta_data " +
				"SET is_last_sync_failed = :failed"
	)
	fun setIsLastSyncFailed(failed: Boolean)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertSyncMetaData(entity: SearchListSyncMetaDataEntity)

	@Query(
		"UPDATE search_lists_sync_meta_data " +
			"SET retrieved_on = :retrievedOn"
	)
	/**
	 * The Date goes through DateConverter, and null clears retrieved_on.
	 */
	fun setRetrievedOn(retrievedOn: Date?)

	@Query(
		"UPDATE search_lists_sync_meta_data " +
			"SET count = :count, total_count = :totalCount"
	)
	/**
	 * Both counts are always written together.
	 */
	fun setCounts(count: Int, totalCount: Int)

	@Query(
		"UPDATE search_list_items " +
			"SET checked = :checked " +
			"WHERE searchListId = :searchListId AND item = :item"
	)
	/**
	 * Changes only the row matching both the list and the item, and inserts nothing when that pair
	 * is absent.
	 */
	fun setChecked(searchListId: String, item: String, checked: Boolean)

	@Insert(onConflict = OnConflictStrategy.REPLACE)
	fun insertCheckedObservations(entities: List<PrepareItemCheckedObservationEntity>)

	/**
	 * Removes every observation stored for this list and item pair.
	 */
	@Query("DELETE FROM prepare_checked_observation WHERE searchListId = :searchListId AND item = :item")
	fun deleteCheckedObservations(searchListId: String, item: String)

	@Query("SELECT * FROM prepare_checked_observation WHERE searchListId = :searchListId")
	fun getCheckedObservations(searchListId: String): List<PrepareItemCheckedObservationEntity>?
}

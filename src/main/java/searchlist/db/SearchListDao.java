/*
 * Data-access contract for stored search lists and their sync metadata: lookups by id, name, group
 * or search fields, bulk insert, update, upsert and delete, a count, time-bounded queries, and
 * setters for sync state, paging and flags. SearchListDaoDefaults calls findSearchListsBy with
 * fixed values filled in for the last three search arguments.
 */
package searchlist.db;

import androidx.lifecycle.LiveData;

import com.galneto.retail.data.searchlists.db.entity.SearchListEntity;
import com.galneto.retail.data.searchlists.db.entity.SearchListSyncMetaDataEntity;

import java.util.Date;
import java.util.List;

public interface SearchListDao {
    SearchListEntity findSearchListById(String id);

    List getAllSearchLists();

    void deleteSearchList(String globalId, String type);

    List findSearchListsBy(String query, String types, String tag, String skuCode, String optionCode, String gtin);

    void deleteAll();

    void deleteSearchLists(List listId);

    LiveData getAllSearchLiveData();

    List getSearchListIdsFor(String name);

    void insertSearchLists(List listWithGroups);

    int countSearchLists();

    List getSearchListsSince(long after);

    List getSearchListsBefore(long before);

    void updateSearchLists(List lists);

    void upsertSearchLists(List lists);

    void updateSyncMetaData(SearchListSyncMetaDataEntity updatedSyncMetaData);

    int getVersion();

    void setSearchListFlag(String listId, String type, boolean isFavorite);

    List findSearchListsByGroup(String location);

    SearchListSyncMetaDataEntity getSyncMetaData();

    void setPageRange(int from, int number);

    void resetAll();

    void resetSyncState();

    void setAutoSync(boolean autoSync);

    void setSyncInProgress(boolean inProgress);

    void setLastSyncTime(Date lastModifiedTime);

    abstract class SearchListDaoDefaults {
        /**
         * Calls findSearchListsBy, filling in the default type names for the arguments flagged in the mask
         */
        public static List findSearchListsByWithDefaults(SearchListDao dao, String query, String types, String tag,
                String skuCode, String optionCode, String gtin, int mask, Object superCall) {
            // Only a null superCall is accepted; any other value throws before the DAO is reached.
            if (superCall != null) {
                throw new UnsupportedOperationException("Super calls with default arguments not supported in this target, function: findSearchListsBy");
            }
            // Mask bits 8, 0x10 and 0x20 replace skuCode, optionCode and gtin with the literal
            // names, while query, types and tag always pass through; for example mask 0x28 sends
            // "SKU_CODE" and "GTIN" but the given optionCode.
            return dao.findSearchListsBy(query, types, tag, (mask & 8) != 0 ? "SKU_CODE" : skuCode,
                    (mask & 0x10) != 0 ? "OPTION_CODE" : optionCode, (mask & 0x20) != 0 ? "GTIN" : gtin);
        }
    }
}

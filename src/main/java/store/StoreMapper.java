/*
 * Converts store data between layers. API responses become entities carrying location id and name,
 * and entities become StoreModel values with the same two fields.
 */
package store;

import app.entity.StoreEntity;

import app.store.StoreModel;

import com.galneto.retail.data.organization.api.model.StoreResponse;

import java.util.ArrayList;
import java.util.List;

import kotlin.collections.CollectionsKt;

public final class StoreMapper {
    public static final StoreMapper INSTANCE = new StoreMapper();

    private StoreMapper() {
    }

    public final StoreModel toModel(StoreEntity entity) {
        return new StoreModel(entity.getLocationId(), entity.getName());
    }

    public final List<StoreEntity> toEntities(List<StoreResponse> response) {
        List<StoreResponse> list = response;
        // Preallocates with the list's size (10 if the argument were not a collection). The output
        // keeps input order, with one entity per response; empty input gives an empty list, and
        // null input throws.
        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(list, 10));
        for (StoreResponse storeResponse : list) {
            arrayList.add(new StoreEntity(storeResponse.getLocationId(), storeResponse.getName()));
        }
        return arrayList;
    }
}

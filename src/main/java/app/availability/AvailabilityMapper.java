/*
 * Converts API availability responses into AvailableGtinModel values through the stateless
 * INSTANCE singleton, producing one model per response in input order.
 */
package app.availability;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.availability.api.model.AvailableGtinResponse;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class AvailabilityMapper {
    public static final AvailabilityMapper INSTANCE = new AvailabilityMapper();

    private AvailabilityMapper() {
    }

    public final List<AvailableGtinModel> mapToModels(List<AvailableGtinResponse> availableGtin) {
        Intrinsics.checkNotNullParameter(availableGtin, "availableGtin");
        // A List argument is a collection, so the size hint is its length; the 10 default is never
        // used here, and an empty input yields an empty list.
        ArrayList models = new ArrayList(CollectionsKt.collectionSizeOrDefault(availableGtin, 10));
        Iterator iterator = availableGtin.iterator();
        while (iterator.hasNext()) {
            AvailableGtinResponse response = (AvailableGtinResponse) iterator.next();
            // Runs before the getters, so each response is checked before any of its values reach
            // a model.
            response.validate();
            models.add(new AvailableGtinModel(response.getGtin(), response.getQuantity(), response.getLocation(), response.getLastUpdated()));
        }
        return models;
    }
}

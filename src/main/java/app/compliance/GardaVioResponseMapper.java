/*
 * Converts a network GardaVioListResponse into the domain model; there is no reverse path.
 * validate() runs on the response before any of its fields is read, and on each put-on suggestion
 * before that suggestion is copied, so the model is built only from objects that went through
 * validation.
 */
package app.compliance;

import app.gardavio.GardaVioListModel;
import app.gardavio.PutOnSuggestionModel;
import app.gardavio.TakeOffSuggestionModel;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.gardavio.api.model.GardaVioListResponse;
import com.galneto.retail.data.gardavio.api.model.PutOnSuggestionApiModel;

import takeoff.TakeOffSuggestion;

import java.util.ArrayList;
import java.util.Collection;
import java.util.Iterator;
import java.util.List;

public final class GardaVioResponseMapper {
    private final List toDomainSuggestions(List suggestions) {
        // collectionSizeOrDefault returns the list's size because a List is a Collection; the 10
        // applies only to iterables without a size.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(suggestions, 10));
        Iterator it = suggestions.iterator();
        while (it.hasNext()) {
            PutOnSuggestionApiModel putOnSuggestionApiModel = (PutOnSuggestionApiModel) it.next();
            putOnSuggestionApiModel.validate();
            String remarks = putOnSuggestionApiModel.getRemarks();
            // The checked flag is always false for suggestions that come from a response; only the
            // stored path keeps a real value.
            arrayList.add(new PutOnSuggestionModel(putOnSuggestionApiModel.getOptionCode(), putOnSuggestionApiModel.getPriority(), putOnSuggestionApiModel.getStars(), false, remarks, toDomainTakeOffSuggestions(putOnSuggestionApiModel.getTakeOffSuggestions())));
        }
        return (List) arrayList;
    }

    private final List toDomainTakeOffSuggestions(List suggestions) {
        // Same take-off copy as in GardaVioMapper, keeping option code and priority in input
        // order.
        ArrayList arrayList = new ArrayList(suggestions.size());
        Iterator it = suggestions.iterator();
        while (it.hasNext()) {
            TakeOffSuggestion takeOffSuggestion = (TakeOffSuggestion) it.next();
            arrayList.add(new TakeOffSuggestionModel(takeOffSuggestion.getOptionCode(), takeOffSuggestion.getPriority()));
        }
        return arrayList;
    }

    public final GardaVioListModel toDomain(GardaVioListResponse gardaVioListResponse) {
        Intrinsics.checkNotNullParameter(gardaVioListResponse, "response");
        gardaVioListResponse.validate();
        return new GardaVioListModel(gardaVioListResponse.getTime(), gardaVioListResponse.getRecordTime(), gardaVioListResponse.getLocationId(), toDomainSuggestions(gardaVioListResponse.getPutOnSuggestions()));
    }
}

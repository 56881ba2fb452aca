/*
 * Copies a GardaVio list between its stored entity and the domain model, in both directions. The
 * top-level methods copy time, record time and location, then pass the put-on suggestions to a
 * helper. That helper sends each suggestion's take-off suggestions to a nested helper, so new
 * lists and new suggestion objects are built at both levels. Every helper presizes its list to the
 * input and keeps input order.
 */
package app.compliance;

import app.gardavio.GardaVioListModel;
import app.gardavio.PutOnSuggestionModel;
import app.gardavio.TakeOffSuggestionModel;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.gardavio.db.entity.GardaVioListEntity;
import com.galneto.retail.data.gardavio.db.entity.PutOnSuggestionDbModel;

import takeoff.TakeOffSuggestion;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class GardaVioMapper {
    /**
     * Builds one domain suggestion per stored one, keeping the checked flag and remarks as stored;
     * an empty list gives an empty list, and a null list fails at size().
     */
    private final List toDomainSuggestions(List suggestions) {
        ArrayList arrayList = new ArrayList(suggestions.size());
        Iterator it = suggestions.iterator();
        while (it.hasNext()) {
            PutOnSuggestionDbModel putOnSuggestionDbModel = (PutOnSuggestionDbModel) it.next();
            String remarks = putOnSuggestionDbModel.getRemarks();
            arrayList.add(new PutOnSuggestionModel(putOnSuggestionDbModel.getOptionCode(), putOnSuggestionDbModel.getPriority(), putOnSuggestionDbModel.getStars(), putOnSuggestionDbModel.getChecked(), remarks, toDomainTakeOffSuggestions(putOnSuggestionDbModel.getTakeOffSuggestions())));
        }
        return arrayList;
    }

    private final List toDbSuggestions(List suggestions) {
        ArrayList arrayList = new ArrayList(suggestions.size());
        Iterator it = suggestions.iterator();
        while (it.hasNext()) {
            PutOnSuggestionModel putOnSuggestionModel = (PutOnSuggestionModel) it.next();
            String remarks = putOnSuggestionModel.getRemarks();
            arrayList.add(new PutOnSuggestionDbModel(putOnSuggestionModel.getOptionCode(), putOnSuggestionModel.getStars(), putOnSuggestionModel.getPriority(), putOnSuggestionModel.isChecked(), remarks, toDbTakeOffSuggestions(putOnSuggestionModel.getTakeOffSuggestions())));
        }
        return arrayList;
    }

    /**
     * Each take-off suggestion keeps only its option code and priority; two entries in give two
     * entries out, in the same order.
     */
    private final List toDomainTakeOffSuggestions(List suggestions) {
        ArrayList arrayList = new ArrayList(suggestions.size());
        Iterator it = suggestions.iterator();
        while (it.hasNext()) {
            TakeOffSuggestion takeOffSuggestion = (TakeOffSuggestion) it.next();
            arrayList.add(new TakeOffSuggestionModel(takeOffSuggestion.getOptionCode(), takeOffSuggestion.getPriority()));
        }
        return arrayList;
    }

    private final List toDbTakeOffSuggestions(List suggestions) {
        ArrayList arrayList = new ArrayList(suggestions.size());
        Iterator it = suggestions.iterator();
        while (it.hasNext()) {
            TakeOffSuggestionModel takeOffSuggestionModel = (TakeOffSuggestionModel) it.next();
            arrayList.add(new TakeOffSuggestion(takeOffSuggestionModel.getOptionCode(), takeOffSuggestionModel.getPriority()));
        }
        return arrayList;
    }

    public final GardaVioListModel toDomain(GardaVioListEntity gardaVioListEntity) {
        Intrinsics.checkNotNullParameter(gardaVioListEntity, "entity");
        // The entity's location fills the model's location id slot, which toEntity reads back
        // through getLocationId.
        return new GardaVioListModel(gardaVioListEntity.getTime(), gardaVioListEntity.getRecordTime(), gardaVioListEntity.getLocation(), toDomainSuggestions(gardaVioListEntity.getPutOnSuggestions()));
    }

    public final GardaVioListEntity toEntity(GardaVioListModel gardaVioListModel) {
        Intrinsics.checkNotNullParameter(gardaVioListModel, "model");
        // The first constructor argument is always 0L, whatever the model holds; only time, record
        // time, location id and suggestions come from the model.
        return new GardaVioListEntity(0L, gardaVioListModel.getTime(), gardaVioListModel.getRecordTime(), gardaVioListModel.getLocationId(), toDbSuggestions(gardaVioListModel.getPutOnSuggestions()));
    }
}

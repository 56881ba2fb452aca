/*
 * Translates stored observation rows to and from the Observation2 model. EPC, RSSI, location id
 * and timestamp are copied as they are, and the action type is mapped between OffsiteActionType
 * and ObservationType by matching names. The list methods apply the single-item conversions in
 * order. A type with no matching case makes the conversion throw.
 */
package observation;

import app.offsite.OffsiteActionType;

import com.galneto.retail.data.observation.db.entity.ObservationEntity;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import rfid.observation.Observation2;

import rfid.observation.ObservationType;

public final class ObservationMapper {
    /**
     * Only the four shared action types map across. Any other value throws
     * NoWhenBranchMatchedException, and a null type throws NullPointerException from the switch.
     */
    private final ObservationType toModelType(OffsiteActionType dbType) {
        switch (dbType) {
            case INCOMING_SHIPMENT:
                return ObservationType.INCOMING_SHIPMENT;
            case OFFSITE_COUNT:
                return ObservationType.OFFSITE_COUNT;
            case OFFSITE_RECEIVE:
                return ObservationType.OFFSITE_RECEIVE;
            case OFFSITE_SEND:
                return ObservationType.OFFSITE_SEND;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Mirror of toModelType, so a round trip from entity to model and back keeps the same type.
     */
    private final OffsiteActionType toEntityType(ObservationType modelType) {
        switch (modelType) {
            case OFFSITE_COUNT:
                return OffsiteActionType.OFFSITE_COUNT;
            case OFFSITE_SEND:
                return OffsiteActionType.OFFSITE_SEND;
            case OFFSITE_RECEIVE:
                return OffsiteActionType.OFFSITE_RECEIVE;
            case INCOMING_SHIPMENT:
                return OffsiteActionType.INCOMING_SHIPMENT;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    public final List<Observation2> toModels(List<ObservationEntity> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        // The result list is presized to the input's size. An empty input gives an empty
        // ArrayList, and each element keeps its position.
        Collection<Observation2> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(entities, 10));
        for (ObservationEntity item : entities) {
            collection.add(toModel(item));
        }
        return (List<Observation2>) collection;
    }

    public final Observation2 toModel(ObservationEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        // A failing type mapping stops the whole toModels call, so a single row with an unmapped
        // type fails the entire list.
        return new Observation2(entity.getEpc(), entity.getRssi(), toModelType(entity.getType()), entity.getLocationId(), entity.getTimestamp());
    }

    public final List<ObservationEntity> toEntities(List<Observation2> models) {
        Intrinsics.checkNotNullParameter(models, "models");
        Collection<ObservationEntity> collection = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
        for (Observation2 item : models) {
            collection.add(toEntity(item));
        }
        return (List<ObservationEntity>) collection;
    }

    public final ObservationEntity toEntity(Observation2 model) {
        Intrinsics.checkNotNullParameter(model, "model");
        return new ObservationEntity(model.getEpc(), model.getRssi(), toEntityType(model.getType()), model.getLocationId(), model.getTimestamp());
    }
}

/*
 * Converts shipment data between network responses, database entities and app models. A response
 * becomes a ShipmentEntity, summary rows, SgtinEntity rows or a ShipmentModel. An entity and its
 * sgtin rows become a ShipmentModel again, and a stored summary becomes a partial model with its
 * missing details set to null. toStatus translates status enums one to one, and sgtin strings are
 * wrapped in SgtinModel. Several paths call validate() before reading fields and reject a shipment
 * with no source.
 */
package shipment.mapping;

import app.shipment4.ShipmentModel;
import app.shipment4.ShipmentStatus;
import app.shipment4.SgtinModel;

import com.galneto.retail.data.shipment.api.model.shared.ShipmentResponse;
import com.galneto.retail.data.shipment.api.model.shared.ShipmentSummaryResponse;
import com.galneto.retail.data.shipment.db.entity.outgoing.SgtinEntity;
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentEntity;
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentSummaryEntity;
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData;

import java.util.ArrayList;
import java.util.Date;
import java.util.Iterator;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;
import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import shipment.identifier.ShipmentIdentifier;

public final class ShipmentMapper {

    /**
     * Keeps only each entity's sgtin string. A null input gives an empty list rather than null, so
     * entityToModel always passes a non-null sgtin list to the model.
     */
    private final List entitySgtinsToModels(List sgtinEntities) {

        List arrayList;

        if (sgtinEntities != null) {
            // collectionSizeOrDefault gives the collection's size, or 10 when the input is not a
            // Collection; it only sets the initial capacity.
            arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sgtinEntities, 10));

            Iterator iterator = sgtinEntities.iterator();
            while (iterator.hasNext()) {
                arrayList.add(toSgtinModel(((SgtinEntity) iterator.next()).getSgtin()));
            }

        } else {
            arrayList = CollectionsKt.emptyList();
        }

        return arrayList;
    }

    /**
     * Validates the response itself before reading sentSgtins, so on the toModel path validate()
     * runs twice; a null sgtin list becomes an empty one.
     */
    private final List responseSgtinsToModels(ShipmentResponse shipmentResponse) {

        shipmentResponse.validate();

        List sentSgtins = shipmentResponse.getSentSgtins();

        List arrayList;

        if (sentSgtins != null) {

            arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sentSgtins, 10));

            Iterator iterator = sentSgtins.iterator();
            while (iterator.hasNext()) {
                arrayList.add(toSgtinModel((String) iterator.next()));
            }

        } else {
            arrayList = CollectionsKt.emptyList();
        }

        return arrayList;
    }

    private final SgtinModel toSgtinModel(String sgtin) {
        return new SgtinModel(sgtin);
    }

    /**
     * Maps each ShipmentStatusData constant to the ShipmentStatus constant of the same name. A
     * constant not listed reaches the default branch and throws NoWhenBranchMatchedException, and
     * a null status makes the switch throw NullPointerException.
     */
    private final ShipmentStatus toStatus(ShipmentStatusData shipmentStatusData) {

        switch (shipmentStatusData) {

            case CREATED:
                return ShipmentStatus.CREATED;

            case READYTOSHIP:
                return ShipmentStatus.READYTOSHIP;

            case INTRANSIT:
                return ShipmentStatus.INTRANSIT;

            case RECEIVED:
                return ShipmentStatus.RECEIVED;

            case UNKNOWN:
                return ShipmentStatus.UNKNOWN;

            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Does not call validate(), unlike toModel; it only checks that a source is present. The
     * status is stored as ShipmentStatusData and is converted only when entityToModel reads it
     * back.
     */
    public final ShipmentEntity toEntity(ShipmentResponse response) {

        Intrinsics.checkNotNullParameter(response, "response");

        String id = response.getId();
        String boxCode = response.getBoxCode();
        String externalRef = response.getExternalRef();
        String strSource = response.getSource();

        // A missing source throws IllegalStateException, so no entity is ever built without one.
        if (strSource == null) {
            throw new IllegalStateException("Outgoing shipment requires a source");
        }

        String destination = response.getDestination();
        String description = response.getDescription();
        String shipmentType = response.getShipmentType();
        String ptcName = response.getPtc();
        ShipmentStatusData status = response.getStatus();
        Date createdTime = response.getCreatedTime();
        Date recordTime = response.getRecordTime();
        Date receivedTime = response.getReceivedTime();
        Date expectedDeliveryTime = response.getExpectedDeliveryTime();
        Date lastModifiedTime = response.getLastModifiedTime();
        Date readyToShipTime = response.getReadyToShipTime();
        Date inTransitTime = response.getInTransitTime();

        // The argument order differs from the read order above: status comes before shipmentType,
        // and received time is the last date. Match positions against the ShipmentEntity
        // constructor when editing. The two trailing flags are always true.
        return new ShipmentEntity(
                id,
                boxCode,
                externalRef,
                strSource,
                destination,
                description,
                status,
                shipmentType,
                ptcName,
                createdTime,
                recordTime,
                lastModifiedTime,
                readyToShipTime,
                inTransitTime,
                expectedDeliveryTime,
                receivedTime,
                true,
                true
        );
    }

    /**
     * The caller, toSummaryEntities, validates the response; this method adds only the source
     * check. The leading 0L is the same for every row.
     */
    private final ShipmentSummaryEntity toSummaryEntity(ShipmentSummaryResponse response) {

        String id = response.getId();
        String boxCode = response.getBoxCode();
        String externalRef = response.getExternalRef();
        String strSource = response.getSource();

        if(strSource == null) {
            throw new IllegalStateException("Outgoing shipment requires a source");
        }

        String destination = response.getDestination();
        String shipmentType = response.getShipmentType();
        ShipmentStatusData status = response.getStatus();
        Date createdTime = response.getCreatedTime();
        Date lastModifiedTime = response.getLastModifiedTime();
        Date readyToShipTime = response.getReadyToShipTime();

        return new ShipmentSummaryEntity(0L, id, boxCode, externalRef, strSource, destination, status, shipmentType, createdTime, lastModifiedTime, readyToShipTime);
    }

    /**
     * Validates first and then copies the fields. The status is converted with toStatus, the sent
     * sgtins become SgtinModel objects, and both trailing flags are passed as true.
     */
    public final ShipmentModel toModel(ShipmentResponse response) {

        Intrinsics.checkNotNullParameter(response, "response");

        response.validate();

        String id = response.getId();
        String boxCode = response.getBoxCode();
        String externalRef = response.getExternalRef();
        String source = response.getSource();
        String destination = response.getDestination();
        String description = response.getDescription();
        String ptc = response.getPtc();
        String shipmentType = response.getShipmentType();
        ShipmentStatus status = toStatus(response.getStatus());

        Date createdTime = response.getCreatedTime();
        Date inTransitTime = response.getInTransitTime();
        Date recordTime = response.getRecordTime();
        Date lastModifiedTime = response.getLastModifiedTime();
        Date receivedTime = response.getReceivedTime();
        Date readyToShipTime = response.getReadyToShipTime();
        Date expectedDeliveryTime = response.getExpectedDeliveryTime();

        List sgtins = responseSgtinsToModels(response);

        return new ShipmentModel(id, boxCode, externalRef, source, destination, ptc, description, createdTime, recordTime, readyToShipTime, lastModifiedTime, inTransitTime, receivedTime, expectedDeliveryTime, status, sgtins, shipmentType, true, true);
    }

    /**
     * Builds one row per sent sgtin, and returns an empty list when the response has none;
     * validate() is not called here. Each row copies the response's id, box code and external
     * reference and is stamped with a new Date() at mapping time, so rows in one list can differ
     * by a few milliseconds.
     */
    public final List toSgtinEntities(ShipmentResponse response) {

        Intrinsics.checkNotNullParameter(response, "response");

        List<String> sentSgtins = response.getSentSgtins();

        List arrayList;

        if (sentSgtins != null) {

            arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sentSgtins, 10));

            Iterator iterator = sentSgtins.iterator();
            while (iterator.hasNext()) {

                String sgtin = (String) iterator.next();
                arrayList.add(
                        new SgtinEntity(
                                0L,
                                sgtin,
                                response.getId(),
                                response.getBoxCode(),
                                response.getExternalRef(),
                                new Date()
                        )
                );
            }

        } else {
            arrayList = CollectionsKt.emptyList();
        }
        return arrayList;
    }

    /**
     * Builds rows like toSgtinEntities, but from SgtinModel objects and a ShipmentIdentifier. The
     * list must be non-null, and each element is cast to SgtinModel, so any other element type
     * throws ClassCastException.
     */
    public final List toSgtinEntitiesFor(List sgtins, ShipmentIdentifier shipmentIdentifier) {

        Intrinsics.checkNotNullParameter(sgtins, "sgtins");
        Intrinsics.checkNotNullParameter(shipmentIdentifier, "shipmentIdentifier");

        ArrayList arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(sgtins, 10));

        Iterator iterator = sgtins.iterator();
        while (iterator.hasNext()) {
            arrayList.add(
                    new SgtinEntity(
                            0L,
                            ((SgtinModel) iterator.next()).getSgtin(),
                            shipmentIdentifier.getShipmentId(),
                            shipmentIdentifier.getBoxCode(),
                            shipmentIdentifier.getExternalRef(),
                            new Date()
                    )
            );
        }

        return arrayList;
    }

    /**
     * A summary carries no ptc, description, record, in-transit, received or expected-delivery
     * times, so those fields are null. The sgtin list is also null, unlike entityToModel, which
     * gives an empty list. The first flag is null and the second is true.
     */
    public final ShipmentModel summaryToModel(ShipmentSummaryEntity summaryEntity) {

        Intrinsics.checkNotNullParameter(summaryEntity, "summary");

        return new ShipmentModel(
                summaryEntity.getShipmentId(),
                summaryEntity.getBoxCode(),
                summaryEntity.getExternalRef(),
                summaryEntity.getSource(),
                summaryEntity.getDestination(),
                null,
                null,
                summaryEntity.getCreatedTime(),
                null,
                summaryEntity.getReadyToShipTime(),
                summaryEntity.getLastModifiedTime(),
                null,
                null,
                null,
                toStatus(summaryEntity.getStatus()),
                null,
                summaryEntity.getShipmentType(),
                null,
                true
        );
    }

    /**
     * Validates and converts each response in order. If one fails, for example the second of three
     * has no source, the exception propagates and no list is returned.
     */
    public final List toSummaryEntities(List responses) {

        Intrinsics.checkNotNullParameter(responses, "response");

        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(responses, 10));
        for (Object obj : responses) {
            ShipmentSummaryResponse summaryResponse = (ShipmentSummaryResponse) obj;
            summaryResponse.validate();
            arrayList.add(toSummaryEntity(summaryResponse));
        }
        return arrayList;
    }

    /**
     * Copies every stored field, including the finished and stored-on-server flags. The status
     * goes through toStatus, and a null sgtin list becomes an empty one.
     */
    public final ShipmentModel entityToModel(ShipmentEntity entity, List sgtinEntities) {

        Intrinsics.checkNotNullParameter(entity, "entity");

        return new ShipmentModel(
                entity.getShipmentId(),
                entity.getBoxCode(),
                entity.getExternalRef(),
                entity.getSource(),
                entity.getDestination(),
                entity.getPtcName(),
                entity.getDescription(),
                entity.getCreatedTime(),
                entity.getRecordTime(),
                entity.getReadyToShipTime(),
                entity.getLastModifiedTime(),
                entity.getInTransitTime(),
                entity.getReceivedTime(),
                entity.getExpectedDeliveryTime(),
                toStatus(entity.getStatus()),
                entitySgtinsToModels(sgtinEntities),
                entity.getShipmentType(),
                entity.getFinished(),
                entity.getStoredOnServer()
        );
    }
}

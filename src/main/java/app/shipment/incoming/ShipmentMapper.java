/*
 * Translates shipment data between three shapes: API responses become database entities, entities
 * become the models the app works with, and models go back to entities. Two private switches match
 * the entity and model status enums one to one. Sent and received SGTIN URIs from a response are
 * each paired with a GTIN that the tdt module derives. Child rows carry the response id so they
 * link to their shipment. The selection store is read while mapping, and the date format is used
 * only to build the receive request.
 */
package app.shipment.incoming;

import app.expectedstock3.GtinQuantity;
import app.shipment.model.GtinQuantityModel;
import app.shipment.model.ShipmentModel;
import app.shipment.model.JalbeVelModel;
import app.shipment.model.ShipmentStatus;
import app.shipment.model.SgtinModel;
import app.shipment3.SelectedShipmentStore;
import app.tdt.TdtModule;
import app.text.IsoDateFormat;

import com.galneto.retail.data.shipment.api.model.incoming.PriraLorRequest;
import com.galneto.retail.data.shipment.api.model.shared.GtinQuantityApiModel;
import com.galneto.retail.data.shipment.api.model.shared.ShipmentResponse;
import com.galneto.retail.data.shipment.api.model.shared.ShipmentSummaryResponse;
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedGtinQuantityEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.ExpectedSgtinEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.LocalGalteRiaEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedGtinQuantityEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.ReceivedSgtinEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.ShipmentEntity;
import com.galneto.retail.data.shipment.db.entity.incoming.JalbeVelEntity;
import com.galneto.retail.data.shipment.shared.model.ShipmentStatusData;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import kotlin.NoWhenBranchMatchedException;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

public final class ShipmentMapper {
    /**
     * Formats the stored received time in toReceiveRequest; no other method reads it.
     */
    private final IsoDateFormat isoDateFormat;
    /**
     * Asked by shipment id whether a notice is selected. toShipmentModel and
     * toShipmentModelFromSummary query it on each call, so the flag follows the store's state at
     * that moment.
     */
    private final SelectedShipmentStore noticeSelectionDao;
    /**
     * Turns an EPC URI into its GTIN while SGTIN entities are built from a response.
     */
    private final TdtModule tdt;

    /**
     * Each dependency is null-checked under the name of the field it fills, so a missing one fails
     * at construction instead of on first use.
     */
    public ShipmentMapper(TdtModule tdtModule, IsoDateFormat isoDateFormat, SelectedShipmentStore selectedShipmentStore) {
        Intrinsics.checkNotNullParameter(tdtModule, "tdt");
        Intrinsics.checkNotNullParameter(isoDateFormat, "isoDateFormat");
        Intrinsics.checkNotNullParameter(selectedShipmentStore, "noticeSelectionDao");
        this.tdt = tdtModule;
        this.isoDateFormat = isoDateFormat;
        this.noticeSelectionDao = selectedShipmentStore;
    }

    /**
     * Copies sgtin and gtin from each expected row into a model and keeps the input order; an
     * empty list gives an empty list.
     */
    private final List<SgtinModel> toExpectedSgtins(List<ExpectedSgtinEntity> sgtinEntities) {
        Iterable<ExpectedSgtinEntity> iterable = sgtinEntities;
        // collectionSizeOrDefault takes the size of a collection as the starting capacity, or 10
        // for an iterable without a known size, so filling the list does not make it grow.
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ExpectedSgtinEntity expectedSgtinEntity : iterable) {
            arrayList.add(new SgtinModel(expectedSgtinEntity.getSgtin(), expectedSgtinEntity.getGtin()));
        }
        return (List) arrayList;
    }

    /**
     * Does the same copy as toExpectedSgtins for received rows, so expected and received lists end
     * up with one shared model type.
     */
    private final List<SgtinModel> toReceivedSgtins(List<ReceivedSgtinEntity> sgtinEntities) {
        Iterable<ReceivedSgtinEntity> iterable = sgtinEntities;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ReceivedSgtinEntity receivedSgtinEntity : iterable) {
            arrayList.add(new SgtinModel(receivedSgtinEntity.getSgtin(), receivedSgtinEntity.getGtin()));
        }
        return (List) arrayList;
    }

    /**
     * Maps each data status to the model status of the same name. A null status throws
     * NullPointerException from the switch, and the default branch is reached only by a constant
     * not listed here.
     */
    private final ShipmentStatus toStatusModel(ShipmentStatusData shipmentStatusData) {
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
     * Reverse of toStatusModel, used when a model is written back as an entity. Both switches list
     * the same five constants; a constant present in only one of them would make a round trip
     * throw.
     */
    private final ShipmentStatusData toStatusData(ShipmentStatus shipmentStatus) {
        switch (shipmentStatus) {
            case CREATED:
                return ShipmentStatusData.CREATED;
            case READYTOSHIP:
                return ShipmentStatusData.READYTOSHIP;
            case INTRANSIT:
                return ShipmentStatusData.INTRANSIT;
            case RECEIVED:
                return ShipmentStatusData.RECEIVED;
            case UNKNOWN:
                return ShipmentStatusData.UNKNOWN;
            default:
                throw new NoWhenBranchMatchedException();
        }
    }

    /**
     * Builds GtinQuantity values, a different type from the items returned by
     * toExpectedQuantityItems. Example: rows (g1, 3) and (g2, 5) give two values with those pairs,
     * in that order.
     */
    public final List<GtinQuantity> toExpectedQuantityModels(List<ExpectedGtinQuantityEntity> expectedGtinQuantityEntities) {
        Intrinsics.checkNotNullParameter(expectedGtinQuantityEntities, "expectedGtinQuantityEntities");
        Iterable<ExpectedGtinQuantityEntity> iterable = expectedGtinQuantityEntities;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ExpectedGtinQuantityEntity expectedGtinQuantityEntity : iterable) {
            arrayList.add(new GtinQuantity(expectedGtinQuantityEntity.getGtin(), expectedGtinQuantityEntity.getQuantity()));
        }
        return (List) arrayList;
    }

    /**
     * Takes the same input as toExpectedQuantityModels but yields GtinQuantityModel items, the
     * type toShipmentDetail puts into the shipment model.
     */
    public final List<GtinQuantityModel> toExpectedQuantityItems(List<ExpectedGtinQuantityEntity> expectedGtinQuantityEntities) {
        Intrinsics.checkNotNullParameter(expectedGtinQuantityEntities, "expectedGtinQuantityEntities");
        Iterable<ExpectedGtinQuantityEntity> iterable = expectedGtinQuantityEntities;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ExpectedGtinQuantityEntity expectedGtinQuantityEntity : iterable) {
            arrayList.add(new GtinQuantityModel(expectedGtinQuantityEntity.getGtin(), expectedGtinQuantityEntity.getQuantity()));
        }
        return (List) arrayList;
    }

    /**
     * sourceName goes into the model unchanged, between the received and refill quantities. The selected
     * flag is read from the selection store at mapping time, so it reflects the current selection
     * rather than anything stored on the row.
     */
    public final JalbeVelModel toShipmentModel(JalbeVelEntity jalbeVelEntity, String sourceName) {
        Intrinsics.checkNotNullParameter(jalbeVelEntity, "entity");
        // The status goes through toStatusModel and the expected flag is copied. The shipment id
        // is used twice: as the model id and as the key for the selection lookup.
        return new JalbeVelModel(jalbeVelEntity.getShipmentId(), jalbeVelEntity.getBoxCode(), jalbeVelEntity.getExternalRef(), jalbeVelEntity.getSource(), jalbeVelEntity.getDestination(), toStatusModel(jalbeVelEntity.getStatus()), jalbeVelEntity.getShipmentType(), jalbeVelEntity.getCreatedTime(), jalbeVelEntity.getLastModifiedTime(), jalbeVelEntity.getReadyToShipTime(), jalbeVelEntity.getInTransitTime(), jalbeVelEntity.getExpectedDeliveryTime(), jalbeVelEntity.getSentQuantity(), jalbeVelEntity.getReceivedAccuracy(), jalbeVelEntity.getReceivedQuantity(), sourceName, jalbeVelEntity.getRefillQuantity(), this.noticeSelectionDao.isSelected(jalbeVelEntity.getShipmentId()), jalbeVelEntity.isExpected());
    }

    /**
     * Inverse of toShipmentModel, except that the model's sourceName and selected flag are not
     * passed to the entity. Mapping the entity back needs sourceName again and reads the selection
     * from the store.
     */
    public final JalbeVelEntity toNoticeEntity(JalbeVelModel jalbeVelModel) {
        Intrinsics.checkNotNullParameter(jalbeVelModel, "model");
        return new JalbeVelEntity(jalbeVelModel.getShipmentId(), jalbeVelModel.getBoxCode(), jalbeVelModel.getExternalRef(), jalbeVelModel.getSource(), jalbeVelModel.getDestination(), toStatusData(jalbeVelModel.getStatus()), jalbeVelModel.getShipmentType(), jalbeVelModel.getCreatedTime(), jalbeVelModel.getLastModifiedTime(), jalbeVelModel.getReadyToShipTime(), jalbeVelModel.getInTransitTime(), jalbeVelModel.getExpectedDeliveryTime(), jalbeVelModel.getSentQuantity(), jalbeVelModel.getReceivedAccuracy(), jalbeVelModel.getReceivedQuantity(), jalbeVelModel.getRefillQuantity(), jalbeVelModel.isExpected());
    }

    /**
     * Copies gtin and quantity from each received row in order and gives the same item type as
     * toExpectedQuantityItems.
     */
    public final List<GtinQuantityModel> toReceivedQuantityItems(List<ReceivedGtinQuantityEntity> receivedGtinQuantityEntities) {
        Intrinsics.checkNotNullParameter(receivedGtinQuantityEntities, "receivedGtinQuantityEntities");
        Iterable<ReceivedGtinQuantityEntity> iterable = receivedGtinQuantityEntities;
        Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
        for (ReceivedGtinQuantityEntity receivedGtinQuantityEntity : iterable) {
            arrayList.add(new GtinQuantityModel(receivedGtinQuantityEntity.getGtin(), receivedGtinQuantityEntity.getQuantity()));
        }
        return (List) arrayList;
    }

    /**
     * Builds a full shipment model from the shipment row and its four child lists, each converted
     * by its matching helper. The status goes through toStatusModel, and an empty child list
     * becomes an empty list in the model.
     */
    public final ShipmentModel toShipmentDetail(ShipmentEntity shipmentEntity, List<ExpectedSgtinEntity> expectedSgtins, List<ExpectedGtinQuantityEntity> expectedGtinQuantities, List<ReceivedSgtinEntity> receivedSgtins, List<ReceivedGtinQuantityEntity> receivedGtinQuantities) {
        Intrinsics.checkNotNullParameter(shipmentEntity, "shipmentEntity");
        Intrinsics.checkNotNullParameter(expectedSgtins, "expectedSgtins");
        Intrinsics.checkNotNullParameter(expectedGtinQuantities, "expectedGtinQuantities");
        Intrinsics.checkNotNullParameter(receivedSgtins, "receivedSgtins");
        Intrinsics.checkNotNullParameter(receivedGtinQuantities, "receivedGtinQuantities");
        return new ShipmentModel(shipmentEntity.getShipmentId(), shipmentEntity.getExternalRef(), shipmentEntity.getBoxCode(), shipmentEntity.getSource(), shipmentEntity.getDestination(), shipmentEntity.getDescription(), shipmentEntity.getPtcName(), shipmentEntity.getCreatedTime(), shipmentEntity.getRecordTime(), shipmentEntity.getLastModifiedTime(), shipmentEntity.getReadyToShipTime(), shipmentEntity.getInTransitTime(), shipmentEntity.getExpectedDeliveryTime(), shipmentEntity.getReceivedTime(), toStatusModel(shipmentEntity.getStatus()), shipmentEntity.getShipmentType(), shipmentEntity.getExpectedQuantity(), toExpectedSgtins(expectedSgtins), toExpectedQuantityItems(expectedGtinQuantities), shipmentEntity.getReceivedAccuracy(), shipmentEntity.getReceivedQuantity(), toReceivedSgtins(receivedSgtins), toReceivedQuantityItems(receivedGtinQuantities));
    }

    public final ShipmentEntity toShipmentEntity(ShipmentResponse shipmentResponse) {
        Intrinsics.checkNotNullParameter(shipmentResponse, "response");
        // validate() runs before any getter, so if it throws, no entity is built.
        shipmentResponse.validate();
        // The status stays as ShipmentStatusData. The sent and received item lists are not part of
        // this row: the toExpected and toReceived entity methods build them, keyed by the same
        // response id.
        return new ShipmentEntity(shipmentResponse.getId(), shipmentResponse.getBoxCode(), shipmentResponse.getExternalRef(), shipmentResponse.getSource(), shipmentResponse.getDestination(), shipmentResponse.getDescription(), shipmentResponse.getStatus(), shipmentResponse.getShipmentType(), shipmentResponse.getPtc(), shipmentResponse.getCreatedTime(), shipmentResponse.getRecordTime(), shipmentResponse.getLastModifiedTime(), shipmentResponse.getReadyToShipTime(), shipmentResponse.getInTransitTime(), shipmentResponse.getExpectedDeliveryTime(), shipmentResponse.getSentQuantity(), shipmentResponse.getReceivedTime(), shipmentResponse.getReceivedAccuracy(), shipmentResponse.getReceivedQuantity());
    }

    /**
     * Turns the sent GTIN quantities into expected rows keyed by the response id. A null list
     * gives an empty list, and this method does not call validate().
     */
    public final List<ExpectedGtinQuantityEntity> toExpectedGtinQuantityEntities(ShipmentResponse shipmentResponse) {
        Intrinsics.checkNotNullParameter(shipmentResponse, "response");
        List<GtinQuantityApiModel> sentGtinQuantities = shipmentResponse.getSentGtinQuantities();
        if (sentGtinQuantities != null) {
            Iterable<GtinQuantityApiModel> iterable = sentGtinQuantities;
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (GtinQuantityApiModel gtinQuantityApiModel : iterable) {
                String gtin = gtinQuantityApiModel.getGtin();
                String id = shipmentResponse.getId();
                int quantity = gtinQuantityApiModel.getQuantity();
                // Example: a response with id S1 and sent pairs (g1, 3) and (g2, 5) gives rows
                // (S1, g1, 3) and (S1, g2, 5). The constructor takes the id first, then gtin, then
                // quantity.
                arrayList.add(new ExpectedGtinQuantityEntity(id, gtin, quantity));
            }
            return (List) arrayList;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Turns the sent SGTIN URIs into expected rows keyed by the response id, each holding the GTIN
     * that the tdt module derives from the URI. A null list gives an empty list.
     */
    public final List<ExpectedSgtinEntity> toExpectedSgtinEntities(ShipmentResponse shipmentResponse) {
        Intrinsics.checkNotNullParameter(shipmentResponse, "response");
        List<String> sentSgtins = shipmentResponse.getSentSgtins();
        if (sentSgtins != null) {
            Iterable<String> iterable = sentSgtins;
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (String sgtin : iterable) {
                String id = shipmentResponse.getId();
                String gtinFromEpcUri = this.tdt.epcUriToGtin(sgtin);
                // If epcUriToGtin returns null for any URI, this check throws and no list is
                // returned for the response.
                Intrinsics.checkNotNullExpressionValue(gtinFromEpcUri, "gtinFromEpcUri(...)");
                arrayList.add(new ExpectedSgtinEntity(id, sgtin, gtinFromEpcUri));
            }
            return (List) arrayList;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Does the same mapping as toExpectedGtinQuantityEntities for the received quantities and
     * gives received rows; a null list gives an empty list.
     */
    public final List<ReceivedGtinQuantityEntity> toReceivedGtinQuantityEntities(ShipmentResponse shipmentResponse) {
        Intrinsics.checkNotNullParameter(shipmentResponse, "response");
        List<GtinQuantityApiModel> receivedGtinQuantities = shipmentResponse.getReceivedGtinQuantities();
        if (receivedGtinQuantities != null) {
            Iterable<GtinQuantityApiModel> iterable = receivedGtinQuantities;
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (GtinQuantityApiModel gtinQuantityApiModel : iterable) {
                String gtin = gtinQuantityApiModel.getGtin();
                String id = shipmentResponse.getId();
                int quantity = gtinQuantityApiModel.getQuantity();
                arrayList.add(new ReceivedGtinQuantityEntity(id, gtin, quantity));
            }
            return (List) arrayList;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Received counterpart of toExpectedSgtinEntities, with the same GTIN derivation and the same
     * null check on each derived GTIN.
     */
    public final List<ReceivedSgtinEntity> toReceivedSgtinEntities(ShipmentResponse shipmentResponse) {
        Intrinsics.checkNotNullParameter(shipmentResponse, "response");
        List<String> receivedSgtins = shipmentResponse.getReceivedSgtins();
        if (receivedSgtins != null) {
            Iterable<String> iterable = receivedSgtins;
            Collection arrayList = new ArrayList(CollectionsKt.collectionSizeOrDefault(iterable, 10));
            for (String sgtin : iterable) {
                String id = shipmentResponse.getId();
                String gtinFromEpcUri = this.tdt.epcUriToGtin(sgtin);
                Intrinsics.checkNotNullExpressionValue(gtinFromEpcUri, "gtinFromEpcUri(...)");
                arrayList.add(new ReceivedSgtinEntity(id, sgtin, gtinFromEpcUri));
            }
            return (List) arrayList;
        }
        return CollectionsKt.emptyList();
    }

    /**
     * Builds a notice row from a summary response after validate(). The status stays in data form,
     * and unlike toShipmentEntity this row carries the refill quantity.
     */
    public final JalbeVelEntity toNoticeEntityFromSummary(ShipmentSummaryResponse shipmentSummaryResponse) {
        Intrinsics.checkNotNullParameter(shipmentSummaryResponse, "response");
        shipmentSummaryResponse.validate();
        // The last argument is the constructor's default: a summary row is an expected notice.
        return new JalbeVelEntity(shipmentSummaryResponse.getId(), shipmentSummaryResponse.getBoxCode(), shipmentSummaryResponse.getExternalRef(), shipmentSummaryResponse.getSource(), shipmentSummaryResponse.getDestination(), shipmentSummaryResponse.getStatus(), shipmentSummaryResponse.getShipmentType(), shipmentSummaryResponse.getCreatedTime(), shipmentSummaryResponse.getLastModifiedTime(), shipmentSummaryResponse.getReadyToShipTime(), shipmentSummaryResponse.getInTransitTime(), shipmentSummaryResponse.getExpectedDeliveryTime(), shipmentSummaryResponse.getSentQuantity(), shipmentSummaryResponse.getReceivedAccuracy(), shipmentSummaryResponse.getReceivedQuantity(), shipmentSummaryResponse.getRefillQuantity(), true);
    }

    /**
     * Summary counterpart of toShipmentModel: validate() runs first, the status goes through
     * toStatusModel, and selection is read from the store by the response id. 262144 is 2 to the
     * 18th, so only bit 18 is set. Counting the id as argument 0, that bit matches the false
     * written after the selected flag.
     */
    public final JalbeVelModel toShipmentModelFromSummary(ShipmentSummaryResponse shipmentSummaryResponse, String sourceName) {
        Intrinsics.checkNotNullParameter(shipmentSummaryResponse, "response");
        shipmentSummaryResponse.validate();
        // The mask leaves the last constructor argument at its default value.
        return new JalbeVelModel(shipmentSummaryResponse.getId(), shipmentSummaryResponse.getBoxCode(), shipmentSummaryResponse.getExternalRef(), shipmentSummaryResponse.getSource(), shipmentSummaryResponse.getDestination(), toStatusModel(shipmentSummaryResponse.getStatus()), shipmentSummaryResponse.getShipmentType(), shipmentSummaryResponse.getCreatedTime(), shipmentSummaryResponse.getLastModifiedTime(), shipmentSummaryResponse.getReadyToShipTime(), shipmentSummaryResponse.getInTransitTime(), shipmentSummaryResponse.getExpectedDeliveryTime(), shipmentSummaryResponse.getSentQuantity(), shipmentSummaryResponse.getReceivedAccuracy(), shipmentSummaryResponse.getReceivedQuantity(), sourceName, shipmentSummaryResponse.getRefillQuantity(), this.noticeSelectionDao.isSelected(shipmentSummaryResponse.getId()), false, 262144, null);
    }

    /**
     * Builds the receive request from a stored receive row. The location id and shipment ids are
     * copied, the received time becomes an ISO date string, and the given SGTINs go in as the last
     * argument.
     */
    public final PriraLorRequest toReceiveRequest(LocalGalteRiaEntity localGalteRiaEntity, List<String> sgtins) {
        Intrinsics.checkNotNullParameter(localGalteRiaEntity, "entity");
        Intrinsics.checkNotNullParameter(sgtins, "sgtins");
        String locationId = localGalteRiaEntity.getLocationId();
        List shipmentIds = localGalteRiaEntity.getShipmentIds();
        String format = this.isoDateFormat.format(localGalteRiaEntity.getReceivedTime());
        // A null formatted time throws here, before any request is built.
        Intrinsics.checkNotNullExpressionValue(format, "format(...)");
        return new PriraLorRequest(locationId, shipmentIds, format, sgtins);
    }
}

/*
 * Builds outgoing create-shipment requests either from a stored ShipmentEntity with its sgtin rows
 * or from a ShipmentModel. It also turns the server's create response into a CreateShipmentModel
 * holding the id and external reference. Both request builders reject a null destination, copy
 * only the sgtin strings, and call validate() on the finished request before returning it.
 */
package shipment.mapping;

import app.shipment4.CreateShipmentModel;
import app.shipment4.ShipmentModel;
import app.shipment4.SgtinModel;

import com.galneto.retail.data.shipment.api.model.outgoing.CreateShipmentRequest;
import com.galneto.retail.data.shipment.api.model.outgoing.CreateShipmentResponse;
import com.galneto.retail.data.shipment.db.entity.outgoing.SgtinEntity;
import com.galneto.retail.data.shipment.db.entity.outgoing.ShipmentEntity;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

public final class ShipmentRequestMapper {

    /**
     * Validates the response before reading the id and external reference from it.
     */
    public final CreateShipmentModel toResult(CreateShipmentResponse response) {

        Intrinsics.checkNotNullParameter(response, "response");

        response.validate();
        return new CreateShipmentModel(response.getId(), response.getExternalRef());
    }

    public final CreateShipmentRequest entityToRequest(ShipmentEntity entity, List sgtinEntityList) {

        Intrinsics.checkNotNullParameter(entity, "entity");
        Intrinsics.checkNotNullParameter(sgtinEntityList, "sgtinEntityList");

        String strSource = entity.getSource();

        String strDestination = entity.getDestination();

        // A null destination throws here, before any other field is used; the source is passed on
        // without a check.
        Intrinsics.checkNotNull(strDestination);

        String strDescription = entity.getDescription();
        String strShipmentType = entity.getShipmentType();
        String strPtc = entity.getPtcName();
        String strShipmentId = entity.getShipmentId();
        String strBoxId = entity.getBoxCode();
        String strExternalRef = entity.getExternalRef();
        List<SgtinEntity> sgtins = sgtinEntityList;

        ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(sgtins, 10));

        Iterator iterator = sgtins.iterator();

        while (iterator.hasNext()) {
            arrayList.add(((SgtinEntity) iterator.next()).getSgtin());
        }

        // The constructor takes shipment id, external reference, source, destination, type, ptc,
        // description, box code and sgtins in that order, which differs from the order of the
        // reads above.
        CreateShipmentRequest request = new CreateShipmentRequest(
                strShipmentId,
                strExternalRef,
                strSource,
                strDestination,
                strShipmentType,
                strPtc,
                strDescription,
                strBoxId,
                arrayList
        );

        // Validating after construction means an invalid request throws instead of being returned.
        request.validate();
        return request;
    }

    public final CreateShipmentRequest modelToRequest(ShipmentModel model) {

        Intrinsics.checkNotNullParameter(model, "model");

        String strSource = model.getSource();

        String strDestination = model.getDestination();

        Intrinsics.checkNotNull(strDestination);

        String strDescription = model.getDescription();
        String strShipmentType = model.getShipmentType();
        String strPtc = model.getPtc();
        // Shipment id and box code come from toKey(), which is called once for each, not from
        // direct model getters.
        String strShipmentId = model.toKey().getShipmentId();
        String strBoxCode = model.toKey().getBoxCode();
        String strExternalRef = model.getExternalRef();
        List<SgtinModel> models = model.getSgtins();
        // When the model has no sgtin list, null goes into the request, whereas entityToRequest
        // always passes a list.
        ArrayList arrayList = null;

        if (models != null) {
            arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(models, 10));
            Iterator iterator = models.iterator();

            while (iterator.hasNext()) {
                arrayList.add(((SgtinModel) iterator.next()).getSgtin());
            }
        }

        CreateShipmentRequest request = new CreateShipmentRequest(
                strShipmentId,
                strExternalRef,
                strSource,
                strDestination,
                strShipmentType,
                strPtc,
                strDescription,
                strBoxCode,
                arrayList
        );

        request.validate();
        return request;
    }
}

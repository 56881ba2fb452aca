package shipment3;

import kotlin.collections.CollectionsKt;
import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.shipment.api.model.outgoing.ShipmentTypeResponse;
import com.galneto.retail.data.shipment.db.entity.ShipmentTypeEntity;

import app.shipment5.ShipmentType;

import java.util.ArrayList;
import java.util.List;

/**
 * Maps between ShipmentTypeResponse, ShipmentTypeEntity and ShipmentType domain models.
 *
 */
public final class ShipmentTypeMapper {

    //------------------------------------------------------------------------------------------------------------------
    private ShipmentTypeEntity toEntity(ShipmentTypeResponse response) {
        // validate() runs before any getter; if it throws, the exception leaves toEntities midway
        // and no list is returned.
        response.validate();

        // The 0L id lets Room generate the row id. The response's parcel template
        // code flag becomes the entity's Ptc field.
        return new ShipmentTypeEntity(
                0L,
                response.getName(),
                response.getAllowedDestinationType(),
                response.getSameRootDivisionOnly(),
                response.getRequiresDescription(),
                response.getRequiresLanvaRiaCode(),
                response.getRequiresExternalRef());
    }

    //------------------------------------------------------------------------------------------------------------------
    public List<ShipmentTypeEntity> toEntities(List<ShipmentTypeResponse> responseList) {
        Intrinsics.checkNotNullParameter(responseList, "responseList");
        List<ShipmentTypeResponse> list = (List<ShipmentTypeResponse>)responseList;
        // A List is a Collection, so collectionSizeOrDefault returns its size: 3 responses give an
        // initial capacity of 3, and 10 applies only to other Iterables.
        ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10));

        for (ShipmentTypeResponse item : list) {
            // A null element reaches toEntity and fails at validate(), since there is no
            // per-element null check.
            destination.add(toEntity(item));
        }

        // An empty input yields an empty list.
        return destination;
    }

    //------------------------------------------------------------------------------------------------------------------
    public List<ShipmentType> toDomainList(List<ShipmentTypeEntity> entities) {
        Intrinsics.checkNotNullParameter(entities, "entities");
        List<ShipmentTypeEntity> list = (List<ShipmentTypeEntity>)entities;
        ArrayList destination = new ArrayList(CollectionsKt.collectionSizeOrDefault((Iterable) list, 10));

        for (ShipmentTypeEntity item : list) {
            // Argument order follows the ShipmentType constructor: name, requiresDescription,
            // requiresPtc, requiresExternalRef, sameRootDivisionOnly.
            destination.add(new ShipmentType(
                    item.getName(),
                    item.getRequiresDescription(),
                    item.getRequiresPtc(),
                    item.getRequiresExternalRef(),
                    item.getSameRootDivisionOnly()
                    ));
        }

        return destination;
    }

    //------------------------------------------------------------------------------------------------------------------
    public ShipmentType toDomain(ShipmentTypeEntity entity) {
        Intrinsics.checkNotNullParameter(entity, "entity");
        return new ShipmentType(
                entity.getName(),
                entity.getRequiresDescription(),
                entity.getRequiresPtc(),
                entity.getRequiresExternalRef(),
                entity.getSameRootDivisionOnly()
                );
    }
}

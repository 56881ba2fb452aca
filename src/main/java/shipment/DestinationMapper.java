/*
 * Converts destinations between three forms. Network responses become database entities, and
 * entities become domain models. toEntities validates each response and maps it to an entity
 * tagged with one shipment type name. toModels and toModel build models whose flat address columns
 * are gathered into a nested address model, with the store type translated by toStoreType. Both
 * list methods keep the input order and size.
 */
package shipment;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.shipment.api.model.outgoing.DestinationResponse;
import com.galneto.retail.data.shipment.db.entity.DestinationEntity;
import com.galneto.retail.data.shipment.shared.model.outgoing.StoreAddressDataModel;
import com.galneto.retail.data.shipment.shared.model.outgoing.StoreDataType;

import destination.DestinationModel;
import destination.StoreAddressModel;
import destination.StoreType;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class DestinationMapper {

  /**
   * validate() runs before any field is read. If the address is null, every address field,
   * latitude and longitude are stored as null. The shipmentTypeName value is stored unchanged in each entity.
   */
  private final DestinationEntity toEntity(DestinationResponse destinationResponse,
      String shipmentTypeName) {
    destinationResponse.validate();
    String name = destinationResponse.getName();
    String locationId = destinationResponse.getLocationId();
    StoreDataType storeType = destinationResponse.getStoreType();
    StoreAddressDataModel address = destinationResponse.getAddress();
    // Each field calls getAddress again and checks it for null on its own, so a null address gives
    // null for every one of these values.
    String addressLine1 = address != null ? address.getAddressLine1() : null;
    StoreAddressDataModel address2 = destinationResponse.getAddress();
    String addressLine2 = address2 != null ? address2.getAddressLine2() : null;
    StoreAddressDataModel address3 = destinationResponse.getAddress();
    String city = address3 != null ? address3.getCity() : null;
    StoreAddressDataModel address4 = destinationResponse.getAddress();
    String region = address4 != null ? address4.getRegion() : null;
    StoreAddressDataModel address5 = destinationResponse.getAddress();
    String postalCode = address5 != null ? address5.getPostalCode() : null;
    StoreAddressDataModel address6 = destinationResponse.getAddress();
    String countryCode = address6 != null ? address6.getCountryCode() : null;
    StoreAddressDataModel address7 = destinationResponse.getAddress();
    Double latitude = address7 != null ? address7.getLatitude() : null;
    StoreAddressDataModel address8 = destinationResponse.getAddress();
    // Every entity is built with 0L as its first argument.
    return new DestinationEntity(0L, locationId, storeType, shipmentTypeName, name, addressLine1, addressLine2,
        city,
        region, postalCode, countryCode, latitude, address8 != null ? address8.getLongitude() : null);
  }

  public final List toModels(List entityList) {
    Intrinsics.checkNotNullParameter(entityList, "entityList");
    Iterable<DestinationEntity> iterable = (Iterable<DestinationEntity>) entityList;
    // collectionSizeOrDefault sizes the list exactly for a Collection input and uses 10 only for
    // other iterables.
    ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
    for (DestinationEntity destinationEntity : iterable) {
      // A null element fails the not-null check in toModel, which throws and aborts the whole
      // list.
      arrayList.add(toModel(destinationEntity));
    }
    return arrayList;
  }

  public final DestinationModel toModel(DestinationEntity destinationEntity) {
    Intrinsics.checkNotNullParameter(destinationEntity, "entity");
    // The address model is always created, even when every stored address column is null.
    return new DestinationModel(destinationEntity.getLocationId(), toStoreType(destinationEntity.getStoreType()), destinationEntity.getName(), new StoreAddressModel(destinationEntity.getAddressLine1(), destinationEntity.getAddressLine2(), destinationEntity.getCity(), destinationEntity.getRegion(), destinationEntity.getPostalCode(), destinationEntity.getCountryCode(), destinationEntity.getLatitude(), destinationEntity.getLongitude()));
  }

  /**
   * Every entity gets the same shipmentTypeName. Responses are validated one by one, so if any validate()
   * throws, no list is returned.
   */
  public final List<DestinationEntity> toEntities(List responseList, String shipmentTypeName) {
    Intrinsics.checkNotNullParameter(responseList, "responseList");
    Iterable<DestinationResponse> iterable = (Iterable<DestinationResponse>) responseList;
    ArrayList arrayList = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(iterable, 10));
    Iterator it = iterable.iterator();
    while (it.hasNext()) {
      // Output order matches responseList, and an empty list gives an empty result.
      arrayList.add(toEntity(
          (DestinationResponse) it.next(),
          shipmentTypeName));
    }
    return arrayList;
  }

  public final StoreType toStoreType(StoreDataType storeDataType) {
    Intrinsics.checkNotNullParameter(storeDataType, "type");
    // The not-null check above keeps a null type from reaching the switch.
    switch (storeDataType) {
      case DIY_SHOP:
        return StoreType.DIY_SHOP;
      case ELECTRONICS:
        return StoreType.ELECTRONICS;
      case FASHION:
        return StoreType.FASHION;
      case HEALTH_AND_BEAUTY:
        return StoreType.HEALTH_AND_BEAUTY;
      case OFFICE:
        return StoreType.OFFICE;
      case PRINT_SHOP:
        return StoreType.PRINT_SHOP;
      case PRODUCTION_FACILITY:
        return StoreType.PRODUCTION_FACILITY;
      case SHOPPING_MALL:
        return StoreType.SHOPPING_MALL;
      case DISTRIBUTION_CENTRE:
        return StoreType.DISTRIBUTION_CENTRE;
      case SPORT:
        return StoreType.SPORT;
      case SUPERMARKET:
        return StoreType.SUPERMARKET;
      default:
        // Any StoreDataType constant not listed above maps to UNKNOWN.
        return StoreType.UNKNOWN;
    }
  }
}

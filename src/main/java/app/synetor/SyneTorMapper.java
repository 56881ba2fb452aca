/*
 * Converts SyneTor API responses into domain objects: mapEpcState turns one EPC state response
 * into an EpcState, and mapStockList turns a stock list response into a SyneTorList of
 * SyneTorItem. Every response and each item are validated before their getters are read. Each
 * disposition text is converted through EPCIS.Disposition.Companion.fromDefinition.
 */
package app.synetor;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.synetor.api.model.EpcStateResponse;
import com.galneto.retail.data.synetor.api.model.SyneTorItemApiModel;
import com.galneto.retail.data.synetor.api.model.SyneTorListResponse;
import com.galneto.retail.dravavex.domain.model.EPCIS;

import java.util.ArrayList;

import rfid.stock.EpcState;
import rfid.stock.SyneTorItem;
import rfid.stock.SyneTorList;

public final class SyneTorMapper {

    public static final SyneTorMapper INSTANCE = new SyneTorMapper();

    private SyneTorMapper() {}

    public final EpcState mapEpcState(EpcStateResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        // validate() runs before any field is read, so its checks apply before mapping starts.
        response.validate();

        String epc = response.getEpc();
        String location = response.getLocation();
        EPCIS.Disposition disposition = EPCIS.Disposition.Companion.fromDefinition(response.getDisposition());

        return new EpcState(
                epc,
                location,
                disposition,
                response.getTimeStamp(),
                response.getDispositionLastChanged()
        );
    }

    public final SyneTorList mapStockList(SyneTorListResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        response.validate();

        Iterable<SyneTorItemApiModel> stocks = (Iterable) response.getStocks();
        // Sized from the stock count when it is known, with 10 as the fallback, and filled in
        // response order so the SyneTorList keeps that order.
        ArrayList list = new ArrayList<>(CollectionsKt.collectionSizeOrDefault(stocks, 10));
        for (SyneTorItemApiModel syneTorItemApiModel : stocks) {
            // Items are validated one at a time as each is mapped, not all before the loop starts.
            syneTorItemApiModel.validate();

            list.add(new SyneTorItem(
                    syneTorItemApiModel.getLocationId(),
                    syneTorItemApiModel.getTime(),
                    syneTorItemApiModel.getQuantity(),
                    syneTorItemApiModel.getSgtins(),
                    EPCIS.Disposition.Companion.fromDefinition(
                            syneTorItemApiModel.getDisposition()
                    )
            ));
        }
        return new SyneTorList(list);
    }
}

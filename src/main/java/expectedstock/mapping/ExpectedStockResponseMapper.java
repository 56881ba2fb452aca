/*
 * Converts a fetched expected-stock list response into stored form. After the response's own
 * validate call, each API stock becomes an ExpectedStockEntity tagged with the response-wide
 * grouping. Its gtin quantity rows are built alongside it, and the two are wrapped together as an
 * ExpectedStockList. The gtin rows carry the id that the new entity reports, which links each row
 * to its parent stock.
 */
package expectedstock.mapping;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.expectedstock.ExpectedStockList;

import com.galneto.retail.data.expectedstock.api.model.ExpectedStockApiModel;
import com.galneto.retail.data.expectedstock.api.model.ExpectedStockListResponse;
import com.galneto.retail.data.expectedstock.db.entity.ExpectedStockEntity;
import com.galneto.retail.data.expectedstock.db.entity.GtinQuantityEntity;
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ExpectedStockResponseMapper {
    // Pairs each gtin with the quantity at the same index
    private final List toGtinQuantityEntities(long expectedStockId, List gtins, List quantities) {
        Iterable gtinItems = gtins;
        Collection gtinQuantityEntities = new ArrayList(CollectionsKt.collectionSizeOrDefault(gtinItems, 10));
        int index = 0;

        for (Object item : gtinItems) {
            // Guards the int index against wrapping negative after Integer.MAX_VALUE elements; the
            // call raises an error instead of letting a negative index be used.
            if (index < 0) {
                CollectionsKt.throwIndexOverflow();
            }

            String gtin = (String) item;
            // quantities must hold at least as many entries as gtins, or get throws
            // IndexOutOfBoundsException; extra quantities are ignored. For gtins [a, b] and
            // quantities [3, 5, 9] the rows are (a, 3) and (b, 5).
            Number quantity = (Number) quantities.get(index);
            GtinQuantityEntity gtinQuantityEntity = new GtinQuantityEntity(gtin, quantity.intValue(), expectedStockId);
            gtinQuantityEntities.add(gtinQuantityEntity);
            ++index;
        }

        return (List) gtinQuantityEntities;
    }

    public final List toStockEntities(ExpectedStockListResponse response) {
        ArrayList stockEntities;
        Intrinsics.checkNotNullParameter(response, "response");

        // Runs before any field is read or any entity is built.
        response.validate();

        ExpectedStockGroupingByDataType groupingByType = response.getGroupingBy();
        List stockApiModels = response.getExpectedStock();
        stockEntities = new ArrayList();
        Iterable apiModels = (Iterable) stockApiModels;
        Collection mappedStocks = new ArrayList(CollectionsKt.collectionSizeOrDefault(apiModels, 10));

        for (Object item : apiModels) {
            ExpectedStockApiModel apiModel = (ExpectedStockApiModel) item;
            ExpectedStockEntity stockEntity = new ExpectedStockEntity(groupingByType, apiModel.getLocationId(), apiModel.getTotalQuantity(), apiModel.getGtinCount(), apiModel.getTime());
            // The id is read right after construction and nothing is saved in between, so the gtin
            // rows get whatever id the entity holds at this point.
            long expectedStockId = stockEntity.getId();
            List gtinQuantityEntities = this.toGtinQuantityEntities(expectedStockId, apiModel.getGtins(), apiModel.getQuantities());
            ExpectedStockList stockWithGtinQuantities = new ExpectedStockList(stockEntity, gtinQuantityEntities);
            mappedStocks.add(stockWithGtinQuantities);
        }

        stockEntities.addAll(mappedStocks);
        return (List) stockEntities;
    }
}

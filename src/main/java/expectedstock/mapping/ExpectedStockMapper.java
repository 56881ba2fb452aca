/*
 * Turns stored stock lists, each an entity with its gtin quantity rows, into the app's
 * ExpectedStockListModel, and translates grouping values between the data-layer enum and
 * GroupingBy. toExpectedStockGroup takes the grouping from the first list. toStockLocations then
 * maps every list to an ExpectedStockModel, calling toGtinQuantities for its rows. The class has
 * no fields, so calls need no order.
 */
package expectedstock.mapping;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import app.expectedstock.ExpectedStockList;
import app.expectedstock3.ExpectedStockListModel;
import app.expectedstock3.ExpectedStockModel;
import app.expectedstock3.GroupingBy;
import app.expectedstock3.GtinQuantity;

import com.galneto.retail.data.expectedstock.db.entity.GtinQuantityEntity;
import com.galneto.retail.data.expectedstock.shared.model.ExpectedStockGroupingByDataType;

import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

public final class ExpectedStockMapper {

    /**
     * Copies each row's gtin and quantity into a GtinQuantity, keeping order. The result is
     * presized from the input size, or 10 when the size is unknown, and an empty input gives an
     * empty list.
     */
    private final List toGtinQuantities(List list) {
        Iterable entities = list;
        Collection gtinQuantities = new ArrayList(CollectionsKt.collectionSizeOrDefault(entities, 10));

        for (Object item : entities) {
            GtinQuantityEntity entity = (GtinQuantityEntity) item;
            GtinQuantity gtinQuantity = new GtinQuantity(entity.getGtin(), entity.getQuantity());
            gtinQuantities.add(gtinQuantity);
        }

        return (List) gtinQuantities;
    }

    /**
     * Builds one ExpectedStockModel per stock list, in input order, from the entity's location,
     * time, total quantity and gtin count plus its converted gtin rows.
     */
    private final List toStockLocations(List list) {
        Iterable stocks = list;
        Collection stockModels = new ArrayList(CollectionsKt.collectionSizeOrDefault(stocks, 10));

        for (Object item : stocks) {
            ExpectedStockList stock = (ExpectedStockList) item;
            List gtinQuantities = this.toGtinQuantities(stock.getGtinQuantities());
            ExpectedStockModel stockModel = new ExpectedStockModel(stock.getEntity().getLocationId(),
                    stock.getEntity().getTime(), stock.getEntity().getTotalQuantity(),
                    stock.getEntity().getGtinCount(), gtinQuantities);
            stockModels.add(stockModel);
        }

        return (List) stockModels;
    }

    /**
     * CODE and GTIN map to their namesakes; every other data value, UNKNOWN included, becomes
     * NONE.
     */
    public final GroupingBy toGroupingType(ExpectedStockGroupingByDataType dataType) {
        Intrinsics.checkNotNullParameter(dataType, "dataType");

        GroupingBy groupingBy;
        switch (dataType) {
            case CODE:
                groupingBy = GroupingBy.CODE;
                break;
            case GTIN:
                groupingBy = GroupingBy.GTIN;
                break;
            default:
                groupingBy = GroupingBy.NONE;
        }

        return groupingBy;
    }

    /**
     * Reverse direction: CODE and GTIN keep their names and any other GroupingBy becomes UNKNOWN,
     * so NONE goes to UNKNOWN here and back to NONE through toGroupingType.
     */
    public final ExpectedStockGroupingByDataType toDataType(GroupingBy modelType) {
        Intrinsics.checkNotNullParameter(modelType, "modelType");

        ExpectedStockGroupingByDataType type;
        switch (modelType) {
            case CODE:
                type = ExpectedStockGroupingByDataType.CODE;
                break;
            case GTIN:
                type = ExpectedStockGroupingByDataType.GTIN;
                break;
            default:
                type = ExpectedStockGroupingByDataType.UNKNOWN;
        }

        return type;
    }

    public final ExpectedStockListModel toExpectedStockGroup(List listEntities) {
        Intrinsics.checkNotNullParameter(listEntities, "listEntities");
        // The grouping of the whole list is taken from its first entry, or NONE when there is none
        ExpectedStockList firstEntry = (ExpectedStockList) CollectionsKt.firstOrNull(listEntities);
        // Later entries' grouping values are never read, so a list that mixes groupings is
        // labelled by whichever entry comes first.
        GroupingBy groupingBy = firstEntry == null ? GroupingBy.NONE : this.toGroupingType(firstEntry.getEntity().getGroupingBy());
        List stockModels = this.toStockLocations(listEntities);
        return new ExpectedStockListModel(groupingBy, stockModels);
    }
}

/*
 * Facade over two mappers: stored stock lists become one grouped model through
 * ExpectedStockMapper, and a fetched list response becomes stock entities through
 * ExpectedStockResponseMapper. Neither mapper has fields, so one instance of each is reused.
 */
package expectedstock.mapping;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.expectedstock.api.model.ExpectedStockListResponse;

import app.expectedstock3.ExpectedStockListModel;

import java.util.List;

public final class ExpectedStockConverter {
    private final ExpectedStockMapper expectedStockMapper = new ExpectedStockMapper();
    private final ExpectedStockResponseMapper responseMapper = new ExpectedStockResponseMapper();

    public final ExpectedStockListModel toExpectedStockGroup(List expectedStocks) {
        Intrinsics.checkNotNullParameter(expectedStocks, "expectedStocks");
        return this.expectedStockMapper.toExpectedStockGroup(expectedStocks);
    }

    /**
     * The mapper validates the response before it builds any entity.
     */
    public final List toEntities(ExpectedStockListResponse response) {
        Intrinsics.checkNotNullParameter(response, "response");
        return this.responseMapper.toStockEntities(response);
    }
}

package expectedstock.mapping;

import Ok.o_2;

import com.galneto.retail.data.expectedstock.api.model.ExpectedStockListResponse;

import app.expectedstock3.ExpectedStockListModel;

import java.util.List;

/**
 * Front for the two mappers; neither holds any state, so one instance can serve any number of
 * calls.
 */
public final class ExpectedStockConverter {
    private final ExpectedStockMapper expectedStockMapper = new ExpectedStockMapper();
    private final ExpectedStockResponseMapper responseMapper = new ExpectedStockResponseMapper();

    public final ExpectedStockListModel toExpectedStockGroup(List expectedStocks) {
        o_2.g(expectedStocks, "expectedStocks");
        return this.expectedStockMapper.toExpectedStockGroup(expectedStocks);
    }

    /**
     * The result pairs each stock entity with its gtin rows, ready to be stored.
     */
    public final List toEntities(ExpectedStockListResponse response) {
        o_2.g(response, "response");
        return this.responseMapper.toStockEntities(response);
    }
}

package app.counting;

import app.stockcount.DifferenceListInfoModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import mm.F_2;
import mm.g_2;
import mm.y_2;

public final class CalculatedStockSource implements CountScope, StockSource {
    private final y_2 stockFlow = F_2.b(1, 0, null, 6, null);

    @Override
    public Object emit(DifferenceListInfoModel differenceListInfoModel, Continuation continuation) {
        Object result = this.stockFlow.a(differenceListInfoModel, continuation);
        // The suspended marker is passed through so the caller resumes later. Any other result is
        // reported as completion.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public g_2 flowFor(String str) {
        // The key is ignored, so every caller of flowFor gets the same flow.
        return this.stockFlow;
    }
}

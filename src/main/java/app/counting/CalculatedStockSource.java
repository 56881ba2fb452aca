/*
 * Holds difference-list info in one shared flow that replays one value and has no extra buffer.
 * emit pushes a new value, and infoFor hands the same flow to every caller, so a late collector
 * still gets the latest value.
 */
package app.counting;

import app.stockcount.DifferenceListInfoModel;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlinx.coroutines.channels.BufferOverflow;
import kotlinx.coroutines.flow.Flow;
import kotlinx.coroutines.flow.MutableSharedFlow;
import kotlinx.coroutines.flow.SharedFlowKt;

public final class CalculatedStockSource implements CountScope, StockSource {
    private final MutableSharedFlow stockFlow = SharedFlowKt.MutableSharedFlow(1, 0, BufferOverflow.SUSPEND);

    @Override
    public Object emit(DifferenceListInfoModel differenceListInfoModel, Continuation continuation) {
        Object result = this.stockFlow.emit(differenceListInfoModel, continuation);
        // When emit had to wait, the suspension marker is passed back unchanged; otherwise Unit
        // stands for the completed emit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }

    @Override
    public Flow infoFor(String location) {
        // The key is ignored, so every caller of infoFor gets the same flow.
        return this.stockFlow;
    }
}

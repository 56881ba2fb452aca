/*
 * Step that runs BaseStep's work and normalises its outcome.
 */
package app.steps;

import kotlin.Unit;

import kotlin.coroutines.Continuation;
import kotlin.coroutines.intrinsics.IntrinsicsKt;

import kotlin.jvm.internal.Intrinsics;

import rfid3.ZebraRfidDriver;

public final class ActiveStep extends BaseStep {
    private final ZebraRfidDriver driver;

    public ActiveStep(ZebraRfidDriver driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        super(driver);
        this.driver = driver;
    }

    @Override
    public Object run(Continuation ctx) {
        Object result = super.run(ctx);
        // A suspension marker is passed through so the coroutine can resume later; any completed
        // result is reported as Unit.
        return result == IntrinsicsKt.getCOROUTINE_SUSPENDED() ? result : Unit.INSTANCE;
    }
}

/*
 * Step whose item set is filled at construction; the source here is empty, so items stays empty
 * and run is BaseStep's.
 */
package app.steps;

import kotlin.collections.SetsKt;

import kotlin.jvm.internal.Intrinsics;

import rfid3.ZebraRfidDriver;

import java.util.Collection;

public final class PreloadedStep extends BaseStep {
    public PreloadedStep(ZebraRfidDriver driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        super(driver);
        getItems().addAll((Collection) SetsKt.emptySet());
    }
}

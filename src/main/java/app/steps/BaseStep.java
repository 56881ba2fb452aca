/*
 * Default step holding a driver and an item set for subclasses; run finishes at once with Unit,
 * never suspending.
 */
package app.steps;

import kotlin.Unit;

import kotlin.coroutines.Continuation;

import kotlin.jvm.internal.Intrinsics;

import rfid3.ZebraRfidDriver;

import java.util.LinkedHashSet;
import java.util.Set;

public class BaseStep implements Step {
    private final ZebraRfidDriver driver;
    /**
     * LinkedHashSet keeps insertion order and drops duplicates; subclasses reach it through
     * getItems.
     */
    private final Set items;

    public BaseStep(ZebraRfidDriver driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.driver = driver;
        this.items = new LinkedHashSet();
    }

    @Override
    public Object run(Continuation ctx) {
        return Unit.INSTANCE;
    }

    protected final Set getItems() {
        return this.items;
    }
}

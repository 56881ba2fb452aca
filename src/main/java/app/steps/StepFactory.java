/*
 * Picks the Step class for a reader driver.
 */
package app.steps;

import kotlin.jvm.internal.Intrinsics;

import app.rfid8.ReaderMappingsKt;

import rfid3.ZebraRfidDriver;

public abstract class StepFactory {
    public static final Step create(ZebraRfidDriver driver) {
        Intrinsics.checkNotNullParameter(driver, "driver");

        // The device-specific check comes first, so a driver matching both checks gets a
        // PreloadedStep; unrecognised drivers fall back to BaseStep.
        if (ReaderMappingsKt.isRfd8500Device(driver)) {
            return new PreloadedStep(driver);
        } else {
            return ReaderMappingsKt.isKnownDevice(driver) ? new ActiveStep(driver) : new BaseStep(driver);
        }
    }
}

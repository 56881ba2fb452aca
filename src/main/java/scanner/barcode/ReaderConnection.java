/*
 * Presents a barcode scanner driver as a Device2 tied to an owner object. Name, kind and settings
 * flow are read from the driver once at construction and served from fields. The scan flow and
 * close go straight to the driver on each call.
 */
package scanner.barcode;

import kotlin.jvm.internal.Intrinsics;

import app.devices.Device2;

import kotlinx.coroutines.flow.StateFlow;
import kotlinx.coroutines.flow.Flow;

public final class ReaderConnection implements Device2 {
    private final BarcodeScannerBase driver;
    private final String name;
    private final Object owner;
    private final StateFlow settings;
    private final BibsDeviceType kind;

    public ReaderConnection(Object owner, BarcodeScannerBase driver) {
        super();
        Intrinsics.checkNotNullParameter(owner, "owner");
        Intrinsics.checkNotNullParameter(driver, "driver");
        this.owner = owner;
        this.driver = driver;
        this.name = driver.getName();
        this.kind = driver.getKind();
        this.settings = driver.getSettings();
    }

    @Override  // app.devices.Device2
    public Object getOwner() {
        return this.owner;
    }

    public StateFlow getSettings() {
        return this.settings;
    }

    public final BibsDeviceType getKind() {
        return this.kind;
    }

    @Override  // app.devices.Device2
    public String getName() {
        return this.name;
    }

    public final Flow getFlow() {
        return this.driver.getFlow();
    }

    /**
     * Closes the underlying driver; the fields copied at construction stay readable afterwards.
     */
    public final void close() {
        this.driver.close();
    }
}

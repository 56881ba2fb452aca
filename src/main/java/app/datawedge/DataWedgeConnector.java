package app.datawedge;

import android.content.Context;

import com.galneto.retail.components.hal.pda.barcode.zebra.datawedge.DataWedgeNotInstalledException;

import scanner.barcode.ReaderConnection;
import app.devices.AbstractDeviceConnector;

/**
 * Connects to the DataWedge barcode scanner PDA plugin, if available on this hardware.
 * NOTE: installs the DW profile each time this connector is started.
 */
public final class DataWedgeConnector extends AbstractDeviceConnector {
    private final Context context;
    private final DataWedgeProfileInstaller installer;
    private final kotlin.jvm.functions.Function1 createScanner;

    /**
     * @param context Android application context.
     * @param installer DW profile installer.
     * @param createScanner Function that creates a DataWedgeScanner instance for the given context.
     */
    public DataWedgeConnector(final Context context, final DataWedgeProfileInstaller installer,
                              final kotlin.jvm.functions.Function1 createScanner) {
        super("DataWedgeBarcodeScannerConnector");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(context, "context");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(installer, "installer");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(createScanner, "createScanner");
        this.context = context;
        this.installer = installer;
        this.createScanner = createScanner;
    }

    /**
     * Does nothing; the scanner device is added on start.
     */
    @Override
    public void deliver(final Object device) {
        // The device is ignored. Scanners are added only in start().
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(device, "device");
    }

    /**
     * Checks if the DW plugin is installed. If installed, it installs the DW profile and adds a ReaderConnection
     * for the created scanner.
     * NOTE: If not installed, it only logs a warning.
     */
    @Override
    public void start() {
        // super.start() runs before the package check, even when the plugin turns out to be
        // missing.
        super.start();
        try {
            // The return value is unused. The call matters only for the
            // DataWedgeNotInstalledException, which skips both install and scanner creation.
            DataWedgePackageFinder.INSTANCE.getDataWedgePackageInfo(context);
            installer.install();

            // Every start creates a new scanner and ReaderConnection.
            final DataWedgeScanner scanner = (DataWedgeScanner) this.createScanner.invoke(context);
            this.addDevice(new ReaderConnection(context, scanner));
        } catch (final DataWedgeNotInstalledException e) {
            // A missing package is logged rather than rethrown, so start() returns with no device
            // added.
            timber.log.Timber.w("Required DataWedge package missing, cannot use DataWedge barcode scanner");
        }
    }
}

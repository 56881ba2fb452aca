/*
 * Builds a DataWedgeConnector from a DataWedgeConfig, wiring in a profile installer and a
 * ScannerFactoryFunction.
 */
package app.datawedge;

import android.content.Context;
import app.devices.DeviceConnector;

public final class DataWedgeScannerFactory {
    public static final DataWedgeScannerFactory INSTANCE = new DataWedgeScannerFactory();

    private DataWedgeScannerFactory() {
    }

    public final DeviceConnector createScanner(Context context, DataWedgeConfig dataWedgeConfig) {
        // Mask 96 sets bits 32 and 64, so the installer takes its default import folder and the
        // "datawedge" preferences.
        return new DataWedgeConnector(context, new DataWedgeProfileInstaller(context, dataWedgeConfig.getAppVersionName(), dataWedgeConfig.getDwProfileResource(), dataWedgeConfig.getDwProfileName(), dataWedgeConfig.getDwProfileFileName(), null, null, 96, null), new ScannerFactoryFunction(context, dataWedgeConfig));
    }
}

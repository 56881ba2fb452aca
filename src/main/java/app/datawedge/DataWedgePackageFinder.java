/*
 * Finds the installed DataWedge package by asking PackageManager for two known package names in
 * order. It returns the first PackageInfo found and throws DataWedgeNotInstalledException when
 * neither is installed.
 */
package app.datawedge;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galneto.retail.components.hal.pda.barcode.zebra.datawedge.DataWedgeNotInstalledException;

public final class DataWedgePackageFinder {
    public static final DataWedgePackageFinder INSTANCE = new DataWedgePackageFinder();

    private DataWedgePackageFinder() {
    }

    public final PackageInfo getDataWedgePackageInfo(Context context) {
        String[] packageNames = {"com.symbol.datawedge", "com.motorolasolutions.emdk.datawedge"};
        int i = 0;
        while (i < 2) {
            String packageName = packageNames[i];
            try {
                return context.getPackageManager().getPackageInfo(packageName, 0);
            } catch (PackageManager.NameNotFoundException unused) {
                timber.log.Timber.d("DataWedge package '" + packageName + "' is not installed");
                i++;
            }
        }
        throw new DataWedgeNotInstalledException();
    }
}

package app.datawedge;

import android.content.Context;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.galneto.retail.components.hal.pda.barcode.zebra.datawedge.DataWedgeNotInstalledException;

public final class DataWedgePackageFinder {
    public static final DataWedgePackageFinder INSTANCE = new DataWedgePackageFinder();

    private DataWedgePackageFinder() {
    }

    /**
     * Tries both package names in order and returns the first one that is installed. Throws
     * DataWedgeNotInstalledException only when neither is found.
     */
    public final PackageInfo getDataWedgePackageInfo(Context context) {
        String[] strArr = {"com.symbol.datawedge", "com.motorolasolutions.emdk.datawedge"};
        int i = 0;
        while (i < 2) {
            String str = strArr[i];
            try {
                PackageInfo packageInfo = context.getPackageManager().getPackageInfo(str, 0);
                return packageInfo;
            } catch (PackageManager.NameNotFoundException unused) {
                timber.log.Timber.d("DataWedge package '" + str + "' is not installed");
                i++;
            }
        }
        throw new DataWedgeNotInstalledException();
    }
}

/*
 * Holds five immutable DataWedge settings: app version name, profile resource id, profile name,
 * profile file name and barcode intent action. The constructor rejects null for each of the four
 * strings. equals, hashCode and toString each cover all five fields, so two configs built from the
 * same values compare equal and hash alike.
 */
package app.datawedge;

/**
 * Configuration data for Datawedge.
 */
public final class DataWedgeConfig {
    public DataWedgeConfig(final String appVersionName, final int dwProfileResource, final String dwProfileName,
                           final String dwProfileFileName, final String barcodeIntentAction) {
        // Each check throws before any field is assigned, so a config never holds a null string;
        // the int resource id needs no check.
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(appVersionName, "appVersionName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dwProfileName, "dwProfileName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(dwProfileFileName, "dwProfileFileName");
        kotlin.jvm.internal.Intrinsics.checkNotNullParameter(barcodeIntentAction, "barcodeIntentAction");

        this.appVersionName = appVersionName;
        this.dwProfileResource = dwProfileResource;
        this.dwProfileName = dwProfileName;
        this.dwProfileFileName = dwProfileFileName;
        this.barcodeIntentAction = barcodeIntentAction;
    }

    /**
     * Version name of the app.
     */
    private final String appVersionName;

    public final String getAppVersionName() {
        return appVersionName;
    }

    /**
     * Resource id of the DW profile.
     */
    private final int dwProfileResource;

    public final int getDwProfileResource() {
        return dwProfileResource;
    }

    /**
     * Name of the configured DW profile.
     */
    private final String dwProfileName;

    public final String getDwProfileName() {
        return dwProfileName;
    }

    /**
     * File name of the DW profile.
     */
    private final String dwProfileFileName;

    public final String getDwProfileFileName() {
        return dwProfileFileName;
    }

    /**
     * Barcode intent action.
     */
    private final String barcodeIntentAction;

    public final String getBarcodeIntentAction() {
        return barcodeIntentAction;
    }

    /**
     * Two configs are equal only when all five fields match; the class is final, so the instanceof
     * test cannot admit a subclass.
     */
    public boolean equals(final Object other) {
        if (this == other) {
            return true;
        }

        if (!(other instanceof DataWedgeConfig)) {
            return false;
        }

        final DataWedgeConfig that = (DataWedgeConfig) other;
        // The strings are compared with areEqual and the resource id with ==, field by field in
        // declaration order, stopping at the first mismatch.
        return kotlin.jvm.internal.Intrinsics.areEqual(this.appVersionName, that.appVersionName) &&
               this.dwProfileResource == that.dwProfileResource &&
               kotlin.jvm.internal.Intrinsics.areEqual(this.dwProfileName, that.dwProfileName) &&
               kotlin.jvm.internal.Intrinsics.areEqual(this.dwProfileFileName, that.dwProfileFileName) &&
               kotlin.jvm.internal.Intrinsics.areEqual(this.barcodeIntentAction, that.barcodeIntentAction);
    }

    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, h = (((a*31 + r)*31 + n)*31 +
        // f)*31 + i, where Integer.hashCode(r) is r itself. Calling hashCode on the strings
        // directly relies on the constructor's non-null checks.
        return (((((this.appVersionName.hashCode() * 31 + Integer.hashCode(this.dwProfileResource)) * 31) +
                 this.dwProfileName.hashCode()) * 31 + this.dwProfileFileName.hashCode()) * 31) +
               this.barcodeIntentAction.hashCode();
    }

    public String toString() {
        // Prints every field as name=value, for example DataWedgeConfig(appVersionName=1.0,
        // dwProfileResource=5, dwProfileName=..., dwProfileFileName=..., barcodeIntentAction=...).
        return "DataWedgeConfig(appVersionName=" + this.appVersionName + ", dwProfileResource=" + this.dwProfileResource +
               ", dwProfileName=" + this.dwProfileName + ", dwProfileFileName=" + this.dwProfileFileName +
               ", barcodeIntentAction=" + this.barcodeIntentAction + ")";
    }
}

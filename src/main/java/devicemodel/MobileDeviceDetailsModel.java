/*
 * Immutable snapshot of device facts: disk and memory figures, a low-memory flag, device identity,
 * a directory listing and several package version strings. Every string is required to be
 * non-null. equals and hashCode check all eleven fields in the order the constructor takes them,
 * so two snapshots are equal only when every figure and string matches exactly.
 */
package devicemodel;

import kotlin.jvm.internal.Intrinsics;

public final class MobileDeviceDetailsModel {
    /**
     * The three long figures are stored exactly as given, with no range or sign check. Their unit
     * is not fixed by this class.
     */
    private final long availableDiskSpace;
    private final long availableMemory;
    private final String bluebirdBBSettingsPackageVersion;
    private final String bluebirdBarcodeLibraryPackageVersion;
    private final String deviceName;
    private final String deviceSerial;
    /**
     * Stored as one string, not a list. Equality compares it as a whole.
     */
    private final String directoryList;
    private final String googlePlayServicesPackageVersion;
    private final boolean lowMemoryMode;
    private final long totalMemory;
    private final String zebraRfidManagerPackageVersion;

    /**
     * The parameter order differs from the field order: lowMemoryMode comes third, and totalMemory
     * comes after deviceSerial. Positional callers must follow this list.
     */
    public MobileDeviceDetailsModel(long availableDiskSpace, long availableMemory, boolean lowMemoryMode, String deviceName, String deviceSerial, long totalMemory, String directoryList, String googlePlayServicesPackageVersion, String zebraRfidManagerPackageVersion, String bluebirdBBSettingsPackageVersion, String bluebirdBarcodeLibraryPackageVersion) {
        // Each of the seven strings is checked before any field is assigned, so a null fails
        // construction with no partial object. The long and boolean arguments cannot be null.
        Intrinsics.checkNotNullParameter(deviceName, "deviceName");
        Intrinsics.checkNotNullParameter(deviceSerial, "deviceSerial");
        Intrinsics.checkNotNullParameter(directoryList, "directoryList");
        Intrinsics.checkNotNullParameter(googlePlayServicesPackageVersion, "googlePlayServicesPackageVersion");
        Intrinsics.checkNotNullParameter(zebraRfidManagerPackageVersion, "zebraRfidManagerPackageVersion");
        Intrinsics.checkNotNullParameter(bluebirdBBSettingsPackageVersion, "bluebirdBBSettingsPackageVersion");
        Intrinsics.checkNotNullParameter(bluebirdBarcodeLibraryPackageVersion, "bluebirdBarcodeLibraryPackageVersion");
        this.availableDiskSpace = availableDiskSpace;
        this.availableMemory = availableMemory;
        this.lowMemoryMode = lowMemoryMode;
        this.deviceName = deviceName;
        this.deviceSerial = deviceSerial;
        this.totalMemory = totalMemory;
        this.directoryList = directoryList;
        this.googlePlayServicesPackageVersion = googlePlayServicesPackageVersion;
        this.zebraRfidManagerPackageVersion = zebraRfidManagerPackageVersion;
        this.bluebirdBBSettingsPackageVersion = bluebirdBBSettingsPackageVersion;
        this.bluebirdBarcodeLibraryPackageVersion = bluebirdBarcodeLibraryPackageVersion;
    }

    public final long getAvailableDiskSpace() {
        return this.availableDiskSpace;
    }

    public final long getAvailableMemory() {
        return this.availableMemory;
    }

    public final String getBluebirdBBSettingsPackageVersion() {
        return this.bluebirdBBSettingsPackageVersion;
    }

    public final String getBluebirdBarcodeLibraryPackageVersion() {
        return this.bluebirdBarcodeLibraryPackageVersion;
    }

    public final String getDeviceName() {
        return this.deviceName;
    }

    public final String getDeviceSerial() {
        return this.deviceSerial;
    }

    public final String getDirectoryList() {
        return this.directoryList;
    }

    public final String getGooglePlayServicesPackageVersion() {
        return this.googlePlayServicesPackageVersion;
    }

    public final long getTotalMemory() {
        return this.totalMemory;
    }

    public final String getZebraRfidManagerPackageVersion() {
        return this.zebraRfidManagerPackageVersion;
    }

    public final boolean isLowMemoryMode() {
        return this.lowMemoryMode;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof MobileDeviceDetailsModel)) {
            return false;
        }
        MobileDeviceDetailsModel o = (MobileDeviceDetailsModel) other;
        // The cheap primitive comparisons on disk, memory and the low-memory flag run before any
        // string comparison. This lets many mismatches exit early.
        if (this.availableDiskSpace != o.availableDiskSpace) {
            return false;
        }
        if (this.availableMemory != o.availableMemory) {
            return false;
        }
        if (this.lowMemoryMode != o.lowMemoryMode) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceName, o.deviceName)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.deviceSerial, o.deviceSerial)) {
            return false;
        }
        if (this.totalMemory != o.totalMemory) {
            return false;
        }
        if (!Intrinsics.areEqual(this.directoryList, o.directoryList)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.googlePlayServicesPackageVersion, o.googlePlayServicesPackageVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.zebraRfidManagerPackageVersion, o.zebraRfidManagerPackageVersion)) {
            return false;
        }
        if (!Intrinsics.areEqual(this.bluebirdBBSettingsPackageVersion, o.bluebirdBBSettingsPackageVersion)) {
            return false;
        }
        return Intrinsics.areEqual(this.bluebirdBarcodeLibraryPackageVersion, o.bluebirdBarcodeLibraryPackageVersion);
    }

    /**
     * Folds the fields in constructor order with multiplier 31, in int arithmetic that wraps on
     * overflow. For example, disk 5, memory 0 and low memory false give ((5*31 + 0) * 31 + 1237) *
     * 31 = 187302, before deviceName's hash is added.
     */
    public int hashCode() {
        int result = Long.hashCode(this.availableDiskSpace);
        int withMemory = ((result * 31) + Long.hashCode(this.availableMemory)) * 31;
        int lowMemoryHash = Boolean.hashCode(this.lowMemoryMode);
        int withDeviceName = ((withMemory + lowMemoryHash) * 31) + this.deviceName.hashCode();
        // The deviceSerial, totalMemory, directoryList and Play services hashes are chained here,
        // and the result is left multiplied by 31 so that the next line can add the Zebra version
        // hash.
        int withPlayServices = ((((((((withDeviceName * 31) + this.deviceSerial.hashCode()) * 31) + Long.hashCode(this.totalMemory)) * 31) + this.directoryList.hashCode()) * 31) + this.googlePlayServicesPackageVersion.hashCode()) * 31;
        return ((((((withPlayServices + this.zebraRfidManagerPackageVersion.hashCode()) * 31) + this.bluebirdBBSettingsPackageVersion.hashCode()) * 31) + this.bluebirdBarcodeLibraryPackageVersion.hashCode()));
    }

    /**
     * Includes every field, including deviceSerial and directoryList, in the text.
     */
    public String toString() {
        return "MobileDeviceDetailsModel(availableDiskSpace=" + this.availableDiskSpace + ", availableMemory=" + this.availableMemory + ", lowMemoryMode=" + this.lowMemoryMode + ", deviceName=" + this.deviceName + ", deviceSerial=" + this.deviceSerial + ", totalMemory=" + this.totalMemory + ", directoryList=" + this.directoryList + ", googlePlayServicesPackageVersion=" + this.googlePlayServicesPackageVersion + ", zebraRfidManagerPackageVersion=" + this.zebraRfidManagerPackageVersion + ", bluebirdBBSettingsPackageVersion=" + this.bluebirdBBSettingsPackageVersion + ", bluebirdBarcodeLibraryPackageVersion=" + this.bluebirdBarcodeLibraryPackageVersion + ")";
    }
}

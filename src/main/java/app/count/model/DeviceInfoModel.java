/*
 * Immutable record of five device and app strings, all required to be non-null, with
 * field-by-field equality, hashing and a readable toString.
 */
package app.count.model;

import kotlin.jvm.internal.Intrinsics;

public final class DeviceInfoModel {
    private final String appVersion;
    private final String mobileDeviceName;
    private final String mobileDeviceType;
    private final String osName;
    private final String osVersion;

    public DeviceInfoModel(String appVersion, String mobileDeviceName, String mobileDeviceType, String osName, String osVersion) {
        // Each check throws on a null argument before any field is assigned, which is why hashCode
        // below can call hashCode on every field without a null guard.
        Intrinsics.checkNotNullParameter(appVersion, "appVersion");
        Intrinsics.checkNotNullParameter(mobileDeviceName, "mobileDeviceName");
        Intrinsics.checkNotNullParameter(mobileDeviceType, "mobileDeviceType");
        Intrinsics.checkNotNullParameter(osName, "osName");
        Intrinsics.checkNotNullParameter(osVersion, "osVersion");
        this.appVersion = appVersion;
        this.mobileDeviceName = mobileDeviceName;
        this.mobileDeviceType = mobileDeviceType;
        this.osName = osName;
        this.osVersion = osVersion;
    }

    public final String getAppVersion() {
        return this.appVersion;
    }

    public final String getMobileDeviceName() {
        return this.mobileDeviceName;
    }

    public final String getMobileDeviceType() {
        return this.mobileDeviceType;
    }

    public final String getOsName() {
        return this.osName;
    }

    public final String getOsVersion() {
        return this.osVersion;
    }

    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof DeviceInfoModel)) {
            return false;
        }
        DeviceInfoModel deviceInfoModel = (DeviceInfoModel) other;
        // Two models are equal only when all five strings match; the && chain starts with
        // appVersion and stops at the first field that differs.
        if (Intrinsics.areEqual(this.appVersion, deviceInfoModel.appVersion) && Intrinsics.areEqual(this.mobileDeviceName, deviceInfoModel.mobileDeviceName) && Intrinsics.areEqual(this.mobileDeviceType, deviceInfoModel.mobileDeviceType) && Intrinsics.areEqual(this.osName, deviceInfoModel.osName) && Intrinsics.areEqual(this.osVersion, deviceInfoModel.osVersion)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds the five field hashes with multiplier 31, so appVersion is weighted by 31 to the
        // fourth and osVersion by 1; int overflow simply wraps, and equal models give equal hashes
        // because each term uses a field that equals compares.
        return (((((((this.appVersion.hashCode() * 31) + this.mobileDeviceName.hashCode()) * 31) + this.mobileDeviceType.hashCode()) * 31) + this.osName.hashCode()) * 31) + this.osVersion.hashCode();
    }

    public String toString() {
        // Lists the fields in constructor order, the same order that equals and hashCode walk.
        return "DeviceInfoModel(appVersion=" + this.appVersion + ", mobileDeviceName=" + this.mobileDeviceName + ", mobileDeviceType=" + this.mobileDeviceType + ", osName=" + this.osName + ", osVersion=" + this.osVersion + ")";
    }
}

package app.count.model;

import Ok.Intrinsics;

/**
 * Immutable value type; equality and hash cover all five fields.
 */
public final class DeviceInfoModel {
    private final String appVersion;
    private final String mobileDeviceName;
    private final String mobileDeviceType;
    private final String osName;
    private final String osVersion;

    /**
     * All five strings are required: hashCode calls hashCode() on each field with no null guard.
     */
    public DeviceInfoModel(String appVersion, String mobileDeviceName, String mobileDeviceType, String osName, String osVersion) {
        Intrinsics.g(appVersion, "appVersion");
        Intrinsics.g(mobileDeviceName, "mobileDeviceName");
        Intrinsics.g(mobileDeviceType, "mobileDeviceType");
        Intrinsics.g(osName, "osName");
        Intrinsics.g(osVersion, "osVersion");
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
        if (Intrinsics.b(this.appVersion, deviceInfoModel.appVersion) && Intrinsics.b(this.mobileDeviceName, deviceInfoModel.mobileDeviceName) && Intrinsics.b(this.mobileDeviceType, deviceInfoModel.mobileDeviceType) && Intrinsics.b(this.osName, deviceInfoModel.osName) && Intrinsics.b(this.osVersion, deviceInfoModel.osVersion)) {
            return true;
        }
        return false;
    }

    public int hashCode() {
        // Folds fields in declaration order with multiplier 31, e.g. two fields a, b give a*31 +
        // b. Reordering fields changes hash values but not equality.
        return (((((((this.appVersion.hashCode() * 31) + this.mobileDeviceName.hashCode()) * 31) + this.mobileDeviceType.hashCode()) * 31) + this.osName.hashCode()) * 31) + this.osVersion.hashCode();
    }

    public String toString() {
        return "DeviceInfoModel(appVersion=" + this.appVersion + ", mobileDeviceName=" + this.mobileDeviceName + ", mobileDeviceType=" + this.mobileDeviceType + ", osName=" + this.osName + ", osVersion=" + this.osVersion + ")";
    }
}

/*
 * Immutable value holding the app release and build number with the Android version, SDK level,
 * and device brand and model. Equality, hashing and toString each cover all six fields, so two
 * instances that describe the same build on the same device compare equal and hash alike.
 */
package app.versioninfo;

import kotlin.jvm.internal.Intrinsics;

public final class VersionInfo {
    private final String release;
    private final int buildNr;
    private final String androidVersion;
    private final int androidSdk;
    private final String deviceBrand;
    private final String deviceModel;

    /**
     * The four strings are null-checked up front, which lets hashCode call their hashCode with no
     * null guards.
     */
    public VersionInfo(String release, int buildNr, String androidVersion, int androidSdk, String deviceBrand, String deviceModel) {
        Intrinsics.checkNotNullParameter(release, "release");
        Intrinsics.checkNotNullParameter(androidVersion, "androidVersion");
        Intrinsics.checkNotNullParameter(deviceBrand, "deviceBrand");
        Intrinsics.checkNotNullParameter(deviceModel, "deviceModel");
        this.release = release;
        this.buildNr = buildNr;
        this.androidVersion = androidVersion;
        this.androidSdk = androidSdk;
        this.deviceBrand = deviceBrand;
        this.deviceModel = deviceModel;
    }

    public final int getAndroidSdk() {
        return this.androidSdk;
    }

    public final String getAndroidVersion() {
        return this.androidVersion;
    }

    public final int getBuildNr() {
        return this.buildNr;
    }

    public final String getDeviceBrand() {
        return this.deviceBrand;
    }

    public final String getDeviceModel() {
        return this.deviceModel;
    }

    /**
     * The fields are compared in declaration order: ints directly, strings through Intrinsics.areEqual.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        } else if (!(other instanceof VersionInfo)) {
            return false;
        } else {
            VersionInfo that = (VersionInfo) other;
            if (!Intrinsics.areEqual(this.release, that.release)) {
                return false;
            } else if (this.buildNr != that.buildNr) {
                return false;
            } else if (!Intrinsics.areEqual(this.androidVersion, that.androidVersion)) {
                return false;
            } else if (this.androidSdk != that.androidSdk) {
                return false;
            } else if (!Intrinsics.areEqual(this.deviceBrand, that.deviceBrand)) {
                return false;
            } else {
                return Intrinsics.areEqual(this.deviceModel, that.deviceModel);
            }
        }
    }

    public final String getRelease() {
        return this.release;
    }

    @Override
    public int hashCode() {
        // Folds the fields in declaration order with multiplier 31, wrapping on int overflow. For
        // example, a buildNr one higher raises the hash by 31^4 = 923521, because four more fields
        // are folded in after it.
        int result = this.release.hashCode();
        result = ((result * 31 + Integer.hashCode(this.buildNr)) * 31 + this.androidVersion.hashCode()) * 31 + Integer.hashCode(this.androidSdk);
        result = result * 31 + this.deviceBrand.hashCode();
        return result * 31 + this.deviceModel.hashCode();
    }

    @Override
    public String toString() {
        // The output is name=value pairs in declaration order inside VersionInfo(...), with
        // strings inserted unquoted.
        return "VersionInfo(release=" + this.release + ", buildNr=" + this.buildNr + ", androidVersion=" + this.androidVersion + ", androidSdk=" + this.androidSdk + ", deviceBrand=" + this.deviceBrand + ", deviceModel=" + this.deviceModel + ")";
    }
}

/*
 * Chooses the permission view model that fits the device's Android version. selectStrategy reads
 * the API level from sdkIntProvider, obtains a StrategyFactory from factoryProvider and calls the
 * one factory method for the highest threshold reached. The factory gives location-aware
 * strategies a Play services settings checker when available, or a no-op checker otherwise; the
 * legacy strategy takes no checker. Defaults come from the masked constructors.
 */
package app.permissions;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.location.LocationServices;

import android.app.Activity;
import android.os.Build;

import app.location3.LocationSettingsChecker;
import app.location3.LocationSettingsProvider;
import app.location3.NoOpLocationSettingsProvider;

import app.permissions2.BasicPermissionGate;
import app.permissions2.LocationCameraPermissions;
import app.permissions2.LocationPermissionGate;
import app.permissions2.BluetoothPermissions;
import app.permissions2.NotificationPermissions;
import app.permissions2.PermissionsStore;
import app.permissions2.PermissionsViewModel;

public final class PermissionStrategySelector {
    private final Function0 factoryProvider;
    private final Function0 sdkIntProvider;

    /**
     * Builds each strategy from the activity, the store and the success callback; every call makes
     * a new view model.
     */
    public static final class StrategyFactory {
        private final Activity activity;
        private final Function0 isGoogleApiAvailability;
        private final Function0 onPermissionsOk;
        private final PermissionsStore permissionStore;

        public StrategyFactory(Activity activity, PermissionsStore permissionStore, Function0 onPermissionsOk, Function0 isGoogleApiAvailability) {
            Intrinsics.checkNotNullParameter(activity, "activity");
            Intrinsics.checkNotNullParameter(permissionStore, "permissionStore");
            Intrinsics.checkNotNullParameter(onPermissionsOk, "onPermissionsOk");
            Intrinsics.checkNotNullParameter(isGoogleApiAvailability, "isGoogleApiAvailability");
            this.activity = activity;
            this.permissionStore = permissionStore;
            this.onPermissionsOk = onPermissionsOk;
            this.isGoogleApiAvailability = isGoogleApiAvailability;
        }

        /**
         * Defaulting constructor: bit 4 of mask swaps in a PermissionsOkBroadcaster for
         * onPermissionsOk and bit 8 a GoogleApiAvailabilityCheck for isGoogleApiAvailability; with
         * mask 12 both are replaced and the passed values ignored.
         */
        public StrategyFactory(Activity activity, PermissionsStore permissionStore, Function0 onPermissionsOk, Function0 isGoogleApiAvailability, int mask, DefaultConstructorMarker marker) {
            this(activity, permissionStore, (mask & 4) != 0 ? new PermissionsOkBroadcaster(activity) : onPermissionsOk, (mask & 8) != 0 ? new GoogleApiAvailabilityCheck(activity) : isGoogleApiAvailability);
        }

        /**
         * Asks the availability callback on every call, so each strategy gets a fresh checker: a
         * LocationSettingsChecker with the activity's settings client when true, a
         * NoOpLocationSettingsProvider when false.
         */
        private final LocationSettingsProvider createApiChecker() {
            return ((Boolean) this.isGoogleApiAvailability.invoke()) ? new LocationSettingsChecker(this.activity, LocationServices.getSettingsClient(this.activity)) : new NoOpLocationSettingsProvider();
        }

        public final PermissionsViewModel forApi33() {
            return new NotificationPermissions(createApiChecker(), this.permissionStore, this.onPermissionsOk);
        }

        public final PermissionsViewModel forApi31() {
            return new BluetoothPermissions(createApiChecker(), this.permissionStore, this.onPermissionsOk);
        }

        public final PermissionsViewModel forApi29() {
            return new LocationCameraPermissions(createApiChecker(), this.permissionStore, this.onPermissionsOk);
        }

        public final PermissionsViewModel forApi28() {
            return new LocationPermissionGate(createApiChecker(), this.permissionStore, this.onPermissionsOk);
        }

        public final PermissionsViewModel forLegacy() {
            return new BasicPermissionGate(this.permissionStore, this.onPermissionsOk);
        }
    }

    /**
     * Only the two providers are kept; every later decision goes through them.
     */
    public PermissionStrategySelector(Activity activity, PermissionsStore permissionStore, Function0 getSdkInt, Function0 getFactory) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(permissionStore, "permissionStore");
        Intrinsics.checkNotNullParameter(getSdkInt, "getSdkInt");
        Intrinsics.checkNotNullParameter(getFactory, "getFactory");
        this.sdkIntProvider = getSdkInt;
        this.factoryProvider = getFactory;
    }

    /**
     * Bit 4 of mask substitutes SdkIntProvider.INSTANCE and bit 8 a StrategyFactoryProvider for
     * the same activity and store.
     */
    public PermissionStrategySelector(Activity activity, PermissionsStore permissionStore, Function0 getSdkInt, Function0 getFactory, int mask, DefaultConstructorMarker marker) {
        this(activity, permissionStore, (mask & 4) != 0 ? SdkIntProvider.INSTANCE : getSdkInt, (mask & 8) != 0 ? new StrategyFactoryProvider(activity, permissionStore) : getFactory);
    }

    /**
     * Thresholds are tested from high to low and the first match wins: 33 and up gets forApi33, 31
     * to 32 forApi31, 29 to 30 forApi29, 28 forApi28, anything lower forLegacy. For SDK 30 the
     * first two tests fail and forApi29 is used. sdkIntProvider is called again for each test
     * reached, factoryProvider exactly once.
     */
    public final PermissionsViewModel selectStrategy() {
        return ((Number) this.sdkIntProvider.invoke()).intValue() >= Build.VERSION_CODES.TIRAMISU ? ((StrategyFactory) this.factoryProvider.invoke()).forApi33() : ((Number) this.sdkIntProvider.invoke()).intValue() >= Build.VERSION_CODES.S ? ((StrategyFactory) this.factoryProvider.invoke()).forApi31() : ((Number) this.sdkIntProvider.invoke()).intValue() >= Build.VERSION_CODES.Q ? ((StrategyFactory) this.factoryProvider.invoke()).forApi29() : ((Number) this.sdkIntProvider.invoke()).intValue() >= Build.VERSION_CODES.P ? ((StrategyFactory) this.factoryProvider.invoke()).forApi28() : ((StrategyFactory) this.factoryProvider.invoke()).forLegacy();
    }
}

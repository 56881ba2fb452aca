/*
 * Answers whether Google Play services can be used with the held activity, returning true only
 * when the availability check reports ConnectionResult.SUCCESS; every other status gives false.
 */
package app.permissions;

import com.google.android.gms.common.GoogleApiAvailability;

import kotlin.jvm.functions.Function0;

import kotlin.jvm.internal.Lambda;

import android.app.Activity;

import com.google.android.gms.common.ConnectionResult;

final class GoogleApiAvailabilityCheck extends Lambda implements Function0 {
    final Activity activity;

    GoogleApiAvailabilityCheck(Activity activity) {
        super(0);
        this.activity = activity;
    }

    @Override
    public final Boolean invoke() {
        return GoogleApiAvailability.getInstance().isGooglePlayServicesAvailable(this.activity) == ConnectionResult.SUCCESS;
    }
}

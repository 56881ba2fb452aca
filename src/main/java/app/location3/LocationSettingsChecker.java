/*
 * Checks whether the device's location settings satisfy one fixed location request and reports the
 * outcome through LiveData. checkSettings builds the request with createLocationRequest, wraps it
 * with buildSettingsRequest and hands it to the injected SettingsClient. The task's success and
 * failure listeners then set the LiveData to Success or Failed. Both listeners are bound to the
 * stored Activity. Each call creates its own MutableLiveData, so separate calls never share a
 * result.
 */
package app.location3;

import android.app.Activity;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.google.android.gms.common.api.ResolvableApiException;
import com.google.android.gms.location.LocationRequest;
import com.google.android.gms.location.LocationSettingsRequest;
import com.google.android.gms.location.LocationSettingsResponse;
import com.google.android.gms.location.SettingsClient;
import com.google.android.gms.tasks.OnFailureListener;
import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.gms.tasks.Task;

import kotlin.Unit;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import org.jetbrains.annotations.NotNull;

public final class LocationSettingsChecker implements LocationSettingsProvider {
    /**
     * Scopes the task listeners registered in checkSettings; Play services removes Activity-scoped
     * listeners when that Activity stops, so a result arriving later is dropped.
     */
    private final Activity activity;
    private final SettingsClient settingsClient;
    private static final LocationSettingsChecker.Companion companion = new LocationSettingsChecker.Companion((DefaultConstructorMarker)null);

    /**
     * The settings check is judged against this request: priority 100, updates every 10,000 ms,
     * and none faster than every 5,000 ms.
     */
    private final LocationRequest createLocationRequest() {
        LocationRequest request = LocationRequest.create();
        Intrinsics.checkNotNullExpressionValue(request, "create(...)");
        request.setPriority(100);
        request.setInterval(10_000L);
        request.setFastestInterval(5_000L);
        return request;
    }

    private final LocationSettingsRequest buildSettingsRequest() {
        // Only the single request from createLocationRequest is added, so these are the only rates
        // the settings are checked against.
        LocationSettingsRequest settingsRequest = (new LocationSettingsRequest.Builder()).addLocationRequest(this.createLocationRequest()).setAlwaysShow(true).build();
        Intrinsics.checkNotNullExpressionValue(settingsRequest, "build(...)");
        return settingsRequest;
    }

    /**
     * Returns at once with an empty LiveData; a value arrives later, once the task completes.
     * Success sets the shared Success instance. Failure sets Failed only when the exception is
     * resolvable; any other failure leaves the LiveData with no value.
     */
    @Override
    @NotNull
    public LiveData checkSettings() {
        final MutableLiveData liveData = new MutableLiveData();
        SettingsClient client = this.settingsClient;
        LocationSettingsRequest settingsRequest = this.buildSettingsRequest();
        Task task = client.checkLocationSettings(settingsRequest);
        final Activity currentActivity = this.activity;
        // The success path runs through this function object: dispatchSuccess invokes it, and it
        // ignores the response's contents and sets only the shared Success marker.
        final Function1 settingsChecked = (Function1)(new Function1() {
            public Object invoke(Object response) {
                this.onSettingsChecked((LocationSettingsResponse)response);
                return Unit.INSTANCE;
            }

            public final void onSettingsChecked(LocationSettingsResponse response) {
                liveData.setValue(LocationSettingsResult.Success.instance);
            }
        });
        // Listeners added with an Activity run on the main thread. setValue requires that thread
        // and throws if it is called from another one.
        task.addOnSuccessListener(currentActivity, (OnSuccessListener)(new OnSuccessListener() {
            @Override
            public final void onSuccess(Object result) {
                dispatchSuccess(settingsChecked, result);
            }
        })).addOnFailureListener(this.activity, (OnFailureListener)(new OnFailureListener() {
            @Override
            public final void onFailure(@NotNull Exception exception) {
                dispatchFailure(liveData, exception);
            }
        }));
        return (LiveData)liveData;
    }

    private static final void dispatchSuccess(Function1 function, Object value) {
        Intrinsics.checkNotNullParameter(function, "$tmp0");
        function.invoke(value);
    }

    private static final void dispatchFailure(MutableLiveData liveData, Exception exception) {
        Intrinsics.checkNotNullParameter(liveData, "$liveData");
        Intrinsics.checkNotNullParameter(exception, "exception");

        // A ResolvableApiException is stored unchanged inside Failed, where getException exposes
        // it. Exceptions of any other type reach no branch, so observers receive nothing.
        if (exception instanceof ResolvableApiException) {
            liveData.setValue(new LocationSettingsResult.Failed((Exception)exception));
        }

    }

    /**
     * Both arguments are null-checked before being stored in final fields, which nothing
     * reassigns.
     */
    public LocationSettingsChecker(@NotNull Activity activity, @NotNull SettingsClient settingsClient) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(settingsClient, "settingsClient");
        this.activity = activity;
        this.settingsClient = settingsClient;
    }

    private static final class Companion {
        private Companion() {
        }

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}

/*
 * Base activity that checks runtime permissions and reacts to events from a ResultViewModel. On
 * its first resume it registers observers for three events: a code event shows an error dialog
 * whose confirmation asks for permissions again, an error event shows a rationale dialog that
 * offers app settings or exit, and a resolution event shows a dialog that launches the exception's
 * resolution. Only one dialog is kept in permissionDialog, and each new dialog cancels the
 * previous one. Updates are stopped on every start and restarted after a permission result with
 * code 6340 or on coming back from settings.
 */
package app.permission;

import kotlin.Unit;

import kotlin.collections.MapsKt;

import kotlin.jvm.functions.Function1;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import kotlin.ranges.RangesKt;

import app.permissions2.PermissionsStore;
import app.resources.Strings;

import android.app.Activity;
import android.app.Dialog;
import android.app.PendingIntent;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.IntentSender;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.widget.Toast;

import androidx.appcompat.app.AlertDialog;
import androidx.appcompat.app.AppCompatActivity;
import androidx.appcompat.app.AppCompatDialog;
import androidx.core.app.ActivityCompat;
import androidx.core.content.ContextCompat;

import com.google.android.gms.common.api.ResolvableApiException;

import androidx.activity.result.ActivityResult;
import androidx.activity.result.ActivityResultLauncher;
import androidx.activity.result.IntentSenderRequest;
import androidx.activity.result.contract.ActivityResultContracts.StartIntentSenderForResult;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import timber.log.Timber;

import java.util.Iterator;
import java.util.LinkedHashMap;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.atomic.AtomicBoolean;

public abstract class PermissionActivity extends AppCompatActivity implements PermissionsStore {
    public static final Companion companion = new Companion(null);
    // Stability marker emitted for Compose.
    public static final int $stable = 8;
    /**
     * The dialog currently on screen, or null. Each show method cancels it before replacing it,
     * and onDestroy dismisses it.
     */
    private AlertDialog permissionDialog;
    /**
     * Set just before the settings screen opens and cleared by getAndSet in onResume, so only the
     * first resume after returning restarts updates.
     */
    private AtomicBoolean settingsRequested = new AtomicBoolean(false);
    /**
     * Keeps onResume from adding a second set of observers on later resumes.
     */
    private boolean observersAdded;
    private final ActivityResultLauncher resolutionLauncher;

    /**
     * The launcher is registered while the activity is being constructed because AndroidX rejects
     * registerForActivityResult once the activity is started. Its results go to
     * handleActivityResult.
     */
    public PermissionActivity() {
        ActivityResultLauncher launcher = this.registerForActivityResult(new StartIntentSenderForResult(),
                result -> handleActivityResult(this, (ActivityResult) result));
        Intrinsics.checkNotNullExpressionValue(launcher, "registerForActivityResult(...)");
        this.resolutionLauncher = launcher;
    }

    /**
     * A new provider is made on each call, but ViewModelProvider returns the ResultViewModel
     * already stored for this activity, so every call sees the same view model.
     */
    private ResultViewModel getViewModel() {
        return PermissionViewModelProvider.INSTANCE.getViewModel(this, this);
    }

    /**
     * finishAffinity closes this activity and the ones below it in the task that share its
     * affinity. The toast is shown first, so it stays visible after the activities close.
     */
    private void exitApp() {
        Toast.makeText(this, Strings.exitToast, Toast.LENGTH_SHORT).show();
        if (this.permissionDialog != null) {
            Dialog dialog = this.permissionDialog;
            dialog.cancel();
        }

        this.finishAffinity();
    }

    /**
     * The flag is set before the settings screen starts so that onResume, on return, knows to
     * restart updates. The package URI opens this app's own details page.
     */
    private void openAppSettings() {
        if (this.permissionDialog != null) {
            Dialog dialog = this.permissionDialog;
            dialog.cancel();
        }

        this.settingsRequested.set(true);
        Intent intent = new Intent();
        intent.setAction("android.settings.APPLICATION_DETAILS_SETTINGS");
        intent.setData(Uri.fromParts("package", this.getPackageName(), null));
        this.startActivity(intent);
    }

    /**
     * The error event's value is ignored; any emission shows the rationale dialog.
     */
    private static final void onNeedsPermission(PermissionActivity activity, Object value) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.showPermissionRationale();
    }

    private static final void handleActivityResult(PermissionActivity activity, ActivityResult result) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        // Only an accepted resolution stops updates here.
        if (result.getResultCode() == Activity.RESULT_OK) {
            activity.getViewModel().stopUpdates();
        }

    }

    /**
     * The dialog cannot be cancelled, so the user has to pick settings or exit.
     */
    private final void showPermissionRationale() {
        if (this.permissionDialog != null) {
            Dialog dialog = this.permissionDialog;
            dialog.cancel();
        }

        this.permissionDialog = (new MaterialAlertDialogBuilder(this))
                .setTitle(Strings.rationaleTitle)
                .setMessage(Strings.rationaleMessage)
                .setCancelable(false)
                .setPositiveButton(Strings.openSettings, (dialog, which) -> onOpenSettingsClicked(this, dialog, which))
                .setNegativeButton(Strings.exit, (dialog, which) -> onExitClicked(this, dialog, which))
                .show();
    }

    private static final void onOpenSettingsClicked(PermissionActivity activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.openAppSettings();
    }

    private static final void onExitClicked(PermissionActivity activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.exitApp();
    }

    /**
     * The exception is captured by the confirm button so its resolution can be launched later;
     * declining only stops updates.
     */
    private final void showResolutionDialog(ResolvableApiException exception) {

        if (this.permissionDialog != null) {
            Dialog dialog = this.permissionDialog;
            dialog.cancel();
        }

        this.permissionDialog = (new MaterialAlertDialogBuilder(this))
                .setTitle(Strings.resolutionTitle)
                .setMessage(Strings.resolutionMessage)
                .setCancelable(false)
                .setPositiveButton(Strings.confirm, (dialog, which) -> onResolutionAccepted(this, exception, dialog, which))
                .setNegativeButton(Strings.decline, (dialog, which) -> onResolutionDeclined(this, dialog, which))
                .show();
    }

    /**
     * The resolution's PendingIntent is wrapped in an IntentSenderRequest, and its outcome comes
     * back to handleActivityResult.
     */
    private static final void onResolutionAccepted(PermissionActivity activity, ResolvableApiException exception, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        Intrinsics.checkNotNullParameter(exception, "$exception");

        try {
            // Keeps the catch below legal; launch() declares no checked exception.
            if (false) {
                throw (IntentSender.SendIntentException) null;
            }
            ActivityResultLauncher launcher = activity.resolutionLauncher;
            PendingIntent resolution = exception.getResolution();
            Intrinsics.checkNotNullExpressionValue(resolution, "getResolution(...)");
            launcher.launch((new IntentSenderRequest.Builder(resolution)).build());
        } catch (IntentSender.SendIntentException ignored) {
        }

    }

    /**
     * Declining ends in stopped updates, just like an accepted resolution.
     */
    private static final void onResolutionDeclined(PermissionActivity activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().stopUpdates();
    }

    /**
     * Shows a value from the code event. Confirming asks for the permissions again.
     */
    private void showErrorDialog(int reason) {
        if (this.permissionDialog != null) {
            Dialog dialog = this.permissionDialog;
            dialog.cancel();
        }

        // setMessage(int) takes reason as a string resource id, so the code event has to carry a
        // resource id for the message to resolve.
        this.permissionDialog = (new MaterialAlertDialogBuilder(this))
                .setTitle(Strings.errorTitle)
                .setMessage(reason)
                .setCancelable(false).setPositiveButton(Strings.confirm,
                        (dialog, which) -> onErrorDismissed(this, dialog, which)).show();
    }

    /**
     * Confirming the error dialog makes the view model ask for permissions again.
     */
    private static final void onErrorDismissed(PermissionActivity activity, DialogInterface dialog, int which) {
        Intrinsics.checkNotNullParameter(activity, "this$0");
        activity.getViewModel().requestPermissions();
    }

    @Override
    public boolean hasPermissions(String[] permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        // Sized from the array length but never below 16.
        Map grants = new LinkedHashMap(RangesKt.coerceAtLeast(MapsKt.mapCapacity(permissions.length), 16));
        int length = permissions.length;

        for(int i = 0; i < length; ++i) {
            String permission = permissions[i];
            boolean granted;
            // A repeated permission name keeps a single entry.
            if (ContextCompat.checkSelfPermission(this, permission) == PackageManager.PERMISSION_GRANTED) {
                granted = true;
            } else {
                granted = false;
            }
            grants.put(permission, granted);
        }

        LinkedHashMap denied = new LinkedHashMap();

        Iterator iterator = grants.entrySet().iterator();

        while(iterator.hasNext()) {
            Map.Entry entry = (Map.Entry)iterator.next();
            if (!((Boolean)entry.getValue())) {
                denied.put(entry.getKey(), entry.getValue());
            }
        }

        Set missing = denied.keySet();
        if (!missing.isEmpty()) {
            Timber.e("Missing permissions: " + missing);
        }

        return missing.isEmpty();
    }

    @Override
    protected void onDestroy() {
        AppCompatDialog dialog = this.permissionDialog;
        if (dialog != null) {
            dialog.dismiss();
        }

        super.onDestroy();
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        Intrinsics.checkNotNullParameter(grantResults, "grantResults");
        super.onRequestPermissionsResult(requestCode, permissions, grantResults);
        if (requestCode == 6340) {
            this.getViewModel().startUpdates();
        }

    }

    @Override
    protected void onResume() {
        super.onResume();
        // onStart has just stopped updates, so on return from settings updates are stopped and
        // then started again in the same cycle.
        if (this.settingsRequested.getAndSet(false)) {
            this.getViewModel().startUpdates();
        }

        ResultViewModel viewModel = this.getViewModel();
        if (!this.observersAdded) {
            this.observersAdded = true;
            // The observers are tied to this activity's lifecycle, so values arrive only while it
            // is at least started. The error event uses a plain lambda, and the other two are
            // wrapped in FunctionObserver.
            viewModel.getCodeEvent().observe(this, new FunctionObserver(new IntegerCallback()));
            viewModel.getErrorEvent().observe(this, value -> onNeedsPermission(this, value));
            viewModel.getResolutionEvent().observe(this, new FunctionObserver(new ResolvableCallback()));
        }
    }

    @Override
    protected void onStart() {
        super.onStart();
        this.getViewModel().stopUpdates();
    }

    @Override
    public void markRequested(String[] permissions) {
        Intrinsics.checkNotNullParameter(permissions, "permissions");
        ActivityCompat.requestPermissions(this, permissions, 6340);
    }

    public static final class Companion {
        private Companion() {}

        public Companion(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }


    /**
     * An inner class so it can call showErrorDialog on the enclosing activity. A null value fails
     * checkNotNull before any dialog is built.
     */
    final class IntegerCallback extends Lambda implements Function1 {
        IntegerCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            this.handleValue((Integer) o);
            return Unit.INSTANCE;
        }

        public final void handleValue(Integer value) {
            Intrinsics.checkNotNull(value);
            showErrorDialog(value);
        }

    }

    /**
     * An inner class so it can show the resolution dialog on the enclosing activity. A null value
     * fails checkNotNull first.
     */
    final class ResolvableCallback extends Lambda implements Function1 {
        ResolvableCallback() {
            super(1);
        }

        @Override
        public Object invoke(Object o) {
            this.handleValue((ResolvableApiException) o);
            return Unit.INSTANCE;
        }

        public final void handleValue(ResolvableApiException value) {
            Intrinsics.checkNotNull(value);
            showResolutionDialog(value);
        }
    }
}

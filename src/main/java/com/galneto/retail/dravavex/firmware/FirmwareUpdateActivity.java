/*
 * Walks the user through a reader firmware update or downgrade as a chain of dialogs. startUpdate
 * or startDowngrade launches the activity with intent extras, and onCreate decides from them
 * whether to force unpairing, start the update flow or do nothing. Callbacks from the implemented
 * dialog listener interfaces then show the next dialog or finish the activity. A static flag
 * shared across instances blocks repeated startUpdate calls until the flow clears it.
 */
package com.galneto.retail.dravavex.firmware;

import resources.Strings;

import app.dialogs.ConfirmationDialog;
import app.dialogs.FirmwareUpdateDialog;
import app.dialogs.InfoDialog;
import app.dialogs.ReaderDisconnectDialog;
import app.dialogs.ReaderReadyDialog;
import app.dialogs.ReaderRestartDialog;
import app.dialogs.ResetConfirmDialog;

import app.bindings.list.ActivityExtensions;
import app.events.UpdateListener;

import android.app.Activity;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import androidx.fragment.app.FragmentActivity;

import app.rfid6.ReaderConnectionManager;
import app.rfid6.ReaderConnector;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.material.dialog.MaterialAlertDialogBuilder;

import io.Logger;

import com.galneto.retail.dravavex.devices.domain.VersionNumber;

public class FirmwareUpdateActivity extends FragmentActivity implements ReaderDisconnectDialog.Callback, ReaderRestartDialog.Listener, FirmwareUpdateDialog.Listener, UpdateListener {

    /**
     * Static, so it is shared by all instances. It blocks a second update launch until
     * onNotConnected, onReconnected or onRestartFailed clears it, or onCreate offers no update.
     */
    private static final AtomicBoolean updateInProgress = new AtomicBoolean(false);

    /**
     * Sets only the downgrade flag and passes no versions, so onCreate takes the
     * empty-current-version branch and shows the reset confirmation. Does not check or set
     * updateInProgress. The context must be an Activity, because it is cast for the transition
     * override.
     */
    public static void startDowngrade(Context context) {
        Intent update = new Intent(context, FirmwareUpdateActivity.class);
        update.putExtra("downgrade", true);
        // SINGLE_TOP reuses the activity when it is already on top rather than stacking another.
        update.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(update);
        ActivityExtensions.overridePendingTransition((Activity) context, null, 0, 0);
    }

    public static void startUpdate(Context context, VersionNumber suppliedVersion, VersionNumber currentVersion, VersionNumber minimumVoice5Version) {
        // Returns early while an earlier flow still holds the flag. The flag is set before the
        // launch, so a second call right after is refused.
        if (updateInProgress.get()) {
            Logger.log("Firmware update is already in progress, dismissing request");
            return;
        }
        updateInProgress.set(true);
        Intent update = new Intent(context, FirmwareUpdateActivity.class);
        // onCreate reads the versions back with getParcelableExtra, so VersionNumber must travel
        // as a Parcelable.
        update.putExtra("supplied_version", suppliedVersion);
        update.putExtra("current_version", currentVersion);
        update.putExtra("minimum_version", minimumVoice5Version);
        update.setFlags(Intent.FLAG_ACTIVITY_SINGLE_TOP | Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED);
        context.startActivity(update);
        ActivityExtensions.overridePendingTransition((Activity) context, null, 0, 0);
    }

    /**
     * The dialog cannot be cancelled, so the only way out is the unpair button. That button
     * finishes the activity through onUpdate and then clears the paired reader.
     */
    private void showExitConfirmation() {
        final ReaderConnectionManager connectionManager = ReaderConnector.getInstance(this).getConnector();
        new MaterialAlertDialogBuilder(this)
                .setTitle(Strings.firmwareTooOldTitle)
                .setMessage(Strings.firmwareTooOldMessage)
                .setCancelable(false)
                .setPositiveButton(Strings.unpairReader, new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        onUpdate();
                        connectionManager.clearPairedReader();
                    }
                })
                .show();
    }


    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        VersionNumber suppliedVersion = getIntent().getParcelableExtra("supplied_version");
        VersionNumber currentVersion = getIntent().getParcelableExtra("current_version");
        VersionNumber minimumVoice5Version = getIntent().getParcelableExtra("minimum_version");

        // A missing or empty current version is accepted only for a downgrade launch; an update
        // launch without one throws.
        if (currentVersion == null || currentVersion.isEmpty()) {
            if (getIntent().getBooleanExtra("downgrade", false)) {
                // savedInstanceState is non-null after recreation, such as rotation, when the
                // fragment manager restores the dialog already shown. Checking it avoids showing a
                // second copy.
                if (savedInstanceState == null) {
                    new ResetConfirmDialog().show(getSupportFragmentManager(), null);
                }
            } else {
                throw new IllegalArgumentException();
            }
        } else {
            // Below the minimum, no update is offered: the flag is cleared and the user must
            // unpair. For example, current 4.2 against minimum 5.0 compares below zero and takes
            // this branch.
            if (minimumVoice5Version != null && currentVersion.compareTo(minimumVoice5Version) < 0) {
                updateInProgress.set(false);
                showExitConfirmation();
            } else if (suppliedVersion.compareTo(currentVersion) > 0) {
                if (savedInstanceState == null) {
                    new ReaderDisconnectDialog().show(getSupportFragmentManager(), null);
                }
            } else {
                updateInProgress.set(false);
            }
        }
    }

    /**
     * The flag is cleared before the confirmation appears, so a new startUpdate can run while this
     * flow goes on to onConfirm.
     */
    @Override public void onNotConnected() {
        updateInProgress.set(false);
        new ConfirmationDialog().show(getSupportFragmentManager(), null);
    }

    @Override public void onConfirm() {
        new FirmwareUpdateDialog().show(getSupportFragmentManager(), null);
    }

    @Override public void onReconnected() {
        updateInProgress.set(false);
        new ReaderReadyDialog().show(getSupportFragmentManager(), null);
    }

    @Override public void onRestartFailed() {
        updateInProgress.set(false);
        new InfoDialog().show(getSupportFragmentManager(), null);
    }

    /**
     * Shows the ready dialog but leaves updateInProgress as it is.
     */
    @Override public void onSuccess() {
        new ReaderReadyDialog().show(getSupportFragmentManager(), null);
    }

    /**
     * Ends the activity with no animation. It is also called from the unpair button before the
     * reader is cleared.
     */
    @Override public void onUpdate() {
        finish();
        ActivityExtensions.overridePendingTransition(this, null, 0, 0);
    }

    /**
     * A failed update opens the restart dialog instead of ending the flow, and the flag stays set
     * until a later callback clears it.
     */
    @Override public void onFailure() {
        new ReaderRestartDialog().show(getSupportFragmentManager(), null);
    }
}

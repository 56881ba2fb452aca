/*
 * Shows an informational alert with one OK button saying the reader could not be reconnected after
 * a firmware update. Each time it closes, it tells the hosting activity through the generic
 * firmware contract.
 */
package com.galneto.retail.dravavex.firmware.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.firmware.FirmwareFragmentContract;

/**
 * Alerts the user the app was unable to reconnect to the reader after the firmware update.
 *
 */
public class FirmwareReconnectFailedDialogFragment extends DialogFragment {

	@SuppressLint("InflateParams")
	@Override
	@NonNull
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		return new AlertDialog.Builder(requireContext())
				.setTitle(R.string.app_reader_alert_firmware_update_reconnect_failed_title)
				.setMessage(R.string.app_reader_alert_firmware_update_reconnect_failed_text)
				.setPositiveButton(R.string.general_ok, null)
				.create();
	}

	@Override
	public void onDismiss(@NonNull final DialogInterface dialog) {
		// The host is told before super.onDismiss runs. A detached fragment has a null activity
		// and skips the call. An attached activity without the contract fails the cast.
		final FirmwareFragmentContract contract = (FirmwareFragmentContract) getActivity();
		if (contract != null) {
			contract.onDialogDismissed();
		}
		super.onDismiss(dialog);
	}
}

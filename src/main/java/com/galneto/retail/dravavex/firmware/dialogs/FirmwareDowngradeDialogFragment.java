/*
 * Shows a confirmation dialog warning that the chosen firmware is older than the reader's current
 * one. Confirming asks the hosting activity to start the update, and cancelling only closes the
 * dialog. The start request and the dismissal notice both reach the activity through casts, to the
 * prompt contract and to the generic firmware contract. An attached activity that lacks either
 * interface makes its cast throw ClassCastException.
 */
package com.galneto.retail.dravavex.firmware.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.firmware.FirmwareFragmentContract;

/**
 * Alerts the user that the selected firmware will be a firmware downgrade instead of upgrade.
 *
 */
public class FirmwareDowngradeDialogFragment extends DialogFragment {

	@NonNull
	@Override
	public Dialog onCreateDialog(Bundle savedInstanceState) {
		return new AlertDialog.Builder(requireContext())
				.setTitle(R.string.status_alert_downgrade_reader_title)
				.setMessage(R.string.status_alert_downgrade_reader_text)
				.setPositiveButton(R.string.status_alert_downgrade_reader_positive_button, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						// The contract is looked up at click time, so the activity attached right
						// now is used. A detached fragment yields null, and the start request is
						// then skipped.
						final FirmwareUpdatePromptDialogFragment.FirmwareUpdatePromptDialogFragmentContract contract = promptContractOf(FirmwareDowngradeDialogFragment.this);
						if (contract != null) {
							contract.onStartFirmwareUpdate();
						}
						FirmwareDowngradeDialogFragment.this.dismiss();
					}
				})
				.setNegativeButton(R.string.general_cancel, null)
				.create();
	}

	@Override
	public void onDismiss(@NonNull final DialogInterface dialog) {
		super.onDismiss(dialog);
		// Runs after the superclass handling, for cancel and for the positive button alike. A null
		// activity means the fragment is detached, and no notice is sent.
		final FirmwareFragmentContract contract = (FirmwareFragmentContract) getActivity();
		if (contract != null) {
			contract.onDialogDismissed();
		}
	}

	static FirmwareUpdatePromptDialogFragment.FirmwareUpdatePromptDialogFragmentContract promptContractOf(final FirmwareDowngradeDialogFragment fragment) {
		return fragment.fetchPromptContract();
	}

	private FirmwareUpdatePromptDialogFragment.FirmwareUpdatePromptDialogFragmentContract fetchPromptContract() {
		return (FirmwareUpdatePromptDialogFragment.FirmwareUpdatePromptDialogFragmentContract) getActivity();
	}
}

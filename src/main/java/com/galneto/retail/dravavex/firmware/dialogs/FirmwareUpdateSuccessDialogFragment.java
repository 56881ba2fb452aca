/*
 * Shows a non-cancellable success alert after a firmware update. It closes through its OK button,
 * or when a button is released on the current reader while the fragment is started. Every
 * dismissal, whatever its cause, is reported to the host activity through the generic firmware
 * contract.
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
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnector;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.firmware.FirmwareFragmentContract;
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

/**
 * Alerts the user that the firmware update succeeded.
 *
 */
public class FirmwareUpdateSuccessDialogFragment extends DialogFragment {

	/**
	 * Holds the reader-button watch started in onStart. onStop clears it so the next start can add
	 * a new one.
	 */
	private final CompositeSubscription subscriptions = new CompositeSubscription();

	@SuppressLint("InflateParams")
	@Override
	@NonNull
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		// Blocks back-press and outside-touch cancellation, so only OK or a reader button closes
		// the dialog.
		setCancelable(false);
		return new AlertDialog.Builder(requireContext())
				.setTitle(R.string.app_reader_alert_firmware_update_ok_title)
				.setMessage(R.string.app_reader_alert_firmware_update_ok_text)
				.setView(getLayoutInflater().inflate(R.layout.dialog_firmware_update_success, null, false))
				.setPositiveButton(R.string.general_ok, null)
				.create();
	}

	@Override
	public void onDismiss(@NonNull final DialogInterface dialog) {
		super.onDismiss(dialog);
		// The host is told after super.onDismiss, the reverse of the order in the failure dialog.
		// A detached fragment skips the call.
		final FirmwareFragmentContract contract = (FirmwareFragmentContract) getActivity();
		if (contract != null) {
			contract.onDialogDismissed();
		}
	}

	@Override
	public void onStart() {
		super.onStart();

		//dismiss on any button press
		subscriptions.add(RfidReaderManagerModule.get(requireContext()).getRfidReaderManager().getRfidReaderConnector()
				.flatMap(new Func1<RfidReaderConnector, Observable<Void>>() {
					@Override
					public Observable<Void> call(final RfidReaderConnector rfidReaderConnector) {
						// Each reader the connector emits gets its own buttonUp stream, and the
						// streams are merged, so a release on any of them reaches the subscriber.
						return rfidReaderConnector.getCurrentRfidReader()
								.flatMap(new Func1<RfidReader, Observable<Void>>() {
									@Override
									public Observable<Void> call(final RfidReader reader) {
										return reader.buttonUp();
									}
								});
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Void>() {
					@Override
					public void call(final Void aVoid) {
						// A reader button release closes the dialog the same way OK does, and that
						// dismissal notifies the host.
						dismiss();
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(final Throwable throwable) {
						// The error is rethrown wrapped in OnErrorNotImplementedException, as
						// RxJava does for a missing error handler.
						throw new OnErrorNotImplementedException(throwable);
					}
				}));
	}

	@Override
	public void onStop() {
		subscriptions.clear();
		super.onStop();
	}
}

/*
 * Asks the user to confirm a firmware update in a non-cancellable, OK-only dialog, and passes the
 * confirmation to the hosting activity. While started, it also watches the reader connection. On
 * each disconnected state it calls the host's dismissal callback without dismissing itself. The
 * host is fetched with requireActivity, so any call from a detached fragment throws
 * IllegalStateException.
 */
package com.galneto.retail.dravavex.firmware.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnector;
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
 * Prompts the user to confirm starting the firmware update.
 *
 */
public class FirmwareUpdatePromptDialogFragment extends DialogFragment {

	/**
	 * Extends the generic contract, so one activity cast serves both the start request and the
	 * disconnect notice.
	 */
	public interface FirmwareUpdatePromptDialogFragmentContract extends FirmwareFragmentContract {
		/**
		 * Start updating the reader with new firmware
		 */
		void onStartFirmwareUpdate();
	}

	private final CompositeSubscription subscriptions = new CompositeSubscription();

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(false);
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		return new AlertDialog.Builder(requireContext())
				.setTitle(R.string.app_reader_alert_new_firmware_user_title)
				.setMessage(R.string.app_reader_alert_new_firmware_user_text)
				.setPositiveButton(R.string.general_ok, new DialogInterface.OnClickListener() {
					@Override
					public void onClick(final DialogInterface dialog, final int which) {
						// The host is asked to start the update before this dialog dismisses.
						contractOf(FirmwareUpdatePromptDialogFragment.this).onStartFirmwareUpdate();
						FirmwareUpdatePromptDialogFragment.this.dismiss();
					}
				})
				.create();
	}

	@Override
	public void onStart() {
		super.onStart();

		subscriptions.add(RfidReaderManagerModule.get(requireContext()).getRfidReaderManager().getRfidReaderConnector()
				.flatMap(new Func1<RfidReaderConnector, Observable<Boolean>>() {
					@Override
					public Observable<Boolean> call(final RfidReaderConnector rfidReaderConnector) {
						// Every connection state is passed through, repeats included. Only the
						// false ones act below.
						return rfidReaderConnector.getConnectionState();
					}
				})
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<Boolean>() {
					@Override
					public void call(final Boolean connected) {
						// Each false emission calls the host again, so several disconnects produce
						// several notices.
						if (connected == false) { //disconnected
							//dismiss when disconnect
							contractOf(FirmwareUpdatePromptDialogFragment.this).onDialogDismissed();
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(final Throwable throwable) {
						// The error is rethrown wrapped in OnErrorNotImplementedException, the
						// same wrapper RxJava uses when a subscriber gives no error handler.
						throw new OnErrorNotImplementedException(throwable);
					}
				}));

	}

	@Override
	public void onStop() {
		// Stops watching the connection while stopped. onStart subscribes again.
		subscriptions.clear();
		super.onStop();
	}

	static FirmwareUpdatePromptDialogFragmentContract contractOf(final FirmwareUpdatePromptDialogFragment fragment) {
		return fragment.fetchContract();
	}

	private FirmwareUpdatePromptDialogFragmentContract fetchContract() {
		return (FirmwareUpdatePromptDialogFragmentContract) requireActivity();
	}
}

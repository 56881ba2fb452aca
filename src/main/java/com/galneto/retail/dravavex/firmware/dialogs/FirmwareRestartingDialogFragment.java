/*
 * Shows a non-cancellable dialog while the reader restarts after a firmware upload. Through the
 * connector, it waits for the reader to drop its connection and then come back connected. The
 * first connected reader decides the result. A firmware-capable reader with a supplied, matching
 * version means success, and any other reader means failure. A stream error, or 60 seconds without
 * a connected reader, reports a reconnect failure instead. The wait runs from onStart to onStop,
 * and disconnectSeen survives a stop and start so a disconnect already seen is not awaited again.
 */
package com.galneto.retail.dravavex.firmware.dialogs;

import android.annotation.SuppressLint;
import android.app.Dialog;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.devices.domain.RfidReaderUtil;
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnector;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware;
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Alerts the user the reader is being restarted after the firmware update.
 *
 */
public class FirmwareRestartingDialogFragment extends DialogFragment {

	/**
	 * Holds the wait started in onStart. onStop clears it rather than unsubscribing it, so the
	 * same composite can accept a new subscription on the next start.
	 */
	private final CompositeSubscription subscriptions = new CompositeSubscription();

	/**
	 * Written from the io-thread filter and read when onStart builds the chain again, hence
	 * volatile. Once true, later runs skip the wait for a disconnect.
	 */
	private volatile boolean disconnectSeen;

	/**
	 * The three outcomes the host activity must implement. Each is called right after this dialog
	 * dismisses itself.
	 */
	public interface FirmwareRestartingFragmentContract {
		void onFirmwareUpgradeSuccess();
		void onFirmwareUpgradeFailed();
		void onReconnectAfterUpgradeFailed();
	}

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		// The user cannot close the dialog. It goes away only when the wait below delivers a
		// reader or an error.
		setCancelable(false);
	}

	@SuppressLint("InflateParams")
	@Override
	@NonNull
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		return new AlertDialog.Builder(requireContext())
				.setTitle(R.string.app_reader_alert_firmware_update_restart_title)
				.setMessage(R.string.app_reader_alert_firmware_update_restart_text)
				.setView(getLayoutInflater().inflate(R.layout.dialog_firmware_restarting, null, false))
				.create();
	}

	@Override
	public void onStart() {
		super.onStart();

		// A reader counts only after the connection state goes false (in this or an earlier run) and the current reader then
		// reports connected. If no connected reader arrives within 60 s, a timeout error is
		// raised.
		subscriptions.add(RfidReaderManagerModule.get(requireContext()).getRfidReaderManager().getRfidReaderConnector()
				.flatMap(new Func1<RfidReaderConnector, Observable<? extends RfidReader>>() {
					@Override
					public Observable<? extends RfidReader> call(final RfidReaderConnector rfidReaderConnector) {
						// Example: the reader dropped, then the fragment stopped before it
						// reconnected. On the next start, this branch goes straight to the current
						// reader instead of waiting for another false state.
						if (disconnectSeen) {
							return rfidReaderConnector.getCurrentRfidReader();
						}
						return rfidReaderConnector.getConnectionState()
								//wait for a disconnect
								.filter(new Func1<Boolean, Boolean>() {
									@Override
									public Boolean call(final Boolean connected) {
										// This filter is also where the disconnect gets recorded.
										// True states are dropped until the first false one.
										if (!connected) {
											disconnectSeen = true;
										}
										return !connected;
									}
								})
								//then wait for a connect
								.flatMap(new Func1<Boolean, Observable<? extends RfidReader>>() {
									@Override
									public Observable<? extends RfidReader> call(final Boolean event) {
										// Each false state opens a new current-reader stream, and
										// flatMap merges them all, so repeated disconnects each
										// add one.
										return rfidReaderConnector.getCurrentRfidReader();
									}
								});
					}
				})
				//then wait for the reader is ready after this connect
				.filter(new Func1<RfidReader, Boolean>() {
					@Override
					public Boolean call(final RfidReader reader) {
						// A reader that is still connecting is skipped. Only a connected reader
						// ends the wait.
						return reader.isConnected();
					}
				})
				.timeout(60L, TimeUnit.SECONDS)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<RfidReader>() {
					@Override
					public void call(final RfidReader rfidReader) {
						if (rfidReader instanceof RfidReaderFirmware) {
							final RfidReaderFirmware firmwareReader = (RfidReaderFirmware) rfidReader;
							// Success needs both a non-null supplied version and a match according
							// to RfidReaderUtil. A null supplied version counts as failure without
							// consulting the util.
							if (firmwareReader.getSuppliedFirmwareVersion() != null && RfidReaderUtil.hasMatchingFirmware(firmwareReader)) {
								// In all three branches, the dialog is dismissed before the host
								// hears the outcome.
								FirmwareRestartingDialogFragment.this.dismiss();
								restartContractOf(FirmwareRestartingDialogFragment.this).onFirmwareUpgradeSuccess();
							} else {
								FirmwareRestartingDialogFragment.this.dismiss();
								restartContractOf(FirmwareRestartingDialogFragment.this).onFirmwareUpgradeFailed();
							}
						} else {
							//not a firmware reader
							FirmwareRestartingDialogFragment.this.dismiss();
							restartContractOf(FirmwareRestartingDialogFragment.this).onFirmwareUpgradeFailed();
						}
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(final Throwable throwable) {
						Timber.e(throwable, "Error while waiting for reader restart");
						FirmwareRestartingDialogFragment.this.dismiss();
						restartContractOf(FirmwareRestartingDialogFragment.this).onReconnectAfterUpgradeFailed();
					}
				}));
	}

	@Override
	public void onStop() {
		// Clears the wait so no callback fires while the fragment is stopped. onStart rebuilds it
		// and keeps disconnectSeen.
		subscriptions.clear();
		super.onStop();
	}

	static FirmwareRestartingFragmentContract restartContractOf(final FirmwareRestartingDialogFragment fragment) {
		return fragment.fetchRestartContract();
	}

	private FirmwareRestartingFragmentContract fetchRestartContract() {
		return (FirmwareRestartingFragmentContract) getActivity();
	}
}

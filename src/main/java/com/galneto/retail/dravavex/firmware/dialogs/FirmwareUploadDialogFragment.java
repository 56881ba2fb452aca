/*
 * Shows a non-cancellable progress dialog while firmware is uploaded to the reader. On start, it
 * takes the first current reader from the connector within 5 seconds, casts it to a firmware
 * reader and passes it to FirmwareUploader. Each upload status updates a bar and a percentage
 * label on the main thread. Completion dismisses the dialog and reports success to the host
 * activity. A failed reader lookup or an upload error reports failure instead. Both steps share
 * one composite subscription that onStop clears, so a stop cancels a running upload and the next
 * start begins a new one.
 */
package com.galneto.retail.dravavex.firmware.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.databinding.DialogFirmwareUpdateProgressBinding;
import com.galneto.retail.dravavex.devices.domain.RfidReaderFirmwareCommon;
import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnector;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware;
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule;

import java.util.concurrent.TimeUnit;

import rx.Observable;
import rx.Subscriber;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action0;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.CompositeSubscription;

import timber.log.Timber;

/**
 * Shows the current firmware upload progress.
 *
 */
public class FirmwareUploadDialogFragment extends DialogFragment {

	public interface FirmwareUploadFragmentContract {
		void onFirmwareUploadComplete();
		void onFirmwareUploadFailed();
	}

	/**
	 * Shared by the reader lookup and by the upload it starts, so clearing it cancels both.
	 */
	private final CompositeSubscription subscriptions = new CompositeSubscription();
	/**
	 * Assigned in onCreateDialog. Progress updates rely on the dialog having been created before
	 * any upload status arrives.
	 */
	private ProgressBar progressBar;
	private TextView percentageView;

	@Override
	public void onCreate(@Nullable final Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setCancelable(false);
	}

	@Override
	@NonNull
	public Dialog onCreateDialog(final Bundle savedInstanceState) {
		final DialogFirmwareUpdateProgressBinding binding = DialogFirmwareUpdateProgressBinding.inflate(getLayoutInflater());
		final AlertDialog dialog =  new AlertDialog.Builder(requireContext())
				.setTitle(R.string.app_reader_alert_firmware_update_progress_title)
				.setView(binding.getRoot())
				.create();

		progressBar = binding.firmwareProgress;
		percentageView = binding.firmwareProgressPercentage;
		// Both views start at zero before any status arrives.
		percentageView.setText("0%");
		progressBar.setProgress(0);
		return dialog;
	}

	@Override
	public void onStart() {
		super.onStart();

		subscribeToReader();
	}

	@Override
	public void onStop() {
		super.onStop();

		// Clearing here cancels a running upload. onStart subscribes afresh.
		subscriptions.clear();
	}

	private void subscribeToReader() {
		subscriptions.add(RfidReaderManagerModule.get(requireContext()).getRfidReaderManager().getRfidReaderConnector()
				.flatMap(new Func1<RfidReaderConnector, Observable<? extends RfidReader>>() {
					@Override
					public Observable<? extends RfidReader> call(final RfidReaderConnector rfidReaderConnector) {
						// take(1) keeps only the first reader. The timeout fails the chain if none
						// arrives within 5 seconds, which sends it to the failure action.
						return rfidReaderConnector.getCurrentRfidReader().take(1).timeout(5L, TimeUnit.SECONDS);
					}
				})
				.observeOn(AndroidSchedulers.mainThread())
				.subscribe(new Action1<RfidReader>() {
					@Override
					public void call(final RfidReader rfidReader) {
						// The cast expects a firmware-capable reader. Any other type throws
						// ClassCastException inside the action, and RxJava routes that to the
						// error action below.
						startUploadFor(FirmwareUploadDialogFragment.this, (RfidReaderFirmware) rfidReader);
					}
				}, new Action1<Throwable>() {
					@Override
					public void call(final Throwable throwable) {
						// Unlike the upload's error path, this path does not dismiss the dialog
						// itself and leaves that to the host.
						contractOf(FirmwareUploadDialogFragment.this).onFirmwareUploadFailed();
					}
				}));
	}

	private void startUpload(final RfidReaderFirmware rfidReaderFirmware) {
		// Added to the same composite, so onStop cancels the upload as well.
		subscriptions.add(FirmwareUploader.upload(requireContext().getApplicationContext(), rfidReaderFirmware)
				.subscribeOn(Schedulers.io())
				.observeOn(AndroidSchedulers.mainThread())
				.doOnSubscribe(new Action0() {
					@Override
					public void call() {
						// Runs when the upload is subscribed, switching the bar to determinate
						// mode before the first status arrives.
						progressBarOf(FirmwareUploadDialogFragment.this).setIndeterminate(false);
					}
				})
				.subscribe(new Subscriber<RfidReaderFirmwareCommon.UploadStatus>() {
					@Override
					public void onCompleted() {
						// The dialog is dismissed before the host callback, here and in onError.
						FirmwareUploadDialogFragment.this.dismiss();
						contractOf(FirmwareUploadDialogFragment.this).onFirmwareUploadComplete();
					}

					@Override
					public void onError(final Throwable throwable) {
						Timber.e(throwable, "Error while updating firmware");
						FirmwareUploadDialogFragment.this.dismiss();
						contractOf(FirmwareUploadDialogFragment.this).onFirmwareUploadFailed();
					}

					@Override
					public void onNext(final RfidReaderFirmwareCommon.UploadStatus uploadStatus) {
						// Example: packet 30 of 120 gives 0.25. The float cast keeps the division
						// fractional, where integer division would give 0.
						final float progress = (float) uploadStatus.packetNumber() / uploadStatus.totalPackets();
						updateProgressFor(FirmwareUploadDialogFragment.this, progress);
					}
				}));
	}

	private void updateProgress(final float progress) {
		// Scales the 0 to 1 fraction to a whole percent by truncation, so 0.257 becomes 25. The
		// same number goes to both the bar and the label.
		progressBar.setProgress((int) (progress * 100f));
		percentageView.setText(getString(R.string.firmware_progress_percentage, Integer.toString((int) (progress * 100f))));
	}

	/**
	 * These static helpers let the anonymous callbacks reach this fragment's private fields and
	 * methods.
	 */
	static ProgressBar progressBarOf(final FirmwareUploadDialogFragment fragment) {
		return fragment.progressBar;
	}

	static FirmwareUploadFragmentContract contractOf(final FirmwareUploadDialogFragment fragment) {
		return fragment.fetchContract();
	}

	private FirmwareUploadFragmentContract fetchContract() {
		// The host activity must implement the upload contract, or this cast throws
		// ClassCastException.
		return (FirmwareUploadFragmentContract) getActivity();
	}

	static void startUploadFor(final FirmwareUploadDialogFragment fragment, final RfidReaderFirmware rfidReaderFirmware) {
		fragment.startUpload(rfidReaderFirmware);
	}

	static void updateProgressFor(final FirmwareUploadDialogFragment fragment, final float progress) {
		fragment.updateProgress(progress);
	}
}

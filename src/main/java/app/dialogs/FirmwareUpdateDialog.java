/*
 * Runs a firmware upload on the connected reader inside a non-cancelable progress dialog and
 * reports the outcome to the hosting activity. Two Rx chains share one CompositeSubscription.
 * waitForReader takes the first reader status within five seconds. startFirmwareUpdate then
 * subscribes to the upload from FirmwareSource on the IO scheduler and handles statuses on the
 * main thread. onCreateDialog must run before any status arrives, because it sets the progressBar
 * and statusText fields that showProgress writes. onStop clears the subscription, so leaving the
 * screen ends both the wait and the upload.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;

import app.databinding.LoadingBinding;
import app.rfid6.ReaderConnector;
import app.reader3.ReaderHandle;
import app.resources.ResourceIds2;
import io.Logger;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.galneto.retail.dravavex.devices.domain.RfidReaderFirmwareCommon;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware;

/**
 * onStart() waits for a reader and then starts the firmware job on it. Each upload status updates the
 * bar and label. Completion or error calls dismiss(), then the listener.
 */
public class FirmwareUpdateDialog extends DialogFragment {

    /**
     * The hosting activity must implement this. getListener casts getActivity() without a check,
     * so the activity must be attached when a callback fires.
     */
    public interface Listener {
        void onSuccess();
        void onFailure();
    }

    /**
     * Holds both the reader wait and the upload subscription. clear() in onStop unsubscribes both
     * but leaves the composite usable, so a later onStart can add new ones.
     */
    private final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    /**
     * Assigned in onCreateDialog from the binding, then written by showProgress and the
     * doOnSubscribe action.
     */
    private ProgressBar progressBar;
    private TextView statusText;

    private Listener getListener() {
        return (Listener) getActivity();
    }

    private void startFirmwareUpdate(final RfidReaderFirmware reader) {
        // Subscriber callbacks run on the main thread because they follow observeOn. The
        // doOnSubscribe action runs on whichever thread performs the subscription, which observeOn
        // does not change.
        disposables.add(FirmwareSource.loadFirmware(requireContext().getApplicationContext(), reader)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .doOnSubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        // Switches the bar to determinate as soon as the upload is subscribed,
                        // before the first status, so it shows the 0 set in onCreateDialog.
                        progressBar.setIndeterminate(false);
                    }
                })
                .subscribe(new rx.Subscriber() {
                    @Override
                    public void onCompleted() {
                        dismiss();
                        getListener().onSuccess();
                    }

                    @Override
                    public void onError(final Throwable error) {
                        Logger.error(error, "Error while updating firmware");
                        dismiss();
                        getListener().onFailure();
                    }

                    @Override
                    public void onNext(final Object o) {
                        // Every item is cast to UploadStatus; an item of any other type throws
                        // ClassCastException here.
                        onProgress((RfidReaderFirmwareCommon.UploadStatus) o);
                    }

                    public void onProgress(final RfidReaderFirmwareCommon.UploadStatus uploadStatus) {
                        // Float division, e.g. packet 30 of 120 gives 0.25, shown as 25.
                        // With a total of 0 the result is NaN or Infinity, not an exception.
                        final float progress = uploadStatus.packetNumber() / (float) uploadStatus.totalPackets();
                        showProgress(progress);
                    }
                }));
    }

    /**
     * Connects the reader service, then waits for the reader's first status. If none arrives
     * within five seconds, timeout errors the chain and the error handler below runs.
     */
    private void waitForReader() {
        disposables.add(ReaderConnector.getInstance(requireContext())
                .getConnector()
                .connectReaderService()
                .flatMap(new Func1() {
                    public rx.Observable call(final ReaderHandle connector) {
                        // take(1) ends each inner stream after one reader, so startFirmwareUpdate
                        // runs at most once per handle the service emits.
                        return connector.getStatusFlow()
                                .take(1)
                                .timeout(5, TimeUnit.SECONDS);
                    }

                    @Override
                    public Object call(final Object o) {
                        return call((ReaderHandle) o);
                    }
                })
                .subscribe(new rx.functions.Action1() {
                    public void call(final RfidReader connector) {
                        // The cast assumes the status flow delivers an RfidReaderFirmware, which
                        // loadFirmware needs for getDelegate and getState.
                        startFirmwareUpdate((RfidReaderFirmware) connector);
                    }

                    @Override
                    public void call(final Object o) {
                        call((RfidReader) o);
                    }
                }, new rx.functions.Action1() {
                    public void call(final Throwable throwable) {
                        // This path only notifies onFailure. It neither logs nor calls dismiss().
                        getListener().onFailure();
                    }

                    @Override
                    public void call(final Object o) {
                        call((Throwable) o);
                    }
                }));
    }

    /**
     * Converts the 0 to 1 fraction to a whole percent by truncation, e.g. 0.257 gives 25, and uses
     * that number for both the bar and the formatted label. By Java's float-to-int rules a NaN
     * fraction becomes 0 and Infinity becomes Integer.MAX_VALUE.
     */
    private void showProgress(final float progress) {
        progressBar.setProgress((int) (progress * 100));
        statusText.setText(getString(ResourceIds2.resourceId2131886664,
                Integer.toString((int) (progress * 100))));
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Back presses and outside taps do not close the dialog; it goes away through dismiss()
        // calls in code.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Subscribes on every start. After onStop has cleared the previous chains, returning to
        // the screen waits for a reader and begins the upload again.
        waitForReader();
    }

    @Override
    public void onStop() {
        // Here super.onStop() runs before disposables.clear(), the reverse of the other dialogs.
        super.onStop();
        disposables.clear();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedState) {

        // The binding's views are kept in fields because the Rx callbacks update them long after
        // this method returns.
        final LoadingBinding binding = LoadingBinding.inflate(getLayoutInflater());

        final AlertDialog dialog = new MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.resourceId2131886150)
                .setView(binding.getRoot())
                .create();

        this.progressBar = binding.progressBar;
        this.statusText = binding.label;

        // Starts at 0% before any upload status arrives.
        statusText.setText("0%");
        progressBar.setProgress(0);

        return dialog;

    }
}

/*
 * Waits, behind a non-cancelable dialog without buttons, for the reader to come back after a
 * restart, and reports one of three outcomes to the hosting activity. From the connected service
 * it watches the verified flag. Each false value switches to the reader status flow, and only
 * connected readers pass on. Each connected reader is checked for matching supplied firmware,
 * giving onReconnected or onNotConnected. Any error gives onRestartFailed, including no connected
 * reader within 60 seconds. onStart builds the chain and onStop clears it.
 */
package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.concurrent.TimeUnit;

import rx.functions.Func1;

import app.rfid6.ReaderConnector;
import app.reader3.ReaderHandle;
import app.resources.ResourceIds2;
import app.resources.ResourceIdsBlockOne;
import io.Logger;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import reader2.FirmwareChecks;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderFirmware;

public class ReaderRestartDialog extends DialogFragment {

    /**
     * In every outcome dismiss() runs first, then exactly one of these callbacks.
     */
    public interface Listener {
        void onReconnected();
        void onNotConnected();
        void onRestartFailed();
    }

    /**
     * Holds the restart-watch chain; clear() in onStop unsubscribes it and allows a new one on the
     * next onStart.
     */
    private final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    private Listener getListener() {
        return (Listener) getActivity();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // With no buttons and cancel disabled, the user has no control that closes the dialog; it
        // goes away through the dismiss() calls below.
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        disposables.add(ReaderConnector.getInstance(requireContext()).getConnector()
                .connectReaderService()
                .flatMap(new Func1() {
                    public rx.Observable call(final ReaderHandle handle) {
                        return handle.getVerified()
                                .filter(new Func1() {
                                    public Boolean call(final Boolean verified) {
                                        return !verified;
                                    }

                                    @Override
                                    public Object call(final Object o) {
                                        return call((Boolean) o);
                                    }
                                })
                                .flatMap(new Func1() {
                                    public rx.Observable call(final Boolean verified) {
                                        // Each false value subscribes the status flow again,
                                        // merged by flatMap with any earlier ones.
                                        return handle.getStatusFlow();
                                    }

                                    @Override
                                    public Object call(final Object o) {
                                        return call((Boolean) o);
                                    }
                                });
                    }

                    @Override
                    public Object call(final Object o) {
                        return call((ReaderHandle) o);
                    }
                })
                .filter(new Func1() {
                    public Boolean call(final RfidReader connector) {
                        // Disconnected statuses are dropped rather than reported, so they are not
                        // an outcome; if no connected reader appears, only the timeout ends the
                        // wait.
                        return connector.isConnected();
                    }

                    @Override
                    public Object call(final Object o) {
                        return call((RfidReader) o);
                    }
                })
                .timeout(60, TimeUnit.SECONDS)
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void call(final RfidReader connector) {
                        // A reader counts as reconnected only if it is an RfidReaderFirmware with a
                        // non-null config whose software matches what was supplied. Any other
                        // reader ends in onNotConnected.
                        if (connector instanceof RfidReaderFirmware) {
                            final RfidReaderFirmware reader = (RfidReaderFirmware) connector;
                            // For example, a firmware reader with a null supplied version skips
                            // isSoftwareMatchingSupplied entirely and falls through to
                            // onNotConnected below.
                            if (reader.getSuppliedFirmwareVersion() != null && FirmwareChecks.isSoftwareMatchingSupplied(reader)) {
                                dismiss();
                                // getListener() is not null-checked, so getActivity() must return a
                                // Listener by now; a null result throws.
                                getListener().onReconnected();
                                // Returning here keeps the onNotConnected path below from also
                                // running.
                                return;
                            }
                        }
                        dismiss();
                        getListener().onNotConnected();
                    }

                    @Override
                    public void call(final Object o) {
                        call((RfidReader) o);
                    }
                }, new rx.functions.Action1() {
                    public void call(final Throwable error) {
                        // Errors include the timeout above and any failure in connecting or in the
                        // verified and status flows; each is logged before the dialog closes.
                        Logger.error(error, "Error while waiting for reader restart");
                        dismiss();
                        getListener().onRestartFailed();
                    }

                    @Override
                    public void call(final Object o) {
                        call((Throwable) o);
                    }
                }));

    }

    @Override
    public void onStop() {
        // Subscriptions are released before super.onStop().
        disposables.clear();
        super.onStop();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedState) {

        // No buttons are set, so the message and layout are the only content until a callback
        // dismisses the dialog.
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.resourceId2131886154)
                .setMessage(ResourceIds2.resourceId2131886153)
                .setView(getLayoutInflater().inflate(ResourceIdsBlockOne.layoutReaderRestart, null, false))
                .create();

    }
}

/*
 * Shows a non-cancelable prompt with a custom layout and closes itself once the reader reports a
 * button release. In onStart it connects the reader service, follows every reader status and maps
 * each one to that reader's buttonUp stream. An emitted item dismisses the dialog on the main
 * thread, and onDismiss then notifies the hosting activity's UpdateListener. The subscription is
 * cleared in onStop.
 */
package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import rx.functions.Func1;

import app.rfid6.ReaderConnector;
import app.events.UpdateListener;
import app.reader3.ReaderHandle;
import app.resources.ResourceIds2;
import app.resources.ResourceIdsBlockOne;
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import rx.exceptions.OnErrorNotImplementedException;

public class ReaderReadyDialog extends DialogFragment {

    /**
     * Holds the button-watch chain from onStart; clear() in onStop keeps the composite reusable
     * for the next onStart.
     */
    private final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    @Override
    public void onStart() {
        super.onStart();
        disposables.add(ReaderConnector.getInstance(requireContext()).getConnector()
                .connectReaderService()
                .flatMap(new Func1() {
                    // For each status value, the reader's buttonUp() result is what reaches the
                    // subscriber.
                    public rx.Observable call(final ReaderHandle connector) {
                        // flatMap keeps earlier streams, so each new status adds another buttonUp
                        // stream while the older ones stay subscribed.
                        return connector.getStatusFlow()
                                .flatMap(new Func1() {
                                    public rx.Observable call(final RfidReader connector) {
                                        return connector.buttonUp();
                                    }

                                    @Override
                                    public Object call(final Object o) {
                                        return call((RfidReader) o);
                                    }
                                });
                    }

                    @Override
                    public Object call(final Object o) {
                        return call((ReaderHandle) o);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void call(final Void result) {
                        // Void items carry no data, so any emitted item leads to dismiss().
                        dismiss();
                    }

                    @Override
                    public void call(final Object o) {
                        call((Void) o);
                    }
                }, new rx.functions.Action1() {
                    public void call(final Throwable error) {
                        // Errors from connecting, the status flow or buttonUp are rethrown wrapped
                        // in OnErrorNotImplementedException rather than shown to the user.
                        throw new OnErrorNotImplementedException(error);
                    }

                    @Override
                    public void call(final Object o) {
                        call((Throwable) o);
                    }
                }));
    }

    @Override
    public void onStop() {
        // Clearing before super.onStop stops the button watch whenever the dialog is not started.
        disposables.clear();
        super.onStop();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedState) {

        // setCancelable(false) is called in onCreateDialog here, while the other dialogs call it from onCreate.
        setCancelable(false);

        // The positive button has no listener, so the user can also close the dialog with it;
        // onDismiss runs in either case.
        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.resourceId2131886149)
                .setMessage(ResourceIds2.resourceId2131886148)
                .setView(getLayoutInflater().inflate(ResourceIdsBlockOne.layoutReaderReady, null, false))
                .setPositiveButton(ResourceIds2.resourceId2131886734, null)
                .create();

    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // super.onDismiss runs first and the listener second, the reverse of InfoDialog and
        // ConfirmationDialog. A null getActivity() is skipped.
        super.onDismiss(dialog);
        // A non-null activity that does not implement UpdateListener throws ClassCastException on
        // this cast.
        UpdateListener listener = (UpdateListener) getActivity();
        if (listener != null) {
            listener.onUpdate();
        }
    }
}

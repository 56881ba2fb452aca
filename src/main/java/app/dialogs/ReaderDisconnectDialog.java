/*
 * Shows a non-cancelable notice while the reader service is connected and watches the reader's
 * verified flag. Each false value tells the hosting activity through onUpdate; true values do
 * nothing. The single positive button calls onConfirm and then dismisses. The subscription lives
 * from onStart to onStop, and the activity must implement Callback.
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
import com.google.android.material.dialog.MaterialAlertDialogBuilder;
import rx.exceptions.OnErrorNotImplementedException;

public class ReaderDisconnectDialog extends DialogFragment {

    /**
     * Adds onConfirm to UpdateListener, so one activity receives both the unverified notice and
     * the button press.
     */
    public interface Callback extends UpdateListener {
        void onConfirm();

    }

    /**
     * Holds the verified-flag watch; clear() in onStop unsubscribes it and keeps the composite
     * reusable for the next onStart.
     */
    private final rx.subscriptions.CompositeSubscription disposables = new rx.subscriptions.CompositeSubscription();

    /**
     * The listener comes from requireActivity() here, not getActivity() as in the other dialogs. Callers use it without
     * a null check.
     */
    private Callback getListener() {
        return (Callback) requireActivity();
    }

    @Override
    public void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setCancelable(false);
    }

    @Override
    public void onStart() {
        super.onStart();
        // Connecting runs on the IO scheduler, and verified values are delivered on the main
        // thread, where getListener is called.
        disposables.add(ReaderConnector.getInstance(requireContext()).getConnector()
                .connectReaderService()
                .flatMap(new Func1() {
                    public rx.Observable call(final ReaderHandle handle) {
                        return handle.getVerified();
                    }

                    @Override
                    public Object call(final Object o) {
                        return call((ReaderHandle) o);
                    }
                })
                .subscribeOn(rx.schedulers.Schedulers.io())
                .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                .subscribe(new rx.functions.Action1() {
                    public void call(final Boolean verified) {
                        // A null Boolean from the flow would fail when unboxed here.
                        if (!verified) {
                            getListener().onUpdate();
                        }
                    }

                    @Override
                    public void call(final Object o) {
                        call((Boolean) o);
                    }
                }, new rx.functions.Action1() {
                    public void call(final Throwable throwable) {
                        // Any error from connecting or from the verified flow is rethrown as
                        // OnErrorNotImplementedException, so this dialog reports nothing to the
                        // listener for it.
                        throw new OnErrorNotImplementedException(throwable);
                    }

                    @Override
                    public void call(final Object o) {
                        call((Throwable) o);
                    }
                }));
    }

    @Override
    public void onStop() {
        // Unsubscribes before super.onStop, ending the verified watch while the dialog is stopped.
        disposables.clear();
        super.onStop();
    }

    /**
     * onConfirm runs before dismiss().
     */
    private void onConfirmClick(final DialogInterface dialog, final int which) {
        getListener().onConfirm();
        dismiss();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedState) {

        return new MaterialAlertDialogBuilder(requireContext())
                .setTitle(ResourceIds2.resourceId2131886162)
                .setMessage(ResourceIds2.resourceId2131886159)
                .setPositiveButton(ResourceIds2.resourceId2131886734, (dialog, which) -> onConfirmClick(dialog, which))
                .create();
    }
}

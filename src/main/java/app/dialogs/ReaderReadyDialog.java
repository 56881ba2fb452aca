package app.dialogs;

import android.app.Dialog;
import android.content.DialogInterface;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import Vn.f_2;

import app.rfid6.ReaderConnector;
import app.events.UpdateListener;
import app.reader3.ReaderHandle;
import app.resources.ResourceIds2;
import app.resources.ResourceIdsBlockOne;
import r4.b_2;
import rfid5.RfidReader;
import rx.exceptions.OnErrorNotImplementedException;

public class ReaderReadyDialog extends DialogFragment {

    private final ho.b_2 disposables = new ho.b_2();

    @Override
    public void a3() {
        super.a3();
        disposables.a(ReaderConnector.obtain(E3()).getConnector()
                .r()
                .I(new f_2() {
                    // For each status value, the reader's clear() result is what reaches the
                    // subscriber.
                    public Rn.f_2 call(final ReaderHandle connector) {
                        return connector.getStatusFlow()
                                .I(new f_2() {
                                    public Rn.f_2 call(final RfidReader connector) {
                                        return connector.clear();
                                    }

                                    @Override
                                    public Object c(final Object o) {
                                        return call((RfidReader) o);
                                    }
                                });
                    }

                    @Override
                    public Object c(final Object o) {
                        return call((ReaderHandle) o);
                    }
                })
                .t0(fo.a_2.d())
                .X(Tn.a_2.b())
                .r0(new Vn.b_2() {
                    public void call(final Void result) {
                        // Void items carry no data, so any emitted item leads to c4().
                        c4();
                    }

                    @Override
                    public void c(final Object o) {
                        call((Void) o);
                    }
                }, new Vn.b_2() {
                    public void call(final Throwable error) {
                        // Errors are not handled here; they are rethrown wrapped in
                        // OnErrorNotImplementedException.
                        throw new OnErrorNotImplementedException(error);
                    }

                    @Override
                    public void c(final Object o) {
                        call((Throwable) o);
                    }
                }));
    }

    @Override
    public void b3() {
        disposables.b();
        super.b3();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedState) {

        // n4(false) is called in onCreateDialog here, while the other dialogs call it from B2.
        n4(false);

        return new b_2(E3())
                .I(ResourceIds2.resourceId2131886149)
                .A(ResourceIds2.resourceId2131886148)
                .L(C1().inflate(ResourceIdsBlockOne.layoutReaderReady, null, false))
                .G(ResourceIds2.resourceId2131886734, null)
                .a();

    }

    @Override
    public void onDismiss(final DialogInterface dialog) {
        // super.onDismiss runs first and the listener second, the reverse of InfoDialog and
        // ConfirmationDialog. A null m1() is skipped.
        super.onDismiss(dialog);
        UpdateListener listener = (UpdateListener) m1();
        if (listener != null) {
            listener.onUpdate();
        }
    }
}

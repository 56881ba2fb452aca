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
import r4.b_2;
import rx.exceptions.OnErrorNotImplementedException;

public class ReaderDisconnectDialog extends DialogFragment {

    /**
     * The same object receives both onUpdate for an unverified handle and onConfirm from the
     * button.
     */
    public interface Callback extends UpdateListener {
        void onConfirm();

    }

    private final ho.b_2 disposables = new ho.b_2();

    /**
     * The listener comes from D3() here, not m1() as in the other dialogs. Callers use it without
     * a null check.
     */
    private Callback getListener() {
        return (Callback) D3();
    }

    @Override
    public void B2(final Bundle savedInstanceState) {
        super.B2(savedInstanceState);
        n4(false);
    }

    @Override
    public void a3() {
        super.a3();
        disposables.a(ReaderConnector.obtain(E3()).getConnector()
                .r()
                .I(new f_2() {
                    public Rn.f_2 call(final ReaderHandle handle) {
                        return handle.getVerified();
                    }

                    @Override
                    public Object c(final Object o) {
                        return call((ReaderHandle) o);
                    }
                })
                .t0(fo.a_2.d())
                .X(Tn.a_2.b())
                .r0(new Vn.b_2() {
                    public void call(final Boolean verified) {
                        // Only a false value triggers onUpdate; true values are ignored. A null
                        // Boolean throws on unboxing.
                        if (!verified) {
                            getListener().onUpdate();
                        }
                    }

                    @Override
                    public void c(final Object o) {
                        call((Boolean) o);
                    }
                }, new Vn.b_2() {
                    public void call(final Throwable throwable) {
                        // Errors are not handled; they are rethrown wrapped in
                        // OnErrorNotImplementedException.
                        throw new OnErrorNotImplementedException(throwable);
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

    /**
     * onConfirm runs before c4().
     */
    private void onConfirmClick(final DialogInterface dialog, final int which) {
        getListener().onConfirm();
        c4();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedState) {

        return new b_2(E3())
                .I(ResourceIds2.resourceId2131886162)
                .A(ResourceIds2.resourceId2131886159)
                .G(ResourceIds2.resourceId2131886734, (dialog, which) -> onConfirmClick(dialog, which))
                .a();
    }
}

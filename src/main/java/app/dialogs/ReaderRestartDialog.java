package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;

import androidx.fragment.app.DialogFragment;

import java.util.concurrent.TimeUnit;

import Vn.f_2;

import app.rfid6.ReaderConnector;
import app.reader3.ReaderHandle;
import app.resources.ResourceIds2;
import app.resources.ResourceIdsBlockOne;
import io.Logger;
import r4.b_2;
import reader2.FirmwareChecks;
import rfid5.RfidReader;
import rfid5.RfidReaderCore;

public class ReaderRestartDialog extends DialogFragment {

    /**
     * In every outcome c4() runs first, then exactly one of these callbacks.
     */
    public interface Listener {
        void onReconnected();
        void onNotConnected();
        void onRestartFailed();
    }

    private final ho.b_2 disposables = new ho.b_2();

    private Listener getListener() {
        return (Listener) m1();
    }

    @Override
    public void B2(final Bundle savedInstanceState) {
        super.B2(savedInstanceState);
        n4(false);
    }

    @Override
    public void a3() {
        super.a3();
        // A reader reaches the subscriber only through an unverified handle's status flow, and
        // only if isConnected() is true.
        disposables.a(ReaderConnector.obtain(E3()).getConnector()
                .r()
                .I(new f_2() {
                    public Rn.f_2 call(final ReaderHandle handle) {
                        return handle.getVerified()
                                .F(new f_2() {
                                    public Boolean call(final Boolean verified) {
                                        // True only for an unverified handle. A null Boolean would
                                        // throw on unboxing.
                                        return !verified;
                                    }

                                    @Override
                                    public Object c(final Object o) {
                                        return call((Boolean) o);
                                    }
                                })
                                .I(new f_2() {
                                    public Rn.f_2 call(final Boolean verified) {
                                        // The verified value is ignored here; the handle captured
                                        // from the outer call supplies the flow.
                                        return handle.getStatusFlow();
                                    }

                                    @Override
                                    public Object c(final Object o) {
                                        return call((Boolean) o);
                                    }
                                });
                    }

                    @Override
                    public Object c(final Object o) {
                        return call((ReaderHandle) o);
                    }
                })
                .F(new f_2() {
                    public Boolean call(final RfidReader connector) {
                        return connector.isConnected();
                    }

                    @Override
                    public Object c(final Object o) {
                        return call((RfidReader) o);
                    }
                })
                .C0(60, TimeUnit.SECONDS)
                .t0(fo.a_2.d())
                .X(Tn.a_2.b())
                .r0(new Vn.b_2() {
                    public void call(final RfidReader connector) {
                        // A reader counts as reconnected only if it is an RfidReaderCore with a
                        // non-null config whose software matches what was supplied. Any other
                        // reader ends in onNotConnected.
                        if (connector instanceof RfidReaderCore) {
                            final RfidReaderCore reader = (RfidReaderCore) connector;
                            if (reader.getConfig() != null && FirmwareChecks.isSoftwareMatchingSupplied(reader)) {
                                c4();
                                // getListener() is not null-checked, so m1() must return a
                                // Listener by now; a null result throws.
                                getListener().onReconnected();
                                return;
                            }
                        }
                        c4();
                        getListener().onNotConnected();
                    }

                    @Override
                    public void c(final Object o) {
                        call((RfidReader) o);
                    }
                }, new Vn.b_2() {
                    public void call(final Throwable error) {
                        // Any error from the steps above lands here and ends in onRestartFailed.
                        Logger.error(error, "Error while waiting for reader restart");
                        c4();
                        getListener().onRestartFailed();
                    }

                    @Override
                    public void c(final Object o) {
                        call((Throwable) o);
                    }
                }));

    }

    @Override
    public void b3() {
        // Subscriptions are released before super.b3().
        disposables.b();
        super.b3();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedState) {

        return new b_2(E3())
                .I(ResourceIds2.resourceId2131886154)
                .A(ResourceIds2.resourceId2131886153)
                .L(C1().inflate(ResourceIdsBlockOne.layoutReaderRestart, null, false))
                .a();

    }
}

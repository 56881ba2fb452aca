package app.dialogs;

import android.app.Dialog;
import android.os.Bundle;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.appcompat.app.AlertDialog;
import androidx.fragment.app.DialogFragment;

import java.util.concurrent.TimeUnit;

import Vn.f_2;

import app.databinding.LoadingBinding;
import app.rfid6.ReaderConnector;
import app.reader3.ReaderHandle;
import app.resources.ResourceIds2;
import io.Logger;
import r4.b_2;
import reader2.ProgressReport;
import rfid5.RfidReader;
import rfid5.RfidReaderCore;

/**
 * a3() waits for a reader and then starts the firmware job on it. Each ProgressReport updates the
 * bar and label. Completion or error calls c4(), then the listener.
 */
public class FirmwareUpdateDialog extends DialogFragment {

    public interface Listener {
        void onSuccess();
        void onFailure();
    }

    private final ho.b_2 disposables = new ho.b_2();

    private ProgressBar progressBar;
    private TextView statusText;

    private Listener getListener() {
        return (Listener) m1();
    }

    private void startFirmwareUpdate(final RfidReaderCore reader) {
        // Passes the application context to loadFirmware rather than the activity.
        disposables.a(FirmwareSource.loadFirmware(E3().getApplicationContext(), reader)
                .t0(fo.a_2.d())
                .X(Tn.a_2.b())
                .A(new Vn.a_2() {
                    @Override
                    public void call() {
                        // progressBar must already be assigned by onCreateDialog when this runs.
                        progressBar.setIndeterminate(false);
                    }
                })
                .p0(new Rn.l_2() {
                    @Override
                    public void b() {
                        c4();
                        getListener().onSuccess();
                    }

                    @Override
                    public void onError(final Throwable error) {
                        Logger.error(error, "Error while updating firmware");
                        c4();
                        getListener().onFailure();
                    }

                    @Override
                    public void d(final Object o) {
                        onProgress((ProgressReport) o);
                    }

                    public void onProgress(final ProgressReport progressReport) {
                        // Float division, e.g. current 30 of total 120 gives 0.25, shown as 25.
                        // With a total of 0 the result is NaN or Infinity, not an exception.
                        final float progress = progressReport.getCurrent() / (float) progressReport.getTotal();
                        showProgress(progress);
                    }
                }));
    }

    private void waitForReader() {
        disposables.a(ReaderConnector.obtain(E3())
                .getConnector()
                .r()
                .I(new f_2() {
                    public Rn.f_2 call(final ReaderHandle connector) {
                        return connector.getStatusFlow()
                                .y0(1)
                                .C0(5, TimeUnit.SECONDS);
                    }

                    @Override
                    public Object c(final Object o) {
                        return call((ReaderHandle) o);
                    }
                })
                .r0(new Vn.b_2() {
                    public void call(final RfidReader connector) {
                        // The cast assumes the status flow delivers an RfidReaderCore, which
                        // loadFirmware needs for getDelegate and getState.
                        startFirmwareUpdate((RfidReaderCore) connector);
                    }

                    @Override
                    public void c(final Object o) {
                        call((RfidReader) o);
                    }
                }, new Vn.b_2() {
                    public void call(final Throwable throwable) {
                        // This path only notifies onFailure. It neither logs nor calls c4().
                        getListener().onFailure();
                    }

                    @Override
                    public void c(final Object o) {
                        call((Throwable) o);
                    }
                }));
    }

    private void showProgress(final float progress) {
        // The percentage is truncated, e.g. 0.999 gives 99, so 100 appears only when current
        // equals total. NaN casts to 0, and Infinity to Integer.MAX_VALUE.
        progressBar.setProgress((int) (progress * 100));
        statusText.setText(getString(ResourceIds2.resourceId2131886664,
                Integer.toString((int) (progress * 100))));
    }

    @Override
    public void B2(final Bundle savedInstanceState) {
        super.B2(savedInstanceState);
        n4(false);
    }

    @Override
    public void a3() {
        super.a3();
        waitForReader();
    }

    @Override
    public void b3() {
        // Here super.b3() runs before disposables.b(), the reverse of the other dialogs.
        super.b3();
        disposables.b();
    }

    @Override
    public Dialog onCreateDialog(final Bundle savedState) {

        final LoadingBinding binding = LoadingBinding.inflate(C1());

        final AlertDialog dialog = new b_2(E3())
                .I(ResourceIds2.resourceId2131886150)
                .L(binding.getRoot())
                .a();

        // The progress callbacks read these fields, so they depend on onCreateDialog having run.
        this.progressBar = binding.progressBar;
        this.statusText = binding.label;

        // Starts at 0% before any ProgressReport arrives.
        statusText.setText("0%");
        progressBar.setProgress(0);

        return dialog;

    }
}

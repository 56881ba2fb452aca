package com.galneto.retail.dravavex.status.readerselect;

import rx.Observable;
import rx.Subscriber;
import rx.Subscription;

import android.app.Activity;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Bundle;

import base.BaseActivity;

import com.galneto.retail.dravavex.readers.rx.RxReaderConnector;

import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2;

import resources.R;

import app.rfid6.ReaderConnector;

import rx.exceptions.OnErrorNotImplementedException;

import transitions.ActivityTransitions;

public class RfidReaderSelectionActivity extends BaseActivity
        implements RfidReaderSelectionFragment.ReaderSelectionListener {

    public static String EXTRA_CLOSE_SIDEWAYS = "close_sideways";
    public static String EXTRA_READER_CONNECTED_ON_ENTER = "reader_connected_on_enter";

    private Subscription readerSubscription;

    private Subscription connectionSubscription;

    /**
     * resultCode is used as the request code. The result is RESULT_OK only when a connection
     * finishes this screen, and the platform default RESULT_CANCELED otherwise.
     */
    public static void launchForResult(Activity context, int resultCode) {
        context.startActivityForResult(
                new Intent(context, RfidReaderSelectionActivity.class),
                resultCode
        );

        ActivityTransitions.applyTransition(
                context,
                null,
                R.anim.fragment_enter_fade_in,
                R.anim.slide_out_left
        );
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.readers);

        ReaderConnector.obtain(this)
                       .getConnectionStates()
                       .observe(this, readers -> closeIfConnected((RfidReaderV2) readers));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // EXTRA_CLOSE_SIDEWAYS picks the exit animation: a sideways slide when true, otherwise a
        // fade with a downward slide.
        if (getIntent().getBooleanExtra(EXTRA_CLOSE_SIDEWAYS, false)) {
            ActivityTransitions.applyTransition(
                    this,
                    null,
                    R.anim.fragment_enter_from_left,
                    R.anim.slide_out_right
            );
        } else {
            ActivityTransitions.applyTransition(
                    this,
                    null,
                    R.anim.fragment_exit_fade_out,
                    R.anim.slide_in_down
            );
        }

    }

    @Override
    protected void onDestroy() {
        if (readerSubscription != null) {
            readerSubscription.l();
        }

        if (connectionSubscription != null) {
            connectionSubscription.l();
        }

        super.onDestroy();
    }

    @Override
    public void disconnectReader() {
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
            .I(R.string.dialog_title_disconnect)
            .A(R.string.dialog_msg_disconnect)
            .G(R.string.dialog_disconnect, (arg0, arg1) ->
                disconnectReaders(this, arg0, arg1)
            )
            .C(R.string.dialog_cancel, null)
            .s();
    }

    @Override
    public void reload() {
        finish();
    }

    @Override
    public Observable connectReader(BluetoothDevice device) {
        // A null device means connect to any reader. The outcome then goes through
        // finishWithResult, not the returned value.
        if (device == null) {
            connectAny();

            return Observable.empty();
        }

        timber.log.Timber.i("Selected device: %s [%s]", device.getName(), device.getAddress());

        final Observable connected = RxReaderConnector.connect(this, device)
                .I(connectionResponse -> connectIfConfirmed(device, (Boolean) connectionResponse));

        // Relays the outcome of the connection attempt to the caller.
        rx.subjects.PublishSubject subject = rx.subjects.PublishSubject.create();

        if (readerSubscription != null) {
            readerSubscription.l();
        }

        readerSubscription = connected
                .C(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        subject.b();
                    }
                })
                .p0(new Subscriber() {
                    @Override
                    public void b() {
                        // Finishing without a value counts as a successful connection.
                        handleResult(Boolean.TRUE);
                    }

                    @Override
                    public void d(Object o) {
                        handleResult((Boolean) o);
                    }

                    public void handleResult(Boolean connected) {
                        // Only a true outcome sets RESULT_OK and finishes. The subject still
                        // receives the value either way, so the caller sees false too.
                        if (connected) {
                            RfidReaderSelectionActivity.this.setResult(Activity.RESULT_OK);

                            RfidReaderSelectionActivity.this.finish();
                        }

                        subject.d(connected);
                        subject.b();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subject.onError(e);
                    }
                });

        // Callers get the subject's outcome, not the connection stream itself.
        return subject.a().X(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void connectAny() {
        connectionSubscription = ReaderConnector.obtain(this).getConnector().connect(this, null)
                                                .r0(result -> finishWithResult((RfidReader) result),
                                                    error -> throwError((Throwable) error)
                                                );
    }

    private void finishWithResult(RfidReader result) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void closeIfConnected(RfidReaderV2 readers) {
        // A connected, non-scanning reader closes the screen. This is skipped when the screen was
        // opened with EXTRA_READER_CONNECTED_ON_ENTER set.
        if (readers.isConnected() && !readers.getReader().isScanning() &&
                !getIntent().getBooleanExtra(EXTRA_READER_CONNECTED_ON_ENTER, false)) {
            finish();
        }
    }

    private static Observable toInverted(RfidReader reader) {
        // The value is true only when the reader is not scanning. A reader that connects while
        // scanning reports false and the screen stays open.
        return Observable.just(!reader.isScanning());
    }

    private Observable connectIfConfirmed(BluetoothDevice device, Boolean connect) {
        if (connect) {
            return ReaderConnector.obtain(this).getConnector().connect(this, device)
                    .X(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .I(reader -> toInverted((RfidReader) reader));
        } else {
            // A declined confirmation reports false without connecting.
            return Observable.just(Boolean.FALSE);
        }
    }

    private static void throwError(Throwable error) {
        // Errors from connectAny are rethrown, not shown to the user.
        throw new OnErrorNotImplementedException(error);
    }

    private static void disconnectReaders(Context context, DialogInterface dialog, int which) {
        // The dialog and button arguments are unused.
        ReaderConnector.obtain(context).getConnector().disconnect();
    }
}

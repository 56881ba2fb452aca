/*
 * Shows the RFID reader selection screen and connects the reader the user picks. It returns
 * RESULT_OK to the launching activity when a usable reader connects. A chosen Bluetooth device is
 * paired first and then connected, and the outcome is relayed to the caller through a
 * PublishSubject on the main thread. With no device given, it connects to any reader and finishes
 * on success. Separately, connection-state updates from ReaderConnector close the screen when a
 * region-valid reader is connected, unless the launch extra says a reader was already connected on
 * entry.
 */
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

import com.galneto.retail.dravavex.readers.rx.BluetoothHelper;

import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;
import com.galneto.retail.dravavex.devices.domain.readers.RfidReaderV2;

import resources.R;

import app.rfid6.ReaderConnector;

import rx.exceptions.OnErrorNotImplementedException;

import app.bindings.list.ActivityExtensions;

public class RfidReaderSelectionActivity extends BaseActivity
        implements RfidReaderSelectionFragment.ReaderSelectionListener {

    /**
     * Read in onBackPressed to choose the exit animation.
     */
    public static String EXTRA_CLOSE_SIDEWAYS = "close_sideways";
    public static String EXTRA_READER_CONNECTED_ON_ENTER = "reader_connected_on_enter";

    /**
     * Holds the pair-and-connect chain for a chosen device. It is replaced on each new choice and
     * released in onDestroy.
     */
    private Subscription readerSubscription;

    /**
     * Holds the connect-to-any chain started by connectAny. It is replaced on each call and
     * released in onDestroy.
     */
    private Subscription connectionSubscription;

    /**
     * The int argument is passed as the request code. The new screen fades in while the launching
     * activity slides out to the left.
     */
    public static void launchForResult(Activity context, int resultCode) {
        context.startActivityForResult(
                new Intent(context, RfidReaderSelectionActivity.class),
                resultCode
        );

        ActivityExtensions.overridePendingTransition(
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

        // Observed with this activity as lifecycle owner, and each update's v1() reader is checked
        // by closeIfConnected.
        ReaderConnector.getInstance(this)
                       .getConnectionStates()
                       .observe(this, readers -> closeIfConnected(((RfidReaderV2) readers).v1()));
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();

        // When the extra is set, the screen exits with a slide to the right; otherwise it fades
        // out.
        if (getIntent().getBooleanExtra(EXTRA_CLOSE_SIDEWAYS, false)) {
            ActivityExtensions.overridePendingTransition(
                    this,
                    null,
                    R.anim.fragment_enter_from_left,
                    R.anim.slide_out_right
            );
        } else {
            ActivityExtensions.overridePendingTransition(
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
            readerSubscription.unsubscribe();
        }

        if (connectionSubscription != null) {
            connectionSubscription.unsubscribe();
        }

        super.onDestroy();
    }

    @Override
    public void disconnectReader() {
        // The paired reader is cleared only from the positive button; cancel just closes the
        // dialog.
        new com.google.android.material.dialog.MaterialAlertDialogBuilder(this)
            .setTitle(R.string.dialog_title_disconnect)
            .setMessage(R.string.dialog_msg_disconnect)
            .setPositiveButton(R.string.dialog_disconnect, (dialog, which) ->
                disconnectReaders(this, dialog, which)
            )
            .setNegativeButton(R.string.dialog_cancel, null)
            .show();
    }

    @Override
    public void reload() {
        finish();
    }

    @Override
    public Observable connectReader(BluetoothDevice device) {
        // A null device means connect to any reader. The empty Observable completes at once, and
        // the real outcome finishes the screen through connectionSubscription.
        if (device == null) {
            connectAny();

            return Observable.empty();
        }

        timber.log.Timber.i("Selected device: %s [%s]", device.getName(), device.getAddress());

        // pairDevice emits whether to go ahead. TRUE leads to a connection, and FALSE passes
        // straight through as the result.
        final Observable connected = BluetoothHelper.pairDevice(this, device)
                .flatMap(connectionResponse -> connectIfConfirmed(device, (Boolean) connectionResponse));

        // Relays the outcome of the connection attempt to the caller.
        rx.subjects.PublishSubject subject = rx.subjects.PublishSubject.create();

        // Only one attempt runs at a time. Unsubscribing the previous chain fires its
        // doOnUnsubscribe, which completes the previous caller's subject.
        if (readerSubscription != null) {
            readerSubscription.unsubscribe();
        }

        readerSubscription = connected
                .doOnUnsubscribe(new rx.functions.Action0() {
                    @Override
                    public void call() {
                        subject.onCompleted();
                    }
                })
                .subscribe(new Subscriber() {
                    // Records whether any value arrived, so that completion without one counts as
                    // success.
                    private boolean received;

                    @Override
                    public void onCompleted() {
                        // For example, a chain that completes without emitting is handled as TRUE,
                        // which sets RESULT_OK and finishes.
                        if (!received) {
                            handleResult(Boolean.TRUE);
                        }
                    }

                    @Override
                    public void onNext(Object connected) {
                        received = true;
                        handleResult((Boolean) connected);
                    }

                    public void handleResult(Boolean connected) {
                        // Only TRUE closes the screen with RESULT_OK. FALSE, from a declined
                        // pairing or a region-invalid reader, leaves the screen open but is still
                        // passed to the caller.
                        if (connected) {
                            RfidReaderSelectionActivity.this.setResult(Activity.RESULT_OK);

                            RfidReaderSelectionActivity.this.finish();
                        }

                        subject.onNext(connected);
                        subject.onCompleted();
                    }

                    @Override
                    public void onError(Throwable e) {
                        subject.onError(e);
                    }
                });

        // Callers receive the outcome on the main thread.
        return subject.asObservable().observeOn(rx.android.schedulers.AndroidSchedulers.mainThread());
    }

    private void connectAny() {
        if (connectionSubscription != null) {
            connectionSubscription.unsubscribe();
        }

        // A null device asks the connector for any reader; a delivered reader finishes the screen
        // with RESULT_OK.
        connectionSubscription = ReaderConnector.getInstance(this).getConnector().connectToDevice(this, null)
                                                .subscribe(result -> finishWithResult((RfidReader) result),
                                                    error -> throwError((Throwable) error)
                                                );
    }

    private void finishWithResult(RfidReader result) {
        setResult(Activity.RESULT_OK);
        finish();
    }

    private void closeIfConnected(RfidReader readers) {
        // A connected reader that is valid for this region closes the screen. This is skipped when the screen was
        // opened with EXTRA_READER_CONNECTED_ON_ENTER set.
        if (readers.isConnected() && !readers.isInvalidForRegulationRegion() &&
                !getIntent().getBooleanExtra(EXTRA_READER_CONNECTED_ON_ENTER, false)) {
            finish();
        }
    }

    private static Observable toInverted(RfidReader reader) {
        // The value is true only when the reader is valid for this region. A reader invalid for
        // the region reports false and the screen stays open.
        return Observable.just(!reader.isInvalidForRegulationRegion());
    }

    private Observable connectIfConfirmed(BluetoothDevice device, Boolean connect) {
        if (connect) {
            // The connected reader is mapped to its region validity, so this branch emits TRUE or
            // FALSE, just like the declined branch.
            return ReaderConnector.getInstance(this).getConnector().connectToDevice(this, device)
                    .observeOn(rx.android.schedulers.AndroidSchedulers.mainThread())
                    .flatMap(reader -> toInverted((RfidReader) reader));
        } else {
            return Observable.just(Boolean.FALSE);
        }
    }

    private static void throwError(Throwable error) {
        // Errors from connectAny are logged and the screen stays open, not shown to the user.
        timber.log.Timber.e(error, "Connecting to a reader failed");
    }

    private static void disconnectReaders(Context context, DialogInterface dialog, int which) {
        // Only the connector's paired reader is cleared; the dialog closes by itself after the
        // button is pressed.
        ReaderConnector.getInstance(context).getConnector().clearPairedReader();
    }
}

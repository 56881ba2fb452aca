/*
 * Test screen that sets the identify GTIN on a simulated RFID reader when an article is picked,
 * then closes itself. A selection connects to the reader service and follows the reader's status
 * flow. When a SimulatedRfidReader arrives, it stores the GTIN, may schedule a button press 1500
 * ms later on the main-thread handler, and finishes. The subscription field holds the live chain
 * so that a new selection or onStop can cancel it.
 */
package com.galneto.retail.dravavex.search.simulated;

import rx.Subscription;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import app.permission.PermissionActivity;
import app.reader3.ReaderHandle;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.readers.impl.SimulatedRfidReader;
import app.rfid6.ReaderConnector;

import com.galneto.retail.dravavex.articlelookup.list.widget.searcharticles.SearchArticlesFragment;

import com.galneto.retail.dravavex.devices.domain.readers.RfidReader;

import rx.exceptions.OnErrorNotImplementedException;
import rx.functions.Action1;
import rx.functions.Func1;

public class SimulatedReaderIdentifyActivity extends PermissionActivity implements SearchArticlesFragment.ArticleSelectionListener {

    /**
     * FLAG_ACTIVITY_NEW_TASK with FLAG_ACTIVITY_CLEAR_TASK starts this screen as the root of a
     * fresh task, which also allows launching from a non-activity context; the boolean is read
     * back when a simulated reader arrives.
     */
    public static Intent createIntent(Context context, boolean simulateButtonPress) {
        Intent intent = new Intent(context, SimulatedReaderIdentifyActivity.class);
        intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        intent.putExtra("simulate_button_press", simulateButtonPress);
        return intent;
    }

    /**
     * Bound to the main looper in onCreate, so a delayed button press runs on the main thread;
     * onArticleSelected relies on onCreate having run first.
     */
    private Handler handler;

    private Subscription subscription;

    /**
     * Each selection disposes the previous subscription before subscribing again, and onStop
     * disposes the current one.
     */
    @Override
    public void onArticleSelected(String gtin) {

        if (subscription != null) {
            subscription.unsubscribe();
        }
        subscription = ReaderConnector
                .getInstance(this).getConnector()
                .connectReaderService()
                .flatMap(new Func1() {
                    // Typed form of the raw Func1, to which call below casts and delegates; each
                    // connected handle is replaced by its status flow.
                    public rx.Observable map(ReaderHandle input) {
                        return input.getStatusFlow();
                    }

                    @Override
                    public Object call(Object input) {
                        return map((ReaderHandle) input);
                    }
                })
                .subscribe(new Action1() {
                    public void onNext(RfidReader input) {
                        // Readers of any other type are ignored, which leaves the screen open and
                        // the subscription active.
                        if (input instanceof SimulatedRfidReader) {
                            SimulatedRfidReader reader = (SimulatedRfidReader) input;
                            reader.setIdentifyGtin(gtin);

                            // With the extra set to true, the press fires 1500 ms later; nothing
                            // removes the posted task, so it still runs after finish.
                            if (getIntent().getBooleanExtra("simulate_button_press", false)) {
                                handler.postDelayed(
                                        new DelayedIdentifyTask(reader),
                                        1500
                                );
                            }

                            finish();
                        }
                    }

                    @Override
                    public void call(Object input) {
                        onNext((RfidReader) input);
                    }
                }, new Action1() {
                    // Any error in the chain is rethrown wrapped in OnErrorNotImplementedException
                    // rather than handled here.
                    public void onError(Throwable t) {
                        throw new OnErrorNotImplementedException(t);
                    }

                    @Override
                    public void call(Object t) {
                        onError((Throwable) t);
                    }
                });
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.simulated_reader_identify_activity);
        handler = new Handler(Looper.getMainLooper());
    }

    @Override
    protected void onStop() {
        super.onStop();
        if (subscription != null) {
            subscription.unsubscribe();
        }
    }

    /**
     * Static and holding only the reader, so the queued task keeps no reference to the activity it
     * was posted from.
     */
    private static class DelayedIdentifyTask implements Runnable {

        private final SimulatedRfidReader target;

        private DelayedIdentifyTask(SimulatedRfidReader target) {
            this.target = target;
        }

        @Override
        public void run() {
            target.simulateButtonPress();
        }
    }
}

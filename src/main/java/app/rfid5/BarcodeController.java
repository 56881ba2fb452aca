/*
 * Connects an AbstractReader to an external barcode service that speaks only through broadcast
 * intents. Requests such as open, close, trigger press, trigger release and status go out as
 * broadcasts tagged with a request code in EXTRA_INT_DATA3. The service's answers come back to the
 * anonymous receiver, which turns them into postEvent calls on the reader or into state updates.
 * The handle taken from success callbacks is stored and attached to later requests.
 * registerReceiver must run before openBarcode for the answers to be seen, and reInit unregisters
 * from the old context without registering again.
 */
package app.rfid5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

class BarcodeController {


    private final static String logTag = "u";
    private Context context;
    private AbstractReader protocol;
    /**
     * True once an open request has been sent, without waiting for the service to confirm it;
     * closeBarcode sends nothing unless it is set.
     */
    private boolean opened;

    /**
     * Handle returned by the service in callbacks; it stays 0 until the first one arrives and is
     * attached to later requests.
     */
    private int barcodeHandle;
    private boolean registered;

    /**
     * Static, so every BarcodeController instance shares this one lock.
     */
    private final static Object stateLock = new Object();
    private String currentState;
    /**
     * Dispatches on the intent action; any action not matched below is ignored. It runs on the
     * main thread, because registerReceiver is called without a handler.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            // Read once with a default of 0 and reused by the success, status and profile
            // branches.
            int extra_int_data3 = intent.getIntExtra("EXTRA_INT_DATA3", 0);
            if ("kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_DECODING_DATA".equals(action)) {
                byte[] barcodeBinData;
                barcodeBinData = intent.getByteArrayExtra("EXTRA_BARCODE_DECODING_DATA");
                int barcodeSymbol = intent.getIntExtra("EXTRA_INT_DATA2", -1);
                if (protocol != null && barcodeBinData != null) {
                    // The bytes are decoded with the platform default charset and the symbology
                    // code is appended: data "ABC" with symbol 5 posts "ABC;sym:5", and a missing
                    // symbol gives ";sym:-1".
                    protocol.postEvent(2, 80, 0, new String(barcodeBinData) + ";sym:" + barcodeSymbol);
                }
            } else if ("kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_SUCCESS".equals(action)) {
                barcodeHandle = intent.getIntExtra("EXTRA_HANDLE", 0);
                int serviceID = extra_int_data3;
                // 100 and 200 are the EXTRA_INT_DATA3 codes that openBarcode and closeBarcode
                // send, so they tell which request succeeded.
                if (serviceID == 100) {
                    setBarcodeCurrentState("STATUS_OPEN");
                } else if (serviceID == 200) {
                    setBarcodeCurrentState("STATUS_CLOSE");
                }
            } else if ("kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_FAILED".equals(action)) {
                int reason = intent.getIntExtra("EXTRA_INT_DATA2", 0);
                int data3 = intent.getIntExtra("EXTRA_INT_DATA3", 0);
                // Each known failure reason gets its own reaction; any other reason is only
                // logged.
                if (reason == -6) {
                    if (protocol != null) {
                        protocol.postEvent(2, 80, -32, null);
                    }
                } else if (reason == -2) {
                    SledLogger.log(1, true, logTag, "Barcode Error Not Supported");
                } else if (reason == -7) {
                    // Reason -7 records the state as closed, whichever request failed.
                    setBarcodeCurrentState("STATUS_CLOSE");


                } else if (reason == -8) {
                    // Reason -8 is handled like a success: the handle is stored and the state
                    // follows the request code.
                    barcodeHandle = intent.getIntExtra("EXTRA_HANDLE", 0);
                    int i = data3;
                    if (i == 100) {
                        setBarcodeCurrentState("STATUS_OPEN");

                    } else if (i == 200) {
                        setBarcodeCurrentState("STATUS_CLOSE");

                    }
                } else if (reason == -5) {
                    if (protocol != null) {
                        protocol.postEvent(2, 0x55, -12, null);
                        protocol.isBusy();
                    }
                } else {
                    SledLogger.log(1, true, logTag, "Barcode Unhandled result");
                }
            } else if ("kr.co.bluebird.android.action.BARCODE_CALLBACK_GET_STATUS".equals(action)) {
                int arg2 = intent.getIntExtra("EXTRA_INT_DATA2", 0);
                int data3 = extra_int_data3;
                // 301 is the code the profile branch below puts on its own status request, so this
                // is the answer to it. A non-zero EXTRA_INT_DATA2 records trigger-on and turns the
                // received intent into a close request.
                if (data3 == 301) {
                    if (arg2 != 0) {
                        setBarcodeCurrentState("STATUS_TRIGGER_ON");
                        // The received intent is reused, so any other extras it carried go out
                        // with the close request as well.
                        intent.setAction("kr.co.bluebird.android.bbapi.action.BARCODE_CLOSE");
                        intent.putExtra("EXTRA_HANDLE", barcodeHandle);
                        intent.putExtra("EXTRA_INT_DATA3", 200);
                        BarcodeController.this.context.sendBroadcast(intent);
                        // Cleared here because this close is sent directly rather than through
                        // closeBarcode.
                        opened = false;
                    }
                }
            } else if ("kr.co.bluebird.android.bbapi.action.BARCODE_DEFAULT_PROFILE_SETTING_COMPLETE".equals(action)) {
                int data3 = extra_int_data3;
                // On completion code 300 a status request is sent with code 301, which the status
                // branch above picks up.
                if (data3 == 300) {
                    intent.setAction("kr.co.bluebird.android.action.BARCODE_GET_STATUS");
                    intent.putExtra("EXTRA_HANDLE", barcodeHandle);
                    intent.putExtra("EXTRA_INT_DATA3", 301);
                    BarcodeController.this.context.sendBroadcast(intent);
                }
            } else if ("kr.co.bluebird.android.barcodeservice.KEY_SCAN_PRESS".equals(action)) {
                if (protocol != null) {
                    protocol.postEvent(2, 0x51, 0, null);
                }

            } else if ("kr.co.bluebird.android.barcodeservice.KEY_SCAN_RELEASE".equals(action)) {
                if (protocol != null) {
                    protocol.postEvent(2, 0x52, 0, null);
                }

            } else if ("kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CALLBACK_START".equals(action)) {
                if (protocol != null) {
                    // This action makes the reader itself connect instead of receiving an event.
                    protocol.connect();
                }

            } else if ("kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_PARAMETER".equals(action)) {
                String barcodeParam = intent.getStringExtra("EXTRA_STR_DATA1");
                if (protocol != null) {
                    protocol.postEvent(2, 0x53, 0, barcodeParam);
                }
            }

        }
    };

    /**
     * Stores the context and reader only; nothing is registered until registerReceiver is called.
     */
    BarcodeController(Context context, AbstractReader protocol) {
        super();
        SledLogger.log(3, false, logTag, "BarcodeController");
        this.context = context;
        this.protocol = protocol;
        this.opened = false;
    }

    /**
     * Sends a close only if an open was sent earlier; opened is cleared even when nothing is sent,
     * for example with a null context.
     */
    protected void closeBarcode() {

        SledLogger.log(3, false, logTag, "closeBarcode");
        if (context != null && this.opened) {
            Intent intent = new Intent();
            intent.setAction("kr.co.bluebird.android.bbapi.action.BARCODE_CLOSE");
            intent.putExtra("EXTRA_HANDLE", barcodeHandle);
            intent.putExtra("EXTRA_INT_DATA3", 200);
            context.sendBroadcast(intent);
        }
        this.opened = false;
    }

    /**
     * Unregisters first because the receiver is registered against the old context, which is about
     * to be replaced; it does not register again, so callers call registerReceiver afterwards.
     */
    protected void reInit(Context context, AbstractReader protocol) {
        SledLogger.log(3, false, logTag, "reInit");
        unregisterReceiver();
        this.context = context;
        this.protocol = protocol;

    }


    /**
     * The stored handle is attached only when an open was already sent, so a first open carries
     * none; opened becomes true as soon as the broadcast goes out.
     */
    protected void openBarcode(Object handle) {
        SledLogger.log(3, false, logTag, "openBarcode");
        Intent intentOpen = new Intent();
        intentOpen.setAction("kr.co.bluebird.android.bbapi.action.BARCODE_OPEN");
        if (this.opened) {
            intentOpen.putExtra("EXTRA_HANDLE", barcodeHandle);
        }
        intentOpen.putExtra("EXTRA_INT_DATA3", 100);
        context.sendBroadcast(intentOpen);
        this.opened = true;
    }

    /**
     * Writes currentState under the shared lock so that a read made under the same lock sees the
     * latest value.
     */
    protected void setBarcodeCurrentState(String state) {
        SledLogger.log(3, false, logTag, "setBarcodeCurrentState");
        synchronized (stateLock) {
            this.currentState = state;
        }

    }


    /**
     * Sends a trigger-off request (EXTRA_INT_DATA2 0, code 500); on startup the reader event is
     * skipped, otherwise event 82 is posted.
     */
    protected void triggerRelease(boolean isStartup) {
        SledLogger.log(3, false, logTag, "triggerRelease");
        Intent intent = new Intent();
        intent.setAction("kr.co.bluebird.android.bbapi.action.BARCODE_SET_TRIGGER");
        intent.putExtra("EXTRA_HANDLE", barcodeHandle);
        intent.putExtra("EXTRA_INT_DATA2", 0);
        intent.putExtra("EXTRA_INT_DATA3", 500);
        context.sendBroadcast(intent);
        if (!isStartup) {
            sendTriggerRelease();
        }

    }

    /**
     * Sends a trigger-on request (EXTRA_INT_DATA2 1, code 400) and always posts event 81 to the
     * reader.
     */
    protected void triggerPress() {
        SledLogger.log(3, false, logTag, "triggerPress");

        Intent intent = new Intent();
        intent.setAction("kr.co.bluebird.android.bbapi.action.BARCODE_SET_TRIGGER");
        intent.putExtra("EXTRA_HANDLE", barcodeHandle);
        intent.putExtra("EXTRA_INT_DATA2", 1);
        intent.putExtra("EXTRA_INT_DATA3", 400);
        context.sendBroadcast(intent);
        sendTriggerPress();

    }

    /**
     * Requires a non-null protocol; with a null one the call throws NullPointerException.
     */
    protected void sendTriggerPress() {
        SledLogger.log(3, false, logTag, "sendTriggerPress");
        protocol.postEvent(2, 81, 0, null);
    }

    protected void sendTriggerRelease() {
        SledLogger.log(3, false, logTag, "sendTriggerRelease");
        protocol.postEvent(2, 82, 0, null);
    }

    /**
     * Unregistering first keeps the one receiver from being registered twice; with a null context
     * nothing is registered and registered stays false.
     */
    protected void registerReceiver() {
        SledLogger.log(3, false, logTag, "registerReceiver");

        if (registered) {
            unregisterReceiver();
        }

        if (context != null) {

            IntentFilter filter = new IntentFilter();
            filter.addAction("kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_DECODING_DATA");
            filter.addAction("kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_SUCCESS");
            filter.addAction("kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_REQUEST_FAILED");
            filter.addAction("kr.co.bluebird.android.bbapi.action.BARCODE_DEFAULT_PROFILE_SETTING_COMPLETE");
            filter.addAction("kr.co.bluebird.android.action.BARCODE_CALLBACK_GET_STATUS");
            filter.addAction("kr.co.bluebird.android.bbapi.action.BLCONNECTOR_CALLBACK_START");
            filter.addAction("kr.co.bluebird.android.barcodeservice.KEY_SCAN_PRESS");
            filter.addAction("kr.co.bluebird.android.barcodeservice.KEY_SCAN_RELEASE");
            filter.addAction("kr.co.bluebird.android.bbapi.action.BARCODE_CALLBACK_PARAMETER");
            SledLogger.log(3, true, logTag, "A14::Serial::registerReceiver");

            // RECEIVER_EXPORTED lets broadcasts sent by other apps, such as the barcode service,
            // reach this receiver.
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            registered = true;
        }
    }

    /**
     * Does nothing unless registerReceiver succeeded; an IllegalArgumentException from the
     * platform is logged and the flag is still cleared.
     */
    protected void unregisterReceiver() {
        SledLogger.log(3, false, logTag, "unregisterReceiver");
        if (!registered) {
            return;
        }

        if (context != null && receiver != null) {

            try {
                context.unregisterReceiver(receiver);
            } catch (IllegalArgumentException e) {
                SledLogger.log(0, true, logTag, "Receiver is not registered");
            }
        }
        registered = false;
    }

}

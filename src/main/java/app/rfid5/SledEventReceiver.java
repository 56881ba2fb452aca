/*
 * Listens for sled attach, detach, UART and trigger broadcasts under two action prefixes and
 * forwards each as a Handler message with a fixed what code and no payload. register builds the
 * filter and registers the receiver once, while unregister and reset remove it, with the
 * registered flag keeping repeated calls harmless. reset replaces the Context and Handler without
 * registering again, so register must follow it.
 */
package app.rfid5;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

class SledEventReceiver {
    private static final String TAG = "r";

    private Context context;
    private Handler  handler;
    private boolean  registered;

    public SledEventReceiver(Context context, Handler handler){
        this.context = context;
        this.handler = handler;
        registered = false;
    }

    protected void register(){
        SledLogger.log(3, false, TAG,"registerReceiver");
        // Unregistering first keeps the receiver from being registered twice; with a null context
        // nothing is registered and registered stays false.
        if (registered) {
            unregister();
        }
        if (context != null) {
            IntentFilter filter = new IntentFilter();

            filter.addAction("kr.co.bluebird.android.sled.action.SLED_DETACHED");
            filter.addAction("kr.co.bluebird.android.sled.action.SLED_ATTACHED");
            filter.addAction("kr.co.bluebird.android.sled.action.SLED_UART_EVENT");
            filter.addAction("kr.co.bluebird.android.sled.action.SLED_TRIGGER_PRESSED");
            filter.addAction("kr.co.bluebird.android.sled.action.SLED_TRIGGER_RELEASED");

            // The second prefix covers only detach and the two trigger actions; attach and UART
            // events match only under the first prefix.
            filter.addAction("com.bluebird.android.sled.action.SLED_DETACHED");
            filter.addAction("com.bluebird.android.sled.action.SLED_TRIGGER_PRESSED");
            filter.addAction("com.bluebird.android.sled.action.SLED_TRIGGER_RELEASED");

            SledLogger.log(3, true, TAG,"A14::DETACHE::registerSledReceiver");

            // RECEIVER_EXPORTED : 다른 앱에서 발생한 브로드캐스트를 받을 수 있도록 설정
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);
            // Set only after registerReceiver returns, so a failed registration leaves the
            // instance unregistered.
            registered = true;
        }
    }

    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();

            // Both prefixes of one event map to the same what code; for example, either detach
            // action sends 9. Every message has zero args and a null obj, unlike the
            // Bundle-bearing messages of the Bluetooth receiver that use codes 10 and 11.
            if ("kr.co.bluebird.android.sled.action.SLED_DETACHED".equals(action)
                    || "com.bluebird.android.sled.action.SLED_DETACHED".equals(action)) {
                handler.obtainMessage(9, 0, 0, null).sendToTarget();
            } else if ("kr.co.bluebird.android.sled.action.SLED_ATTACHED".equals(action)) {
                handler.obtainMessage(10, 0, 0, null).sendToTarget();
            } else if ("kr.co.bluebird.android.sled.action.SLED_UART_EVENT".equals(action)) {
                handler.obtainMessage(11, 0, 0, null).sendToTarget();
            } else if ("kr.co.bluebird.android.sled.action.SLED_TRIGGER_PRESSED".equals(action)
                    || "com.bluebird.android.sled.action.SLED_TRIGGER_PRESSED".equals(action)) {
                handler.obtainMessage(20, 0, 0, null).sendToTarget();
            } else if ("kr.co.bluebird.android.sled.action.SLED_TRIGGER_RELEASED".equals(action)
                    || "com.bluebird.android.sled.action.SLED_TRIGGER_RELEASED".equals(action)) {
                handler.obtainMessage(21, 0, 0, null).sendToTarget();
            }
        }
    };

    /**
     * 등록을 해제하고 리시버를 새 context와 handler로 재설정한다.
     * @param context - 새로운 context
     * @param handler - 새로운 handler
     */
    public void reset(Context context, Handler handler) {
        // Unregistering before swapping the context removes the receiver from the context that
        // actually registered it.
        unregister();
        this.context = context;
        this.handler = handler;
    }

    protected void unregister() {
        SledLogger.log(3, false, TAG,"unregisterReceiver");
        // Returns early when nothing is registered, so reset and register can call this
        // unconditionally; a failed unregister is logged and the flag is still cleared.
        if (!registered) return;
        if (context != null && receiver != null) {
            try {
                context.unregisterReceiver(receiver);
            } catch(IllegalArgumentException e) {
                SledLogger.log(0, true, TAG, "Receiver is not registered");
            }
        }
        registered = false;
    }
}

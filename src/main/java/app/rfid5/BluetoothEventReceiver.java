/*
 * Turns Android Bluetooth broadcasts and two custom sled trigger actions into Handler messages,
 * each with a fixed what code. Device events also carry a Bundle with the device name, address and
 * bond state. The owner calls register to start listening with the filter built there, and
 * unregister or reset to stop; the registered flag makes repeated calls harmless. reset swaps in a
 * new Context and Handler but leaves the receiver unregistered, so register must be called again
 * to resume delivery. All dispatch happens in the anonymous receiver's onReceive, which reads the
 * handler field each time a broadcast arrives.
 */
package app.rfid5;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Bundle;
import android.os.Handler;

class BluetoothEventReceiver {
    private static final String TAG = "q";

    private Context context;
    private Handler handler;
    /**
     * Set only after registerReceiver returns and cleared by unregister, so unregister on an
     * instance that was never registered returns early instead of touching the context.
     */
    private boolean registered;

    public BluetoothEventReceiver(Context context, Handler handler) {
        this.context = context;
        this.handler = handler;
        registered = false;
    }

    /**
     * The receiver is created once per instance and reads the handler field on every broadcast, so
     * a Handler swapped in by reset is used by later deliveries without building a new receiver.
     */
    private BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            String action = intent.getAction();
            SledLogger.log(3, false, TAG,"onReceive = " + action);

            if (BluetoothDevice.ACTION_FOUND.equals(action)) {
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                SledLogger.log(3, false, TAG,"ACTION_FOUND = " + device);

                // 페어링 되지 않은 경우만 처리
                if (device.getBondState() != BluetoothDevice.BOND_BONDED) {
                    device.getBluetoothClass();
                    // Device type decides whether the device is reported: classic devices pass
                    // even with a null name, and DEVICE_TYPE_UNKNOWN never passes. For example, an
                    // unbonded LE device whose name is still null sends no message 10.
                    int type = device.getType();

                    // LE 및 DUAL 장치는 이름이 있는 경우만 처리
                    if ((type == BluetoothDevice.DEVICE_TYPE_CLASSIC) ||
                            ((type == BluetoothDevice.DEVICE_TYPE_LE)
                                    && (device.getName() != null)) ||
                            ((type == BluetoothDevice.DEVICE_TYPE_DUAL)
                                    && (device.getName() != null))
                    ) {

                        // The keys "name", "addr" and "state" are shared by every device message
                        // this receiver sends, so a handler can read them the same way for what
                        // codes 10, 11, 16, 28, 29 and 30.
                        Bundle data = new Bundle();
                        data.putString("name", device.getName());
                        data.putString("addr", device.getAddress());
                        data.putInt("state", device.getBondState());
                        handler.obtainMessage(10, 0, 0, data).sendToTarget();                    }
                }
            } else if (BluetoothDevice.ACTION_BOND_STATE_CHANGED.equals(action)) {
                SledLogger.log(3, false, TAG,"ACTION_BOND_STATE_CHANGED");

                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);
                // When an extra is absent it defaults to BluetoothDevice.ERROR, so the handler
                // sees ERROR in "new_state" or "pre_state" rather than a missing key.
                int newState = intent.getIntExtra(BluetoothDevice.EXTRA_BOND_STATE, BluetoothDevice.ERROR);

                // 이전 페어링 상태
                int oldState = intent.getIntExtra(BluetoothDevice.EXTRA_PREVIOUS_BOND_STATE, BluetoothDevice.ERROR);

                Bundle data = new Bundle();
                data.putString("name", device.getName());
                data.putString("addr", device.getAddress());
                // "state" is read from the device object when onReceive runs, while "new_state"
                // and "pre_state" come from the intent extras.
                data.putInt("state", device.getBondState());
                data.putInt("new_state", newState);
                data.putInt("pre_state", oldState);
                // Message 11 is sent before any follow-up message 35 below, so the handler
                // receives the raw transition first.
                handler.obtainMessage(11, 0, 0, data).sendToTarget();

                SledLogger.log(4, false, TAG, "[ACTION_BOND_STATE_CHANGED] device =" + device.getName());

                // This branch tests the device's current bond state, not newState. BOND_NONE sends
                // 35 with arg1 -1 only when the device also has no name and an unknown type.
                // BOND_BONDED sends 35 with arg1 0, and BOND_BONDING only logs. Both 35 messages
                // reuse the Bundle already sent with message 11.
                if (device.getBondState() == BluetoothDevice.BOND_NONE) {
                    SledLogger.log(0, false, TAG, "BOND_NONE => " + device.getAddress());
                    SledLogger.log(1,false, TAG, "device.getName()" + device.getName());
                    SledLogger.log(1,false, TAG, "device.getType()" + device.getType());

                    if(device.getName() == null) {
                        if(device.getType() == BluetoothDevice.DEVICE_TYPE_UNKNOWN) {
                            handler.obtainMessage(35, -1, 0, data).sendToTarget();
                        }
                    }
                } else if (device.getBondState() == BluetoothDevice.BOND_BONDING) {
                    SledLogger.log(4, false, TAG, "BOND_BONDING");
                } else if (device.getBondState() == BluetoothDevice.BOND_BONDED) {
                    SledLogger.log(4, false, TAG, "BOND_BONDED");
                    handler.obtainMessage(35, 0, 0, data).sendToTarget();
                }
            } else if (BluetoothDevice.ACTION_ACL_CONNECTED.equals(action)) {
                SledLogger.log(3, false, TAG,"ACTION_ACL_CONNECTED");
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                Bundle data = new Bundle();
                data.putString("name", device.getName());
                data.putString("addr", device.getAddress());
                data.putInt("state", device.getBondState());
                handler.obtainMessage(28, 0, 0, data).sendToTarget();
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED.equals(action)) {
                SledLogger.log(3, false, TAG,"ACTION_ACL_DISCONNECT_REQUESTED");
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                Bundle data = new Bundle();
                data.putString("name", device.getName());
                data.putString("addr", device.getAddress());
                data.putInt("state", device.getBondState());
                handler.obtainMessage(29, 0, 0, data).sendToTarget();
            } else if (BluetoothDevice.ACTION_ACL_DISCONNECTED.equals(action)) {
                SledLogger.log(3, false, TAG,"ACTION_ACL_DISCONNECTED");
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                Bundle data = new Bundle();
                data.putString("name", device.getName());
                data.putString("addr", device.getAddress());
                data.putInt("state", device.getBondState());
                handler.obtainMessage(30, 0, 0, data).sendToTarget();
            } else if (BluetoothAdapter.ACTION_STATE_CHANGED.equals(action)) {
                SledLogger.log(3, false, TAG,"ACTION_STATE_CHANGED");
                Bundle data = new Bundle();

                // Adapter state changes carry no device, so this Bundle holds only "new_state" and
                // "pre_state", each defaulting to BluetoothAdapter.ERROR when absent.
                int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_STATE, BluetoothAdapter.ERROR);
                int oldState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_STATE, BluetoothAdapter.ERROR);

                data.putInt("new_state", newState);
                data.putInt("pre_state", oldState);

                handler.obtainMessage(15, 0, 0, data).sendToTarget();
            } else if (BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED.equals(action)) {
                SledLogger.log(3, false, TAG,"ACTION_CONNECTION_STATE_CHANGED");
                BluetoothDevice device = intent.getParcelableExtra(BluetoothDevice.EXTRA_DEVICE);

                // Connection-state values go under "new_con_state" and "pre_con_state", kept apart
                // from the bond keys, next to the usual device fields.
                int newState = intent.getIntExtra(BluetoothAdapter.EXTRA_CONNECTION_STATE, BluetoothAdapter.ERROR);
                int oldState = intent.getIntExtra(BluetoothAdapter.EXTRA_PREVIOUS_CONNECTION_STATE, BluetoothAdapter.ERROR);

                Bundle data = new Bundle();
                data.putString("name", device.getName());
                data.putString("addr", device.getAddress());
                data.putInt("state", device.getBondState());
                data.putInt("new_con_state", newState);
                data.putInt("pre_con_state", oldState);

                handler.obtainMessage(16, 0, 0, data).sendToTarget();
            } else if ("kr.co.bluebird.android.sled.action.SLED_TRIGGER_PRESSED".equals(action)) {
                SledLogger.log(3, false, TAG,"BR_SLED_PRESSED");
                // Trigger, discovery and pairing-request messages carry no Bundle; the handler
                // receives only the what code.
                handler.obtainMessage(20).sendToTarget();
            } else if ("kr.co.bluebird.android.sled.action.SLED_TRIGGER_RELEASED".equals(action)) {
                SledLogger.log(3, false, TAG,"BR_SLED_RELEASED");
                handler.obtainMessage(21).sendToTarget();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_STARTED.equals(action)) {
                SledLogger.log(3, false, TAG,"ACTION_DISCOVERY_STARTED");
                handler.obtainMessage(13).sendToTarget();
            } else if (BluetoothAdapter.ACTION_DISCOVERY_FINISHED.equals(action)) {
                SledLogger.log(3, false, TAG,"ACTION_DISCOVERY_FINISHED");
                handler.obtainMessage(14).sendToTarget();
            } else if (BluetoothDevice.ACTION_PAIRING_REQUEST.equals(action)) {
                SledLogger.log(3, false, TAG,"ACTION_PAIRING_REQUEST");
                handler.obtainMessage(12).sendToTarget();
            }
        }
    };

    /**
     * 등록을 해제하고 리시버를 새 context와 handler로 재설정한다.
     * @param context - 새로운 context
     * @param handler - 새로운 handler
     */
    public void reset(Context context, Handler handler) {
        // Unregistering before the swap removes the receiver from the context that registered it;
        // a later unregister would otherwise run against the new context, which never held it.
        unregister();
        this.context = context;
        this.handler = handler;
    }

    /**
     * A second call unregisters first, so the same receiver is never registered twice. With a null
     * context nothing is registered and the flag stays false.
     */
    protected void register(){
        SledLogger.log(3, false, TAG,"registerReceiver");
        if (registered) {
            unregister();
        }
        if (context != null) {
            IntentFilter filter = new IntentFilter();

            // Register for broadcasts on Bluetooth device state change
            filter.addAction(BluetoothDevice.ACTION_FOUND);
            filter.addAction(BluetoothDevice.ACTION_BOND_STATE_CHANGED);
            filter.addAction(BluetoothDevice.ACTION_PAIRING_REQUEST);

            // Connected disconnected
            filter.addAction(BluetoothDevice.ACTION_ACL_CONNECTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECT_REQUESTED);
            filter.addAction(BluetoothDevice.ACTION_ACL_DISCONNECTED);


            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_STARTED);
            filter.addAction(BluetoothAdapter.ACTION_DISCOVERY_FINISHED);
            filter.addAction(BluetoothAdapter.ACTION_STATE_CHANGED);
            filter.addAction(BluetoothAdapter.ACTION_CONNECTION_STATE_CHANGED);

            filter.addAction("kr.co.bluebird.android.sled.action.SLED_TRIGGER_PRESSED");
            filter.addAction("kr.co.bluebird.android.sled.action.SLED_TRIGGER_RELEASED");

            SledLogger.log(3, true, TAG,"A14::BT::registerSledBTReceiver");

            // RECEIVER_EXPORTED : 다른 앱에서 발생한 브로드캐스트를 받을 수 있도록 설정
            context.registerReceiver(receiver, filter, Context.RECEIVER_EXPORTED);

            // The flag is set only after registerReceiver returns, so if registration throws, the
            // instance still counts as unregistered.
            registered = true;
        }
    }

    protected void unregister() {
        SledLogger.log(3, false, TAG,"unregisterReceiver");
        // The early return makes unregister a no-op when nothing is registered, which lets reset
        // and register call it unconditionally.
        if (!registered) return;
        if (context != null && receiver != null) {
            // IllegalArgumentException means the context does not hold this receiver. It is
            // logged, and the flag is still cleared so the instance returns to the unregistered
            // state.
            try {
                context.unregisterReceiver(receiver);
            } catch(IllegalArgumentException e) {
                SledLogger.log(0, true, TAG, "Receiver is not registered");
            }
        }
        registered = false;
    }

    }

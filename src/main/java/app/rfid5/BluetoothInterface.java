/*
 * Connects to a reader over either a classic RFCOMM socket or a Bluetooth LE GATT link. A
 * CommunicationThread then reads incoming bytes, rebuilds framed packets, checks their checksums
 * and passes them through a PacketAnalyzer to the BarcodeReader controller. ConnectionThread or
 * ConnectionThreadBLE do the connecting and report back through StateHandler messages;
 * handleMessage3 then starts the CommunicationThread and reports to the caller's Handler. State is
 * an int held under the instance lock: connect and connectBle set it to 1, a finished connection
 * sets 2, and reset or a lost link sets 0, with each change sent to the caller's Handler. Writes
 * go straight to the socket stream, or on LE through GattWriteQueue, which allows one
 * characteristic write in flight and also buffers notifications for the reader loop.
 */
package app.rfid5;

import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.bluetooth.BluetoothGatt;
import android.bluetooth.BluetoothGattCallback;
import android.bluetooth.BluetoothGattCharacteristic;
import android.bluetooth.BluetoothGattDescriptor;
import android.bluetooth.BluetoothGattService;
import android.bluetooth.BluetoothProfile;
import android.bluetooth.BluetoothSocket;
import android.content.Context;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.lang.ref.WeakReference;
import java.util.Arrays;
import java.util.Queue;
import java.util.Timer;
import java.util.TimerTask;
import java.util.UUID;
import java.util.concurrent.ConcurrentLinkedDeque;
import java.util.concurrent.CopyOnWriteArrayList;

class BluetoothInterface {

	private static final String TAG = "f";
	/**
	 * First UUID tried when ConnectionThread builds its RFCOMM socket; it is the standard Serial
	 * Port Profile UUID.
	 */
	private static final UUID SPP_UUID = UUID.fromString("00001101-0000-1000-8000-00805F9B34FB");
	/**
	 * Tried only after a connect on SPP_UUID fails; a connect that succeeds on it switches the
	 * controller to connection mode 2 and starts its ack timer.
	 */
	private static final UUID FALLBACK_UUID = UUID.fromString("00002002-0000-1000-8000-00805F9B34FB");

	/**
	 * GATT service that holds both the TX characteristic, whose notifications carry reader data,
	 * and the RX characteristic that writes are sent to.
	 */
	public final static UUID SERVICE_UUID = UUID.fromString("04831523-6c9d-6ca9-5d41-03ad4fff4abb");
	/**
	 * Standard client characteristic configuration descriptor; enableTxNotification writes
	 * ENABLE_NOTIFICATION_VALUE to it on the TX characteristic.
	 */
	public final static UUID CLIENT_CONFIG_UUID = UUID.fromString("00002902-0000-1000-8000-00805f9b34fb");
	public final static UUID TX_CHAR_UUID = UUID.fromString("04831524-6c9d-6ca9-5d41-03ad4fff4abb");
	public final static UUID RX_CHAR_UUID = UUID.fromString("04831525-6c9d-6ca9-5d41-03ad4fff4abb");

	/**
	 * Created in handleMessage3 on each successful connection and cancelled by reset; write and
	 * resetIgnoreAbort use it only while state is 2.
	 */
	protected CommunicationThread communicationThread;
	private ConnectionThread connectionThread;
	private ConnectionThreadBLE bleConnectionThread;

	/**
	 * Set by ConnectionThreadBLE.run from connectGatt; closed before the next connectGatt and by
	 * disconnectBle, but the reference itself is never cleared.
	 */
	private BluetoothGatt gatt;
	/**
	 * Created on the first LE connection and only emptied on later ones, so the same queue object
	 * carries over from one LE session to the next.
	 */
	private GattWriteQueue writeQueue;

	//BT STATE 
	private int state = 0;
	/**
	 * State held before the last change; sent as arg2 of message 1 to the caller's Handler.
	 */
	private int previousState = 0;

	//BT HANDLER 
	private final StateHandler stateHandler = new StateHandler(this);
	/**
	 * Takes this class's own connection messages (1 RFCOMM failed, 2 RFCOMM connected, 3 LE failed
	 * or dropped, 4 LE notifications enabled) and runs handleMessage3 on the Looper of the thread
	 * that built the instance. The weak reference stops a queued message from keeping the
	 * BluetoothInterface alive; once it has been collected, the message is dropped.
	 */
	private static class StateHandler extends Handler {
		private final WeakReference bluetoothRef;
		StateHandler(BluetoothInterface bluetooth) {
			this.bluetoothRef = new WeakReference<BluetoothInterface>(bluetooth);
		}
		@Override
		public void handleMessage(Message msg) {
			BluetoothInterface bluetooth = (BluetoothInterface) bluetoothRef.get();
			if (bluetooth != null) {
				bluetooth.handleMessage3(msg);
			}
		}
	}

	//BTLE CALLBACK
	private final BluetoothGattCallback gattCallback = new BluetoothGattCallback() {

		@Override
		public void onCharacteristicChanged(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic) {
			SledLogger.log(0, false, TAG, "[onCharacteristicChanged]");

			// Notification bytes are only queued here; CommunicationThread.run polls them from the
			// responses queue on its own thread.
			byte[] recvData = characteristic.getValue();
			writeQueue.enqueueResponse(recvData);	
		}

		@Override
		public void onCharacteristicRead(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			SledLogger.log(4, false, TAG, "[onCharacteristicRead]");
		}

		@Override
		public void onCharacteristicWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, int status) {
			SledLogger.log(4, false, TAG, "[onCharacteristicWrite]");
			// Finishing one write starts the next queued write, so GattWriteQueue never has more
			// than one writeCharacteristic outstanding; when the queue is empty next2 clears
			// running.
			writeQueue.next2();

		}

		@Override
		public void onConnectionStateChange(BluetoothGatt gatt, int status, int newState) {
			if (newState == BluetoothProfile.STATE_CONNECTED) {
				SledLogger.log(3, false, TAG, "[onConnectionStateChange] STATE_CONNECTED");
				// Services must be discovered before enableTxNotification can look up
				// SERVICE_UUID.
				BluetoothInterface.this.gatt.discoverServices();
			} else if (newState == BluetoothProfile.STATE_DISCONNECTED) {
				SledLogger.log(3, false, TAG, "[onConnectionStateChange] STATE_DISCONNECTED");
				// Message 3 makes handleMessage3 run disconnectBle, which closes the GATT and
				// stops the CommunicationThread; state is also set to 0 here directly.
				stateHandler.obtainMessage(3).sendToTarget();
				setState(0);
			}
		}

		@Override
		public void onServicesDiscovered(BluetoothGatt gatt, int status) {
			// A failed discovery leads to no further step, so state stays at 1 and no
			// CommunicationThread is started.
			if (status == BluetoothGatt.GATT_SUCCESS) {
				SledLogger.log(3, false, TAG, "[onServicesDiscovered] GATT_SUCCESS");
				enableTxNotification();
			}
		}

		// Turns on TX notifications both locally and on the device, then switches the controller
		// to connection mode 2 and posts message 4 so handleMessage3 starts the LE
		// CommunicationThread. A missing service or characteristic returns with only a log entry,
		// leaving the link half set up.
		private void enableTxNotification() {

			SledLogger.log(3, false, TAG, "[enableTXNotification_tput]");


			BluetoothGattService RxService = gatt.getService(SERVICE_UUID);
			if (RxService == null) {
				SledLogger.log(0, false, TAG, "BluetoothGattService not found");
				return;
			}
			BluetoothGattCharacteristic TxChar = RxService.getCharacteristic(TX_CHAR_UUID);
			if (TxChar == null) {
				SledLogger.log(0, false, TAG, "BluetoothGattCharacteristic not found");
				return;
			}
			gatt.setCharacteristicNotification(TxChar, true);
			// setCharacteristicNotification only enables delivery on this side; writing the
			// descriptor is what asks the device to send notifications.
			BluetoothGattDescriptor descriptor = TxChar.getDescriptor(CLIENT_CONFIG_UUID);
			descriptor.setValue(BluetoothGattDescriptor.ENABLE_NOTIFICATION_VALUE);
			gatt.writeDescriptor(descriptor);

			controller.setConnectionMode(2);
			stateHandler.obtainMessage(4).sendToTarget();
		}

	};

	//WRITECHARACTERISTIC QUEUE
	private static class GattWriteQueue {

		/**
		 * requests holds pending writes in FIFO order; responses holds raw notification payloads
		 * from onCharacteristicChanged until CommunicationThread polls them. Both are concurrent
		 * queues because they are filled and drained on different threads.
		 */
		private final Queue requests = new ConcurrentLinkedDeque();
		private final Queue responses = new ConcurrentLinkedDeque();
		/**
		 * True while a write chain is active; read and written under the queue's monitor so
		 * execute2 starts a chain only once.
		 */
		private boolean running;

		/**
		 * A null gatt or characteristic drops the write with a log entry. The value array is
		 * stored as given and applied to the characteristic only when next2 reaches it.
		 */
		private synchronized void enqueueWrite(BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] value) {

			if ((gatt == null) || (characteristic == null)) {
				SledLogger.log(0, false, TAG, "addWriteCharacteristic() >> invalid data");
				return;
			}

			try {
				requests.add(new WriteRequest(1, gatt, characteristic, value));
			} catch (IllegalStateException ex) {
				SledLogger.log(0, true, TAG, "REQUEST_WRITE_CHAR error");
			}

		}
		private void enqueueResponse(byte[] data){
			responses.add(data);
		}
		/**
		 * Starts draining the queue unless a chain is already active; an active chain picks up the
		 * new request through onCharacteristicWrite.
		 */
		private void execute2() {
			synchronized (this) {
				SledLogger.log(4, false, TAG, "execute() : queue size =" + requests.size() + " mIsRunning =" + running);

				if (running) {
					return;
				}
				running = true;
			}
			next2();
		}
		/**
		 * Takes the next request under the lock but calls writeCharacteristic outside it, so the
		 * write callback can enter next2 without waiting. Returns false and clears running once
		 * requests is empty, so the next execute2 starts a new chain.
		 */
		private boolean next2() {
			WriteRequest request;

			synchronized (this) {
				SledLogger.log(4, false, TAG, "next() : queue size =" + requests.size() + " mIsRunning =" + running);

				request = (WriteRequest) requests.poll();
				if (request == null) {
					SledLogger.log(1, false, TAG, "next() : no request");
					running = false;
					return false;
				}
			}

			if (request.type == 1) {

				SledLogger.log(3, false, TAG, "REQUEST_WRITE_CHAR");

				// All requests share the same characteristic object, so each value is set right
				// before its own writeCharacteristic call.
				request.characteristic.setValue(request.data);
				request.gatt.writeCharacteristic(request.characteristic);
			}


			return true;
		}
		private void clearRequests(){
			requests.clear();
		}
		private int getResponseCount(){
			return responses.size();
		}
		private void clearResponses(){
			responses.clear();
		}
		private class WriteRequest {

			private final byte[] data;
			private final int type;
			private final BluetoothGattCharacteristic characteristic;
			private final BluetoothGatt gatt;

			private WriteRequest(int type, BluetoothGatt gatt, BluetoothGattCharacteristic characteristic, byte[] data) {
				this.gatt = gatt;
				this.data = data;
				this.characteristic = characteristic;
				this.type = type;
			}
		}

	}
	/**
	 * Receives parsed packets and control events and holds the bt type, connection mode and reader
	 * state that this class branches on.
	 */
	private BarcodeReader controller;
	/**
	 * Caller's Handler for outgoing status messages: 1 state change (arg1 new, arg2 previous), 4
	 * connected with device_name and device_addr, 5 connection lost, 6 connect failed, 7 loss
	 * reported while already at state 0.
	 */
	private final Handler handler;
	private final BluetoothAdapter bluetoothAdapter;

	/**
	 * Used only as the Context for connectGatt.
	 */
	private Context context;
	BluetoothInterface(Context context, BarcodeReader controller, Handler handler) {
		SledLogger.log(3, false, TAG, "BluetoothInterface");

		this.controller = controller;
		this.handler = handler;
		this.bluetoothAdapter = BluetoothAdapter.getDefaultAdapter();

		this.context = context;
	}

	protected synchronized int getState() {
		SledLogger.log(3, false, TAG, "getState = " + state);
		return state;
	}

	/**
	 * Runs on StateHandler's thread and finishes the step that a connection thread or GATT
	 * callback reported.
	 */
	public void handleMessage3(Message msg) {

		switch (msg.what) {
		case 2:
			SledLogger.log(3, false, TAG, "MSG_CONNECT_SUCCESS");
			controller.setBtType(1);

			// The CommunicationThread constructor picks socket streams or GATT characteristics
			// from controller.getBtType(), so setBtType(1) must come first; the socket is the one
			// ConnectionThread already connected.
			communicationThread = new CommunicationThread(connectionThread.getSocket(), connectionThread.isSecure());
			communicationThread.setPriority(Thread.MAX_PRIORITY);
			communicationThread.setName("CommunicationThread");
			communicationThread.start();

			// RFCOMM reaches state 2 here, while LE reaches it only later in
			// connectionEstablishedBle.
			setState(2);

			Message msg2 = handler.obtainMessage(4);
			Bundle bundle = new Bundle();
			bundle.putString("device_name", connectionThread.getDevice().getName());
			bundle.putString("device_addr", connectionThread.getDevice().getAddress());
			msg2.setData(bundle);
			handler.sendMessage(msg2);
			break;

		case 1:
			SledLogger.log(3, false, TAG, "MSG_CONNECT_FAILED");
			// reset stops any partly built threads and returns state to 0 before the caller hears
			// of the failure.
			reset();
			handler.obtainMessage(6).sendToTarget();
			break;
		case 4:
			SledLogger.log(3, false, TAG, "MSG_CONNECT_SUCCESS_BLE");
			// Bt type 2 must be set before the CommunicationThread constructor so that it looks up
			// GATT characteristics instead of socket streams.
			controller.setBtType(2);

			// Requests and responses left from an earlier LE session are dropped so the new reader
			// loop starts empty.
			if (writeQueue == null)
				writeQueue = new GattWriteQueue();
			else {
				writeQueue.clearRequests();
				writeQueue.clearResponses();
			}
			// No socket on LE; data arrives through writeQueue.responses. State stays at 1 until
			// the reader's first matching notification.
			communicationThread = new CommunicationThread(null, false);
			communicationThread.setPriority(Thread.MAX_PRIORITY);
			communicationThread.setName("CommunicationThread");
			communicationThread.start();

			break;
		case 3:
			SledLogger.log(3, false, TAG, "MSG_CONNECT_FAILED_BLE");
			disconnectBle();
			break;

		}

	}
	/**
	 * An unchanged value returns before logging, clearing hot swap or notifying the caller, so
	 * repeated setState(0) calls from reset and lostConnection send one message. Example: from
	 * state 1, setState(2) stores previousState 1 and sends message 1 with arg1 2 and arg2 1.
	 */
	private synchronized void setState(int state) {
		SledLogger.log(3, false, TAG, "setState");

		if (this.state == state)
			return;

		previousState = this.state;
		this.state = state;

		SledLogger.log(3, false, TAG, "setState changed " + previousState + " -> " + this.state);

		controller.clearHotSwap();
		handler.obtainMessage(1, this.state, previousState).sendToTarget();
	}

	/**
	 * Closing the socket also aborts a connect still blocked in ConnectionThread; the field is
	 * nulled so later calls do nothing.
	 */
	private void killConnectionThread(){
		SledLogger.log(3, false, TAG, "killConnectionThread");
		if (connectionThread != null) {
			connectionThread.cancel();
			connectionThread = null;
		}
	}

	/**
	 * ConnectionThreadBLE.cancel only logs, so this drops the reference and leaves gatt open;
	 * disconnectBle or the next connect closes it.
	 */
	private void killConnectionThreadBle(){
		SledLogger.log(3, false, TAG, "killConnectionThreadBLE");
		if (bleConnectionThread != null) {
			bleConnectionThread.cancel();
			bleConnectionThread = null;
		}
	}

	/**
	 * cancel clears connected, which ends the read loops in CommunicationThread.run.
	 */
	private void killCommunicationThread(){
		SledLogger.log(3, false, TAG, "killCommunicationThread");
		if (communicationThread != null) {
			communicationThread.cancel();
			communicationThread = null;
		}
	}

	/**
	 * Stops the communication thread first, then both connection threads, and sets state 0. Called
	 * by connect and connectBle before anything new starts, and at the end of lostConnection.
	 */
	protected synchronized void reset() {
		SledLogger.log(3, false, TAG, "reset");

		killCommunicationThread();
		killConnectionThread();
		killConnectionThreadBle();

		setState(0);
	}


	/**
	 * secure chooses createRfcommSocketToServiceRecord over the insecure variant. The socket is
	 * created in the ConnectionThread constructor on the caller's thread; the blocking connect
	 * runs on the new thread, whose result comes back as message 1 or 2.
	 */
	protected synchronized void connect(BluetoothDevice device, boolean secure) {
		SledLogger.log(3, false, TAG, "connect");

		reset();

		connectionThread = new ConnectionThread(device, secure);
		connectionThread.setName("ConnectionThread");
		connectionThread.start();

		setState(1);
	}

	/**
	 * Because setState(0) runs before lostConnection, lostConnection finds state 0 and sends
	 * message 7 instead of 5, then calls reset again, which changes nothing. Connection mode is
	 * set back to 1 and the ack timer stopped afterwards.
	 */
	protected synchronized void disconnect() {

		SledLogger.log(3, false, TAG, "disconnect");

		killCommunicationThread();
		killConnectionThread();

		setState(0);
		lostConnection();

		controller.setConnectionMode(1);
		controller.stopAckDummyTimer();

	}

	/**
	 * secure is not used on this path. State stays at 1 until the reader's connection notification
	 * raises it to 2.
	 */
	protected synchronized void connectBle(BluetoothDevice device, boolean secure) {
		SledLogger.log(3, false, TAG, "connectBLE");

		reset();

		bleConnectionThread = new ConnectionThreadBLE(device);
		bleConnectionThread.setName("mConnectionThreadBLE");
		bleConnectionThread.start();

		setState(1);

	}

	/**
	 * Disconnects and closes the GATT handle but keeps the reference; the next
	 * ConnectionThreadBLE.run closes it again before connecting.
	 */
	protected synchronized void disconnectBle() {

		SledLogger.log(3, false, TAG, "disconnectBLE");

		killCommunicationThread();
		killConnectionThreadBle();

		if (gatt != null) {
			gatt.disconnect();
			gatt.close();
		}

		setState(0);
		controller.setConnectionMode(1);

	}

	/**
	 * Sends message 5 when a connection was up or in progress and 7 when state was already 0.
	 * Example: a read fails while state is 2, so setState(0) sends message 1 with arg1 0 and arg2
	 * 2, message 5 follows, and reset then stops the threads. CommunicationThread also calls this
	 * itself, so reset can cancel the thread that is running it.
	 */
	protected void lostConnection(){

		SledLogger.log(3, false, TAG, "lostConnnection");

		if (getState() != 0) {
			setState(0);
			if (handler != null)
				handler.obtainMessage(5).sendToTarget();
		} else {
			if (handler != null)
				handler.obtainMessage(7).sendToTarget();
		}

		// Held fragments and queued events are dropped before reset nulls the thread reference.
		if(communicationThread != null) communicationThread.clearCollections();
		reset();
	}

	/**
	 * Owns the RFCOMM socket from its creation until handleMessage3 hands it to
	 * CommunicationThread; cancel closes it.
	 */
	private class ConnectionThread extends Thread {
		private BluetoothDevice device;
		private BluetoothSocket socket;
		private boolean secure;
		public ConnectionThread(BluetoothDevice device, boolean secure) {
			SledLogger.log(3, false, TAG, "ConnectionThread");

			this.device = device;
			this.secure = secure;
			// Creating the socket in the constructor means socket is null if creation failed, and
			// connectSocket then reports failure.
			createSocket(SPP_UUID);
		}
		/**
		 * Replaces socket with a new unconnected one for uuid; on IOException it returns false and
		 * socket keeps its earlier value.
		 */
		private boolean createSocket(UUID uuid) {
			SledLogger.log(2, false, TAG, "createSocket = " + uuid.toString());
			try {
				if (secure) {
					socket = device.createRfcommSocketToServiceRecord(uuid);
				} else {
					socket = device.createInsecureRfcommSocketToServiceRecord(uuid);
					SledLogger.log(3, false, TAG, "ConnectionThread::socket: " + socket);
				}
				return true;
			} catch (IOException e) {
				SledLogger.log(0, true, TAG, "ConnectionThread init failed");
				e.printStackTrace();
			}
			return false;
		}
		/**
		 * Blocking connect; returns false when socket is null or connect throws.
		 */
		private boolean connectSocket() {

			if(socket == null) {
				SledLogger.log(3, false, TAG, "mSocket empty");
				return false;
			}
			try {

				socket.connect();

				return true;
			} catch (IOException ex) {
				SledLogger.log(0, true, TAG, "android socket IOException::connection failure");
				ex.printStackTrace();
			}

			return false;
		}
		private void notifyConnectFailed() {
			stateHandler.obtainMessage(1).sendToTarget();
		}
		private void notifyConnected() {
			stateHandler.obtainMessage(2).sendToTarget();
		}
		public void cancel() {

			SledLogger.log(3, false, TAG, "ConnectionThread cancel");

			try {
				if (socket != null) {
					socket.close();
					socket = null;
				}
			} catch (IOException e) {
				SledLogger.log(0, true, TAG, "ConnectionThread cancel IOException");
			}
		}
		protected BluetoothSocket getSocket() {
			return socket;
		}
		protected BluetoothDevice getDevice() {
			return device;
		}
		protected boolean isSecure() {
			return secure;
		}
		public void run() {

			SledLogger.log(3, false, TAG, "ConnectionThread run");

			// A running device scan slows down a connect, so discovery is cancelled first.
			bluetoothAdapter.cancelDiscovery();

			if(connectSocket()) {
				notifyConnected();
			} else {
				SledLogger.log(1, false, TAG, "connect RFR900 Failed >> try to connect RFR901");
				// The && means the fallback socket is connected only if it was created; on this
				// path the controller moves to connection mode 2 with its ack timer after message
				// 2 has been posted.
				if (createSocket(FALLBACK_UUID) && connectSocket()) {
					notifyConnected();
					controller.setConnectionMode(2);
					controller.startAckDummyTimer();
				} else {
					notifyConnectFailed();
				}
			}
		}

	}

	/**
	 * Only starts connectGatt; every later step arrives through gattCallback.
	 */
	private class ConnectionThreadBLE extends Thread {

		private BluetoothDevice device;

		public ConnectionThreadBLE(BluetoothDevice device) {

			SledLogger.log(3, false, TAG, "ConnectionThreadBLE");

			this.device = device;
		}

		private void notifyFailed() {
			SledLogger.log(1, false, TAG, "connectFailed");
			stateHandler.obtainMessage(3).sendToTarget();
		}

		public void cancel() {
			SledLogger.log(3, false, TAG, "ConnectionThreadBLE cancel");
		}

		protected BluetoothDevice getDevice() {
			return device;
		}

		public void run() {

			SledLogger.log(3, false, TAG, "ConnectionThreadBLE run");

			bluetoothAdapter.cancelDiscovery();

			// A null device reports failure with message 3, which makes handleMessage3 run
			// disconnectBle.
			if (device == null) {
				notifyFailed();
				return;
			}
			// The earlier handle is closed here because the next line overwrites the only
			// reference to it.
			if ((device != null) && (gatt != null)) {
				SledLogger.log(2, false, TAG, "Closing the existing mBluetoothGatt before a new connection");
				gatt.close();
			}

			SledLogger.log(2, false, TAG, "connectGatt new");
			// autoConnect true lets the platform wait and connect when the device appears instead
			// of failing after one direct attempt; TRANSPORT_LE forces LE on dual-mode devices.
			gatt = device.connectGatt(context, true, gattCallback, BluetoothDevice.TRANSPORT_LE);
		}

	}

	/**
	 * Passes msg.what as the event type and msg.obj as its bytes; a missing thread or analyzer
	 * drops the message without a log entry. msg.obj must be a byte[] or the cast throws.
	 */
	public void sendToAnalyzer(Message msg){

		if (msg != null) {
			if (communicationThread != null) {
				if (communicationThread.analyzer != null){
					communicationThread.analyzer.addEventAndDispatch(msg.what, (byte[])msg.obj);
				}
			}
		}

	}
	/**
	 * Data is dropped unless state is 2, so nothing is sent during connect or, on LE, before the
	 * reader's connection notification. reset also takes this lock, so it cannot null
	 * communicationThread between the check and the call.
	 */
	protected void write(byte[] data){

		synchronized (this) {
			if (state == 2) {
				communicationThread.write(data);
			}
		}
	}

	/**
	 * Same state 2 gate and lock as write.
	 */
	protected void resetIgnoreAbort(){

		synchronized (this) {
			if (state == 2) {
				communicationThread.resetIgnoreAbort();
			}
		}
	}


	private final AnalyzerHandler analyzerHandler = new AnalyzerHandler(this);
	/**
	 * Passes messages to sendToAnalyzer on the Looper of the thread that built the instance, so
	 * analyzer events can be added from outside the reader loop; the weak reference lets the
	 * instance be collected while messages wait.
	 */
	private static class AnalyzerHandler extends Handler {
		private WeakReference bluetoothRef;
		public AnalyzerHandler(BluetoothInterface bluetooth){
			this.bluetoothRef = new WeakReference<BluetoothInterface>(bluetooth);
		}
		public void handleMessage(Message msg){
			BluetoothInterface bluetooth = (BluetoothInterface) bluetoothRef.get();
			if (bluetooth != null) {
				bluetooth.sendToAnalyzer(msg);
			}
		}
	}
	/**
	 * One per connection. The constructor picks socket streams or GATT characteristics by
	 * controller.getBtType(), run reads and frames incoming bytes until connected is cleared, and
	 * write sends through the stream or the write queue. The analyzer is set to null when run
	 * ends.
	 */
	protected class CommunicationThread extends Thread {
		/**
		 * Serializes stream writes and queue submissions; write also holds the thread object's own
		 * monitor.
		 */
		private final Object writeLock = new Object();
		private BluetoothSocket socket;
		private OutputStream outputStream;
		protected PacketAnalyzer analyzer;
		/**
		 * Fragments held by processBuffer until enough bytes arrive to complete a frame.
		 */
		private CopyOnWriteArrayList pendingPackets;
		private BluetoothGattService rxService;
		private BluetoothGattCharacteristic rxChar;
		private BluetoothGattCharacteristic txChar;
		private InputStream inputStream;
		/**
		 * Set true at the start of run and false by cancel; every read loop stops once it is
		 * false.
		 */
		private volatile boolean connected;

		/**
		 * Cleared by the 100 ms timer; each drain loop runs until that happens.
		 */
		private volatile boolean running;
		/**
		 * 4096-byte target for socket reads; on LE it is replaced by each polled notification
		 * array.
		 */
		private byte[] readBuffer;

		private TimerTask timeoutTask;
		private Timer timeout;

		public CommunicationThread(BluetoothSocket socket, boolean secure) {
			SledLogger.log(3, false, TAG, "CommunicationThread");

			this.socket = socket;

			readBuffer = new byte[4096];
			connected = false;

			pendingPackets = new CopyOnWriteArrayList();

			analyzer = new PacketAnalyzer();

			clearCollections();

			if (controller.getBtType() == 1) {
				try {
					inputStream = this.socket.getInputStream();
					outputStream = this.socket.getOutputStream();

				} catch (IOException e) {
					SledLogger.log(0, true, TAG, "CommunicationThread::get INPUT/OUTPUT STREAM IOException");
					e.printStackTrace();
					lostConnection();
				}
			} else if (controller.getBtType() == 2){
				SledLogger.log(0, false, TAG, "init RXService/RxChar/TxChar");
				// gatt is the handle from connectGatt, and its service list is filled because this
				// runs only after onServicesDiscovered.
				rxService = gatt.getService(SERVICE_UUID);
				if (rxService != null) {
					rxChar = rxService.getCharacteristic(RX_CHAR_UUID);
					txChar = rxService.getCharacteristic(TX_CHAR_UUID);
				} else {
					SledLogger.log(0, false, TAG, "RxService is null");
				}

				// If RX is missing, later writes reach enqueueWrite with a null characteristic and
				// are rejected there.
				if (rxChar != null) {
					rxChar.setWriteType(8);
					rxChar.setWriteType(BluetoothGattCharacteristic.WRITE_TYPE_NO_RESPONSE);
				} else
					SledLogger.log(0, false, TAG, "RxChar is null");
			}
		}

		/**
		 * Drops partial frames in pendingPackets and the analyzer's fragments and events; called
		 * at the start and end of run, on a lost connection and on inventory-state or hot-swap
		 * events.
		 */
		protected void clearCollections(){

			SledLogger.log(3, false, TAG, "clearCollections");

			if(pendingPackets != null) pendingPackets.clear();

			if(analyzer != null) analyzer.clearDataList();

		}
		/**
		 * Only RFCOMM has streams to close; closing the input stream ends a blocked read in run,
		 * which then throws and finds connected already false. On LE, clearing connected is the
		 * only thing that stops the polling loop.
		 */
		public void cancel() {

			SledLogger.log(3, false, TAG, "CommunicationThread cancel");

			if (controller.getBtType() == 1) {
				try {
					connected = false;
					if (outputStream != null) {
						outputStream.flush();
						outputStream.close();
						outputStream = null;
					}
					if (inputStream != null) {
						inputStream.close();
						inputStream = null;
					}
				} catch (IOException e) {
					SledLogger.log(0, true, TAG, "CommunicationThread cancel Exception");
				}
			}
			connected = false;
		}

		public void resetIgnoreAbort(){

			if(analyzer != null) analyzer.resetIgnoreAbort();

		}

		@Override
		public void run() {

			SledLogger.log(3, false, TAG, "CommunicationThread run");

			// Runs before the read loops so no fragment from an earlier session is joined to new
			// data.
			clearCollections();

			running = true;
			connected = true;

			// The first timer starts here, so the drain below ends 100 ms after the last byte
			// seen.
			startTimeout();

			// RFCOMM only: bytes already waiting are read and thrown away until 100 ms pass with
			// nothing available; each read restarts the timer.
			if (controller.getBtType() == 1) {
				try {
					while (running && connected) {
						if (inputStream.available() > 0) {
							inputStream.read(readBuffer);
							startTimeout();
						}
					}
				} catch (IOException e) {
					e.printStackTrace();
					SledLogger.log(0, true, TAG, "CommunicationThread::run::READ1 Exception");
					// A failure during the drain reports the loss and ends the thread without
					// entering the main loop.
					lostConnection();
					return;
				}
			}else if (controller.getBtType() == 2){
				//empty
			}

			// copyBuffer gives the parsers a stable array while readBuffer is reused by the next
			// read; only its first nReceive bytes belong to the current chunk.
			byte[] copyBuffer = new byte[4096];
			int nReceive = 0;

			if (controller.getBtType() == 1) {

				// Blocking read loop; each chunk is parsed by connection mode, mode 1 as framed
				// packets by processBuffer and mode 2 as raw bytes for the analyzer by
				// processPacket.
				while (connected) {

					try {
						nReceive = inputStream.read(readBuffer);
						if (nReceive > 0) {

							System.arraycopy(readBuffer, 0, copyBuffer, 0, nReceive);

							if (controller.getConnectionMode() == 1) {
								int res = processBuffer((byte[]) copyBuffer, nReceive);
								// A negative result means a corrupt frame; the stream is drained
								// until 100 ms of silence so parsing restarts on a frame boundary,
								// and the select flag is then cleared.
								if (res < 0) {
									running = true;
									startTimeout();

									while (running && connected) {
										if (inputStream.available() > 0) {
											startTimeout();
											inputStream.read(readBuffer);
										}
									}
									controller.setSelectFlag(false);
								}
							}
							else if (controller.getConnectionMode() == 2) {
								int res = processPacket((byte[]) copyBuffer, nReceive, true);
								if (res < 0) {
									running = true;
									startTimeout();

									while (running && connected) {
										if (inputStream.available() > 0) {
											startTimeout();
											inputStream.read(readBuffer);
										}
									}
								}
							}
							else {
								SledLogger.log(0, true, TAG, "CommunicationThread::UNKNOWN Model");
							}

						}

					} catch (IOException e) {
						e.printStackTrace();
						SledLogger.log(0, true, TAG, "CommunicationThread::run::READ2 Exception");
						// When cancel caused the exception, connected is already false and no
						// second loss is reported.
						if (connected) lostConnection();
						break;
					}

				}

			} else if (controller.getBtType() == 2) {

				// Polls the notification queue in a loop rather than blocking; each notification
				// is parsed the same way as an RFCOMM chunk.
				while(connected) {

					if(writeQueue.getResponseCount() > 0){
						readBuffer = (byte[]) writeQueue.responses.poll();
						nReceive = (readBuffer != null) ? readBuffer.length : 0;
					} else {
						nReceive = 0;
					}

					if (nReceive > 0) {

						System.arraycopy(readBuffer, 0, copyBuffer, 0, nReceive);						

						// Until state is 2, each notification is checked for the reader's
						// connection notice, which raises state to 2.
						if(BluetoothInterface.this.getState() != 2){
							connectionEstablishedBle(copyBuffer);
						}

						if (controller.getConnectionMode() == 1) {
							int res = processBuffer((byte[]) copyBuffer, nReceive);
							if (res < 0) {
								running = true;
								startTimeout();

								// LE drain: drops queued responses until 100 ms pass with no queued
								// response.
								while (running && connected) {
									if (writeQueue.getResponseCount() > 0){
										writeQueue.responses.poll();
										startTimeout();
									}
								}
								// As on RFCOMM, the select flag is cleared once a mode 1 drain
								// ends.
								controller.setSelectFlag(false);
							}
						}
						else if (controller.getConnectionMode() == 2) {
							int res = processPacket((byte[]) copyBuffer, nReceive, true);
							if (res < 0) {
								running = true;
								startTimeout();

								// Mode 2 drain is the same queue drain without touching the select
								// flag.
								while (running && connected) {
									if (writeQueue.getResponseCount() > 0){
										writeQueue.responses.poll();
										startTimeout();
									}
								}
							}
						}
						else {
							SledLogger.log(0, true, TAG, "CommunicationThread::UNKNOWN Model");
						}
					}
				}//while
			}

			// Once the loops end, the analyzer is stopped, emptied and dropped, so later
			// sendToAnalyzer calls find none.
			if(analyzer != null) analyzer.cancel();

			clearCollections();

			analyzer = null;

		}

		/**
		 * Joins held fragments with the new bytes, then checks one frame: two header bytes from a
		 * fixed set, 0x04 at index 2, a big-endian length at indexes 3 and 4, and a 16-bit
		 * checksum in the last two bytes. Returns -1 only on a checksum mismatch; header, mode and
		 * index errors are logged, the bytes are discarded and 0 is returned.
		 */
		private int processBuffer(byte buffer[], int nReceive){

			int prev_len = 0;
			byte[] new_buffer = null;

			// Total length of held fragments; example: fragments of 3 and 4 bytes plus a 6-byte
			// read give a 13-byte new_buffer.
			if(pendingPackets.size() > 0){

				for (int i=0;i< pendingPackets.size();i++){
					byte[] b = (byte[]) pendingPackets.get(i);
					prev_len += b.length;
				}

			}

			new_buffer = new byte[prev_len + nReceive];
			if(prev_len > 0){

				int pos = 0;
				for (int i=0;i< pendingPackets.size();i++){

					byte[] b = (byte[]) pendingPackets.get(i);
					System.arraycopy(b, 0, new_buffer, pos, b.length);
					pos += b.length;

				}

				System.arraycopy(buffer, 0, new_buffer, prev_len, new_buffer.length - prev_len);
				// Held fragments are now part of new_buffer, so the list is emptied.
				pendingPackets.clear();

			}else{
				System.arraycopy(buffer, 0, new_buffer, 0, new_buffer.length);
			}

			// Five bytes or fewer cannot hold the header and length, so they are held for the next
			// read.
			if(new_buffer.length > 5){

				try{
					if ((new_buffer[0] == 0x43 && new_buffer[1] == 0x40) ||
							(new_buffer[0] == 0x53 && new_buffer[1] == 0x50) ||
							(new_buffer[0] == 0x63 && new_buffer[1] == 0x60) ||
							(new_buffer[0] == 0x73 && new_buffer[1] == 0x70) ||
							(new_buffer[0] == (byte) 0x83 && new_buffer[1] == (byte) 0x80) ||
							(new_buffer[0] == (byte) 0xE3 && new_buffer[1] == (byte) 0xE0) ) {

						if (new_buffer[2] == 0x04) {

							// Example: bytes 3 and 4 of 0x00 0x0C give a length of 12.
							int packetLength = (new_buffer[3]&0xFF) * 256 + (new_buffer[4]&0xFF);	//packet_length = 7 + barcode_length

							// An exact length match is handled here. A longer buffer is split
							// after the first packet and both parts are processed again. A
							// shorter one goes to pendingPackets and is joined with the next read.
							if (packetLength == new_buffer.length) {	//OK

								// Sum of every byte except the last two, cut to its last four hex
								// digits. Example: a sum of 0x1ABCD gives "abcd", so 0xABCD is
								// compared with the value in the last two bytes.
								int checksum_sum = 0;
								for (int i=0;i<(packetLength-2);i++) {
									checksum_sum += (new_buffer[i]&0xFF);
								}
								String t = Integer.toHexString(checksum_sum);
								if (t.length() > 4) {
									checksum_sum = ByteConverter.parseRadixInt(t.substring(t.length()-4, t.length()), 16);
								}

								int checksum_recv = (new_buffer[packetLength-2]&0xFF)*256 + (new_buffer[packetLength-1]&0xFF);

								if (checksum_sum == checksum_recv) {

									// Set once a frame passes its checksum; the drain paths in run
									// clear it.
									controller.setSelectFlag(true);

									// For this header only the payload between the five leading
									// bytes and the two checksum bytes is sent, as event 4;
									// example: a length of 12 gives 5 bytes from index 5.
									if (new_buffer[0] == 0x43){	//{'C','@'}

										byte[] temp = new byte[packetLength - 7];
										System.arraycopy(new_buffer, 5, temp, 0, temp.length);
										analyzer.addEventAndDispatch(4, temp);

									}
									else{

										// Other headers pass the whole frame, checksum included,
										// as events 5 to 8 chosen by the first byte.
										byte[] temp = new byte[packetLength];
										System.arraycopy(new_buffer, 0, temp, 0, temp.length);

										if(new_buffer[0] == 0x53)				//{'S','P'}
											analyzer.addEventAndDispatch(5, temp);
										else if(new_buffer[0] == 0x63)			//{'c','`'}
											analyzer.addEventAndDispatch(6, temp);
										else if(new_buffer[0] == 0x73)			//{'s','p'}
											analyzer.addEventAndDispatch(7, temp);
										else if(new_buffer[0] == (byte)0x83)	//{(byte)0x83,(byte)0x80}
											analyzer.addEventAndDispatch(8, temp);

									}

								}else{	//Checksum error
									SledLogger.log(0, true, TAG, "checksum error");
									return -1;
								}
							}
							else if (packetLength >= 7 && packetLength < new_buffer.length) {// more than one packet
								// Example: a 20-byte buffer with length 12 is handled as a 12-byte
								// frame, then the remaining 8 bytes go through processBuffer as a
								// new buffer; a failing first part stops there. Lengths under 7,
								// the leading bytes plus checksum, are never split.
								int res = processBuffer(Arrays.copyOfRange(new_buffer, 0, packetLength), packetLength);
								if (res < 0) return res;
								return processBuffer(Arrays.copyOfRange(new_buffer, packetLength, new_buffer.length), new_buffer.length - packetLength);
							}
							else {// not yet enough some packets
								// A frame longer than the bytes received so far, or with a length
								// under 7, is held whole and retried once the next read is joined
								// to it.
								pendingPackets.add(new_buffer);
							}

						}else{	// mode error
							SledLogger.log(0, true, TAG, "mode error");
						}
					}else{	// header error
						SledLogger.log(0, true, TAG, "header error");
					}
				}
				catch(ArrayIndexOutOfBoundsException e){
					e.printStackTrace();
					SledLogger.log(0, true, TAG, "index error");
				}
			}
			else{	// previous packet not done
				pendingPackets.add(new_buffer);
			}

			return 0;
		}

		/**
		 * Used in connection mode 2: copies the received bytes and adds them as event 9, which
		 * getDataForAll frames. check is not read. Returns -2 when the copy or the analyzer throws
		 * an index error, which makes run drain the input.
		 */
		private int processPacket(byte[] data, int dataSize, boolean check) {
			SledLogger.log(3, false, TAG, "makePacket");

			try{
				byte[] inputBuffer = new byte[dataSize];

				System.arraycopy(data, 0, inputBuffer, 0, dataSize);

				if(analyzer != null)
					analyzer.addEvent(9, inputBuffer);
				else
					SledLogger.log(3, true, TAG, "#makePacket::Analyzer");

				return 0;

			}catch(ArrayIndexOutOfBoundsException e){
				SledLogger.log(0, true, TAG, e.getMessage());
				SledLogger.log(0, true, TAG, "#INDEX ERROR 1");
			}

			return -2;
		}

		/**
		 * data is the 4096-byte copyBuffer, so index 6 exists even for shorter notifications. A
		 * match sets state 2 and reports the device, then sends the single byte 48 through the
		 * controller.
		 */
		private void connectionEstablishedBle(byte[] data) {

			SledLogger.log(4, true, TAG, "connectionEstablishedBLE");
			if ((data[0] == (byte) 0xE3) && (data[1] == (byte) 0xE0) && (data[6] == 0x0c)) {
				notifyConnectionEstablished();
				if (controller.sendSingleByteCmd((byte) 48) == 0)
					SledLogger.log(4, true, TAG, "***** send bt indicator success *****");
			}
		}

		/**
		 * Reads the device from the connection thread that matches the bt type, so that thread's
		 * field must still be set.
		 */
		private void notifyConnectionEstablished(){
			setState(2);

			Message msg2 = handler.obtainMessage(4);
			Bundle bundle = new Bundle();
			BluetoothDevice d;
			if (controller.getBtType() == 2)
				d = bleConnectionThread.getDevice();
			else {
				d = connectionThread.getDevice();
				// Matches the ack timer started on the RFCOMM fallback path when connection mode
				// is 2.
				if (controller.getConnectionMode() == 2)
					controller.startAckDummyTimer();
			}
			bundle.putString("device_name", d.getName());
			bundle.putString("device_addr", d.getAddress());
			msg2.setData(bundle);
			handler.sendMessage(msg2);

			SledLogger.log(4, false, TAG, "Name = " + d.getName() + " / Address = " + d.getAddress());
		}


		/**
		 * Each call replaces the earlier Timer with a new one that fires once after 100 ms; a new
		 * Timer is needed because a cancelled Timer cannot schedule again.
		 */
		private void startTimeout() {
			cancelTimeout();

			timeoutTask = new TimerTask() {
				@Override
				public void run() {
					onTimeout();
				}
			};

			timeout = new Timer();
			timeout.schedule(timeoutTask, 100);
		}
		/**
		 * Cancelling the Timer discards its pending task and ends its thread.
		 */
		private void cancelTimeout() {

			if (timeout != null) {
				timeout.cancel();
				timeout = null;
			}
		}
		private void onTimeout() {
			running = false;
		}

		/**
		 * Path chosen by bt type. A stream write failure reports a lost connection. On LE the
		 * bytes go to writeQueue, and execute2 starts the write chain if none is active.
		 */
		public synchronized void write(byte[] data) {

			if (controller.getBtType() == 1) {
				try {
					synchronized (writeLock) {
						outputStream.write(data);
					}
				} catch (IOException e) {
					SledLogger.log(0, true, TAG, "write io Exceptioon");					
					lostConnection();
				}
			} else if (controller.getBtType() == 2){

				synchronized (writeLock) {

					if(writeQueue != null){
						writeQueue.enqueueWrite(gatt, rxChar, data);
						writeQueue.execute2();
					}
				}
			}


		}

		/**
		 * Buffers typed events from the reader loop and routes them to controller methods. Types 4
		 * to 8 come from processBuffer through addEventAndDispatch; type 9 comes from
		 * processPacket through addEvent. packets holds incomplete fragments between calls for
		 * getDataForRf and getDataForAll.
		 */
		protected class PacketAnalyzer {

			/**
			 * lock1 guards sendRfData and sendRf2Data, lock2 guards sendBbData and sendData, and
			 * lock3 guards both Bbbc senders, so no controller handler in a group is entered by
			 * two dispatches at once.
			 */
			private final Object lock1 = new Object();
			private final Object lock2 = new Object();
			private final Object lock3 = new Object();

			private CopyOnWriteArrayList packets;
			private CopyOnWriteArrayList events;

			private boolean running;
			/**
			 * When set, the next 8-byte frame matching the first fixed pattern in getDataForRf is
			 * dropped and the flag cleared; control events 0x07 set and clear it.
			 */
			private boolean ignoreAbort;

			private class PacketEntry{
				protected int type;
				protected byte[] data;
			}

			public PacketAnalyzer() {
				SledLogger.log(3, false, TAG, "PacketAnalyzerThread");

				packets = new CopyOnWriteArrayList();
				events = new CopyOnWriteArrayList();

				running = false;
				setIgnoreAbort(false);
			}

			/**
			 * Entries are blanked before the list is cleared.
			 */
			public void clearDataList(){

				SledLogger.log(3, false, TAG, "PacketAnalyzerThread clearDataList");

				if(packets != null) packets.clear();

				if(events != null && events.size() > 0){

					for(int i=0;i<events.size();i++){
						PacketEntry entry = (PacketEntry) events.get(i);
						entry.data = null;
						entry.type = 0;
					}

					events.clear();

				}

			}

			private synchronized void setIgnoreAbort(boolean value) {

				SledLogger.log(3, false, TAG, "PacketAnalyzerThread setIgnoreAbort");

				ignoreAbort = value;
			}
			private synchronized boolean getIgnoreAbort() {

				SledLogger.log(3, false, TAG, "PacketAnalyzerThread getIgnoreAbort");

				return ignoreAbort;
			}

			/**
			 * Reached through BluetoothInterface.resetIgnoreAbort, which calls it only while state
			 * is 2.
			 */
			public void resetIgnoreAbort() {

				SledLogger.log(3, false, TAG, "PacketAnalyzerThread resetIgnoreAbort");


				ignoreAbort = false;
			}

			protected void cancel() {

				SledLogger.log(3, false, TAG, "PacketAnalyzerThread cancel");

				running = false;
			}

			/**
			 * Copies data so the caller can reuse its buffer, then dispatches type 9 events; null
			 * data is ignored.
			 */
			protected synchronized void addEvent(int type, byte[] data) {

				if(data == null) return;

				PacketEntry newEntry = new PacketEntry();
				newEntry.type = type;
				newEntry.data = new byte[data.length];

				System.arraycopy(data, 0, newEntry.data, 0, data.length);
				events.add(newEntry);

				dispatchAllEvents();
			}

			/**
			 * Same copy as addEvent, but dispatches types 4 to 8.
			 */
			protected synchronized void addEventAndDispatch(int type, byte[] data) {

				if(data == null) return;

				PacketEntry newEntry = new PacketEntry();
				newEntry.type = type;
				newEntry.data = new byte[data.length];

				System.arraycopy(data, 0, newEntry.data, 0, data.length);
				events.add(newEntry);

				dispatchEvents();
			}

			private void sendRfData(byte[] data) {
				synchronized (lock1) {
					controller.handleResponse2(data);
				}
			}
			private void sendBbData(byte[] data) {
				synchronized (lock2) {
					controller.parseResponse2(data);

				}
			}

			private void sendBbbcData(byte[] data) {
				synchronized (lock3) {
					controller.handleResponse(data);
				}
			}

			private void sendBbbcE710Data(byte[] data) {
				synchronized (lock3) {
					controller.analyzeSbe710Packet(data);
				}
			}

			private void sendData(byte[] data) {
				synchronized (lock2) {
					controller.analyzeSde710Packet(data);
				}
			}
			private void sendRf2Data(byte[] data){
				synchronized (lock1) {
					controller.analyzeResponse(data);
				}
			}

			/**
			 * For reader states 512 to 32768, fragments are collected until a fixed total is
			 * reached and then sent as one block. In other states the joined bytes are cut into
			 * packets whose length is 8 plus four times a 16-bit count, and any remainder is kept
			 * in packets.
			 */
			private void getDataForRf(byte[] data) {
				SledLogger.log(3, false, TAG, "GetDataForRF");

				int nRFReceive = data.length;

				if(controller.getReaderState() == 2048
						|| controller.getReaderState() == 4096){

					byte[] copyBuffer = new byte[nRFReceive];
					System.arraycopy(data, 0, copyBuffer, 0, nRFReceive);
					packets.add(copyBuffer);

					int prevlen = 0;
					for(int k=0;k< packets.size();k++){
						byte[] temp = (byte[]) packets.get(k);						
						prevlen += temp.length;
					}

					// Example in state 2048: pieces of 20, 20 and 10 bytes give totals 20 and 40,
					// which return early, then 50; the last piece is removed again and the join
					// below builds a 50-byte block from the two held pieces plus data.
					if(controller.getReaderState() == 2048){

						if(prevlen < 48)
							return;
						else
							packets.remove(packets.size() - 1);

					}
					else if(controller.getReaderState() == 4096){
						if(prevlen < 32)
							return;
						else
							packets.remove(packets.size() - 1);
					}

				}

				if(controller.getReaderState() == 512
						|| controller.getReaderState() == 1024){

					byte[] copyBuffer = new byte[nRFReceive];
					System.arraycopy(data, 0, copyBuffer, 0, nRFReceive);
					packets.add(copyBuffer);

					int prevlen = 0;
					for(int k=0;k< packets.size();k++){
						byte[] temp = (byte[]) packets.get(k);
						prevlen += temp.length;
					}

					// Same collection with an 8-byte total for states 512 and 1024.
					if (prevlen < 8)
						return;
					else
						packets.remove(packets.size() - 1);

				}

				if(controller.getReaderState() == 8192
						|| controller.getReaderState() == 16384
						|| controller.getReaderState() == 32768){
					byte[] copyBuffer = new byte[nRFReceive];
					System.arraycopy(data, 0, copyBuffer, 0, nRFReceive);
					packets.add(copyBuffer);

					int prevlen = 0;
					for(int k=0;k< packets.size();k++){
						byte[] temp = (byte[]) packets.get(k);
						prevlen += temp.length;
					}

					if(controller.getReaderState() == 8192){

						if (prevlen < 64)
							return;
						else
							packets.remove(packets.size() - 1);
					}
					else if(controller.getReaderState() == 16384){

						if (prevlen < 16)
							return;
						else
							packets.remove(packets.size() - 1);
					}
					else if(controller.getReaderState() == 32768){

						if (prevlen < 16)
							return;
						else
							packets.remove(packets.size() - 1);
					}
				}

				//Packet sum..
				int prev_len = 0;
				byte[] new_buffer = null;

				// Same join as in processBuffer: held fragments first, then data, and packets is
				// emptied once merged.
				if(packets.size() > 0){

					for (int i=0;i< packets.size();i++){
						byte[] b = (byte[]) packets.get(i);
						prev_len += b.length;
					}
				}
				new_buffer = new byte[prev_len + nRFReceive];
				if(prev_len > 0){

					int pos = 0;
					for (int i=0;i< packets.size();i++){

						byte[] b = (byte[]) packets.get(i);
						System.arraycopy(b, 0, new_buffer, pos, b.length);
						pos += b.length;

					}

					System.arraycopy(data, 0, new_buffer, prev_len, new_buffer.length - prev_len);

					packets.clear();

				}else{
					System.arraycopy(data, 0, new_buffer, 0, new_buffer.length);
				}


				// In these states the whole joined block is sent without being cut into packets.
				if(controller.getReaderState() == 512
						|| controller.getReaderState() == 1024
						|| controller.getReaderState() == 2048
						|| controller.getReaderState() == 4096
						|| controller.getReaderState() == 8192
						|| controller.getReaderState() == 16384
						|| controller.getReaderState() == 32768) {
					sendRfData(new_buffer);

					return;
				}

				if(new_buffer.length > 5){

					int pointer = 0;
					byte[] temp = null;

					// Each step needs at least six bytes past pointer to read the count at offset
					// 5. Example: a count of 3 gives a 20-byte packet; a 50-byte buffer yields
					// packets at 0 and 20, then stops at 40 if the next count needs more than 10
					// bytes.
					while(pointer < new_buffer.length - 5){

						int len = ByteConverter.readInt16(new_buffer, pointer + 5);

						int pktlen = len * 4 + 8;

						if(new_buffer.length < pointer + pktlen)
							break;

						temp = new byte[pktlen];
						System.arraycopy(new_buffer, pointer, temp, 0, temp.length);

						sendRfData(temp);
						pointer += pktlen;
					}

					// A leftover of 8 or more bytes is checked against two fixed 8-byte patterns:
					// the first goes to sendRfData unless ignoreAbort is set, in which case it is
					// dropped once and the flag cleared; the second is dropped. Both move pointer
					// past the 8 bytes.
					int rest_len = new_buffer.length - pointer;
					if(rest_len >= 8){

						if (new_buffer[pointer] == (byte) 0x40 && new_buffer[pointer + 1] == (byte) 0x03 &&
								new_buffer[pointer + 2] == (byte) 0xBF && new_buffer[pointer + 3] == (byte) 0xFC &&
								new_buffer[pointer + 4] == (byte) 0xBF && new_buffer[pointer + 5] == (byte) 0xFC &&
								(new_buffer[pointer + 6] == (byte) 0xBF || new_buffer[pointer + 6] == (byte) 0xBE) &&
								(new_buffer[pointer + 7] == (byte) 0xFC)) {

							if(getIgnoreAbort()){
								setIgnoreAbort(false);
							}else{
								temp = new byte[8];
								System.arraycopy(new_buffer, pointer, temp, 0, 8);

								sendRfData(temp);
							}

							pointer += 8;

						}
						else if (new_buffer[pointer] == 0 && new_buffer[pointer + 1] == 0 &&
								new_buffer[pointer + 2] == 9 && new_buffer[pointer + 3] == 0 &&
								new_buffer[pointer + 4] == 0 && new_buffer[pointer + 5] == 0 &&
								new_buffer[pointer + 6] == 0 && new_buffer[pointer + 7] == 0) {
							pointer += 8;
						}
					}

					// Whatever remains is kept to be joined with the next data.
					if(pointer < new_buffer.length){

						temp = new byte[new_buffer.length - pointer];
						System.arraycopy(new_buffer, pointer, temp, 0, temp.length);

						packets.add(temp);
					}
				}else{
					// Five bytes or fewer are held whole.
					packets.add(new_buffer);
				}
			}
			/**
			 * Iterates a snapshot of the CopyOnWriteArrayList, so removing each entry after
			 * handling does not disturb the loop. Entries of any other type, including 9, are
			 * removed without being handled.
			 */
			private synchronized void dispatchEvents(){	//for each RF, each BB

				if(events == null || events.size() < 1) return;

				for(Object item : events){

					PacketEntry entry = (PacketEntry) item;

					switch(entry.type){
					case 4:
						getDataForRf(entry.data);
						break;
					case 5:
						getDataForBb(entry.data);
						break;
					case 6:
						handleControlEvent(entry.data);
						break;
					case 7:
						getDataForBbbcNotification(entry.data);
						break;
					case 8:
						getDataForBbbc(entry.data);
						break;
					}

					events.remove(entry);

				}

			}

			/**
			 * Only type 9 is handled; every other entry is removed without handling.
			 */
			private synchronized void dispatchAllEvents(){

				if(events == null || events.size() < 1) return;

				for(Object item : events){

					PacketEntry entry = (PacketEntry) item;
					switch(entry.type){
					case 9:
						getDataForAll(entry.data);
						break;
					}

					events.remove(entry);
				}
			}

			private void getDataForBb(byte[] data){

				SledLogger.log(3, false, TAG, "GetDataForBB");

				sendBbData(data);
			}
			/**
			 * These four wrappers log the length and forward to sendBbbcE710Data or sendBbbcData
			 * under lock3.
			 */
			private void getDataForBbbcE710(byte[] data) {
				int nRFReceive = data.length;

				SledLogger.log(3, false, TAG, "GetDataForBBBCE710::nReceive = " + nRFReceive);

				sendBbbcE710Data(data);
				return;
			}

			private void getDataForBbbcNotificationE710(byte[] data) {
				int nRFReceive = data.length;

				SledLogger.log(3, false, TAG, "GetDataForBBBCNotificationE710::nReceive = " + nRFReceive);

				sendBbbcE710Data(data);
				return;
			}

			private void getDataForBbbc(byte[] data) {
				int nRFReceive = data.length;

				SledLogger.log(3, false, TAG, "GetDataForBBBC::nReceive = " + nRFReceive);

				sendBbbcData(data);
				return;
			}


			private void getDataForBbbcNotification(byte[] data) {
				int nRFReceive = data.length;
				SledLogger.log(3, false, TAG, "GetDataForBBBCNotification::nReceive = " + nRFReceive);
				sendBbbcData(data);
				return;
			}


			/**
			 * Joins held fragments with data, then scans for frames with one of five two-byte
			 * headers, 0x04 at offset 3, a big-endian length at offsets 4 and 5, and a trailing
			 * checksum computed as in processBuffer. Valid frames go to the controller by header.
			 * A checksum or index error, a non-matching byte or a missing 0x04 moves the scan one
			 * byte on; an incomplete frame stops it.
			 */
			private void getDataForAll(byte[] data) {

				SledLogger.log(3, false, "RFR901_RP", "GetDataForALL");

				int nRFReceive = data.length;

				//Packet sum..
				int prev_len = 0;
				byte[] new_buffer = null;

				if(packets.size() > 0){

					for (int i=0;i< packets.size();i++){
						byte[] b = (byte[]) packets.get(i);
						prev_len += b.length;
					}

				}

				new_buffer = new byte[prev_len + nRFReceive];
				if(prev_len > 0){

					int pos = 0;
					for (int i=0;i< packets.size();i++){

						byte[] b = (byte[]) packets.get(i);
						System.arraycopy(b, 0, new_buffer, pos, b.length);
						pos += b.length;

					}

					System.arraycopy(data, 0, new_buffer, prev_len, new_buffer.length - prev_len);

					packets.clear();

				}else{
					System.arraycopy(data, 0, new_buffer, 0, new_buffer.length);
				}


				int pointer=0;
				byte[] temp = null;

				if(new_buffer.length > 6){

					// The scan needs more than six bytes from pointer, so the last six bytes are
					// never taken as a frame start.
					while(pointer < new_buffer.length - 6){

						if ((new_buffer[pointer] == (byte) 0xA3 && new_buffer[pointer + 1] == (byte) 0xA0) ||
								(new_buffer[pointer] == (byte) 0xB3 && new_buffer[pointer + 1] == (byte) 0xB0) ||
								(new_buffer[pointer] == (byte) 0xE3 && new_buffer[pointer + 1] == (byte) 0xE0) ||
								(new_buffer[pointer] == (byte) 0xC3 && new_buffer[pointer + 1] == (byte) 0xC0) ||
								(new_buffer[pointer] == (byte) 0xD3 && new_buffer[pointer + 1] == (byte) 0xD0)){

							if(new_buffer[pointer + 3] == 0x04) {

								// Example: bytes 0x00 0x10 give 16, so the frame runs from pointer
								// to pointer+15 with its checksum at pointer+14 and pointer+15.
								int pkt_len = (new_buffer[pointer + 4]&0xFF) * 256 + (new_buffer[pointer + 5]&0xFF);

								SledLogger.log(3, false, "RFR901_RP",
										"RFR901::nRFReceive = " + new_buffer.length + ", pointer = " + pointer + " , pkt_len =  " + pkt_len);

								if (new_buffer.length >= pointer + pkt_len) {

									try {

										int checksum_sum = 0;
										for (int i = 0; i < (pkt_len - 2); i++) {
											checksum_sum += (new_buffer[i + pointer]&0xFF);
										}
										String t = Integer.toHexString(checksum_sum);
										if (t.length() > 4) {
											checksum_sum = ByteConverter.parseRadixInt(t.substring(t.length()-4, t.length()), 16);
										}

										int checksum_recv = (new_buffer[pkt_len - 2 + pointer]&0xFF) * 256 + (new_buffer[pkt_len - 1 + pointer]&0xFF);

										if (checksum_sum == checksum_recv) {

											if (new_buffer[pointer] == (byte) 0xB3 && new_buffer[pointer + 1] == (byte) 0xB0) {	//0xB3B0

												// Only the body between the six leading bytes and
												// the two checksum bytes is sent; example: a length
												// of 16 gives 8 bytes from pointer+6.
												byte[] subTemp = new byte[pkt_len - 8];
												System.arraycopy(new_buffer,pointer + 6, subTemp, 0, subTemp.length);

												temp = subTemp;

												sendRf2Data(temp);

											} else if (new_buffer[pointer] == (byte) 0xA3 && new_buffer[pointer + 1] == (byte) 0xA0) {	//0xA3A0

												temp = new byte[pkt_len];
												System.arraycopy(new_buffer, pointer, temp, 0, temp.length);

												sendData(temp);
											} else if (new_buffer[pointer] == (byte) 0xE3 && new_buffer[pointer + 1] == (byte) 0xE0) {	//0xE3E0 E710 BB NOTIFICATION

												temp = new byte[pkt_len];
												System.arraycopy(new_buffer, pointer, temp, 0, temp.length);

												handleBbNotificationE710(temp);
											} else if (new_buffer[pointer] == (byte) 0xC3 && new_buffer[pointer + 1] == (byte) 0xC0) {	//0xC3C0 E710 BARCODE NOTIFICATION

												SledLogger.log(3, false, "RFR901_RP", "BARCODE 1::0xC3C0");

												temp = new byte[pkt_len];
												System.arraycopy(new_buffer, pointer, temp, 0, temp.length);

												getDataForBbbcNotificationE710(temp);
											} else if((new_buffer[pointer] == (byte) 0xD3 && new_buffer[pointer + 1] == (byte) 0xD0)){	//0xD3D0 E710 BARCODE

												SledLogger.log(3, false, "RFR901_RP", "BARCODE 2::0xD3D0");

												temp = new byte[pkt_len];
												System.arraycopy(new_buffer, pointer, temp, 0, temp.length);

												getDataForBbbcE710(temp);
											} else {

												SledLogger.log(3, false, "RFR901_RP", "OTHER HEADER");
												continue;
											}

											pointer += pkt_len;
											continue;

										} else {
											SledLogger.log(0, false, "RFR901_RP", "CHECKSUM ERROR::FIND HEADER");
										}
									}
									catch(ArrayIndexOutOfBoundsException e){
										e.printStackTrace();
										SledLogger.log(0, false, "RFR901_RP", "INDEX ERROR 2");
									}
								} else {
									// not yet enough some packets
									SledLogger.log(3, false, "RFR901_RP", "ADD PACKET");
									// The scan stops at an incomplete frame; in mode 2 the bytes
									// from pointer on are kept for the next call.
									break;
								}
							}
							else{
								// mode error
								SledLogger.log(0, false, "RFR901_RP", "MODE ERROR::FIND HEADER");
								pointer += 1;
								continue;
							}
						}
						else{
							// header error
							SledLogger.log(3, false, "RFR901_RP", "HEAD ERROR::FIND HEADER 2");
						}

						// skip one byte and search for the next header
						pointer += 1;
					}

					// Outside mode 2 the unscanned tail is discarded.
					if(controller.getConnectionMode() == 2) {

						if (pointer < new_buffer.length) {

							int rest_len = new_buffer.length - pointer;
							temp = new byte[rest_len];
							System.arraycopy(new_buffer, pointer, temp, 0, temp.length);

							SledLogger.log(3, false, "RFR901_RP", "ADD REMAIN PACKET 1 =" + rest_len);

							packets.add(temp);
						}
					}
				}else{
					packets.add(new_buffer);

					SledLogger.log(3, false, "RFR901_RP", "ADD REMAIN PACKET 2");
				}

			}

			/**
			 * Handles type 6 frames: byte 5 selects the event and bytes 6 and 7 give its value.
			 * Frames of 8 bytes or fewer are ignored.
			 */
			private void handleControlEvent(byte[] data) {

				if(data.length > 8){

					switch(data[5]){

					case 0x00:

						if(data[6] == (byte)0x00 && data[7] == (byte)0x00) {
							if(controller != null){
								controller.indyPress();
							}
						}else if(data[6] == (byte)0x01 && data[7] == (byte)0x00){

							if((controller != null) && (controller.statusMonitor != null)) controller.statusMonitor.triggerPress();

						}else if(data[6] == (byte)0x02 && data[7] == (byte)0x00){
							if(controller != null) controller.newTriggerPress();
						}

						break;
					case 0x01:

						if(data[6] == (byte)0x00 && data[7] == (byte)0x00) {
							if(controller != null){
								controller.indyRelease();
							}
						}else if(data[6] == (byte)0x01 && data[7] == (byte)0x00){

							if((controller != null) && (controller.statusMonitor != null)) controller.statusMonitor.triggerRelease(false);

						}else if(data[6] == (byte)0x02 && data[7] == (byte)0x00){
							if(controller != null) controller.newTriggerRelease();
						}
						break;

					case 0x02:
						//Battery Level Changed..
						if(controller != null) controller.notifyBatteryChanged(data[6]);
						// A level of 7 or less in reader state 2 also posts message 2 to
						// delayedHandler, here with arg1 2 where the LE path uses 0.
						if((data[6] <= 7) && (controller != null)){
							if((controller.getReaderState() == 2) && (controller.delayedHandler != null)){
								controller.delayedHandler.obtainMessage(2, 2, 0).sendToTarget();
							}
						}
						break;
					case 0x03:

						//Mode CHanged..
						if(data[6] == (byte)0x00){
							if(controller != null) {
								controller.barcodeReleased(true);
								controller.notifyModeChanged(0);
							}
						}else if(data[6] == (byte)0x01){
							if(controller != null) controller.notifyModeChanged(1);
						}

						break;
					case 0x05:
						if(controller != null) controller.notifyInventoryStateChanged(data[6]);
						// An inventory state change drops held fragments so data from before the
						// change is not joined to frames after it.
						CommunicationThread.this.clearCollections();
						break;

					case 0x07:

						if(data[6] == (byte)0x00) {
							// 0x00 sets ignoreAbort so getDataForRf drops the next matching 8-byte
							// frame; 0x01 clears it.
							setIgnoreAbort(true);
						}
						else if(data[6] == (byte)0x01) {
							setIgnoreAbort(false);
						}

						break;
					case 0x0b:

						if(data[6] == (byte)0x00) controller.onHotswapChanged(0);
						if(data[6] == (byte)0x01) {
							// Held fragments are cleared before the controller hears of the hot
							// swap.
							CommunicationThread.this.clearCollections();
							controller.onHotswapChanged(1);
						}

						break;
					case 0x08:
						controller.readStatus();
						break;

					}
				}
			}

			/**
			 * Handles the same events as handleControlEvent for 0xE3E0 frames, shifted by one
			 * byte: byte 6 selects the event and byte 7 gives its value, and frames under 9 bytes
			 * are ignored. Adds 0x0d, which posts message 34 to delayedHandler, and only logs
			 * 0x0c, the value connectionEstablishedBle waits for.
			 */
			private void handleBbNotificationE710(byte[] data) {

				int nRFReceive = data.length;

				SledLogger.log(3, false, TAG, "GetDataForBBNotificationE710::nReceive = " + data[6]);

				if(nRFReceive >= 9){
					switch(data[6]){
					case 0x00:

						if(data[7] == (byte)0x00) {
							if(controller != null){
								controller.indyPress();
							}
						}else if(data[7] == (byte)0x01){

							if((controller != null) && (controller.statusMonitor != null)) controller.statusMonitor.triggerPress();

						}else if(data[7] == (byte)0x02){
							if(controller != null) controller.newTriggerPress();
						}

						break;
					case 0x01:
						if(data[7] == (byte)0x00) {
							if(controller != null){
								controller.indyRelease();
							}
						}else if(data[7] == (byte)0x01){

							if((controller != null) && (controller.statusMonitor != null)) controller.statusMonitor.triggerRelease(false);

						}else if(data[7] == (byte)0x02){
							if((controller != null) && (controller.statusMonitor != null)) controller.newTriggerRelease();
						}

						break;
					case 0x02:
						if(controller != null) controller.notifyBatteryChanged(data[7]);
						if((data[7] <= 7) && (controller != null)){
							if((controller.getReaderState() == 2) && (controller.delayedHandler != null)){
								controller.delayedHandler.obtainMessage(2, 0, 0).sendToTarget();
							}
						}
						break;
					case 0x0c:

						SledLogger.log(3, false, TAG, "### SWITCH FLAG ###");

						break;
					case 0x03:
						if(data[7] == (byte)0x00){
							if(controller != null){
								controller.barcodeReleased(true);
								controller.notifyModeChanged(0);
							}
						}else if(data[7] == (byte)0x01){
							if(controller != null) controller.notifyModeChanged(1);
						}

						break;
					case 0x05:

						SledLogger.log(3, true, TAG, "receive INV_STATE");

						// Here the fragments are cleared before the controller is told, the
						// reverse of the order in handleControlEvent.
						CommunicationThread.this.clearCollections();
						if(controller != null) controller.notifyInventoryStateChanged(data[7]);

						break;
					case 0x07:
						if(data[7] == (byte)0x00) {
							SledLogger.log(3, true, TAG, "receive INV_OVERFLOW::ignore abort ");
							setIgnoreAbort(true);
						}
						else if(data[7] == (byte)0x01) {
							SledLogger.log(3, true, TAG, "receive INV_OVERFLOW::don't ignore abort ");
							setIgnoreAbort(false);
						}

						break;
					case 0x0b:
						if(data[7] == (byte)0x00) controller.onHotswapChanged(0);
						if(data[7] == (byte)0x01) {
							CommunicationThread.this.clearCollections();
							controller.onHotswapChanged(1);
						}

						break;
					case 0x08:

						SledLogger.log(3, true, TAG, "receive RE_ACK");

						controller.readStatus();
						break;
					case 0x0d:
						//0x0D -> MSG_SMARTBATT_CRITICAL_TEMPERATURE
						if((controller != null) && (controller.delayedHandler != null)) {
							SledLogger.log(3, false, TAG, "GetDataForBBNotificationE710::SEND#1 MSG_SMARTBATT_CRITICAL_TEMPERATURE");
							controller.delayedHandler.obtainMessage(34, 0, 0).sendToTarget();
						}
						break;
					}
				}
			}

		}

	}
}

//END OF FILE

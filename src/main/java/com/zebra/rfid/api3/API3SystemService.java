/*
 * Bridges the platform RFID system service to the API3 layer: it obtains the service manager,
 * registers itself as its data listener and forwards incoming data strings to the serial data
 * handler set through setgeneric. Reader status callbacks update the shared IReaders list and send
 * disconnect notifications through API3ProtocolWrapper. A broadcast receiver for the L1 and R1
 * buttons turns key presses into trigger notification strings for the same handler while
 * connected. Most calls bind lazily through bindtoService when no service is held, and DeInit
 * unbinds and unregisters the receiver.
 */
package com.zebra.rfid.api3;

import android.annotation.SuppressLint;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.AsyncTask;
import android.os.Build;
import android.os.RemoteException;
import android.view.KeyEvent;

import com.zebra.rfid.RfidServiceMgr;

import java.util.ArrayList;
import java.util.logging.Level;

class API3SystemService extends IRFIDDeviceDataCallBack.Stub implements IService {

	/**
	 * Shared by all instances; it is set at class load and set again in the constructor before the
	 * receiver is registered with it.
	 */
	protected static Context m_scontext = IReaders.getContext();
	RfidServiceMgr mIRemoteService;
	private API3Service.SerialDataHandler generic;

	private static final String TAG = "RFIDAPI3";
	public static final RFIDLogger LOGGER = RFIDLogger.getLogger("API3SystemService");

	private static final String ACTION_BUTTON_L1 = "com.symbol.button.L1";
	private static final String ACTION_BUTTON_R1 = "com.symbol.button.R1";
	private class Monitor {};
	private Boolean readyObject = null;
	private Monitor monitorObj = new Monitor();

	
	/**
	 * True only after a successful Connect; it gates the trigger broadcasts and is cleared on
	 * Disconnect or on a status of 0.
	 */
	private boolean m_bConnected = false;
	private IReaders mReaders = new IReaders();
	String m_ConnectedReaderName;

	@Override
	public void setgeneric(API3Service.SerialDataHandler generic) {
		// This handler receives service data in onData and trigger strings from the button
		// receiver; it must be set before data arrives, since onData does not check it for null.
		this.generic = generic;
		
	}
	
	

	@Override
	public void setgeneric(API3UsbService.SerialDataHandler generic) {
		
		
	}



	public API3SystemService() {
		m_scontext = IReaders.getContext();
		registerReceiver();
	}
	
	/**
	 * Notifies the protocol layer of the disconnect first, pauses 100 ms, then clears the cached
	 * name and removes the reader from the IReaders list; an interrupted sleep is logged and the
	 * remaining steps still run.
	 */
	private void ReaderLost(String ConnectedReaderName)
	{
		sendNotification("disconnected", ConnectedReaderName);

		try {
			Thread.sleep(100);
		}
		catch (InterruptedException e) {
			LOGGER.log(Level.INFO,e.getMessage());
		}

		LOGGER.log(Level.INFO,"API3SystemService: ReaderLost: " + ConnectedReaderName);

		m_ConnectedReaderName = null;
		mReaders.readerDisappeared(ConnectedReaderName);
	}
	
	/**
	 * bindtoService() obtains the RFID system service and registers this
	 * object as its data listener
	 */

	@SuppressLint("WrongConstant")
	private boolean bindtoService() {
		LOGGER.log(Level.INFO,"API3Service: bindtoService");

		// Listener registration happens only when no service is held, so repeated calls do not add
		// this object twice.
		if (null == mIRemoteService) {
			// Above API 28 the manager comes from RfidServiceMgr.getInstance(), which may throw
			// IllegalStateException; older releases look it up as the "rfid" system service.
			if (Build.VERSION.SDK_INT > Build.VERSION_CODES.P)
				try {
					mIRemoteService = RfidServiceMgr.getInstance();
				} catch (IllegalStateException e) {
					LOGGER.log(Level.INFO, "API3Service: rfid service null");
					mIRemoteService = null;
				}
			else
				mIRemoteService = (RfidServiceMgr) m_scontext.getSystemService("rfid");

			// If no manager was obtained, the resulting NullPointerException is caught and logged,
			// leaving mIRemoteService null for callers to check.
			try {
				mIRemoteService.addDataListener(this);
			} catch (RemoteException e) {
				LOGGER.log(Level.INFO,e.getMessage());
			} catch (NullPointerException e) {
				LOGGER.log(Level.INFO,e.getMessage());
			}
		}
		// Always returns true, so callers still test mIRemoteService for null; the receiver call
		// does nothing once registered.
		registerReceiver();
		return true;
	}
	
	private void connectService() {
		LOGGER.log(Level.INFO,"API3SystemService: connectservice");
		if (mIRemoteService != null) {
			try {
				mIRemoteService.addDataListener(this);
			} catch (RemoteException e) {
				LOGGER.log(Level.INFO,e.getMessage());
			}
			m_bConnected = true;
		}
	}
	
	private void doNotify() {
		synchronized (monitorObj) {
			monitorObj.notify();
		}
	}

	private void doWait() {
		synchronized (monitorObj) {
			while (null == readyObject) {
				try {
					monitorObj.wait(3000);
				} catch (InterruptedException e) {
					LOGGER.log(Level.INFO,e.getMessage());
					break;
				}
			}
		}
	}
	
	private boolean m_bReceiverRegistered = false;

	/**
	 * Trigger button receiver: on L1 or R1 it builds a notification string and hands it to the
	 * handler off the main thread.
	 */
	public BroadcastReceiver API3ServiceBroadcastReceiver = new BroadcastReceiver() {

		@Override
		public void onReceive(Context context, Intent intent) {
			final String action = intent.getAction();
			switch (action) {
			case ACTION_BUTTON_L1:
			case ACTION_BUTTON_R1:
				LOGGER.log(Level.INFO,"API3SystemService: broadcast: TRIGGERS" + action);

				// Presses are dropped until a handler is set and Connect has succeeded.
				if ((generic!=null) && m_bConnected) {
					new AsyncTask<Void, Void, Boolean>() {
						@Override
						protected Boolean doInBackground(Void... params) {
							String eventType = "";
							KeyEvent keyEvent = intent.getParcelableExtra(Intent.EXTRA_KEY_EVENT);

							// A down press maps to TriggerValue 0 and any other key action to 1,
							// so a release gives Notification:TriggerEvent,TriggerValue:1.
							if (keyEvent.getAction() == KeyEvent.ACTION_DOWN)
								eventType = "Notification:" + "TriggerEvent" + "," + "TriggerValue" + ":" + "0";
							else
								eventType = "Notification:" + "TriggerEvent" + "," + "TriggerValue" + ":" + "1";

							generic.dataReceivedFromPort(eventType);
							return null;
						}
					}.execute();
				}

				break;
				
			default:
				LOGGER.log(Level.INFO,"API3SystemService: default broadcast: " + action);
			}
		}
	};

	private void registerReceiver() {
		if (!m_bReceiverRegistered) {
			IntentFilter filter = new IntentFilter();
			filter.addAction(ACTION_BUTTON_R1);
			filter.addAction(ACTION_BUTTON_L1);
			filter.addCategory(Intent.CATEGORY_DEFAULT);
			// From API 33 a runtime receiver must state whether it is exported; it is exported so
			// button broadcasts sent by other apps reach it.
			if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
			    m_scontext.registerReceiver(API3ServiceBroadcastReceiver, filter, Context.RECEIVER_EXPORTED);
			} else {
			    m_scontext.registerReceiver(API3ServiceBroadcastReceiver, filter);
			}
			m_bReceiverRegistered = true;
		}
	}


	private void sendNotification(String status, String name) {
		API3ProtocolWrapper.NotificationsFromTransport(status, name);
	}



	/**
	 * Disconnects and unbinds the remote service, then drops the reference so the next call binds
	 * again.
	 */
	private void unbindService() {
		LOGGER.log(Level.INFO,"API3SystemService: unbindService");
		if (mIRemoteService != null) {
			try {
				mIRemoteService.Disconnect();
				mIRemoteService.Unbind();
			}
			catch (RemoteException e) {
				LOGGER.log(Level.INFO,e.getMessage());
			}
			mIRemoteService = null;
		}
	}

	@Override
	public boolean Connect(String ConnName) {
		LOGGER.log(Level.INFO,"API3Service: Connect");
		m_bConnected = false;
		if (bindtoService() && mIRemoteService != null) {
			try {
				m_bConnected = mIRemoteService.Connect(ConnName);
			}
			catch (RemoteException e) {
				LOGGER.log(Level.INFO,e.getMessage());
			}
		}
		return m_bConnected;
	}

	@Override
	public void DeInit() {
		unbindService();
		if(m_bReceiverRegistered) {
            try {
            	// Any exception from unregistering is ignored, so DeInit still clears the flag.
            	m_scontext.unregisterReceiver(API3ServiceBroadcastReceiver);
            } catch(Exception e) {}
            m_bReceiverRegistered = false;
        }
	}

	@Override
	public void Disconnect() {
		LOGGER.log(Level.INFO,"API3SystemService: Disconnect");
		if(mIRemoteService != null) {
			try {
				mIRemoteService.Disconnect();
			} catch (Throwable e) {
				LOGGER.log(Level.WARNING, "Disconnect error trying to disconnect on a unbound service ");
				mIRemoteService = null;
				m_bConnected = false;
				readyObject = false;
				if (m_ConnectedReaderName != null)
					ReaderLost(m_ConnectedReaderName);
			}
		}
		readyObject = false;
		m_bConnected = false;
	}

	/**
	 * The service reports at most one reader, so the list holds zero or one name, which is also
	 * cached as the connected reader name.
	 */
	@Override
	public ArrayList<String> GetAvailableReaders() {
		ArrayList<String> readerList = new ArrayList<String>();
		if (bindtoService()) {
			if (mIRemoteService != null) {
				String readerName = null;
				try {
					readerName = mIRemoteService.GetAvailableReader();
				} catch (RemoteException e) {
					LOGGER.log(Level.INFO,e.getMessage());
					readerName = null;
				}
				if (readerName != null) {
					readerList.add(readerName);
					m_ConnectedReaderName = readerName;
				}
			}
		}
		return readerList;
	}

	@Override
	public void SetLedBlinkEnable(boolean blink) {
		if (mIRemoteService != null) {
			try {
				mIRemoteService.SetLedBlinkEnable(blink);
			}
			catch (RemoteException e) {
				LOGGER.log(Level.INFO,e.getMessage());
			}
		}
	}


	@Override
	public boolean doFirmwareUpdate(String filePath, boolean persist) {

		if(null == mIRemoteService){
			bindtoService();
		}
		if (mIRemoteService != null) {
			try {
				return mIRemoteService.doFirmwareUpdate(filePath, persist);
			}
			catch (RemoteException e) {
				LOGGER.log(Level.INFO,e.getMessage());
			}
		}
		return false;
	}

	@Override
	public int getRfidPowerEnable() {
		if(null == mIRemoteService){
			bindtoService();
		}
		if (mIRemoteService != null) {
			try {
				return mIRemoteService.getRfidPowerEnable();
			}
			catch (RemoteException e) {
				LOGGER.log(Level.INFO,e.getMessage());
			}
		}
		// 1 is returned when no service is available or the remote call fails.
		return 1;
	}

	@Override
	public String getServiceConfig(String key) {
		if(null == mIRemoteService){
			bindtoService();
		}
        String returnValue = null;
        if (mIRemoteService == null)
            return returnValue;
        try {
        	returnValue = mIRemoteService.getServiceConfig(key);
        } catch (RemoteException e) {
            LOGGER.log(Level.WARNING, "Exception setting service config: ", e);
        }
        return returnValue;
	}

	@Override
	public void ledblink() {
		if (mIRemoteService != null) {
			try {
				mIRemoteService.ledBlink();
			}
			catch (RemoteException e) {
				LOGGER.log(Level.INFO,e.getMessage());
			}
		}
	}

	@Override
	public void onData(String newData) throws RemoteException {
		generic.dataReceivedFromPort(newData);
	}

	@Override
	public void onStatusChanged(int status, String deviceName) throws RemoteException {
		LOGGER.log(Level.INFO,"API3SystemService: onStatusChanged:" + status + " Reader: "+ deviceName);

		// Status 0 means the reader was lost and 1 that it is available; any other status is only
		// logged.
		if(status == 0) {
			ReaderLost(deviceName);
			m_bConnected = false;
		} else if(status == 1) {
			m_ConnectedReaderName = deviceName;
			mReaders.readerAvailable(deviceName);
		}
	}

	@Override
	public void setRfidPowerEnable(int mode) {
		if(null == mIRemoteService){
			bindtoService();
		}
		if (mIRemoteService != null) {
			try {
				mIRemoteService.setRfidPowerEnable(mode);
			}
			catch (RemoteException e) {
				LOGGER.log(Level.INFO,e.getMessage());
			}
		}
	}

	@Override
	public boolean setServiceConfig(String key, String value) {
		if(null == mIRemoteService){
			bindtoService();
		}
        if (mIRemoteService == null)
            return false;
        try {
        	mIRemoteService.setServiceConfig(key, value);
            return true;
        } catch (RemoteException e) {
            LOGGER.log(Level.WARNING, "Exception setting service config: ", e);
            return false;
        }
	}

	@Override
	public void write(byte[] data) {
		if (mIRemoteService != null) {
			// The bytes are decoded with the platform default charset, since the service's Write
			// takes a String.
			String strData = new String(data);
			try {
				mIRemoteService.Write(strData);
			}
			catch (RemoteException e) {
				LOGGER.log(Level.INFO,e.getMessage());
			}
		}
	}
}

/*
 * Static facade over one TransportAbstract instance held in API3Transport: AssignMethods picks and
 * creates the transport for a type string, and the other methods delegate connect, data,
 * configuration and firmware calls to it. Most delegates dereference API3Transport without a null
 * check, so AssignMethods must first have installed a transport; DeInit, LedBlink and
 * SetLedBlinkEnable skip the call when none is held.
 */
package com.zebra.rfid.api3;

import android.annotation.SuppressLint;
import android.content.Context;

import java.io.IOException;
import java.util.ArrayList;
import java.util.concurrent.BlockingQueue;

import org.json.JSONObject;

class API3TransportWrapper {
	
	@SuppressWarnings("unused")
	private static final String TAG = "RFIDAPI3TPwrap";
	private static Context mContext = null;
	/**
	 * The single active transport, shared by all callers and replaced only in AssignMethods.
	 */
	private static TransportAbstract API3Transport = null;



	protected static boolean Connect(String devName) {
		return API3Transport.Connect(devName);
	
	}

	public static void Connect(String devName, int port, String remote_dev_name)
	{
		API3Transport.Connect(devName, port, remote_dev_name);
	}

	protected static void Disconnect()
	{
			API3Transport.Disconnect();
	}

	/**
	 * Does nothing when no transport has been assigned.
	 */
	public static void DeInit() {
		if(API3Transport != null) {
			API3Transport.DeInit();
		}
	}

	public API3TransportWrapper() {
	}

	/**
	 * Acts only when the java.vendor property equals "The Android Project"; on other runtimes the
	 * current transport is left as it is.
	 */
	protected static void AssignMethods(String strType) {

		String vendor = System.getProperty("java.vendor");
		if(vendor.compareTo("The Android Project") == 0) {

			// Asking again for the current type keeps the existing, possibly connected, transport.
			if(null != API3Transport && API3Transport.getTransportType().equals(strType)) {

				return;
			}

			// A different type first disconnects and deinitializes the old transport before it is
			// replaced.
			if(null != API3Transport) {
				API3Transport.Disconnect();
				API3Transport.DeInit();
			}

			// If the transport class cannot be loaded, null is stored here.
			API3Transport = initTransport(strType);
		}
	}

	public static ArrayList<String> GetAvailableReader() {
		return API3Transport.GetAvailableReaders();
	}

	public static void SecureConnection(boolean enableSecureConnection){
		API3Transport.SecureConnection(enableSecureConnection);
	}

	/**
	 * Maps a type string to a transport class loaded by name, so "SERVICE_USB" gives
	 * TransportUsbSerial and "FX" gives TransportFX, then creates it through its no-argument
	 * constructor.
	 */
	private static <T extends TransportAbstract> TransportAbstract initTransport (String strType){
		Class<T> transportClass = null;
		if ("BLUETOOTH".equals(strType)) {
			try {

				transportClass = (Class<T>) Class.forName("com.zebra.rfid.api3.TransportBT");

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				transportClass = null;
			}

			if (transportClass == null)
				return null;

		} else if ("SERVICE_USB".equals(strType)) {

			try {

				transportClass = (Class<T>) Class.forName("com.zebra.rfid.api3.TransportUsbSerial");

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				transportClass = null;
			}

			if (transportClass == null)
				return null;
		} else if ("ZIOTC".equals(strType)) {

			try {

				transportClass = (Class<T>) Class.forName("com.zebra.rfid.api3.TransportZIOTC");

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				transportClass = null;
			}

			if (transportClass == null)
				return null;
		} else if ("SERVICE_SERIAL".equals(strType)) {

			try {

				transportClass = (Class<T>) Class.forName("com.zebra.rfid.api3.TransportSerial");

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				transportClass = null;
			}

			if (transportClass == null)
				return null;
		} else if ("FX".equals(strType)) {

			try {

				transportClass = (Class<T>) Class.forName("com.zebra.rfid.api3.TransportFX");

			} catch (ClassNotFoundException e) {
				e.printStackTrace();
				transportClass = null;
			}

			if (transportClass == null)
				return null;
		}


		// A SecurityException yields null, while access and instantiation failures are rethrown
		// unchecked.
		try {

			return transportClass.newInstance();

		} catch (SecurityException e1) {
			e1.printStackTrace();
			return null;
		} catch (IllegalAccessException e) {
			throw new RuntimeException(e);
		} catch (InstantiationException e) {
			throw new RuntimeException(e);
		}
	}

	public static void WriteData(JSONObject jsonCmd) {
		API3Transport.WriteData(jsonCmd);
	}

	/**
	 * Returns true whenever the transport's write returns; an IOException from it propagates to
	 * the caller.
	 */
	protected static boolean WriteData(String strData) throws IOException {
		API3Transport.WriteData(strData);
		return true;
	}

	protected static String ReadData() {
		return null;

	}

	public static boolean ReConnect() {
    	return API3Transport.ReConnect();
    }



    @SuppressLint("LongLogTag")
	public static void SetQueue(BlockingQueue<String> m_blockingQueue) { API3Transport.SetQueue(m_blockingQueue);}

	public static boolean doFirmwareUpdate(String filePath, Boolean storeToFlash) {
		return API3Transport.doFirmwareUpdate(filePath, storeToFlash);
	}

	public static int getRfidPowerEnable() {
    	return API3Transport.getRfidPowerEnable();
    }

	public static String getServiceConfig(String str) {
		return API3Transport.getServiceConfig(str);
	}

	public static void LedBlink() {
		if(API3Transport != null) {
			API3Transport.LedBlink();
		}
	}

	protected static void SetLedBlinkEnable(boolean blink) {
		if(API3Transport != null) {
			API3Transport.SetLedBlinkEnable(blink);
		}
	}

	public static void setRfidPowerEnable(int mode) {
		API3Transport.setRfidPowerEnable(mode);
	}

	public static boolean setServiceConfig(String key, String value) {
		return API3Transport.setServiceConfig(key, value);
	}

	public static void switchMode() {
		API3Transport.switchMode();
	}
}

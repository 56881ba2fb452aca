package co.kr.veldazo.sled;

import android.Manifest;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.content.Intent;
import android.os.Build;
import android.os.Handler;
import android.view.KeyEvent;

import androidx.annotation.RequiresPermission;

import com.bluebird.keymapper.KeyMapperManager;
import com.bluebird.keymapper.data.KeyMapperData;
import java.lang.reflect.InvocationTargetException;
import java.lang.reflect.Method;
import java.util.Set;

/**
 * Every reader command below checks guards in the same order: argument range, battery, ready,
 * blocked, busy, then hot-swap. The first failing guard decides the returned code.
 */
public class BTReader extends AbstractReader implements IBluetoothManager {
	private static final String logTag;

	/**
	 * The index in this array is the trigger mode number. BC_SetBarcodeTriggerMode writes
	 * TRIGGER_MODE_NAMES[mode] for modes 0 to 3, and BC_GetBarcodeTriggerMode maps the name read
	 * back to its index, so it needs at least four entries in that order.
	 */
	private static final String[] TRIGGER_MODE_NAMES;

	private BTProtocol protocol;

	private String deviceAddress;
	private int deviceId;

	private Context context;
	private Handler handler;

	@Override
	public int BC_GetBarcodeKeyFormat() {
		Logger2.log(3, true, logTag, "BC_GetBarcodeKeyFormat");

		int pttScanL = KeyEvent.keyCodeFromString("KEYCODE_PTT_SCAN_L");
		int pttScanR = KeyEvent.keyCodeFromString("KEYCODE_PTT_SCAN_R");

		try {
			// A NoClassDefFoundError here means KeyMapper is absent, and control falls through to
			// the system property below. Errors inside the mapping calls return -36 instead.
			KeyMapperManager keyMapperManager = (KeyMapperManager)context.getSystemService("keymapper");

			if (keyMapperManager != null) {
				try {
					KeyMapperData mapDataL = keyMapperManager.getKeyMapping(pttScanL);
					KeyMapperData mapDataR = keyMapperManager.getKeyMapping(pttScanR);

					if (mapDataL == null && mapDataR == null) {
						return 0;
					}
					if (mapDataL != null && mapDataL.getTargetKey() == pttScanR
							&& mapDataR != null && mapDataR.getTargetKey() == pttScanL) {
						return 1;
					}
					if (mapDataL != null && mapDataL.getTargetKey() == pttScanR
							&& mapDataR == null) {
						return 3;
					}
					if (mapDataL == null
							&& mapDataR != null && mapDataR.getTargetKey() == pttScanL) {
						return 2;
					}
					// Any other combination, such as a key mapped to some third key, is reported
					// as 3.
					return 3;
				} catch(NoSuchMethodError e) {
					Logger2.log(0, true, logTag,"not supported API.");
				} catch(NoClassDefFoundError e) {
					Logger2.log(0, true, logTag,"not supported Class.");
				} catch(NullPointerException e) {
					Logger2.log(0, true, logTag,"NullPointerException");
				}
				return -36;
			} else {
				return -36;
			}
		} catch (NoClassDefFoundError e) {
			Logger2.log(0, true, logTag,"Can't find KeyMapper class");
		}

		// Without KeyMapper, read the key format from the system property
		Class<?> systemPropClass = null;
		try {
			systemPropClass = Class.forName("android.os.SystemProperties");
		} catch (ClassNotFoundException e1) {
			e1.printStackTrace();
			return -36;
		}
		Method systemProp_get = null;
		try {
			systemProp_get = systemPropClass.getMethod("get", String.class, String.class);
		} catch (NoSuchMethodException e1) {
			e1.printStackTrace();
			return -36;
		}

		String val = null;
		try {
			// SystemProperties.get is static, so the receiver passed to invoke is ignored. The
			// default "0" makes an unset property read as format 0.
			val = (String) systemProp_get.invoke(systemPropClass, "persist.bluebird.key_custom", "0");
		} catch (IllegalAccessException e1) {
			e1.printStackTrace();
			return -36;
		} catch (IllegalArgumentException e1) {
			e1.printStackTrace();
			return -36;
		} catch (InvocationTargetException e1) {
			e1.printStackTrace();
			return -36;
		}

		if(val == null)
			return -36;

		return Integer.parseInt(val);
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_GetBarcodeMultiScanNumber() {
		// The tag logged here reads "Set" although this method only reads the value.
		Logger2.log(3, true, logTag, "BC_SetBarcodeMultiScanNumber");

		// At a battery level of 4 or below, scanning is paused before the error is returned. This
		// pause happens even though the call itself fails.
		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		// The hot-swap guard only applies while a Bluetooth link is up.
		if(isBtConnected() && isHotswapReady())
			return -37;

		String ret = protocol.getSetting(573, "value");
		if(ret == null)
			return -1;
		// The reader reports failures as these strings, which are passed through as the matching
		// error codes. Any other value must be numeric.
		if("-36".equals(ret))
			return -36;
		else if("-35".equals(ret))
			return -35;
		else
			return Integer.parseInt(ret);
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_GetBarcodeMultiScanState() {
		Logger2.log(3, true, logTag, "BC_GetBarcodeMultiScanState");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		if(isBtConnected() && isHotswapReady())
			return -37;

		return protocol.getSettingInt(572, "value");
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_GetBarcodeMultiScanType() {
		Logger2.log(3, true, logTag, "BC_GetBarcodeMultiScanType");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		if(isBtConnected() && isHotswapReady())
			return -37;

		return protocol.getSettingInt(574, "value");
	}

	@Override
	public String BC_GetBarcodeParam(int type) {
		Logger2.log(3, true, logTag, "BC_GetBarcodeParam");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return Integer.toString(-12);
		}

		if(!isReadyForCommand())
			return Integer.toString(-7);

		if(isCommandBlocked())
			return Integer.toString(-4);

		if(isCommandBusy())
			return Integer.toString(-4);

		return protocol.getBarcodeParam(type);
	}

	@Override
	public int BC_GetBarcodeState() {
		Logger2.log(3, true, logTag, "BC_GetBarcodeState");

		// A low battery reports state 1 (no barcode session) rather than an error code.
		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return 1;
		}

		if(protocol != null) {
			if(protocol.barcodeSession != null) {
				return 0;
			} else {
				return 1;
			}
		} else {
			return 2;
		}
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_GetBarcodeTriggerMode() {
		Logger2.log(3, true, logTag, "BC_GetBarcodeTriggerMode");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		if(isBtConnected() && isHotswapReady())
			return -37;

		String ret = protocol.getSetting(503, "value");

		for(int i = 0; i < TRIGGER_MODE_NAMES.length; ++i)
		{
			if(TRIGGER_MODE_NAMES[i].equals(ret))
				return i;
		}

		// These checks run only when no trigger mode name matched.
		if("-36".equals(ret))
			return -36;
		else if("-35".equals(ret))
			return -35;
		else
			return -1;
	}

	@Override
	public int BC_PauseBarcode() {
		Logger2.log(3, true, logTag, "BC_PauseBarcode");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		return (protocol.pauseScanning() ? 0 : -34);
	}

	@Override
	public int BC_ResumeBarcode() {
		Logger2.log(3, true, logTag, "BC_ResumeBarcode");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		int ret;

		if(protocol.resumeScanning(null))
			ret = 0;
		else
			ret = -33;

		// After a successful resume, the call waits 500 ms before returning.
		if(ret == 0) ConstantMapper.pause(500L);

		return ret;
	}

	@Override
	public int BC_SetBarcodeKeyFormat(int type) {
		final String methodName = "BC_SetBarcodeKeyFormat";
		Logger2.log(3, true, logTag, methodName);

		// The valid range 0 to 3 matches the formats decoded in BC_GetBarcodeKeyFormat.
		if(type > 3 || type < 0) {
			Logger2.log(0, true, logTag, methodName + " range = SDConsts.BCKeyFormat.PTT_SCAN ~ SDConsts.BCKeyFormat.SCAN_SCAN");
			return -3;
		}

		int pttScanL = KeyEvent.keyCodeFromString("KEYCODE_PTT_SCAN_L");
		int pttScanR = KeyEvent.keyCodeFromString("KEYCODE_PTT_SCAN_R");

		Logger2.log(0, true, logTag, "BCKeyFormat = " + type);

		try {
			KeyMapperManager keyMapperManager = (KeyMapperManager)context.getSystemService("keymapper");
			if(keyMapperManager != null) {
				try {
					switch(type) {
						case 0:
							keyMapperManager.removeKeyMapSetting(pttScanL);
							keyMapperManager.removeKeyMapSetting(pttScanR);
							break;
						// Format 1 maps each key onto the other.
						case 1:
							keyMapperManager.setKeyMapping(pttScanL, pttScanR);
							keyMapperManager.setKeyMapping(pttScanR, pttScanL);
							break;
						// Format 2 leaves L unmapped and sends R as L. Format 3 below is the
						// mirror case.
						case 2:
							keyMapperManager.removeKeyMapSetting(pttScanL);
							keyMapperManager.setKeyMapping(pttScanR, pttScanL);
							break;
						case 3:
							keyMapperManager.setKeyMapping(pttScanL, pttScanR);
							keyMapperManager.removeKeyMapSetting(pttScanR);
							break;
						default:
							break;
					}
				} catch(NoSuchMethodError e) {
					Logger2.log(0, true, logTag,"not supported API.");
					return -36;
				} catch(NoClassDefFoundError e) {
					Logger2.log(0, true, logTag,"not supported Class.");
					return -36;
				} catch(NullPointerException e) {
					Logger2.log(0, true, logTag,"NullPointerException");
					return -36;
				}
			} else {
				return -36;
			}
		} catch (NoClassDefFoundError e) {
			Logger2.log(0, true, logTag,"Can't find KeyMapper class");

			String foundModel = Build.DEVICE;
			String foundProd = Build.PRODUCT;
			String foundDevice = Build.MODEL;

			// Without KeyMapper, ask the system to switch the key format by broadcast
			Intent intent = new Intent();
			intent.setAction("com.bluebird.action.key_custom.switch");
			intent.putExtra("mode", type);
			context.sendBroadcast(intent);
			ConstantMapper.pause(20L);
		}

		return 0;
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_SetBarcodeMultiScan(int state) {
		final String methodName = "BC_SetBarcodeMultiScan";
		Logger2.log(3, true, logTag, methodName);

		if(state != 0
			&& state != 1
			) {
			Logger2.log(0, true, logTag, methodName
				+ " range = SDConsts.BCMultiScanState.DISABLE or SDConsts.BCMultiScanState.ENABLE");
			return -3;
		}

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		if(isBtConnected() && isHotswapReady())
			return -37;

		return protocol.setSetting(572, "value", Integer.toString(state));
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_SetBarcodeMultiScanNumber(int val) {
		final String methodName = "BC_SetBarcodeMultiScanNumber";
		Logger2.log(3, true, logTag, methodName);

		// Accepted counts are 1 to 10 inclusive.
		if(val > 10 || val < 1) {
			Logger2.log(0, true, logTag, methodName
				+ " range = SDConsts.BCBarcodeMultiNumber.MIN ~ SDConsts.BCBarcodeMultiNumber.MAX");
			return -3;
		}

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		if(isBtConnected() && isHotswapReady())
			return -37;

		return protocol.setSetting(573, "value", Integer.toString(val));
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_SetBarcodeMultiScanType(int type) {
		final String methodName = "BC_SetBarcodeMultiScanType";
		Logger2.log(3, true, logTag, methodName);

		if(type != 0 && type != 1) {
			Logger2.log(0, true, logTag, methodName
				+ " range = SDConsts.BCMultiScanType.DISABLE or SDConsts.BCMultiScanType.ENABLE");
			return -3;
		}

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		if(isBtConnected() && isHotswapReady())
			return -37;

		return protocol.setSetting(574, "value", Integer.toString(type));
	}

	@Override
	public int BC_SetBarcodeParam(int type, String val) {
		Logger2.log(3, true, logTag, "BC_SetBarcodeParamStr");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		return protocol.setBarcodeParam(type, val);
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_SetBarcodeTriggerMode(int mode) {
		final String methodName = "BC_SetBarcodeTriggerMode";
		Logger2.log(3, true, logTag, methodName);

		if(mode > 3 || mode < 0) {
			Logger2.log(0, true, logTag, methodName
				+ " range = SDConsts.BCBarcodeTriggerMode.LEVEL ~ SDConsts.BCBarcodeTriggerMode.AUTOSTAND");
			return -3;
		}

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		if(isBtConnected() && isHotswapReady())
			return -37;

		return protocol.setSetting(503, "value", TRIGGER_MODE_NAMES[mode]);
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BC_SetTriggerState(boolean state) {
		Logger2.log(3, true, logTag, "BC_SetTriggerState");

		if(getBatteryLevel() <= 4) {
			protocol.pauseScanning();
			return -12;
		}

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		// The hot-swap and mode-key checks are skipped when no Bluetooth link is up.
		if(isBtConnected()) {
			if(isHotswapReady())
				return -37;

			// While connected, software triggering is refused with -6 when the trigger mode is not
			// 1 and the mode key is enabled.
			if(SD_GetTriggerMode() != 1 && SD_GetModeKeyEnableState() == 1)
				return -6;
		}

		if(state)
		{
			// Starting a trigger uses startTrigger, but stopping one uses setTrigger(false). Both
			// report -35 on failure.
			return (protocol.startTrigger() ? 0 : -35);
		}
		else
		{
			return (protocol.setTrigger(false) ? 0 : -35);
		}
	}

	@Override
	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	public int BT_Connect(String deviceAddress) {
		Logger2.log(3, true, logTag, "BT_Connect");
		return BT_Connect(deviceAddress, null);
	}

	@Override
	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	public boolean BT_Disable() {
		Logger2.log(3, true, logTag, "BT_Disable");
		// Returns true without calling the protocol when Bluetooth is already off. Returns false
		// when there is no protocol.
		if(BT_IsEnabled())
		{
			if(protocol != null)
			{
				return protocol.disableBluetooth();
			}
		}
		else
		{
			Logger2.log(2, true, logTag, "Bluetooth is already disabled");
			return true;
		}
		return false;
	}

	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	@Override
	public int BT_Disconnect() {
		Logger2.log(3, true, logTag, "BT_Disconnect");

		if(BT_IsEnabled())
		{
			if(protocol != null)
			{
				// -9 means nothing is connected. -40 below covers Bluetooth being off or no
				// protocol being available.
				if(protocol.getConnectState() != 0)
				{
					protocol.disconnect();
					return 0;
				}
				else
				{
					return -9;
				}
			}
		}

		return -40;
	}

	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	@Override
	public boolean BT_Enable() {
		Logger2.log(3, true, logTag, "BT_Enable");
		// Returns true without calling the protocol when Bluetooth is already on.
		if(!BT_IsEnabled())
		{
			if(protocol != null)
			{
				return protocol.enableBluetooth();
			}
		}
		else
		{
			Logger2.log(2, true, logTag, "Bluetooth is already enabled");
			return true;
		}
		return false;
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int BT_GetConnectState() {
		Logger2.log(3, true, logTag, "BT_GetConnectState");

		if(BT_IsEnabled())
		{
			if(protocol != null)
			{
				return protocol.getConnectState();
			}
		}

		// Reports 0 when Bluetooth is off or there is no protocol.
		return 0;
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public String BT_GetConnectedDeviceAddr() {
		Logger2.log(3, true, logTag, "BT_GetConnectedDeviceAddr");

		// The address and name are only read in connect state 2. Any other state gives null.
		if(BT_GetConnectState() == 2)
		{
			return protocol.getConnectedAddress();
		}

		return null;
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public String BT_GetConnectedDeviceName() {
		Logger2.log(3, true, logTag, "BT_GetConnectedDeviceName");

		if(BT_GetConnectState() == 2)
		{
			return protocol.getConnectedName();
		}

		return null;
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public Set<BluetoothDevice> BT_GetPairedDevices() {
		Logger2.log(3, true, logTag, "BT_GetPairedDevices");

		if(BT_IsEnabled())
		{
			if(protocol != null)
			{
				return protocol.getPairedDevices();
			}
		}
		else
		{
			Logger2.log(2, true, logTag, "Bluetooth is not enable state");
			return null;
		}
		return null;
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public boolean BT_IsEnabled() {
		Logger2.log(3, true, logTag, "BT_IsEnabled");
		if(protocol != null)
		{
			return protocol.isEnabled();
		}
		return false;
	}

	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	@Override
	public boolean BT_StartScan() {
		Logger2.log(3, true, logTag, "BT_StartScan");

		if(!BT_IsEnabled()) {
			return false;
		}

		if(protocol != null)
		{
			// Scanning is refused while any connection state other than 0 is active.
			if(protocol.getConnectState() != 0)
			{
				Logger2.log(2, true, logTag, "Can't execute Bluetooth scanning in Bluetooth connected state");
				return false;
			}

			protocol.startScan();
			return true;
		}
		else
			return false;
	}

	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	@Override
	public boolean BT_StopScan() {
		Logger2.log(3, true, logTag, "BT_StopScan");

		if(!BT_IsEnabled()) {
			return false;
		}

		if(protocol != null)
		{
			protocol.stopScan();
			return true;
		}
		else
			return false;
	}

	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	@Override
	public boolean BT_UnpairAllDevices() {
		Logger2.log(3, true, logTag, "BT_UnpairAllDevices");

		if(!BT_IsEnabled()) {
			return false;
		}

		if(protocol != null)
		{
			protocol.unpairAll();
			return true;
		}
		else
			return false;
	}

	@RequiresPermission(allOf = {Manifest.permission.BLUETOOTH, Manifest.permission.BLUETOOTH_ADMIN})
	@Override
	public boolean BT_UnpairDevice(String s) {
		Logger2.log(3, true, logTag, "BT_UnpairDevice");

		if(!BT_IsEnabled()) {
			return false;
		}

		// A null address returns false without contacting the protocol.
		if(protocol != null && s != null)
		{
			return protocol.unpairDevice(s);
		}

		return false;
	}

	@RequiresPermission(Manifest.permission.BLUETOOTH)
	@Override
	public int RF_BlockErase(int memBank, int offset, int len, String password) {
		Logger2.log(3, true, logTag, "RF_BlockErase");

		// Memory bank and password are validated before any Bluetooth state is checked. Bad
		// arguments therefore give -3 even when disconnected.
		if(checkMemBank(memBank) == -3)
			return -3;

		if(checkAccessPassword(password) == -3)
			return -3;

		if(!BT_IsEnabled())
			return -15;

		if(!isBtConnected())
			return -5;

		if(!isReadyForCommand())
			return -7;

		if(isCommandBlocked())
			return -4;

		if(isCommandBusy())
			return -4;

		// The hot-swap check needs no connection test here because a link was already required
		// above.
		if(isHotswapReady())
			return -37;

		int version = protocol.getRfMode();
		// RF mode 1 uses the legacy erase command and mode 2 the current one. Any other mode
		// returns -1.
		switch(version) {
			case 1:
				return protocol.blockEraseLegacy(memBank, offset, len, password);

			case 2:
				return protocol.blockErase(memBank, offset, len, password);

			default:
				break;
		}

		return -1;
	}
}

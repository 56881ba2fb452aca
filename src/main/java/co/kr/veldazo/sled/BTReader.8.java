package co.kr.veldazo.sled;
import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.RequiresPermission;

/**
 * Bluetooth reader. Each public command checks its preconditions in a fixed order and returns the
 * first failing negative code, with no other effect. The usual order is: Bluetooth enabled (-15),
 * connected (-5), argument (-3), ready (-7), blocked or busy (-4), hotswap (-37). Work is then
 * routed on protocol.getModel(): model 1 uses the plain helpers and model 2 the E710 helpers. Any
 * other model gets -1 unless a method says otherwise.
 */
public class BTReader extends AbstractReader implements IBluetoothManager {
    private final static String logTag;
    private static BTReader instance;
    private static final Object lock;
    private Context context;
    private int deviceId;
    private String deviceAddress;
    private ReadBuffer inventoryState;
    private BTProtocol protocol;
    private Handler handler;


    @Override
    public int SD_GetType() {
        return 0;
    }

    @Override
    public int SD_GetModel() {
        return protocol.getModel();
    }

    /**
     * Bootloader update from a Uri. It requires the charge state to be 1 at any battery level.
     * Model 2 is refused with -36. It differs from SD_UpdateSLEDFirmware and
     * SD_SmartUpdateSLEDFirmware only in the flags passed (false, true).
     */
    @Deprecated
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDBootloader(Uri fileName) {
        Logger2.log(3, true, logTag, "SD_UpdateSLEDBootloader");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null || fileName.toString() == null) {
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        // The busy and hotswap checks are chained, but the result matches two separate checks:
        // busy wins, then hotswap.
        if (isCommandBusy()) {
            return -4;
        } else if (isHotswapReady()) {
            return -37;
        }

        if (SD_GetChargeState() != 1) {
            return -14;
        }

        int model = protocol.getModel();
        switch (model) {
            case 2: {
                return -36;
            }

            case 1: {
                return protocol.updateFirmwareUri(fileName, false, true);
            }

            default: {
                return -1;
            }
        }
    }


    /**
     * Firmware update from a Uri. It does not branch on model, so model 2 is not refused here.
     */
    @Override
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDFirmware(Uri fileName) {
        Logger2.log(3, true, logTag, "SD_UpdateSLEDFirmware");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null || fileName.toString() == null) {
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        // Charging is needed only when the battery is below 30. For example, 25 and not charging
        // gives -14, 25 and charging proceeds, and 30 and not charging proceeds.
        if (SD_GetBatteryStatus() < 30 && SD_GetChargeState() != 1) {
            return -14;
        }

        return protocol.updateFirmwareUri(fileName, false, false);
    }

    /**
     * Smart update from a Uri. It passes the flags (true, false) and otherwise follows the
     * bootloader rules.
     */
    @Override
    @Deprecated
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_SmartUpdateSLEDFirmware(Uri fileName) {
        Logger2.log(3, true, logTag, "SD_SmartUpdateSLEDFirmware");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null || fileName.toString() == null) {
            return -3;
        }

        // The file check runs before the ready, blocked and busy checks. An unusable file is
        // therefore reported as -3 even when the reader could not take a command.
        if (!hasRfr900Firmware(fileName)) {
            Logger2.log(0, true, logTag, "File is not available");
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        if (SD_GetChargeState() != 1) {
            return -14;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {
                return -36;
            }

            case 1: {
                return protocol.updateFirmwareUri(fileName, true, false);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Firmware plus DYN update from a Uri. It has the same guards as SD_SmartUpdateSLEDFirmware
     * but calls updateFirmwareAndDynUri.
     */
    @Override
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDFirmwareAndDYN(Uri fileName) {
        Logger2.log(3, true, logTag, "SD_UpdateSLEDFirmwareAndDYN");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null || fileName.toString() == null) {
            return -3;
        }

        if (!hasRfr900Firmware(fileName)) {
            Logger2.log(0, true, logTag, "File is not available");
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        if (SD_GetChargeState() != 1) {
            return -14;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {
                return -36;
            }

            case 1: {

                return protocol.updateFirmwareAndDynUri(fileName, false, false);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * DYN profile update. It takes no file and has no charge requirement. Only model 1 runs it,
     * and model 2 gets -36.
     */
    @Override
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int RF_UpdateDYNProfile() {
        Logger2.log(3, true, logTag, "RF_UpdateDYNProfile");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {
                return -36;
            }

            case 1: {
                return protocol.updateDynProfile();
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * RFID module firmware update. Unlike the SLED updates, it runs on model 2 through the E710
     * routine. It also never checks the hotswap state.
     */
    @Override
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int RF_UpdateRFIDFirmware(Uri filename) {
        Logger2.log(3, true, logTag, "RF_UpdateRFIDFirmware");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (filename == null || filename.toString() == null) {
            return -3;
        }
        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (SD_GetChargeState() != 1) {
            return -14;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {
                return protocol.updateRfidFirmwareE710(filename);
            }

            case 1: {
                return protocol.updateRfidFirmware(filename);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * String-path version of the Uri bootloader update, with the same rules. Only null is rejected
     * as an argument.
     */
    @Deprecated
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDBootloader(String fileName) {
        Logger2.log(3, true, logTag, "SD_UpdateSLEDBootloader");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null) {
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        } else if (isHotswapReady()) {
            return -37;
        }

        if (SD_GetChargeState() != 1) {
            return -14;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {
                return -36;
            }

            case 1: {
                return protocol.updateFirmwareFile(fileName, false, true);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * String-path firmware update. It applies the same battery-below-30 rule as the Uri version.
     */
    @Override
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDFirmware(String fileName) {
        Logger2.log(3, true, logTag, "SD_UpdateSLEDFirmware");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null) {
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        } else if (isHotswapReady()) {
            return -37;
        }

        if (SD_GetBatteryStatus() < 30 && SD_GetChargeState() != 1) {
            return -14;
        }
        return protocol.updateFirmwareFile(fileName, false, false);
    }

    /**
     * String-path smart update. It checks the file with hasRfr900File before the ready checks.
     */
    @Override
    @Deprecated
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_SmartUpdateSLEDFirmware(String fileName) {
        Logger2.log(3, true, logTag, "SD_SmartUpdateSLEDFirmware");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null) {
            return -3;
        }

        if (!hasRfr900File(fileName)) {
            Logger2.log(0, true, logTag, "File is not available");
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        if (SD_GetChargeState() != 1) {
            return -14;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {
                return -36;
            }

            case 1: {
                return protocol.updateFirmwareFile(fileName, true, false);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * String-path firmware plus DYN update, with the same rules as the Uri version.
     */
    @Override
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDFirmwareAndDYN(String fileName) {
        Logger2.log(3, true, logTag, "SD_UpdateSLEDFirmwareAndDYN");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (fileName == null) {
            return -3;
        }

        if (!hasRfr900File(fileName)) {
            Logger2.log(0, true, logTag, "File is not available");
            return -3;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        if (SD_GetChargeState() != 1) {
            return -14;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {
                return -36;
            }

            case 1: {
                return protocol.updateFirmwareAndDynFile(fileName, false, false);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Kept for older callers. It only logs and delegates to SB_StartScan.
     */
    @Deprecated
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_StartScanSLEDBarcode(boolean enable) {
        Logger2.log(1, true, logTag, "This api is deprecated, use SB_StartScan");
        return SB_StartScan(enable);
    }

    /**
     * Returns a name or a status as a String. Error codes come back as their decimal text, for
     * example "-7". Connection is checked last here, after the ready, blocked and busy checks.
     */
    public String getModuleName() {
        Logger2.log(3, true, logTag, "getModuleName");

        if (!isReadyForCommand()) {
            return Integer.toString(-7);
        }

        if (isCommandBlocked()) {
            return Integer.toString(-4);
        }

        if (isCommandBusy()) {
            return Integer.toString(-4);
        }

        if (!isBtConnected()) {
            return Integer.toString(-5);
        }

        int model = protocol.getModel();

        switch (model) {
            case 1: {
                // Only the two module ids below map to names. Any other id on model 1, and every
                // model 2 reader, gives "Not Supported API", while an unknown model gives "Error".
                int moduleId = protocol.readParameter(77);
                if (moduleId == 4326160) {
                    return "BURM900";
                }
                if (moduleId == 5374732) {
                    return "IDRO900";
                }
                break;
            }

            case 2: {
                break;
            }

            default: {
                return "Error";
            }
        }

        return "Not Supported API";
    }


    /**
     * Starts a connection and returns 0 once it has been requested, not once it is established.
     */
    @Override
    @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN"})
    public int BT_Connect(String deviceId, String bluetoothDeviceType) {
        Logger2.log(3, true, logTag, "BT_Connect");

        // A null device type is treated like the empty string, so omitting it is allowed.
        if(bluetoothDeviceType == null){
            bluetoothDeviceType = "";
        }

        if(!bluetoothDeviceType.equals("")
                && !bluetoothDeviceType.equals("01")
                && !bluetoothDeviceType.equals("02")
                && !bluetoothDeviceType.equals("03")){
            Logger2.log(0, true, logTag, "BT_Connect :: deviceType ARGUMENT_ERROR");
            return -3;
        }


        // The parameter deviceId shadows the field of the same name. This check is on the
        // argument. Bluetooth disabled, no protocol yet, or a null argument all give -40.
        if (BT_IsEnabled() && protocol != null && deviceId != null) {
            int state = protocol.getConnectionState();
            // Only connection states 0 and 1 accept a new connect, and anything else gives -10. In
            // state 1 the pending attempt is cancelled first, so two attempts are never stacked.
            if (state != 0 && state != 1) {
                return -10;
            } else if (state == 1) {
                protocol.cancelConnection();
            }
            protocol.connect(deviceId, bluetoothDeviceType);
        }
        else {
            return -40;
        }

        return 0;
    }

    /**
     * Resets the stored address and rebuilds the protocol. This happens only when both context and
     * handler are set. Otherwise an existing protocol is reused as is. With no protocol at all,
     * the result is false.
     */
    @Override
    public boolean SD_Open(String deviceId) {
        Logger2.log(3, true, logTag, "SD_Open with Id");

        this.deviceId = DeviceIdCodec.parse(deviceId);
        this.deviceAddress = null;

        if (context != null && handler != null) {
            if (protocol == null) {
                protocol = new BTProtocol(context, handler);
            } else {
                protocol.reinitialize(context, handler);
            }
        }

        if (protocol != null) {
            return protocol.openDevice();
        }

        return false;
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetTriggerMode(int triggerMode) {
        Logger2.log(3, true, logTag, "SD_SetTriggerMode");

        // The range check comes before the Bluetooth checks, so a bad mode gives -3 even when
        // disconnected.
        if (triggerMode < 0 ||
                triggerMode > 1) {
            Logger2.log(0, true, logTag, "SDTriggerMode range = SDConsts.SDTriggerMode.RFID ~ SDConsts.SDTriggerMode.BARCODE");
            return -3;
        }

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        // This is set before the command is sent, so it stays set if the send fails. Mode 1 never
        // clears it.
        if (triggerMode == 0) {
            protocol.setTriggerRfid(true);
        }

        int model = protocol.getModel();
        switch (model) {
            case 2: {
                return sendSdE710Pair((byte) -112, NumberUtil.toByte(triggerMode));
            }

            case 1: {

                return sendSdCommand((byte) -112, NumberUtil.toByte(triggerMode));
            }

            default: {
                return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetLEDEnable(int ledEnable) {
        Logger2.log(3, true, logTag, "SD_SetLEDEnable");

        // Values are limited to 0 or 1, so the plain byte cast below cannot truncate.
        if (ledEnable < 0 || ledEnable > 1) {
            Logger2.log(0, true, logTag, "SD_SetLEDEnable range = SDConsts.SDLEDState.DISABLE or SDConsts.SDLEDState.ENABLE");
            return -3;
        }

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int model = protocol.getModel();
        switch (model) {
            case 2: {
                return sendSdE710Pair((byte) -117, (byte) ledEnable);
            }

            case 1: {

                return sendSdCommand((byte) -117, (byte) ledEnable);
            }

            default: {
                return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetModeKeyEnable(int modeKeyEnable) {
        Logger2.log(3, true, logTag, "SD_SetModeKeyEnable");

        if (modeKeyEnable > 1 || modeKeyEnable < 0) {
            Logger2.log(0, true, logTag, "SDModeKeyState range = SDConsts.SDModeKeyState.DISABLE ~ SDConsts.SDModeKeyState.ENABLE");
            return -3;
        }

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int model = protocol.getModel();
        switch (model) {
            case 2: {

                return sendSdE710Pair((byte) -109, NumberUtil.toByte(modeKeyEnable));
            }

            case 1: {

                return sendSdCommand((byte) -109, NumberUtil.toByte(modeKeyEnable));
            }

            default: {
                return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetTriggerKeyEnable(int triggerKeyEnable) {
        Logger2.log(3, true, logTag, "SD_SetTriggerKeyEnable");

        if (triggerKeyEnable > 1 || triggerKeyEnable < 0) {
            Logger2.log(0, true, logTag, "SDTriggerKeyState range = SDConsts.SDTriggerKeyState.DISABLE ~ SDConsts.SDTriggerKeyState.ENABLE");
            return -3;
        }

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int model = protocol.getModel();
        switch (model) {
            case 2: {

                return sendSdE710Pair((byte) -108, NumberUtil.toByte(triggerKeyEnable));
            }

            case 1: {

                return sendSdCommand((byte) -108, NumberUtil.toByte(triggerKeyEnable));
            }

            default: {
                return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetTagBuzzerEnable(int tagBuzzerEnable) {
        Logger2.log(3, true, logTag, "SD_SetTagBuzzerEnable");

        if (tagBuzzerEnable < 0 ||
                tagBuzzerEnable > 1) {
            Logger2.log(0, true, logTag, "SD_SetTagBuzzerEnable range = SDConsts.SD_SetTagBuzzerEnable.DISABLE or SDConsts.SD_SetTagBuzzerEnable.ENABLE");
            return -3;
        }

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int model = protocol.getModel();
        switch (model) {
            case 2: {

                return sendSdE710Pair((byte) -106, (byte) tagBuzzerEnable);
            }

            case 1: {

                return sendSdCommand((byte) -106, (byte) tagBuzzerEnable);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Plays the tag buzzer once. It takes no argument and does not log.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetTagBuzzerSound() {
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int model = protocol.getModel();

        switch (model) {
            case 2: {

                return sendSdE710Command((byte) 29);
            }

            case 1: {

                return sendSdByteCommand((byte) 29);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Results go only to the listener, and a null listener makes this return without reporting
     * anything. On success nothing is reported here. The listener is handed to resumeBarcode.
     */
    @Override
    public void BC_ResumeBarcode(BCResumeListener responseListener) {
        Logger2.log(3, true, logTag, "BC_ResumeBarcode BCResumeListener");

        int error = 0;

        if (responseListener == null) {
            Logger2.log(0, true, logTag, "BCResumeListener is null");
            return;
        }

        int batteryLebel = getBatteryLevel();

        // A battery level of 4 or less aborts any barcode scan. This check runs before the ready
        // checks.
        if(batteryLebel <= 4 ) {
            protocol.abortBarcode();
            responseListener.onCompleted(-12); // battery too low to resume scanning
            return;
        }

        if (!isReadyForCommand()) {
            responseListener.onCompleted(-7);
            return;
        }

        if (isCommandBlocked()) {
            responseListener.onCompleted(-4);
            return;
        }

        if (isCommandBusy()) {
            responseListener.onCompleted(-4);
            return;
        }

        if (!protocol.resumeBarcode(responseListener)) {
            error = -33;
        }

        if (error != 0) {
            responseListener.onCompleted(error);
        }
    }

    /**
     * Turns illumination on (-63) or off (-64) with optional timing data. A null timing array is
     * passed through.
     */
    @RequiresPermission("android.permission.BLUETOOTH")
    @Override
    public int SB_EnableIllumination(boolean enable, byte[] timing) {
        Logger2.log(3, true, logTag, "SB_EnableIllumination " + enable);

        if (!BT_IsEnabled()) {
            return -15;
        }

        // length can never be negative, so only arrays longer than 251 bytes are rejected here.
        if (timing != null && (timing.length < 0 || timing.length > 251)) {
            Logger2.log(0, true, logTag, "imageData length range = 0 ~ SB_ILLUMINATION_DATA_MAX_SIZE");
            return -3;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int model = protocol.getModel();
        switch (model) {
            case 2: {
                int result;
                if (enable) {
                    result = sendSbE710Array((byte) -63, timing);
                } else {
                    result = sendSbE710Array((byte) -64, timing);
                }

                // A reply of 0xFF is reported as -36. Any other reply is returned as is.
                if (result == 0xFF) {
                    return -36;
                } else {
                    return result;
                }
            }

            case 1: {
                int result = -36;
                // Model 1 firmware older than this version is not sent anything and gets -36.
                if (isVersionAtLeast(20161104)) {
                    int sent;
                    if (enable) {
                        sent = sendSbCommand((byte) -63, timing);
                    } else {
                        sent = sendSbCommand((byte) -64, timing);
                    }
                    if (sent != 0xFF) {
                        result = sent;
                    }
                }
                return result;
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Starts an inventory. The reader must be in RFID trigger mode, otherwise it returns -6.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_PerformInventory(boolean isSelect, boolean isOnetime, boolean reportRepeated, boolean autoStop) {
        Logger2.log(3, true, logTag, "RF_PerformInventoryWithEPCDecoder");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        if (!isRfidMode()) {
            return -6;
        }

        // This is stored before the model dispatch. It stays in effect even if the later steps
        // return an error.
        protocol.autoStop = autoStop;

        int model = protocol.getModel();

        switch (model) {
            case 2: {

                // A reply of 7 or less, which includes negative error codes, stops the inventory
                // with -12 before any state is touched.
                if (sendSdE710Command((byte) 1) <= 7) {
                    return -12;
                }

                // The buffer is created once and then reset on each start, so results from an
                // earlier run never carry over.
                if (inventoryState == null) {
                    inventoryState = new ReadBuffer();
                } else {
                    inventoryState.reset();
                }

                if (!protocol.setInventoryParamsE710(isOnetime, 18))
                    return -1;

                if (!protocol.prepareInventoryE710(false))
                    return -1;
                
                return protocol.startInventoryE710(isSelect, reportRepeated, false, false, false, false);
            }

            case 1: {
                if (sendSdByteCommand((byte) 1) <= 7) {
                    return -12;
                }

                if (inventoryState == null) {
                    inventoryState = new ReadBuffer();
                } else {
                    inventoryState.reset();
                }

                if (!protocol.setInventoryParams(isOnetime, 18))
                    return -1;

                // The result of this call is not checked here, unlike prepareInventoryE710 on
                // model 2.
                protocol.prepareInventory(false);

                return protocol.startInventory(isSelect, reportRepeated, false, false, false, false);
            }

            default: {
                return -1;
            }
        }
    }

    /**
     * Sets the region first, then the enabled channels. If setting the region fails, the channels
     * are left untouched and -1 is returned.
     */
    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_SetEnableChannels(String region, String[] channels) {
        Logger2.log(3, true, logTag, "RF_SetEnableChannels");

        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandBusy()) {
            return -4;
        }

        if (isHotswapReady()) {
            return -37;
        }

        int regionCode = protocol.parseRegion(region);
        int model = protocol.getModel();

        switch (model) {
            case 2: {
                if (setRfRegionE710(regionCode) != 0) {
                    return -1;
                }

                return protocol.setEnableChannelsE710(65, regionCode, channels);
            }

            case 1: {
                if (setRfRegion(regionCode) != 0) {
                    return -1;
                }

                return protocol.setEnableChannels(65, regionCode, channels);
            }

            // An unknown model gives -16 here rather than the -1 used by the other commands.
            default: {
                return -16;
            }
        }
    }

}

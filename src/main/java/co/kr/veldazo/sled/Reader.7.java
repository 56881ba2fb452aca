package co.kr.veldazo.sled;

import android.content.Context;
import android.net.Uri;
import android.os.Handler;

import androidx.annotation.RequiresPermission;

/**
 * Public reader facade. Each call checks its arguments first (-3), then reader and serial
 * availability (-7), then whether a command is blocked or still running (-4), then the sled
 * connection (-5). Only after that does it pick a path by protocol.getModel(): 1 uses the base
 * command set, 2 uses the E710 variants, and any other model gets an error code. Errors are
 * negative ints, and string-returning calls send them back as decimal text.
 */
public class Reader extends AbstractReader implements ISerialManager {

    private static final String TAG;

    private static Reader instance;

    private static final Object INSTANCE_LOCK;

    private SerProtocol protocol;

    private int status;

    private InventoryState inventory;

    private Context context;

    private Handler handler;

    private String cachedVersion;


    /**
     * The Bluetooth name and version are not available on this reader. The setter returns -36, the
     * same code used elsewhere for operations a model or firmware does not support.
     */
    @Override
    public String SD_GetBTName() {
        SledLog.log(3, true, TAG, "SD_GetBTName");
        return "Not Supported API";
    }

    @Override
    public int SD_SetBTName(String btName) {
        SledLog.log(3, true, TAG, "SD_SetBTName");
        return -36;
    }

    @Override
    public String SD_GetBTVersion() {
        SledLog.log(3, true, TAG, "SD_GetBTVersion");
        return "Not Supported API";
    }

    @Override
    public boolean SD_Open() {
        SledLog.log(3, true, TAG, "SD_Open");
        // Opens with the device id "default".
        return SD_Open("default");
    }


    @Override
    public String SD_GetVersion() {
        SledLog.log(3, true, TAG, "SD_GetVersion");
        if (!isAvailable()) {
            return Integer.toString(-7);
        }

        if (isCommandBlocked()) {
            return Integer.toString(-4);
        }

        if (isCommandProcessing()) {
            return Integer.toString(-4);
        }

        // A disconnected sled yields "Error" here. getModuleName returns "-5" in the same
        // situation.
        if (!isSDConnected()) {
            return "Error";
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return "Error";

            case 1:
                return processSDCmdString((byte) 0);

            case 2:
                return processSDCmdStringE710((byte) 0);
        }

    }

    @Override
    public int SD_ResetConfiguration() {
        SledLog.log(3, true, TAG, "SD_ResetConfiguration");
        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                // Model 1 accepts the reset only from firmware 20160608 onward. Older firmware
                // falls through to -36.
                if (isVersionAtLeast(20160608)) {
                    return processSDCmdSingle((byte) -96);
                }
                break;

            case 2:
                return processSDCmdE710((byte) -96);
        }
        return -36;
    }


    @Override
    public int SD_SetAutoSleepTimeout(int timeout) {
        SledLog.log(3, true, TAG, "SD_SetAutoSleepTimeout int");
        // Accepts 0 through 6. Anything outside that returns -3 before the reader is touched.
        if (timeout > 6 || timeout < 0) {
            SledLog.log(0, true, TAG, "SDSleepTimeout range = SDConsts.SDSleepTimeout.NO_SLEEP ~ SDConsts.SDSleepTimeout.MIN_10");
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return processSDCmd((byte) -122, NumberUtil.toByte(timeout));

            case 2:
                return processSDCmdE710Pair((byte) -122, NumberUtil.toByte(timeout));
        }
    }

    @Override
    public int SD_SetBuzzerEnable(int buzzerState) {
        SledLog.log(3, true, TAG, "SD_SetBuzzerEnable");
        if (buzzerState < 0 || buzzerState > 1) {
            SledLog.log(0, true, TAG, "SDBuzzerState range = SDConsts.SDBuzzerState.MUTE or SDConsts.SDBuzzerState.NOISY");
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return processSDCmd((byte) -119, (byte) buzzerState);

            case 2:
                return processSDCmdE710Pair((byte) -119, (byte) buzzerState);
        }
    }

    @Override
    public int SD_SetBuzzerLevel(int buzzerVolume) {
        SledLog.log(3, true, TAG, "SD_SetBuzzerLevel int");
        // Volume level accepted is 0, 1 or 2.
        if (buzzerVolume > 2 || buzzerVolume < 0) {
            SledLog.log(0, true, TAG, "SDBuzzerLevel range = SDConsts.SDBuzzerLevel.LOW ~ SDConsts.SDBuzzerLevel.HIGH");
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return processSDCmd((byte) -123, NumberUtil.toByte(buzzerVolume));

            case 2:
                return processSDCmdE710Pair((byte) -123, NumberUtil.toByte(buzzerVolume));
        }
    }

    @Override
    public int SD_SetLEDEnable(int state) {
        SledLog.log(3, true, TAG, "SD_SetLEDEnable");
        if (state < 0 || state > 1) {
            SledLog.log(0, true, TAG, "SD_SetLEDEnable range = SDConsts.SDLEDState.DISABLE or SDConsts.SDLEDState.ENABLE");
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return processSDCmd((byte) -117, (byte) state);

            case 2:
                return processSDCmdE710Pair((byte) -117, (byte) state);
        }
    }

    @Override
    public int SD_SetModeKeyEnable(int state) {
        SledLog.log(3, true, TAG, "SD_SetModeKeyEnable");
        if (state > 1 || state < 0) {
            SledLog.log(0, true, TAG, "SDModeKeyState range = SDConsts.SDModeKeyState.DISABLE ~ SDConsts.SDModeKeyState.ENABLE");
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return processSDCmd((byte) -109, NumberUtil.toByte(state));

            case 2:
                return processSDCmdE710Pair((byte) -109, NumberUtil.toByte(state));
        }
    }

    @Override
    public int SD_SetTagBuzzerEnable(int state) {
        SledLog.log(3, true, TAG, "SD_SetTagBuzzerEnable");
        if (state < 0 || state > 1) {
            SledLog.log(0, true, TAG, "SD_SetTagBuzzerEnable range = SDConsts.SD_SetTagBuzzerEnable.DISABLE or SDConsts.SD_SetTagBuzzerEnable.ENABLE");
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        // Unlike the sibling setters there is no model switch, so every model takes the
        // processSDCmd path.
        return processSDCmd((byte) -106, (byte) state);
    }

    @Override
    public int SD_SetTagBuzzerSound() {
        SledLog.log(3, true, TAG, "SD_SetTagBuzzerSound");

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        // No model switch: processSDCmdSingle is used for every model.
        return processSDCmdSingle((byte) 29);
    }

    @Override
    public int SD_SetTriggerKeyEnable(int state) {
        SledLog.log(3, true, TAG, "SD_SetTriggerKeyEnable");
        if (state > 1 || state < 0) {
            SledLog.log(0, true, TAG, "SDTriggerKeyState range = SDConsts.SDTriggerKeyState.DISABLE ~ SDConsts.SDTriggerKeyState.ENABLE");
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return processSDCmd((byte) -108, NumberUtil.toByte(state));

            case 2:
                return processSDCmdE710Pair((byte) -108, NumberUtil.toByte(state));
        }
    }

    @Override
    public int SD_SetTriggerMode(int mode) {
        SledLog.log(3, true, TAG, "SD_SetTriggerMode");
        if (mode > 1 || mode < 0) {
            SledLog.log(0, true, TAG, "SDTriggerMode range = SDConsts.SDTriggerMode.RFID ~ SDConsts.SDTriggerMode.BARCODE");
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        // The protocol's RFID-trigger flag is set before the command is sent, and only for mode 0.
        if (mode == 0) {
            this.protocol.setRfidTriggerMode(true);
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return processSDCmd((byte) -112, NumberUtil.toByte(mode));

            case 2:
                return processSDCmdE710Pair((byte) -112, NumberUtil.toByte(mode));
        }
    }


    @Override
    @Deprecated
    @RequiresPermission(allOf = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_SmartUpdateSLEDFirmware(String path) {
        SledLog.log(3, true, TAG, "SD_SmartUpdateSLEDFirmware");
        if (path == null) {
            return -3;
        }

        // The file must pass isRfrFirmwareFile before the reader state is even checked, so a wrong
        // file reports -3 even while the reader is unavailable.
        if (!this.isRfrFirmwareFile(path)) {
            SledLog.log(0, true, TAG, "File is not available");
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        // The smart update demands charging. A battery level alone is not enough, unlike
        // SD_UpdateSLEDFirmware.
        if (1 != this.SD_GetChargeState()) {
            return -14;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {

            case 1:
                // Only model 1 supports this, and only from firmware 20160523 onward. Older model
                // 1 firmware and all of model 2 get -36.
                if (isVersionAtLeast(20160523)) {
                    return protocol.updateSledFirmware(path, true, false);
                }
                return -36;

            case 2:
                return -36;

            default:
                return -1;
        }
    }

    @Deprecated
    public int SD_StartScanSLEDBarcode(boolean bStart) {
        SledLog.log(1, true, TAG, "This api is deprecated, use SB_StartScan");
        return SB_StartScan(bStart);
    }

    @Override
    @RequiresPermission(allOf = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDFirmware(String path) {
        SledLog.log(3, true, TAG, "SD_UpdateSLEDFirmware");
        if (path == null) {
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        // A firmware update is allowed at a battery status of 30 or more, or while charging
        // (charge state 1). For example, 29 and not charging gives -14. There is no model check
        // here, unlike the DYN variant.
        if (30 <= this.SD_GetBatteryStatus() || 1 == this.SD_GetChargeState()) {
            return this.protocol.updateSledFirmware(path, false, false);
        } else {
            return -14;
        }
    }

    @Override
    public int SD_UpdateSLEDFirmwareAndDYN(String path) {
        SledLog.log(3, true, TAG, "SD_UpdateSLEDFirmwareAndDYN");
        if (path == null) {
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        // The battery or charging condition is checked before the model, so an unknown model on
        // low battery reports -14, not -1.
        if (30 <= this.SD_GetBatteryStatus() || 1 == this.SD_GetChargeState()) {
            SerProtocol protocol = this.protocol;

            switch (protocol.getModel()) {

                case 1:
                    return protocol.updateSledFirmwareAndDyn(path, false, false);

                case 2:
                    return -36;

                default:
                    return -1;
            }
        }
        return -14;
    }

    @Override
    public int SD_Wakeup() {
        SledLog.log(3, true, TAG, "SD_Wakeup");
        // Wakeup skips the busy and connection checks and tolerates a null protocol, returning -1.
        if (!isAvailable()) {
            return -7;
        }

        SerProtocol protocol = this.protocol;
        int result = -1;

        if (protocol != null) {
            result = protocol.wakeup();
            if (result >= 0) {
                // Once wakeup returns a non-negative result, command 0x2f is sent with 850 as the
                // last argument. SD_WakeupFaster differs only in passing 200. The result returned
                // is the wakeup result, not the result of this command.
                protocol.sendCommand(1, 0x2f, 0, null, 850);
            }
        }

        return result;
    }

    @Override
    public int SD_WakeupFaster() {
        SledLog.log(3, true, TAG, "SD_Wakeup 2");
        if (!isAvailable()) {
            return -7;
        }

        SerProtocol protocol = this.protocol;
        int result = -1;

        if (protocol != null) {
            result = protocol.wakeup();
            if (result >= 0) {
                protocol.sendCommand(1, 0x2f, 0, null, 200);
            }
        }

        return result;
    }

    /**
     * Same classification as SD_GetType but without the availability, busy or connection checks,
     * so callers must ensure these themselves and that protocol is non-null. A version string
     * containing "HF550X" or "INTERNAL" maps to 1. Otherwise model 1 maps to 2 and model 2 maps to
     * 3. Keep this in step with SD_GetType.
     */
    protected int getTypeInternal() {
        SledLog.log(3, true, TAG, "SD_GetTypeInternal");

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                String version = processSDCmdString((byte) 0);
                return version.contains("HF550X") || version.contains("INTERNAL") ? 1 : 2;

            case 2:
                version = processSDCmdStringE710((byte) 0);
                return (version.contains("HF550X") || version.contains("INTERNAL")) ? 1 : 3;
        }
    }

    @Override
    public int SD_GetType() {
        SledLog.log(3, true, TAG, "SD_GetType");

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                String version = processSDCmdString((byte) 0);
                return version.contains("HF550X") || version.contains("INTERNAL") ? 1 : 2;

            case 2:
                version = processSDCmdStringE710((byte) 0);
                return version.contains("HF550X") || version.contains("INTERNAL") ? 1 : 3;
        }
    }

    public String getModuleName() {
        SledLog.log(3, true, TAG, "getModuleName");
        if (!isAvailable()) {
            return Integer.toString(-7);
        }

        if (isCommandBlocked()) {
            return Integer.toString(-4);
        }

        if (isCommandProcessing()) {
            return Integer.toString(-4);
        }

        if (!isSDConnected()) {
            return Integer.toString(-5);
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {

            default:
                return "Error";

            case 1:
                // Only two fixed module ids are recognised by name. Any other id, and every model
                // 2 sled, reports "Not Supported API".
                int moduleId = protocol.getModuleId(77);
                if (moduleId == 4326160) {
                    return "BURM900";
                }
                if (moduleId == 5374732) {
                    return "IDRO900";
                }
                return "Not Supported API";

            case 2:
                return "Not Supported API";
        }
    }

    @Deprecated
    public boolean RF_Open(String deviceID) {
        SledLog.log(1, true, TAG, "This api is deprecated, SD_Open(String clientId)");
        return SD_Open(deviceID);
    }

    @Override
    public int RF_PerformInventory(boolean LBTEnable, boolean toggleTarget, boolean targetAB, boolean extendedMode) {
        SledLog.log(3, true, TAG, "RF_PerformInventory 1");
        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        if (!isRFIDMode()) {
            return -6;
        }

        // extendedMode is stored on the protocol before the model and battery checks. A call later
        // refused with -12 or -1 still leaves the new value in place.
        this.protocol.extendedMode = extendedMode;

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                int battery;

                // Connection type 1 reads the internal battery level. Other connections query the
                // sled with command 1. A level of 7 or less refuses the inventory with -12, e.g. 7
                // fails and 8 proceeds.
                if (this.protocol.getConnectionType() == 1) {
                    battery = this.protocol.getInternalBatteryLevel();
                    if ((battery <= 7)) {
                        return -12;
                    }
                } else {
                    battery = processSDCmdSingle((byte) 1);

                    if (battery <= 7) {
                        return -12;
                    }
                }

                // The inventory state is allocated once and reset on every later start, so each
                // run begins from empty state.
                if (inventory == null) {
                    inventory = new InventoryState();
                } else {
                    inventory.reset();
                }

                if (!protocol.setQueryTarget(toggleTarget, 0x12)) {
                    return -1;
                }

                // In this path the result of setInventoryOption is not checked. The E710 path
                // below returns -1 when its option call fails.
                protocol.setInventoryOption(false);

                return protocol.performInventory(LBTEnable, targetAB, false, false, false, false);

            case 2:
                if (this.protocol.getConnectionType() == 1) {
                    battery = this.protocol.getInternalBatteryLevel();
                    if ((battery <= 7)) {
                        return -12;
                    }
                } else {
                    battery = processSDCmdE710((byte) 1);

                    if (battery <= 7) {
                        return -12;
                    }
                }

                if (inventory == null) {
                    inventory = new InventoryState();
                } else {
                    inventory.reset();
                }

                if (!protocol.setQueryTargetE710(toggleTarget, 0x12)) {
                    return -1;
                }

                if (!protocol.setInventoryOptionE710(false)) {
                    return -1;
                }

                return protocol.performInventoryE710(LBTEnable, targetAB, false, false, false, false);
        }
    }

    @Override
    public boolean SD_Open(String deviceID) {
        SledLog.log(3, true, TAG, "SD_Open with Id");

        // status and cachedVersion are overwritten before the protocol is checked. Even an open
        // that returns false therefore replaces the previous device id and drops any cached
        // version.
        status = DeviceIdCodec.encode(deviceID);
        cachedVersion = null;

        // A protocol is created only when both context and handler are set, and an existing one is
        // rebound to them. If neither is available and no earlier protocol exists, the open fails.
        if (context != null && handler != null) {
            if (protocol == null) {
                protocol = new SerProtocol(context, handler);
            } else {
                protocol.updateContext(context, handler);
            }
        }

        if (protocol == null) {
            return false;
        }

        boolean SD_Open;

        // When RFR901 support is present, a stored module info of "RFR900" or "RFR901" opens that
        // sled type. Missing or other info falls back to the integrated open. Without that support
        // the sled is always opened as "RFR900".
        if (this.isRFR901Available()) {

            FileUtil.init(context);
            if (!FileUtil.hasModuleInfo()) {
                SledLog.log(4, true, TAG, "openSledIntegrated");
                SD_Open = protocol.openSledIntegrated();
            } else {
                SledLog.log(4, true, TAG, "openSled");

                FileUtil.init(context);
                String info = FileUtil.getModuleInfo();
                if (info.equals("RFR900") || info.equals("RFR901")) {
                    SD_Open = protocol.openSled(info);
                } else {
                    SledLog.log(4, true, TAG, "info is empty : openSledIntegrated");
                    SD_Open = protocol.openSledIntegrated();
                }
            }
        } else {
            SledLog.log(4, true, TAG, "[checkBaudAPISupportVersion]");

            SD_Open = protocol.openSled("RFR900");
        }

        // The 100 ms pause runs whether or not the open succeeded.
        NumberUtil.sleep(100L);

        return SD_Open;
    }

    @Override
    @RequiresPermission(allOf = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int RF_UpdateDYNProfile() {
        SledLog.log(3, true, TAG, "RF_UpdateDYNProfile");
        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {

            case 1:
                return protocol.updateDynProfile();

            case 2:
                return -36;

            default:
                return -1;
        }
    }

    @Override
    public void BC_ResumeBarcode(BCResumeListener listener) {
        SledLog.log(3, true, TAG, "BC_ResumeBarcode BCResumeListener");

        if (listener == null) {
            SledLog.log(0, true, TAG, "BCResumeListener is null");
            return;
        }

        int error = 0;

        // Results are delivered through listener.onCompleted rather than a return value. At a
        // battery level of 4 or less, queued commands are cleared before -12 is reported.
        if (this.getBatteryLevel() <= 4) {
            protocol.clearCommandQueue();
            listener.onCompleted(-12);
        }

        if (!isAvailable()) {
            listener.onCompleted(-7);
        }

        if (isCommandBlocked()) {
            listener.onCompleted(-4);
        }

        if (isCommandProcessing()) {
            listener.onCompleted(-4);
        }

        SerProtocol protocol = this.protocol;

        // A resume that the protocol refuses is reported as -33.
        if (!protocol.resumeBarcode(listener)) {
            error = -33;
        }

        if (error != 0) {
            listener.onCompleted(error);
        }
    }


    @Override
    @RequiresPermission(allOf = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_UpdateSLEDFirmware(Uri uri) {
        SledLog.log(3, true, TAG, "SD_UpdateSLEDFirmware uri");
        // Both a null Uri and a null string form are rejected with -3.
        if (null == uri || null == uri.toString()) {
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        // Same battery rule as the path-based update: status 30 or more, or charging, otherwise
        // -14.
        if (30 <= this.SD_GetBatteryStatus() || 1 == this.SD_GetChargeState()) {
            return this.protocol.updateSledFirmwareFromUri(uri, false, false);
        } else {
            return -14;
        }
    }

    @Override
    public int RF_SetEnableChannels(String channel, String[] channels) {
        SledLog.log(3, true, TAG, "RF_SetEnableChannels");
        int region;

        if (!isAvailable()) {
            return -7;
        }

        // This call checks only whether a command is processing. It does not consult
        // isCommandBlocked.
        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        SerProtocol protocol = this.protocol;
        // The region code is resolved from the channel name before dispatch. The region must be
        // applied successfully (0) before channels are enabled, otherwise -1. An unknown model
        // returns -16 here instead of the usual -1.
        region = protocol.getRegionCode(channel);

        switch (protocol.getModel()) {
            default:
                return -16;

            case 1:

                if (this.setRegionRFR900(region) != 0) {
                    return -1;
                }

                return protocol.setEnableChannels(0x41, region, channels);

            case 2:

                if (this.mapModeToState(region) != 0) {
                    return -1;
                }

                return protocol.setEnableChannelsE710(0x41, region, channels);
        }
    }

    @Override
    @RequiresPermission(allOf = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int RF_UpdateRFIDFirmware(Uri uri) {
        SledLog.log(3, true, TAG, "RF_UpdateRFIDFirmware");
        if (uri == null || uri.toString() == null) {
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        // Updating RFID firmware requires charging (charge state 1), whatever the battery level.
        if (1 != this.SD_GetChargeState()) {
            return -14;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                return protocol.updateRfidFirmware(uri);

            case 2:
                return protocol.updateRfidFirmwareE710(uri);
        }
    }

    @Override
    public int SD_UpdateSLEDFirmwareAndDYN(Uri uri) {
        SledLog.log(3, true, TAG, "SD_UpdateSLEDFirmwareAndDYN");
        if (uri == null || uri.toString() == null) {
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        // Model 2 cannot update firmware together with DYN and gets -36. Unknown models get -1.
        if (30 <= this.SD_GetBatteryStatus() || 1 == this.SD_GetChargeState()) {
            SerProtocol protocol = this.protocol;

            switch (protocol.getModel()) {
                case 1:
                    return protocol.updateSledFirmwareAndDynFromUri(uri, false, false);

                case 2:
                    return -36;

                default:
                    return -1;
            }
        } else {
            return -14;
        }
    }


    @Override
    public int SB_EnableIllumination(boolean state, byte[] imageData) {
        SledLog.log(3, true, TAG, "SB_EnableIllumination " + state);

        // imageData may be null. A non-null array longer than 251 bytes is rejected with -3.
        if (null != imageData && (imageData.length < 0 || imageData.length > 251)) {
            SledLog.log(0, true, TAG, "imageData length range = 0 ~ SB_ILLUMINATION_DATA_MAX_SIZE");
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {
            default:
                return -1;

            case 1:
                // Model 1 supports illumination only from firmware 20161104 onward, otherwise -36.
                // 0xC1 turns it on and 0xC0 turns it off. A reply of 255 is reported as -36.
                int result = -36;

                if (isVersionAtLeast(20161104)) {

                    if (state) {
                        result = processSBCmd((byte) 0xC1, imageData);
                    } else {
                        result = processSBCmd((byte) 0xC0, imageData);
                    }

                    if (result == 255) {
                        result = -36;
                    }
                }
                return result;

            // Model 2 has no firmware version gate. A reply of 255 is still mapped to -36.
            case 2:

                if (state) {
                    result = processSBCmdE710Array((byte) 0xC1, imageData);
                } else {
                    result = processSBCmdE710Array((byte) 0xC0, imageData);
                }

                if (result == 255) {
                    result = -36;
                }

                return result;
        }
    }

    @Override
    @Deprecated
    @RequiresPermission(allOf = {
            "android.permission.WRITE_EXTERNAL_STORAGE",
            "android.permission.READ_EXTERNAL_STORAGE"})
    public int SD_SmartUpdateSLEDFirmware(Uri uri) {
        SledLog.log(3, true, TAG, "SD_SmartUpdateSLEDFirmware");
        if (null == uri || null == uri.toString()) {
            return -3;
        }

        // The Uri must pass isRFR90xUri before availability is checked, so a wrong file gives -3
        // first.
        if (!isRFR90xUri(uri)) {
            SledLog.log(0, true, TAG, "File is not available");
            return -3;
        }

        if (!isAvailable()) {
            return -7;
        }

        if (isCommandBlocked()) {
            return -4;
        }

        if (isCommandProcessing()) {
            return -4;
        }

        if (!isSDConnected()) {
            return -5;
        }

        // Like the path-based smart update, this needs charging and is supported only on model 1
        // from firmware 20160523.
        if (1 != this.SD_GetChargeState()) {
            return -14;
        }

        SerProtocol protocol = this.protocol;

        switch (protocol.getModel()) {

            case 1:
                if (isVersionAtLeast(20160523)) {
                    return protocol.updateSledFirmwareFromUri(uri, true, false);
                }
                return -36;

            case 2:
                return -36;

            default:
                return -1;
        }
    }

    /**
     * True only when both the reader and the serial link report availability.
     */
    private boolean isAvailable() {
        return isReaderAvailable() && isSerialAvailable();
    }

    @Override
    public int SD_GetModel() {
        // No guards here. protocol must already exist from SD_Open, because calling this while it
        // is null throws NullPointerException.
        return protocol.getModel();
    }

}

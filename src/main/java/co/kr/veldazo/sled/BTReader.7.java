package co.kr.veldazo.sled;
import android.os.Build;

import androidx.annotation.RequiresPermission;

/**
 * This class is the Bluetooth reader. Each SD_ method checks Bluetooth and command state, then
 * sends one command byte through the sender that matches the module type. Int methods report
 * failures as negative codes, and String methods return the same codes as decimal text.
 */
public class BTReader extends AbstractReader implements IBluetoothManager {
    private static final String logTag;

    /**
     * getModuleType() is called on this field only after every guard has passed. A null value
     * therefore throws NullPointerException only once Bluetooth is enabled, connected and ready.
     */
    private BTProtocol protocol;

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetAutoSleepTimeout() {
        Logger2.log(3, true, logTag, "SD_GetAutoSleepTimeout");
        // Every command method runs the same guards in this order and returns on the first that
        // fails: Bluetooth off gives -15, not connected -5, not ready -7, blocked or busy -4,
        // hotswap ready -37. When several conditions hold at once, the earliest check decides the
        // code, so reordering changes what callers see.
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        // Blocked and busy both return -4, so a caller cannot tell the two states apart from the
        // result.
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        // Only module types 1 and 2 are handled. Type 2 goes through the E710 senders with the
        // same command byte as type 1, and any other value falls to default without sending
        // anything.
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 18);
            case 2:
                return sendSdE710Command((byte) 18);
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String SD_GetBTName() {
        Logger2.log(3, true, logTag, "SD_GetBTName");
        if (!BT_IsEnabled()) return Integer.toString(-15);
        // This guard returns the literal "Error" rather than a numeric string, while its
        // neighbours return text such as "-15" or "-7". A caller that parses the result as an int
        // must handle "Error" separately.
        if (!isBtConnected()) return "Error";
        if (!isReadyForCommand()) return Integer.toString(-7);
        if (isCommandBlocked()) return Integer.toString(-4);
        if (isCommandBusy()) return Integer.toString(-4);
        if (isHotswapReady()) return Integer.toString(-37);
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdStringCommand((byte) 6);
            case 2:
                return sendSdStringE710Command((byte) 6);
            // An unrecognised module type yields null here, whereas SD_GetSerialNumber,
            // SD_GetVersion and SD_GetBootLoaderVersion yield "Error" in the same case, so callers
            // of this method need a null check.
            default:
                return null;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String SD_GetBTVersion() {
        Logger2.log(3, true, logTag, "SD_GetBTVersion");
        if (!BT_IsEnabled()) return Integer.toString(-15);
        if (!isBtConnected()) return "Error";
        if (!isReadyForCommand()) return Integer.toString(-7);
        if (isCommandBlocked()) return Integer.toString(-4);
        if (isCommandBusy()) return Integer.toString(-4);
        if (isHotswapReady()) return Integer.toString(-37);
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdStringCommand((byte) 23);
            case 2:
                return sendSdStringE710Command((byte) 23);
            // As in SD_GetBTName, an unrecognised module type returns null, not "Error".
            default:
                return null;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetBatteryStatus() {
        Logger2.log(3, true, logTag, "SD_GetBatteryStatus");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 1);
            case 2:
                return sendSdE710Command((byte) 1);
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String SD_GetBootLoaderVersion() {
        Logger2.log(3, true, logTag, "SD_GetBootLoaderVersion");
        if (!BT_IsEnabled()) return Integer.toString(-15);
        if (!isBtConnected()) return "Error";
        if (!isReadyForCommand()) return Integer.toString(-7);
        if (isCommandBlocked()) return Integer.toString(-4);
        if (isCommandBusy()) return Integer.toString(-4);
        if (isHotswapReady()) return Integer.toString(-37);
        switch (protocol.getModuleType()) {
            case 1:
                // On module type 1 the query is only sent when isVersionAtLeast(20160608) holds.
                // Otherwise the caller gets the plain text "Not Supported API" instead of a
                // numeric code or "Error".
                if (isVersionAtLeast(20160608))
                    return sendSdStringCommand((byte) 24);
                else
                    return "Not Supported API";
            case 2:
                return sendSdStringE710Command((byte) 24);
            default:
                // An unrecognised module type returns "Error" here, unlike the null returned by
                // SD_GetBTName and SD_GetBTVersion.
                return "Error";
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetBuzzerLevel() {
        Logger2.log(3, true, logTag, "SD_GetBuzzerLevel");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 17);
            case 2:
                return sendSdE710Command((byte) 17);
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetBuzzerState() {
        Logger2.log(3, true, logTag, "SD_GetBuzzerState");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 19);
            case 2:
                return sendSdE710Command((byte) 19);
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetChargeState() {
        Logger2.log(3, true, logTag, "SD_GetChargeState");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 20);
            case 2:
                return sendSdE710Command((byte) 20);
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String SD_GetHostSerialNumber() {
        Logger2.log(3, true, logTag, "SD_GetHostSerialNumber");
        String sn;
        // No Bluetooth guards apply here because the serial comes from the host device, not the
        // reader. Below API 28 it reads Build.SERIAL and logs it; from API 28 on it asks
        // SerialNumberProvider, and that value is not logged.
        if (Build.VERSION.SDK_INT < 28) {
            sn = Build.SERIAL;
            Logger2.log(3, true, logTag, "sn1 = " + sn);
        } else {
            SerialNumberProvider serialNumberProvider = new SerialNumberProvider();
            sn = serialNumberProvider.getSerialNumber();
        }
        return sn;
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetLEDEnableState() {
        Logger2.log(3, true, logTag, "SD_GetLEDEnableState");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 31);
            case 2:
                return sendSdE710Command((byte) 31);
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetModeKeyEnableState() {
        Logger2.log(3, true, logTag, "SD_GetModeKeyEnableState");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 21);
            case 2:
                return sendSdE710Command((byte) 21);
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String SD_GetSerialNumber() {
        Logger2.log(3, true, logTag, "SD_GetSerialNumber");
        if (!BT_IsEnabled()) return Integer.toString(-15);
        if (!isBtConnected()) return "Error";
        if (!isReadyForCommand()) return Integer.toString(-7);
        if (isCommandBlocked()) return Integer.toString(-4);
        if (isCommandBusy()) return Integer.toString(-4);
        if (isHotswapReady()) return Integer.toString(-37);
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdStringCommand((byte) 9);
            case 2:
                return sendSdStringE710Command((byte) 9);
            default:
                // An unrecognised module type returns "Error", not null.
                return "Error";
        }
    }

    @Override
    public int SD_GetSmartBatteryCapacity() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryCapacity");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                // Module type 1 has no smart battery commands, so it returns -36 without sending
                // anything. The guards above still run first, so a disconnected type 1 reader
                // reports -5, not -36.
                return -36;
            case 2:
                return sendSdE710Command((byte) 72);
            default:
                return -1;
        }
    }

    @Override
    public int SD_GetSmartBatteryCycleCnt() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryCycleCnt");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 71);
            default:
                return -1;
        }
    }

    @Override
    public int SD_GetSmartBatteryHealth() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryHealth");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 69);
            default:
                return -1;
        }
    }

    @Override
    public int SD_GetSmartBatteryLevel() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryLevel");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 67);
            default:
                return -1;
        }
    }

    @Override
    public int SD_GetSmartBatteryLifeTime() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryLifeTime");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 68);
            default:
                return -1;
        }
    }

    @Override
    public int SD_GetSmartBatteryPresentStatus() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryPresentStatus");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 66);
            default:
                return -1;
        }
    }

    @Override
    public String SD_GetSmartBatterySerial() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatterySerial");
        if (!BT_IsEnabled()) return Integer.toString(-15);
        if (!isBtConnected()) return "Error";
        if (!isReadyForCommand()) return Integer.toString(-7);
        if (isCommandBlocked()) return Integer.toString(-4);
        if (isCommandBusy()) return Integer.toString(-4);
        if (isHotswapReady()) return Integer.toString(-37);
        switch (protocol.getModuleType()) {
            case 1:
                // Type 1 answers with the text "Not Supported API", matching
                // SD_GetBootLoaderVersion, rather than "-36" as the int smart battery getters
                // would suggest.
                return "Not Supported API";
            case 2:
                return sendSdStringE710Command((byte) 75);
            default:
                return "Error";
        }
    }

    @Override
    public int SD_GetSmartBatteryStatus() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryStatus");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 64);
            default:
                return -1;
        }
    }

    @Override
    public int SD_GetSmartBatteryTemperature() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryTemperature");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 70);
            default:
                return -1;
        }
    }

    @Override
    public int SD_GetSmartBatteryVoltage() {
        Logger2.log(3, true, logTag, "SD_GetSmartBatteryVoltage");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return -36;
            case 2:
                return sendSdE710Command((byte) 65);
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetTagBuzzerState() {
        Logger2.log(3, true, logTag, "SD_GetTagBuzzerState");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 28);
            case 2:
                return sendSdE710Command((byte) 28);
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetTriggerKeyEnableState() {
        Logger2.log(3, true, logTag, "SD_GetTriggerKeyEnableState");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 22);
            case 2:
                return sendSdE710Command((byte) 22);
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_GetTriggerMode() {
        Logger2.log(3, true, logTag, "SD_GetTriggerMode");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdByteCommand((byte) 7);
            case 2:
                return sendSdE710Command((byte) 7);
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String SD_GetVersion() {
        Logger2.log(3, true, logTag, "SD_GetVersion");
        if (!BT_IsEnabled()) return Integer.toString(-15);
        if (!isBtConnected()) return "Error";
        if (!isReadyForCommand()) return Integer.toString(-7);
        if (isCommandBlocked()) return Integer.toString(-4);
        if (isCommandBusy()) return Integer.toString(-4);
        if (isHotswapReady()) return Integer.toString(-37);
        switch (protocol.getModuleType()) {
            case 1:
                return sendSdStringCommand((byte) 0);
            case 2:
                return sendSdStringE710Command((byte) 0);
            default:
                return "Error";
        }
    }

    @Override
    public boolean SD_Open() {
        Logger2.log(3, true, logTag, "SD_Open");
        // The no-argument form opens with the name "default" and returns whatever the overload
        // returns.
        return SD_Open("default");
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_ResetConfiguration() {
        Logger2.log(3, true, logTag, "SD_ResetConfiguration");
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                // The byte cast keeps the bit pattern, so -96 is sent as the unsigned value 0xA0.
                // The negative literals in the setters below work the same way.
                return sendSdByteCommand((byte) -96);
            case 2:
                return sendSdE710Command((byte) -96);
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetAutoSleepTimeout(int timeout) {
        Logger2.log(3, true, logTag, "SD_SetAutoSleepTimeout int");
        // Arguments are checked before any Bluetooth or connection guard, so an out-of-range
        // timeout returns -3 even when Bluetooth is off. The accepted range is 0 to 6 inclusive,
        // so -1 and 7 are both rejected.
        if (timeout > 6 || timeout < 0) {
            Logger2.log(0, true, logTag, "SDSleepTimeout range = SDConsts.SDSleepTimeout.NO_SLEEP ~ SDConsts.SDSleepTimeout.MIN_10");
            return -3;
        }
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                // -122 corresponds to 0x86 unsigned. The timeout is already limited to 0 to 6, so
                // it fits in the single byte.
                return sendSdCommand((byte) -122, NumberUtil.toByte(timeout));
            case 2:
                return sendSdE710Pair((byte) -122, NumberUtil.toByte(timeout));
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetBTName(String name) {
        Logger2.log(3, true, logTag, "SD_SetBTName");
        // Length is counted in chars and must be 1 to 9 inclusive. A null or empty name returns
        // -19 before any Bluetooth check, and the log line handles null so that building the
        // message cannot throw.
        if (name == null || name.length() <= 0 || name.length() > 9) {
            Logger2.log(0, true, logTag, "SD_SetBTName::SledBluetoothDeviceName.length() = " + (name == null ? "null" : name.length()));
            Logger2.log(0, true, logTag, "SledBluetoothDeviceName length range = 1 ~ SDConsts.BT_NAME_MAX_LENGTH");
            return -19;
        }
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                // getBytes() encodes with the platform default charset, so a 9-char name holding
                // non-ASCII characters can produce more than 9 bytes.
                return sendSdArrayCommand((byte) -125, name.getBytes());
            case 2:
                return sendSdE710Array((byte) -125, name.getBytes());
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetBuzzerEnable(int state) {
        Logger2.log(3, true, logTag, "SD_SetBuzzerEnable");
        // Only 0 and 1 are accepted, so the plain (byte) cast below cannot lose bits.
        if (state < 0 || state > 1) {
            Logger2.log(0, true, logTag, "SDBuzzerState range = SDConsts.SDBuzzerState.MUTE or SDConsts.SDBuzzerState.NOISY");
            return -3;
        }
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                // -119 corresponds to 0x89 unsigned.
                return sendSdCommand((byte) -119, (byte) state);
            case 2:
                return sendSdE710Pair((byte) -119, (byte) state);
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int SD_SetBuzzerLevel(int level) {
        Logger2.log(3, true, logTag, "SD_SetBuzzerLevel int");
        // The level must be 0, 1 or 2. As with the other setters, this check runs before the
        // connection guards, so a bad level returns -3 even when disconnected.
        if (level > 2 || level < 0) {
            Logger2.log(0, true, logTag, "SDBuzzerLevel range = SDConsts.SDBuzzerLevel.LOW ~ SDConsts.SDBuzzerLevel.HIGH");
            return -3;
        }
        if (!BT_IsEnabled()) return -15;
        if (!isBtConnected()) return -5;
        if (!isReadyForCommand()) return -7;
        if (isCommandBlocked()) return -4;
        if (isCommandBusy()) return -4;
        if (isHotswapReady()) return -37;
        switch (protocol.getModuleType()) {
            case 1:
                // -123 corresponds to 0x85 unsigned.
                return sendSdCommand((byte) -123, NumberUtil.toByte(level));
            case 2:
                return sendSdE710Pair((byte) -123, NumberUtil.toByte(level));
            default:
                return -1;
        }
    }
}

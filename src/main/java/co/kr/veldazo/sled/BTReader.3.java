package co.kr.veldazo.sled;
import android.os.Handler;

import androidx.annotation.RequiresPermission;

/**
 * This is the Bluetooth-side reader. Each RF_ method runs the same guards in a fixed order and
 * returns the first failing code: not enabled (-15), not connected (-5), not ready (-7), blocked
 * or busy (both -4), going to hot-swap (-37). It then dispatches on protocol.getModuleType(). Type
 * 1 uses the plain protocol calls, type 2 the E710 variants, and any other type yields -1 or null.
 */
public class BTReader extends AbstractReader implements IBluetoothManager {
    private static final String logTag;
    private static final String[] TRIGGER_MODE_NAMES;
    private BTProtocol protocol;
    private Handler handler;

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_BlockPermalock(int memBank, int blockPointer, int blockRange, String password) {
        Logger2.log(3, true, logTag, "RF_BlockPermalock");
        // The password is validated before any Bluetooth state. A malformed password therefore
        // returns -3 even when Bluetooth is off or the reader is disconnected.
        if (this.checkAccessPassword(password) == -3) {
            return -3;
        } else if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    // The leading 3 is passed unchanged to both protocol variants. The module type
                    // alone selects which variant handles the call.
                    return this.protocol.blockPermalock(3, memBank, blockPointer, blockRange, password);
                case 2:
                    return this.protocol.blockPermalockE710(3, memBank, blockPointer, blockRange, password);
                default:
                    return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_BlockWrite(int memBank, int offset, String data, String password) {
        Logger2.log(3, true, logTag, "RF_BlockWrite");
        // The memory bank is checked before the password. Both checks report -3, so the code alone
        // does not say which input was rejected.
        if (this.checkMemBank(memBank) == -3) {
            return -3;
        } else if (this.checkAccessPassword(password) == -3) {
            return -3;
        } else if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.blockWrite(memBank, offset, data, password);
                case 2:
                    return this.protocol.blockWriteE710(memBank, offset, data, password);
                default:
                    return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetAccessTimeout() {
        Logger2.log(3, true, logTag, "RF_GetAccessTimeout");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    String value = this.protocol.getStringValue(51);
                    // Type 1 returns the value as a string: an empty reply maps to -1, and
                    // anything else is parsed by NumberUtil.toInt. Type 2 reads an int directly
                    // with the same key.
                    return "".equals(value) ? -1 : NumberUtil.toInt(value);
                case 2:
                    return this.protocol.getIntValueE710(51);
                default:
                    return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String RF_GetAvailableRegionAtThisDevice() {
        Logger2.log(3, true, logTag, "RF_GetAvailableRegionAtThisDevice");
        if (!this.BT_IsEnabled()) {
            return Integer.toString(-15);
        } else if (!this.BT_GetConnect()) {
            return Integer.toString(-5);
        } else if (!this.isReady()) {
            return Integer.toString(-7);
        } else if (this.BT_IsCommandBlocked()) {
            return Integer.toString(-4);
        } else if (this.BT_IsCommandBusy()) {
            return Integer.toString(-4);
        } else if (this.BT_IsGoingToHotswap()) {
            return Integer.toString(-37);
        } else {
            String moduleName;
            // The label lets the nested no-match cases jump straight to the UNKNOWN return. Guard
            // failures above come back as numeric strings, e.g. -15 becomes "-15".
            label104:
            switch(this.protocol.getModuleType()) {
                case 1:
                    moduleName = this.sendSdStringCommand((byte)9);
                    if (moduleName != null) {
                        // Substring checks run in a fixed order and return on the first hit, so a
                        // name that contains a shorter code must be tested inside or before the
                        // branch for that shorter code. Both the plain "RFR900" and the "RFR900S"
                        // spellings are listed because neither string contains the other.
                        if (!moduleName.contains("RFR900J1") && !moduleName.contains("RFR900SJ1")) {
                            if (moduleName.contains("RFR900J2") || moduleName.contains("RFR900SJ2")) {
                                return "RFRegion:JAPAN_2=14;";
                            }

                            if (!moduleName.contains("RFR900W") && !moduleName.contains("RFR900SW")) {
                                if (!moduleName.contains("RFR900C") && !moduleName.contains("RFR900SC")) {
                                    if (moduleName.contains("RFR900DZ") || moduleName.contains("RFR900SDZ")) {
                                        return "RFRegion:ALGERIA=30;";
                                    }

                                    if (!moduleName.contains("RFR900MA") && !moduleName.contains("RFR900SMA")) {
                                        if (!moduleName.contains("RFR900EG") && !moduleName.contains("RFR900SEG")) {
                                            if (moduleName.contains("RFR900IL") || moduleName.contains("RFR900SIL")) {
                                                return "RFRegion:ISRAEL=12;";
                                            }

                                            if (moduleName.contains("RFR900N") || moduleName.contains("RFR900SN")) {
                                                return "RFRegion:KOREA=0;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;HONGKONG=8;INDONESIA=10;MALAYSIA=16;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;GUATEMALA=33;MACAO=34;NICARAGUA=35;";
                                            }
                                            // A name that matches none of the known codes leaves
                                            // the switch and ends at the UNKNOWN result, not at an
                                            // empty list.
                                            break label104;
                                        }

                                        return "RFRegion:EGYPT=31;";
                                    }

                                    return "RFRegion:MOROCCO=17;";
                                }

                                // "RFR900CL" also contains "RFR900C", so Chile can only be reached
                                // from inside the C branch. Moving this test outside that branch,
                                // or after a plain C return, would report China for those modules.
                                if (!moduleName.contains("RFR900CL") && !moduleName.contains("RFR900SCL")) {
                                    return "RFRegion:CHINA=7;";
                                }

                                return "RFRegion:CHILE=32;";
                            }

                            return "RFRegion:ETSI=1;INDIA=9;IRAN=11;JORDAN=15;RUSSIA=29;CAMBODIA=36;MYANMAR=37;";
                        }

                        return "RFRegion:JAPAN_1=13;";
                    }
                    break;
                case 2:
                    moduleName = this.sendSdStringE710Command((byte)9);
                    if (moduleName != null) {
                        if (!moduleName.contains("RFR901J1") && !moduleName.contains("RFR901SJ1")) {
                            if (moduleName.contains("RFR901J2") || moduleName.contains("RFR901SJ2")) {
                                return "RFRegion:JAPAN_2=14;";
                            }

                            // "RFR901WLAUNBA011" also contains "RFR901W", so it is excluded here.
                            // It is matched instead by the broad list further down, which ends
                            // with ETSI_UPPER=38.
                            if ((moduleName.contains("RFR901W") || moduleName.contains("RFR901SW")) && !moduleName.contains("RFR901WLAUNBA011")) {
                                return "RFRegion:ETSI=1;INDIA=9;IRAN=11;JORDAN=15;RUSSIA=29;CAMBODIA=36;MYANMAR=37;";
                            }

                            if (!moduleName.contains("RFR901C") && !moduleName.contains("RFR901SC")) {
                                if (moduleName.contains("RFR901DZ") || moduleName.contains("RFR901SDZ")) {
                                    return "RFRegion:ALGERIA=30;";
                                }

                                if (!moduleName.contains("RFR901MA") && !moduleName.contains("RFR901SMA")) {
                                    if (!moduleName.contains("RFR901EG") && !moduleName.contains("RFR901SEG")) {
                                        if (moduleName.contains("RFR900IL") || moduleName.contains("RFR900SIL")) {
                                            return "RFRegion:ISRAEL=12;";
                                        }

                                        // This catches the "RFR901WLAUNBA011" module that the W
                                        // branch above excludes. Removing that name from either
                                        // condition changes which region list it gets.
                                        if (moduleName.contains("RFR901N") || moduleName.contains("RFR901SN") || moduleName.contains("RFR901WLAUNBA011")) {
                                            return "RFRegion:KOREA=0;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;HONGKONG=8;INDONESIA=10;MALAYSIA=16;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;GUATEMALA=33;MACAO=34;NICARAGUA=35;ETSI_UPPER=38;";
                                        }
                                        break label104;
                                    }

                                    return "RFRegion:EGYPT=31;";
                                }

                                return "RFRegion:MOROCCO=17;";
                            }

                            // This has the same containment as the type 1 path: "RFR901CL"
                            // contains "RFR901C", so this test must stay nested in the C branch.
                            if (!moduleName.contains("RFR901CL") && !moduleName.contains("RFR901SCL")) {
                                return "RFRegion:CHINA=7;";
                            }

                            return "RFRegion:CHILE=32;";
                        }

                        return "RFRegion:JAPAN_1=13;";
                    }
            }

            // This is reached when the module name is null, when no code matched, or for any
            // module type other than 1 or 2. Every result has the form "RFRegion:NAME=value;",
            // with each entry ending in a semicolon.
            return "RFRegion:UNKNOWN=-1;";
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetDYNModeMinMaxMode() {
        Logger2.log(3, true, logTag, "RF_GetDYNModeMinMaxMode");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(72);
                case 2:
                    // E710 modules always get -36 from this and the other DYN getters. Only type 1
                    // actually reads a value.
                    return -36;
                default:
                    return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetDYNModeSquence() {
        Logger2.log(3, true, logTag, "RF_GetDYNModeSquence");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(71);
                case 2:
                    return -36;
                default:
                    return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetDYNRFMode() {
        Logger2.log(3, true, logTag, "RF_GetDYNRFMode");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(69);
                case 2:
                    return -36;
                default:
                    return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetDYNStartQ() {
        Logger2.log(3, true, logTag, "RF_GetDYNStartQ");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(70);
                case 2:
                    return -36;
                default:
                    return -1;
            }
        }
    }

    @Override
    public String[] RF_GetDefaultChannels() {
        Logger2.log(3, true, logTag, "RF_GetDefaultChannels");
        // Unlike most RF_ getters, this one runs only the isReady check. It skips the enabled,
        // connected, blocked, busy and hot-swap checks, and reports every failure as null.
        if (!this.isReady()) {
            return null;
        } else {
            String moduleName;
            int region;
            int regionIndex;
            switch(this.protocol.getModuleType()) {
                case 1:
                    // The type 1 path reads its region with getIntSetting, and the type 2 path
                    // with getIntSettingE710. Each also reads its module name through its own
                    // command variant, so the two paths must not be mixed.
                    region = this.protocol.getIntSetting(11);
                    // The raw region setting is converted to an index only for the module-name
                    // check. getDefaultChannels receives the raw value.
                    regionIndex = this.protocol.toRegionIndex(region);
                    moduleName = this.sendSdStringCommand((byte)9);
                    // Null is returned only when a module name was read and it does not fit the
                    // current region. If the name could not be read (null), the region's default
                    // channels are still returned.
                    return moduleName != null && !this.checkRfr900Region(regionIndex, moduleName) ? null : this.protocol.getDefaultChannels(region);
                case 2:
                    region = this.protocol.getIntSettingE710(11);
                    regionIndex = this.protocol.toRegionIndexE710(region);
                    moduleName = this.sendSdStringE710Command((byte)9);
                    // The E710 default-channel getter takes no region argument, so the region read
                    // above is used only for the module-name check.
                    return moduleName != null && !this.checkRfr901Region(regionIndex, moduleName) ? null : this.protocol.getDefaultChannelsE710();
                default:
                    return null;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetDutyCycle() {
        Logger2.log(3, true, logTag, "RF_GetDutyCycle");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    String value = this.protocol.getStringValue(52);
                    return "".equals(value) ? -1 : NumberUtil.toInt(value);
                case 2:
                    return this.protocol.getIntValueE710(52);
                default:
                    return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetDwelltime() {
        Logger2.log(3, true, logTag, "RF_GetDwelltime");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(19);
                case 2:
                    return this.protocol.getIntValueE710(19);
                default:
                    return -1;
            }
        }
    }

    @Override
    public String[] RF_GetEnableChannels() {
        Logger2.log(3, true, logTag, "RF_GetEnableChannels");
        // Like RF_GetDefaultChannels, only readiness is checked here, and a failure yields null
        // rather than an error code.
        if (!this.isReady()) {
            return null;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getEnableChannels();
                case 2:
                    String[] channels = this.protocol.getEnableChannelsE710();

                    // Trim a trailing "00" from channel values longer than four characters
                    for(int index = 0; index < channels.length; ++index) {
                        // Only the first four characters are kept, whatever the total length.
                        // Example: "917300" has six characters and ends in "00", so it becomes
                        // "9173". "9173" (too short) and "917350" (wrong ending) are left
                        // unchanged.
                        if (channels[index].length() > 4 && channels[index].endsWith("00")) {
                            channels[index] = channels[index].substring(0, 4);
                        }
                    }

                    return channels;
                default:
                    return null;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetINVTimeout() {
        Logger2.log(3, true, logTag, "RF_GetINVTimeout");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            // This getter does not branch on module type. Every module reads through
            // getStringValue, with an empty reply mapped to -1.
            String value = this.protocol.getStringValue(50);
            return "".equals(value) ? -1 : NumberUtil.toInt(value);
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetInventorySessionTarget() {
        Logger2.log(3, true, logTag, "RF_GetInventorySessionTarget");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            String value;
            switch(this.protocol.getModuleType()) {
                case 1:
                    value = this.protocol.getStringValue(25);
                    return "".equals(value) ? -1 : NumberUtil.toInt(value);
                case 2:
                    return this.protocol.getIntValueE710(25);
                default:
                    return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetLBTSValue() {
        Logger2.log(3, true, logTag, "RF_GetLBTSValue");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntSetting(68);
                case 2:
                    return this.protocol.getIntSettingE710(68);
                default:
                    return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String RF_GetLibVersion() {
        Logger2.log(3, true, logTag, "RF_GetLibVersion");
        if (!this.BT_IsEnabled()) {
            return Integer.toString(-15);
        } else if (!this.BT_GetConnect()) {
            // A disconnected reader reports the literal "Error" rather than "-5", unlike the other
            // guard failures here, which are numeric strings. An unknown module type returns null.
            return "Error";
        } else if (!this.isReady()) {
            return Integer.toString(-7);
        } else if (this.BT_IsCommandBlocked()) {
            return Integer.toString(-4);
        } else if (this.BT_IsCommandBusy()) {
            return Integer.toString(-4);
        } else if (this.BT_IsGoingToHotswap()) {
            return Integer.toString(-37);
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getStringValue(21);
                case 2:
                    return this.protocol.getStringValueE710(21);
                default:
                    return null;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetMaxSingulationControl() {
        Logger2.log(3, true, logTag, "RF_GetMaxSingulationControl");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(28);
                case 2:
                    return this.protocol.getIntValueE710(28);
                default:
                    return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetMinSingulationControl() {
        Logger2.log(3, true, logTag, "RF_GetMinSingulationControl");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(26);
                case 2:
                    return this.protocol.getIntValueE710(26);
                default:
                    return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public String RF_GetRFIDVersion() {
        Logger2.log(3, true, logTag, "RF_GetRFIDVersion");
        if (!this.BT_IsEnabled()) {
            return Integer.toString(-15);
        } else if (!this.BT_GetConnect()) {
            // As in RF_GetLibVersion, a disconnected reader gets "Error" instead of a numeric
            // code. Here an unknown module type also gives "Error", not null. The version is read
            // as an int and returned as text.
            return "Error";
        } else if (!this.isReady()) {
            return Integer.toString(-7);
        } else if (this.BT_IsCommandBlocked()) {
            return Integer.toString(-4);
        } else if (this.BT_IsCommandBusy()) {
            return Integer.toString(-4);
        } else if (this.BT_IsGoingToHotswap()) {
            return Integer.toString(-37);
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return Integer.toString(this.protocol.getIntValue(22));
                case 2:
                    return Integer.toString(this.protocol.getIntValueE710(22));
                default:
                    return "Error";
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetRFMode() {
        Logger2.log(3, true, logTag, "RF_GetRFMode");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntSetting(24);
                case 2:
                    // Map the E710 mode value to the common RF mode numbering
                    switch(this.protocol.getIntSettingE710(24)) {
                        // Example: a stored 13 is reported as mode 0. Any value other than 5, 7,
                        // 11 or 13 returns -1, the same value used for an unknown module type, so
                        // callers cannot tell the two apart.
                        case 5:
                            return 1;
                        case 7:
                            return 2;
                        case 11:
                            return 3;
                        case 13:
                            return 0;
                        default:
                            return -1;
                    }
                default:
                    return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetRadioPowerState() {
        Logger2.log(3, true, logTag, "RF_GetRadioPowerState");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntValue(31);
                case 2:
                    return this.protocol.getIntValueE710(31);
                default:
                    return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetRegion() {
        Logger2.log(3, true, logTag, "RF_GetRegion");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getIntSetting(11);
                case 2:
                    return this.protocol.getIntSettingE710(11);
                default:
                    return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetRssiTrackingState() {
        Logger2.log(3, true, logTag, "RF_GetRssiTrackingState");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            String value = null;
            switch(this.protocol.getModuleType()) {
                case 1:
                    this.protocol.getStringValue(17);
                    value = this.protocol.getStringValueE710(17);
                    break;
                case 2:
                    value = this.protocol.getStringValueE710(17);
            }

            // A module type other than 1 or 2 leaves value null. That case and an empty reply both
            // end here as -1.
            if (value != null && !"".equals(value)) {
                return NumberUtil.toInt(value);
            } else {
                return -1;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public SelectionCriterias RF_GetSelection() {
        Logger2.log(3, true, logTag, "RF_GetSelection");
        // Every guard failure and an unknown module type return null. The caller cannot tell which
        // check failed.
        if (!this.BT_IsEnabled()) {
            return null;
        } else if (!this.BT_GetConnect()) {
            return null;
        } else if (!this.isReady()) {
            return null;
        } else if (this.BT_IsCommandBlocked()) {
            return null;
        } else if (this.BT_IsCommandBusy()) {
            return null;
        } else if (this.BT_IsGoingToHotswap()) {
            return null;
        } else {
            switch(this.protocol.getModuleType()) {
                case 1:
                    return this.protocol.getSelection(30);
                case 2:
                    return this.protocol.getSelectionE710(30);
                default:
                    return null;
            }
        }
    }

    @Override
    @RequiresPermission("android.permission.BLUETOOTH")
    public int RF_GetSelectionFlag() {
        Logger2.log(3, true, logTag, "RF_GetSelectionFlag");
        if (!this.BT_IsEnabled()) {
            return -15;
        } else if (!this.BT_GetConnect()) {
            return -5;
        } else if (!this.isReady()) {
            return -7;
        } else if (this.BT_IsCommandBlocked()) {
            return -4;
        } else if (this.BT_IsCommandBusy()) {
            return -4;
        } else if (this.BT_IsGoingToHotswap()) {
            return -37;
        } else {
            String value;
            switch(this.protocol.getModuleType()) {
                case 1:
                    value = this.protocol.getStringValue(39);
                    return "".equals(value) ? -1 : NumberUtil.toInt(value);
                case 2:
                    return this.protocol.getIntValueE710(39);
                default:
                    return -1;
            }
        }
    }

}

package co.kr.veldazo.sled;
import android.content.Context;
import android.os.Handler;

import androidx.annotation.RequiresPermission;

/**
 * Bluetooth reader facade. Each RF_ and SB_ command reports its status as an int, or as that int's
 * decimal string. Before touching the module, each runs the same guard chain: Bluetooth enabled
 * (-15), link connected (-5), ready for commands (-7), not blocked and not busy (both -4, so
 * callers cannot tell them apart) and not hot-swap ready (-37). Only then does it dispatch on
 * protocol.getModuleType(). Types 1 and 2 use separate command paths, and any other type yields
 * -1.
 */
public class BTReader extends AbstractReader
  implements IBluetoothManager
{
  private static final String logTag;
  private static final Object lock;
  private Context context;
  private Handler handler;
  private BTProtocol protocol;
  private String deviceAddress;
  private ParamStore sbParams;

  /**
   * The argument is checked before Bluetooth state, so a null path returns -3 even with Bluetooth
   * off. Module type 2 always gets -36; only type 1 reaches updateDynProfile.
   */
  @Override
  @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE"})
  public int RF_UpdateDYNProfile(String paramString)
  {
    Logger2.log(3, true, logTag, "RF_UpdateDYNProfile");
    int i;
    if (paramString == null)
    {
      i = -3;
    }
    else
    {
      if (BT_IsEnabled())
      {
        if (!isBtConnected())
        {
          i = -5;
        }
        else if (!isReadyForCommand())
        {
          i = -7;
        }
        else if (isCommandBlocked())
        {
          i = -4;
        }
        else if (isCommandBusy())
        {
          i = -4;
        }
        else if (isHotswapReady())
        {
          i = -37;
        }
        else
        {
          switch (protocol.getModuleType())
          {
          default: 
            i = -1;
            break;
          case 2: 
            i = -36;
            break;
          case 1: 
            i = protocol.updateDynProfile(paramString);
          }
        }
      }
      else {
        i = -15;
      }
    }
    return i;
  }

  /**
   * Unlike most commands here, Bluetooth and connection are checked before the null argument, and
   * there is no hot-swap check. The update runs only when SD_GetChargeState() returns 1; any other
   * charge state gives -14. Each module type has its own update call.
   */
  @Override
  @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.WRITE_EXTERNAL_STORAGE",
      "android.permission.READ_EXTERNAL_STORAGE"})
  public int RF_UpdateRFIDFirmware(String paramString)
  {
    Logger2.log(3, true, logTag, "RF_UpdateRFIDFirmware");
    int i;
    if (!BT_IsEnabled()) {
      i = -15;
    } else if (!isBtConnected()) {
      i = -5;
    } else if (paramString == null) {
      i = -3;
    } else if (!isReadyForCommand()) {
      i = -7;
    } else if (isCommandBlocked()) {
      i = -4;
    } else if (isCommandBusy()) {
      i = -4;
    } else if (SD_GetChargeState() != 1) {
      i = -14;
    } else {
      switch (protocol.getModuleType())
      {
      case 2:
        i = protocol.updateRfidFirmwareV2(paramString);
        break;
      case 1:
        i = protocol.updateRfidFirmware(paramString);
        break;
      default: 
        i = -1;
      }
    }
    return i;
  }

  /**
   * Memory bank and access password are validated before Bluetooth state, so bad arguments return
   * -3 whatever the connection state.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int RF_WRITE(int memBank, int wordPointer, String data, String password, boolean autoReadError)
  {
    Logger2.log(3, true, logTag, "RF_WRITE");
    if (checkMemBank(memBank) == -3) {
      return -3;
    }
    if (checkAccessPassword(password) == -3) {
      return -3;
    }
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 2: 
        i = -1;
        // The access is prepared first. If preparation fails, no write is sent and -1 is returned.
        // The same value 14 goes to both the prepare and the write call.
        if (!protocol.prepareAccessV2(autoReadError, 14)) {
          break;
        }
        i = protocol.writeMemoryV2(memBank, wordPointer, data, password, 14);
        break;
      case 1: 
        i = -1;
        if (!protocol.prepareAccess(autoReadError, 14)) {
          break;
        }
        i = protocol.writeMemory(memBank, wordPointer, data, password, 14);
      }
    }
    return i;
  }

  /**
   * Writes the value in password into bank 0 starting at word 2, using temp_password for access.
   * Only temp_password passes through checkAccessPassword; the new value is handed on unchecked.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int RF_WriteAccessPassword(String password, String temp_password, boolean autoReadError)
  {
    Logger2.log(3, true, logTag, "RF_WriteAccessPassword");
    if (checkAccessPassword(temp_password) == -3)
    {
      return -3;
    }
    else if (!BT_IsEnabled())
    {
      return -15;
    }
    else if (!isBtConnected())
    {
      return -5;
    }
    else if (!isReadyForCommand())
    {
      return -7;
    }
    else if (isCommandBlocked())
    {
      return -4;
    }
    else if (isCommandBusy())
    {
      return -4;
    }
    else if (isHotswapReady())
    {
      return -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        return -1;
      case 2: 
        if (!protocol.prepareAccessV2(autoReadError, 15)) {
          return -1;
        }
        return protocol.writeMemoryV2(0, 2, password, temp_password, 15);
      case 1: 
        if (!protocol.prepareAccess(autoReadError, 15)) {
          return -1;
        }
        return protocol.writeMemory(0, 2, password, temp_password, 15);
      }
    }
  }

  /**
   * Same shape as RF_WriteAccessPassword, but it targets bank 0 at word 0 and uses ccpassword for
   * access.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int RF_WriteKillPassword(String password, String ccpassword, boolean autoReadError)
  {
    Logger2.log(3, true, logTag, "RF_WriteKillPassword");
    if (checkAccessPassword(ccpassword) == -3)
    {
      return -3;
    }
    else if (!BT_IsEnabled())
    {
      return -15;
    }
    else if (!isBtConnected())
    {
      return -5;
    }
    else if (!isReadyForCommand())
    {
      return -7;
    }
    else if (isCommandBlocked())
    {
      return -4;
    }
    else if (isCommandBusy())
    {
      return -4;
    }
    else if (isHotswapReady())
    {
      return -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        return -1;
      case 2: 
        if (!protocol.prepareAccessV2(autoReadError, 16)) {
          return -1;
        }
        return protocol.writeMemoryV2(0, 0, password, ccpassword, 16);
      case 1: 
        if (!protocol.prepareAccess(autoReadError, 16)) {
          return -1;
        }
        return protocol.writeMemory(0, 0, password, ccpassword, 16);
      }
    }
  }

  /**
   * Writes to bank 1 starting at startAddr. Only the password is validated up front; startAddr and
   * data reach the protocol unchanged.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int RF_WriteTagID(int startAddr, String data, String password, boolean autoReadError)
  {
    Logger2.log(3, true, logTag, "RF_WriteTagID");
    if (checkAccessPassword(password) == -3) {
      return -3;
    }
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 1: 
        i = -1;
        if (!protocol.prepareAccess(autoReadError, 20)) {
          break;
        }
        i = protocol.writeMemory(1, startAddr, data, password, 20);
        break;
      case 2: 
        i = -1;
        if (!protocol.prepareAccessV2(autoReadError, 20)) {
          break;
        }
        i = protocol.writeMemoryV2(1, startAddr, data, password, 20);
      }
    }
    return i;
  }

  /**
   * Bypasses the Bluetooth and connection guards and queries the module directly. Returns true
   * only when the ISO code maps into 0..38 and equals the region the module reports. An
   * out-of-range mapping or an unknown module type gives false.
   */
  @Override
  public boolean RF_checkRegionISO(String region)
  {
    Logger2.log(3, true, logTag, "RF_GetRegion");
    int i = protocol.regionFromIso(region);
    if ((i > 38) || (i < 0))
    {
      Logger2.log(0, true, logTag, "RFRegion range = SDConsts.RFRegion.KOREA ~ SDConsts.RFRegion.ETSI_UPPER");
      return false;
    }
    switch (protocol.getModuleType())
    {
    default: 
      return false;
    case 2: 
      return i == protocol.readRegionV2(11);
    case 1: 
      return i == protocol.readRegion(11);
    }
  }

  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_EnableAim(boolean enabled)
  {
    Logger2.log(3, true, logTag, "SB_EnableAim " + enabled);
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 2: 
        if (enabled) {
          i = sendScannerCommandV2((byte)-59);
        } else {
          i = sendScannerCommandV2((byte)-60);
        }
        // A raw 255 from the scanner call is reported as -36; every scanner call in this class
        // applies the same mapping.
        if (i == 255) {
          i = -36;
        }
        break;
      case 1: 
        // Type 1 modules for which isVersionAtLeast(20161104) is false keep the preset -36 and
        // never receive the command. The same gate appears in the other type 1 scanner paths that
        // preset -36.
        i = -36;
        if (!isVersionAtLeast(20161104)) {
          break;
        }
        if (enabled) {
          i = sendScannerCommand((byte)-59);
        } else {
          i = sendScannerCommand((byte)-60);
        }
        if (i == 255) {
          i = -36;
        }
      }
    }
    return i;
  }

  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_EnableBarcodeScanner(boolean enabled)
  {
    Logger2.log(3, true, logTag, "SB_EnableBarcodeScanner " + enabled);
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 2: 
        if (enabled) {
          i = sendScannerCommandV2((byte)-23);
        } else {
          i = sendScannerCommandV2((byte)-22);
        }
        if (i == 255) {
          i = -36;
        }
        break;
      case 1: 
        i = -36;
        if (!isVersionAtLeast(20161104)) {
          break;
        }
        if (enabled) {
          i = sendScannerCommand((byte)-23);
        } else {
          i = sendScannerCommand((byte)-22);
        }
        if (i == 255) {
          i = -36;
        }
      }
    }
    return i;
  }

  /**
   * Unlike the other enable calls, type 1 has no version gate here. The flag is sent as a value
   * byte: 1 for enabled, 0 for disabled.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_EnableBarcodeSound(boolean enabled)
  {
    Logger2.log(3, true, logTag, "SB_EnableBarcodeSound");
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
        byte value = (byte) (enabled ? 1 : 0);
        switch (protocol.getModuleType())
        {
        default: 
            i = -1;
            break;
        case 2: 
            i = setScannerValueV2((byte)-76, value);
            if (i == 255) {
                i = -36;
            }
            break;
        case 1: 
            i = setScannerValue((byte)-76, value);
            if (i == 255) {
                i = -36;
            }
            break;
        }
    }
    return i;
  }

  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_EnableIllumination(boolean enabled)
  {
    Logger2.log(3, true, logTag, "SB_EnableIllumination " + enabled);
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 2: 
        if (enabled) {
          // Illumination goes out as a data command with a null payload rather than through
          // sendScannerCommand.
          i = sendScannerDataV2((byte)-63, null);
        } else {
          i = sendScannerDataV2((byte)-64, null);
        }
        if (i == 255) {
          i = -36;
        }
        break;
      case 1: 
        i = -36;
        if (!isVersionAtLeast(20161104)) {
          break;
        }
        if (enabled) {
          i = sendScannerData((byte)-63, null);
        } else {
          i = sendScannerData((byte)-64, null);
        }
        if (i == 255) {
          i = -36;
        }
      }
    }
    return i;
  }

  /**
   * Status codes come back as decimal strings, e.g. "-15" when Bluetooth is off, so callers must
   * tell codes apart from preset text. An unknown module type returns null. An invalid presetType
   * returns "-3" before any Bluetooth check.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public String SB_GetBarcodePresetValue(int presetType)
  {
    Logger2.log(3, true, logTag, "SB_GetBarcodePresetValue");
    byte b;
    switch (presetType)
    {
    default: 
      Logger2.log(0, true, logTag, "presetType argument Error : range = SBPresetType.PREFIX ~ SBPresetType.POSTAMBLE");
      return Integer.toString(-3);
    case 2: 
      // Each read code is one above the matching write code in SB_SetBarcodePresetValue; for
      // example, type 0 reads with -71 and writes with -72.
      b = -67;
      break;
    case 1: 
      b = -69;
      break;
    case 3: 
        b = -65;
        break;
    case 0:
        b = -71;
    }
    String str;
    if (!BT_IsEnabled())
    {
      str = Integer.toString(-15);
    }
    else if (!isBtConnected())
    {
      str = Integer.toString(-5);
    }
    else if (!isReadyForCommand())
    {
      str = Integer.toString(-7);
    }
    else if (isCommandBlocked())
    {
      str = Integer.toString(-4);
    }
    else if (isCommandBusy())
    {
      str = Integer.toString(-4);
    }
    else if (isHotswapReady())
    {
      str = Integer.toString(-37);
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        str = null;
        break;
      case 2: 
        str = readPresetValueV2(b);
        if (Integer.toString(255).equals(str)) {
          str = Integer.toString(-36);
        }
        break;
      case 1: 
        str = readPresetValue(b);
        // Type 1 treats a reply longer than 15 characters as unsupported, matching the
        // 15-character write limit. Type 2 instead checks for the string "255".
        if ((str != null) && (str.length() > 15)) {
          str = Integer.toString(-36);
        }
        break;
      }
    }
    return str;
  }

  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_GetBarcodeSoundState()
  {
    Logger2.log(3, true, logTag, "SB_GetBarcodeSoundState");
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 2: 
        i = queryScannerValueV2((byte)-75);
        if (i == 255) {
          i = -36;
        }
        break;
      case 1: 
        i = queryScannerValue((byte)-75);
        if (i == 255) {
          i = -36;
        }
        break;
      }
    }
    return i;
  }

  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_GetBarcodeTriggerMode()
  {
    Logger2.log(3, true, logTag, "SB_GetBarcodeTriggerMode");
    int i;
    if (!BT_IsEnabled())
    {
      i = -15;
    }
    else if (!isBtConnected())
    {
      i = -5;
    }
    else if (!isReadyForCommand())
    {
      i = -7;
    }
    else if (isCommandBlocked())
    {
      i = -4;
    }
    else if (isCommandBusy())
    {
      i = -4;
    }
    else if (isHotswapReady())
    {
      i = -37;
    }
    else
    {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 2: 
        i = queryScannerValueV2((byte)-73);
        if (i == 255) {
          i = -36;
        }
        break;
      case 1: 
        i = queryScannerValue((byte)-73);
        if (i == 255) {
          i = -36;
        }
        break;
      }
    }
    return i;
    }

  /**
   * Bluetooth enabled is checked before paramType, so with Bluetooth off an unsupported paramType
   * still returns -15. The remaining connection checks run after the parameter lookup.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_GetParamValue(int paramType)
  {
      int i;
    Logger2.log(3, true, logTag, "SB_GetParamValue");
    if (!BT_IsEnabled()) {
      return -15;
    }
    if (!sbParams.isParamSupported(paramType))
    {
        Logger2.log(0, true, logTag, "Value of SBParam argument is not available");
        return -3;
    }
    // A supported paramType with no code still returns -3.
    byte[] data = sbParams.getParamCode(paramType);
    if (data == null) {
        return -3;
    }
    if (isBtConnected()) {
        if (isReadyForCommand()) {
            if (!isCommandBlocked()) {
                if (!isCommandBusy()) {
                    if (!isHotswapReady()) {
                        switch (protocol.getModuleType()) {
                            default:
                                i = -1;
                                break;
                            case 1:
                                i = -36;
                                if (isVersionAtLeast(20161104)) {
                                    i = sendScannerData((byte)-57, data);
                                    if (i == 255) {
                                        i = -36;
                                    }
                                }
                                break;
                            case 2:
                                i = sendScannerDataV2((byte)-57, data);
                                if (i == 255) {
                                    i = -36;
                                }
                                break;
                        }
                    } else {
                        i = -37;
                    }
                } else {
                    i = -4;
                }
            } else {
                i = -4;
            }
        } else {
            i = -7;
        }
    } else {
        i = -5;
    }
    return i;
  }

  /**
   * Codes come back as decimal strings. An unknown module type gives null, and type 1 failing the
   * version gate gives "-36".
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public String SB_GetRevision()
  {
    String str;
    Logger2.log(3, true, logTag, "SB_GetRevision");
    if (!BT_IsEnabled()) {
      return Integer.toString(-15);
    }
    if (!isBtConnected()) {
        return Integer.toString(-5);
    }
    if (!isReadyForCommand()) {
        return Integer.toString(-7);
    }
    if (isCommandBlocked()) {
        return Integer.toString(-4);
    }
    if (isCommandBusy()) {
        return Integer.toString(-4);
    }
    if (isHotswapReady()) {
        return Integer.toString(-37);
    }
    switch (protocol.getModuleType())
    {
    default: 
      str = null;
      break;
    case 2: 
      str = readRevisionV2((byte)-93);
      if (Integer.toString(255).equals(str)) {
        str = Integer.toString(-36);
      }
      break;
    case 1: 
      str = Integer.toString(-36);
      if (isVersionAtLeast(20161104))
      {
        str = readRevision((byte)-93);
        if (Integer.toString(255).equals(str)) {
          str = Integer.toString(-36);
        }
      }
      break;
    }
    return str;
  }

  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_ResetBarcodeConfiguration()
  {
    Logger2.log(3, true, logTag, "SB_ResetBarcodeConfiguration");
    int i;
    if (!BT_IsEnabled()) {
        i = -15;
    } else if (!isBtConnected()) {
        i = -5;
    } else if (!isReadyForCommand()) {
        i = -7;
    } else if (isCommandBlocked()) {
        i = -4;
    } else if (isCommandBusy()) {
        i = -4;
    } else if (isHotswapReady()) {
        i = -37;
    } else {
      switch (protocol.getModuleType())
      {
      default: 
        i = -1;
        break;
      case 2: 
        i = queryScannerValueV2((byte)-77);
        if (i == 255) {
          i = -36;
        }
        break;
      case 1: 
        // Type 1 on board type 0 returns -36 without sending anything.
        if (getBoardType() == 0)
        {
          i = -36;
          break;
        }
        i = queryScannerValue((byte)-77);
        if (i == 255) {
          i = -36;
        }
      }
    }
    return i;
  }

  /**
   * Argument errors (-3) take precedence over connection state. A null or empty preset value is
   * sent as a null payload; otherwise it must be 1 to 15 characters, each becoming one byte.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_SetBarcodePresetValue(int presetType, String temp_presetValue)
  {
    Logger2.log(3, true, logTag, "SB_SetBarcodePresetValue");
    byte b;
    byte[] presetValue;
    switch (presetType)
    {
    default: 
      Logger2.log(0, true, logTag, "presetType argument Error : range = SBPresetType.PREFIX ~ SBPresetType.POSTAMBLE");
      return -3;
    case 2: 
      b = -68;
      break;
    case 1: 
      b = -70;
      break;
    case 3: 
        b = -66;
        break;
    case 0:
        b = -72;
    }
    if ((temp_presetValue != null) && (temp_presetValue.length() > 0))
    {
      int length = temp_presetValue.length();
      if (length > 15)
      {
        Logger2.log(0, true, logTag, "presetValue length Error : length = 0 ~ SB_PRESET_VALUE_MAX_LENGTH");
        return -3;
      }
      presetValue = new byte[length];
      // Only 7-bit ASCII characters are accepted as preset bytes
      for (int j = 0; j < temp_presetValue.length(); j++)
      {
        char c = temp_presetValue.charAt(j);
        if ((c < 0) || (c > 127))
        {
          Logger2.log(0, true, logTag, "presetValue ascii value Error : range = 0 ~ 127(dec)");
          return -3;
        }
        // The character code is stored as is, so "AB" becomes {65, 66}.
        presetValue[j] = (byte)c;
      }
    }
    else {
      presetValue = null;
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
    int i;
    switch (protocol.getModuleType())
    {
      case 2:
            i = writePresetValueV2(b, presetValue);
            if (i == 255) {
                i = -36;
            }
            break;
      case 1:
            i = writePresetValue(b, presetValue);
            if (i == 255) {
                i = -36;
            }
            break;
      default:
            i = -1;
    }
    return i;
  }

  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_SetBarcodeTriggerMode(int triggerMode)
  {
    Logger2.log(3, true, logTag, "SB_SetBarcodeTriggerMode");
    int i;
    // Only trigger modes 0 to 3 are accepted, and the mode is sent to the module as a single byte.
    if ((triggerMode < 0) || (triggerMode > 3))
    {
      Logger2.log(0, true, logTag, "SBBarcodeTriggerMode range = SBBarcodeTriggerMode.LEVEL ~ SBBarcodeTriggerMode.AUTOSTAND");
      i = -3;
    }
    else
    {
      if (!BT_IsEnabled())
      {
        i = -15;
      }
      else if (!isBtConnected())
      {
        i = -5;
      }
      else if (!isReadyForCommand())
      {
        i = -7;
      }
      else if (isCommandBlocked())
      {
        i = -4;
      }
      else if (isCommandBusy())
      {
        i = -4;
      }
      else if (isHotswapReady())
      {
        i = -37;
      }
      else
      {
        switch (protocol.getModuleType())
        {
        default: 
          i = -1;
          break;
        case 2: 
          i = setScannerValueV2((byte)-74, (byte)triggerMode);
          if (i == 255) {
            i = -36;
          }
          break;
        case 1: 
          i = setScannerValue((byte)-74, (byte)triggerMode);
          if (i == 255) {
            i = -36;
          }
        }
      }
    }
    return i;
  }

  /**
   * As in SB_GetParamValue, -15 takes precedence over argument errors. Both paramType and
   * paramData are validated before the connection checks.
   */
  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_SetParamValue(int paramType, int paramData)
  {
      int i;
    Logger2.log(3, true, logTag, "SB_SetParamValue");
    byte[] data;
    if (!BT_IsEnabled()) {
        return -15;
    }
    if (!sbParams.isParamSupported(paramType))
    {
        Logger2.log(0, true, logTag, "Value of SBParam argument is not available");
        return -3;
    }
    if (!sbParams.isValueSupported(paramType, paramData))
    {
        Logger2.log(0, true, logTag, "Value of paramData argument is not available");
        return -3;
    }
    data = sbParams.getParamCode(paramType);
    if (data == null) {
        return -3;
    }
    // The command is the parameter code followed by one value byte: a 2-byte code {c0, c1} with
    // paramData 7 becomes {c0, c1, 7}. The cast keeps only the low 8 bits of paramData.
    int length = data.length + 1;
    byte[] command = new byte[length];
    System.arraycopy(data, 0, command, 0, data.length);
    command[length - 1] = (byte)paramData;
    if (isBtConnected()) {
        if (isReadyForCommand()) {
            if (!isCommandBlocked()) {
                if (!isCommandBusy()) {
                    if (!isHotswapReady()) {
                        switch (protocol.getModuleType()) {
                            default:
                                i = -1;
                                break;
                            case 1:
                                i = -36;
                                if (!isVersionAtLeast(20161104)) {
                                    break;
                                }
                                i = sendScannerData((byte)-58, command);
                                if (i == 255) {
                                    i = -36;
                                }
                                break;
                            case 2:
                                i = sendScannerDataV2((byte)-58, command);
                                if (i == 255) {
                                    i = -36;
                                }
                                break;
                        }
                    } else {
                        i = -37;
                    }
                } else {
                    i = -4;
                }
            } else {
                i = -4;
            }
        } else {
            i = -7;
        }
    } else {
        i = -5;
    }
    return i;
  }

  @Override
  @RequiresPermission("android.permission.BLUETOOTH")
  public int SB_StartScan(boolean start)
    {
        Logger2.log(3, true, logTag, "SB_StartScan " + start);
        int result;
        if (BT_IsEnabled()) {
            if (isBtConnected()) {
                if (isReadyForCommand()) {
                    if (!isCommandBlocked()) {
                        if (!isCommandBusy()) {
                            if (!isHotswapReady()) {
                                switch (protocol.getModuleType())
                                {
                                default:
                                    result = -1;
                                    break;
                                case 2:
                                    // Scanning is refused with -6 when the mode key enable state
                                    // is 1 and the trigger mode is not 1. On type 1 the version
                                    // gate comes first, so a module failing it returns -36 even in
                                    // that case.
                                    if ((SD_GetTriggerMode() != 1) && (1 == SD_GetModeKeyEnableState())) {
                                        result = -6;
                                        break;
                                    }
                                    if (start) {
                                        result = sendScannerCommandV2((byte)-28);
                                    } else {
                                        result = sendScannerCommandV2((byte)-27);
                                    }
                                    if (result == 255) {
                                        result = -36;
                                    }
                                    break;
                                case 1:
                                    result = -36;
                                    if (!isVersionAtLeast(20161104)) {
                                        break;
                                    }
                                    if ((SD_GetTriggerMode() != 1) && (1 == SD_GetModeKeyEnableState())) {
                                        result = -6;
                                        break;
                                    }
                                    if (start) {
                                        result = sendScannerCommand((byte)-28);
                                    } else {
                                        result = sendScannerCommand((byte)-27);
                                    }
                                    if (result == 255) {
                                        result = -36;
                                    }
                                }
                            } else {
                                result = -37;
                            }
                        } else {
                            result = -4;
                        }
                    } else {
                        result = -4;
                    }
                } else {
                    result = -7;
                }
            } else {
                result = -5;
            }
        }
        else {
            result = -15;
        }
        return result;
    }

  /**
   * deviceAddress is cleared on every call, even when false is returned. Disconnect runs before
   * the protocol is released; afterwards protocol and handler are null. When the reader or
   * Bluetooth object is unavailable, nothing else is torn down and false is returned.
   */
  @Override
  @RequiresPermission(allOf = {"android.permission.BLUETOOTH", "android.permission.BLUETOOTH_ADMIN"})
  public boolean SD_Close()
  {
    Logger2.log(3, true, logTag, "SD_Close");
    this.deviceAddress = null;
    if ((isReaderAvailable()) && (isBtObjectAvailable()))
    {
      BT_Disconnect();
      this.protocol.release();
      if (this.handler != null) {
        this.handler = null;
      }
      this.protocol = null;
      return true;
    }
    return false;
  }
}

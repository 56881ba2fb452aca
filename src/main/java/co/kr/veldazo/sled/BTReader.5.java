package co.kr.veldazo.sled;

import android.Manifest;

import androidx.annotation.RequiresPermission;

/**
 * Bluetooth reader. Setters that check their argument do so first, so a bad value returns -3 even
 * when disconnected. Then the link checks follow in a fixed order: Bluetooth off -15, not
 * connected -5, not ready -7, blocked or busy -4, hotswap ready -37. Each call then goes to the
 * SPP protocol (type 1) or the other protocol (type 2). 0 means success.
 */
public class BTReader extends AbstractReader implements IBluetoothManager {
    private static final String logTag;
    private BTProtocol protocol;
    private int deviceId;
    private InventoryState inventoryState;
    private static final Object lock;
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_ResetConfigToFactoryDefaults() {
        Logger2.log(3, true, logTag, "RF_ResetConfigToFactoryDefaults");
        int retVal = -1;
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        // Any protocol type other than 1 or 2 matches no case, so the method returns -1.
        switch (protocol.getProtocolType())
        {
            case 1:
                if (protocol.resetFactoryDefaultsSpp()) {
                    retVal = 0;
                    break;
                }
                // when the first reset fails, the second one is tried
            case 2:
                retVal = protocol.resetFactoryDefaultsNyx() ? 0 : -1;
                break;
        }
        return retVal;
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetAccessTimeout(int value) {
        Logger2.log(3, true, logTag, "RF_SetAccessTimeout");
        // Accepted range is 100..10000 ms inclusive.
        if(value > 10000 || value < 100) {
            Logger2.log(0, true, logTag, "RFAccessTimeout range = SDConsts.RFAccessTimeout.MIN_ACCESS_TIMEOUT ~ SDConsts.RFAccessTimeout.MAX_ACCESS_TIMEOUT milliseconds");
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigSpp(51, Integer.toString(value));
            case 2:
                return protocol.setConfigParamsNyx(51, Integer.toString(value),null, null, null);
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetDYNModeMinMaxMode(int value) {
        Logger2.log(3, true, logTag, "RF_SetDYNModeMinMaxMode");
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                // Only the SPP protocol supports dynamic mode settings; type 2 returns -36. value
                // is not range-checked here.
                return protocol.setConfigParamsSpp(72,Integer.toString(value),null,null, "0" );
            case 2:
                // Type 2 has no dynamic mode support.
                return -36;
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetDYNModeSquence(int value) {
        Logger2.log(3, true, logTag, "RF_SetDYNModeSquence");
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                // value is passed unchecked; only SPP supports this, and type 2 returns -36.
                return protocol.setConfigParamsSpp(71,Integer.toString(value),null,null, "0" );
            case 2:
                return -36;
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetDYNRFMode(int value) {
        Logger2.log(3, true, logTag, "RF_SetDYNMode");
        // Only 0 and 1 are accepted. Only SPP applies it; type 2 returns -36.
        if(value > 1 || value < 0)
        {
            Logger2.log(0, true, logTag, "DYN RFmode range = SDConsts.DYNMode.NO_DYNAMIC_MODE ~ SDConsts.DYNMode.INIT_DYNAMIC_MODE");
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigParamsSpp(69,Integer.toString(value),null,null, "0" );
            case 2:
                return -36;
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetDYNStartQ(int value) {
        Logger2.log(3, true, logTag, "RF_SetDYNStartQ");
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                // value is passed unchecked; only SPP supports this, and type 2 returns -36.
                return protocol.setConfigParamsSpp(70,Integer.toString(value),null,null, "0" );
            case 2:
                return -36;
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetDutyCycle(int value) {
        Logger2.log(3, true, logTag, "RF_SetDutyCycle");
        // Accepted range is 0..1000 ms inclusive, so 0 is allowed.
        if(value > 1000 || value < 0)
        {
            Logger2.log(0, true, logTag, "Dutycycle range = SDConsts.RFDutyCycle.MIN_DUTY ~ SDConsts.RFDutyCycle.MAX_DUTY millisecond");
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigSpp(52, Integer.toString(value));
            case 2:
                return protocol.setConfigParamsNyx(52, Integer.toString(value),null, null, null);
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetDwelltime(int value) {
        Logger2.log(3, true, logTag, "RF_GetDwelltime");
        // Accepted range is 50..400 inclusive.
        if(value > 400 || value < 50)
        {
            Logger2.log(0, true, logTag, "RFDwell range = SDConsts.RFDwell.MIN_DWELL ~ SDConsts.RFDwell.MAX_DWELL");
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigParamsSpp(19,Integer.toString(value),null,null, "0" );
            case 2:
                return protocol.setConfigParamsNyx(19,Integer.toString(value),null,null,"0");
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetEnableChannels(int value, String[] channels) {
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                // The local region is applied first. If that fails, -1 is returned and no channel
                // list is sent.
                if (setRfRegion(value) != 0)return -1;
                return protocol.setChannelsSpp(65,value,channels);
            case 2:
                if (setRfRegionRfr901(value) != 0)return -1;
                return protocol.setChannelsNyx(65,value,channels);
            default:
                // An unknown protocol type gives -16 here, where most setters give -1.
                return -16;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetINVTimeout(int value) {
        Logger2.log(3, true, logTag, "RF_SetINVTimeout");
        // Only readiness and busy state are checked here, and the SPP config call is used whatever
        // the protocol type.
        if(value > 600000 || value < 6000)
        {
            Logger2.log(0, true, logTag, "RFINVTimeout range = 6000 ~ 600000 milliseconds");
            return -3;
        }
        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBusy()) {
            return -4;
        }
        return protocol.setConfigSpp(50,Integer.toString(value));
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetInventorySessionTarget(int value) {
        Logger2.log(3, true, logTag, "RF_SetInventorySessionTarget");
        // Only 0 and 1 are accepted.
        if(value > 1 || value < 0)
        {
            Logger2.log(0, true, logTag, "RFInvSessionTarget range = SDConsts.RFInvSessionTarget.TARGET_A ~ SDConsts.RFInvSessionTarget.TARGET_B");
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigSpp(25,Integer.toString(value));
            case 2:
                return protocol.setConfigParamsNyx(25,Integer.toString(value),null,null, null);
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetLBTValue(int value) {
        Logger2.log(3, true, logTag, "RF_SetLBTValue");
        // 2 is rejected; only 0, 1 and 3 pass.
        if(value != 0 && value != 1 && value != 3)
        {
            Logger2.log(0, true, logTag, "LBT value = 0 or 1 or 3 ");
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setRadioConfigSpp(68, Integer.toString(value));
            case 2:
                return protocol.setRadioConfigNyx(68, Integer.toString(value));
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetRFMode(int radioModeIndex) { //RF Mode
        Logger2.log(3, true, logTag, "RF_SetRFMode");
        // Accepted mode indexes are 0..3.
        if(radioModeIndex > 3 || radioModeIndex < 0)
        {
            Logger2.log(0, true, logTag, "RFmode range = SDConsts.RFMode.DSB_ASK_1 ~ SDConsts.RFMode.DSB_ASK_2");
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        int modelValue = -1;
        switch (protocol.getProtocolType())
        {
            case 1 :
                // The current mode is read first, and the write is skipped when it already
                // matches, returning 0 without a radio config command.
                if (protocol.getConfigSpp(24) == radioModeIndex)
                {
                    return 0;
                } else {
                    return protocol.setRadioConfigSpp(24, Integer.toString(radioModeIndex));
                }
            case 2:
                // this protocol takes its own mode values
                switch (radioModeIndex) {
                    case 0:
                        modelValue = 13;
                        break;
                    case 1:
                        modelValue = 5;
                        break;
                    case 2:
                        modelValue = 7;
                        break;
                    case 3:
                        modelValue = 11;
                        break;
                }
                return protocol.setRadioConfigNyx(24, Integer.toString(modelValue));
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetRadioPowerState(int value) {
        Logger2.log(3, true, logTag, "RF_SetRadioPowerState");
        // Accepted power is 5..30 inclusive, before unit scaling.
        if(value > 30 || value < 5)
        {
            Logger2.log(0, true, logTag, "RadioPower range = SDConsts.RFPower.MIN_POWER ~ SDConsts.RFPower.MAX_POWER");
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                // Power goes out in different units per protocol: 30 is sent as "300" over SPP and
                // as "3000" over the other protocol, and 5 becomes "50" or "500".
                return protocol.setConfigParamsSpp(31,Integer.toString(value*10),null,null, "0" );
            case 2:
                return protocol.setConfigParamsNyx(31,Integer.toString(value*100),null,null, "0");
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetRegion(int value) {
        Logger2.log(3, true, logTag, "RF_SetRegion");
        // Accepted region indexes are 0..38 inclusive.
        if(value > 38 || value < 0)
        {
            Logger2.log(0, true, logTag, "RFRegion range = SDConsts.RFRegion.KOREA ~ SDConsts.RFRegion.ETSI_UPPER");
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                // The local region is updated before the device is told. A local failure returns
                // -1 and sends nothing.
                if (setRfRegion(value) != 0)return -1;
                return protocol.setRadioConfigSpp(11,Integer.toString(value));
            case 2:
                if (setRfRegionRfr901(value) != 0)return -1;
                return protocol.setRadioConfigNyx(11,Integer.toString(value));
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetRegionISO(String region) {
        Logger2.log(3, true, logTag, "RF_SetRegionISO");
        if (!BT_IsEnabled()) {
            return -15;
        }

        if (!isBtConnected()) {
            return -5;
        }

        if (!isReadyForCommand()) {
            return -7;
        }

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        // The ISO code is mapped to a native index first, and the 0..38 check applies to that
        // index. Unlike the other setters, this method has no hotswap check.
        int nativeId = protocol.getRegionIndexFromIso(region);
        switch (protocol.getProtocolType())
        {
            case 1 :
                if(nativeId > 38 || nativeId < 0)
                {
                    Logger2.log(0, true, logTag, "RFRegion range = SDConsts.RFRegion.KOREA ~ SDConsts.RFRegion.ETSI_UPPER");
                    return -3;
                }
                setRfRegion(nativeId);
                return protocol.setRadioConfigSpp(11,Integer.toString(nativeId));
            case 2:
                if(nativeId > 38 || nativeId < 0)
                {
                    Logger2.log(0, true, logTag, "RFRegion range = SDConsts.RFRegion.KOREA ~ SDConsts.RFRegion.ETSI_UPPER");
                    return -3;
                }
                setRfRegionRfr901(nativeId);
                return protocol.setRadioConfigNyx(11,Integer.toString(nativeId));
            default:
                // An unknown protocol type gives -16.
                return -16;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetRssiTrackingState(int value) {
        Logger2.log(3, true, logTag, "RF_SetRssiTrackingState");
        // Only 0 and 1 are accepted.
        if(value > 1 || value < 0)
        {
            Logger2.log(0, true, logTag, "RFRssi range = SDConsts.RFRssi.ON or SDConsts.RFRssi.OFF");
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigSpp(17,Integer.toString(value));
            case 2:
                return protocol.setConfigNyx(17,Integer.toString(value));
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetSelection(SelectionCriterias criterias) {
        Logger2.log(3, true, logTag, "RF_SetSelection");
        // null is tested first so size() is never called on it. Between 1 and 8 criteria are
        // accepted.
        if(criterias == null || criterias.getCriteria().size() < 1 || criterias.getCriteria().size() > 8)
        {
            Logger2.log(0, true, logTag, "selectionCriteria is null or selectionCriteria's size < SelectionCriterias.CRITERIA_MIN_COUNT or size > SelectionCriterias.CRITERIA_MAX_COUNT");
            return -3; // invalid parameter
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setSelectionSpp(37,criterias);
            case 2:
                return protocol.setSelectionNyx(37,criterias);
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetSelectionFlag(int value) {
        Logger2.log(3, true, logTag, "RF_SetSelectionFlag");
        // Accepted flags are 1..3; 0 is rejected.
        if(value > 3 || value < 1)
        {
            Logger2.log(0, true, logTag, "RFSelectionType range = SDConsts.RFSelectionFlag.ALL ~ SDConsts.RFSelectionFlag.ASSERTED");
            return -3; // invalid parameter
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigSpp(39,Integer.toString(value));
            case 2:
                return protocol.setConfigParamsNyx(39,Integer.toString(value),null,null, null);
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetSession(int value) { //RF Session
        Logger2.log(3, true, logTag, "RF_SetSession");
        // Accepted sessions are 0..3.
        if(value > 3 || value < 0)
        {
            Logger2.log(0, true, logTag, "RFSession range = SDConsts.RFSession.SESSION_S0 ~ SDConsts.RFSession.SESSION_S3");
            return -3; // invalid parameter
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigSpp(38,Integer.toString(value));
            case 2:
                return protocol.setConfigParamsNyx(38,Integer.toString(value),null,null, null);
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetSingulationControl(int msa, int minQ, int maxQ) {
        Logger2.log(3, true, logTag, "RF_SetSingulationControl");
        // A maxQ of 0 means the top Q of 15, so (msa 4, minQ 0, maxQ 0) passes with maxQuantity
        // 15.
        int maxQuantity = maxQ==0?15:maxQ;
        // msa must sit between minQ and the effective max Q. This runs before the 0..15 range
        // checks, so a msa outside the Q window returns -3 here.
        if(msa < minQ || msa > maxQuantity)
        {
            Logger2.log(0, true, logTag, "RFSingulation range = SDConsts.RFSingulation.MIN_SINGULATION ~ SDConsts.RFSingulation.MAX_SINGULATION");
            return -3;
        }

        if(msa > 15 || msa < 0)
        {
            Logger2.log(0, true, logTag, "RFSingulation range = SDConsts.RFSingulation.MIN_SINGULATION ~ SDConsts.RFSingulation.MAX_SINGULATION");
            return -3;
        }
        // A negative maxQ is not replaced by 15, so it fails here.
        if(  minQ > 15 || minQ < 0 ||
                maxQuantity > 15 || maxQuantity < 0 ||
                minQ > maxQuantity)
        {
            Logger2.log(0, true, logTag, "RFSingulation range = SDConsts.RFSingulation.MIN_SINGULATION ~ SDConsts.RFSingulation.MAX_SINGULATION");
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigParamsSpp(33,Integer.toString(msa),Integer.toString(minQ),Integer.toString(maxQuantity), "0" );
            case 2:
                // This protocol sends only msa; minQ and maxQ are always sent as "0" and "15",
                // whatever the caller passed.
                return protocol.setConfigParamsNyx(33,Integer.toString(msa),"0","15", "0");
            default:
                return -1;
        }
    }
    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_SetToggle(int value) {
        Logger2.log(3, true, logTag, "RF_SetToggle");
        // Only 0 and 1 are accepted.
        if(value > 1 || value < 0)
        {
            Logger2.log(0, true, logTag, "RFToggle range = SDConsts.RFToggle.ON or SDConsts.RFToggle.OFF");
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

        if (isCommandBlocked() || isCommandBusy()) {
            return -4;
        }
        if (isHotswapReady()) {
            return -37;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                return protocol.setConfigParamsSpp(40,Integer.toString(value),null,null, "0" );
            case 2:
                return protocol.setConfigParamsNyx(40,Integer.toString(value),null,null, "0");
            default:
                return -1;
        }
    }

    @Override
    @RequiresPermission(Manifest.permission.BLUETOOTH)
    public int RF_StopInventory() {
        Logger2.log(3, true, logTag, "RF_StopInventory");
        int retVal = -1;
        // Every failed precondition returns the same -1 instead of the specific codes the setters
        // use. There is no ready or busy check, so a stop can be sent while another command is
        // running.
        if (!BT_IsEnabled()) {
            return retVal;
        }
        if (!isReaderAvailable()) {
            return retVal;
        }
        if (!isBtObjectAvailable()) {
            return retVal;
        }
        if (!isBtConnected()) {
            return retVal;
        }
        switch (protocol.getProtocolType())
        {
            case 1 :
                retVal = this.protocol.stopInventorySpp();
                // Settings are synced only when the stop succeeded and an inventory is recorded as
                // active. The other protocol stops without a sync.
                if (retVal == 0) {
                    if (inventoryState != null){
                        if (inventoryState.isActive()) {
                            syncSettings(false);
                        }
                    }
                }
                break;
            case 2 :
                retVal = this.protocol.stopInventoryNyx();
                break;
        }
        return retVal;
    }
}

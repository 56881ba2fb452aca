package co.kr.veldazo.sled;
import android.os.Handler;

import androidx.annotation.RequiresPermission;

/**
 * Each command method checks its arguments first, then availability (-7), blocked or in-progress
 * commands (-4) and the connection (-5). Only then does it dispatch on protocol.getSDType(): type
 * 1 uses the R900 calls and type 2 the E710 calls. Any other type falls through and returns the
 * initial nRet, usually -1.
 */
public class Reader extends AbstractReader implements ISerialManager {

	private static final String TAG;
	private static final Object LOCK;
	private SerProtocol protocol;

	private ReaderState readerState;

	private InventoryState inventory;

	private Handler handler;

	@Override
	public int RF_SetINVTimeout(int timeout)
	{
		Logger2.log(3, true, TAG, "RF_SetINVTimeout");
		int nRet = -1;
		// The range 6000..600000 milliseconds is inclusive. 5999 or 600001 returns -3 before any
		// device check.
		if(timeout > 600000 || timeout < 6000) {
			Logger2.log(0, true, TAG, "RFINVTimeout range = 6000 ~ 600000 milliseconds");
			return -3;
		}

		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Option(50, Integer.toString(timeout));
			break;
		case 2:
			nRet = protocol.setE710Option(50, Integer.toString(timeout));
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetInventorySessionTarget(int target)
	{
		Logger2.log(3, true, TAG, "RF_SetInventorySessionTarget");
		int nRet = -1;
		if(target > 1 || target < 0) {
			Logger2.log(0, true, TAG, "RFInvSessionTarget range = " +
					"SDConsts.RFInvSessionTarget.TARGET_A" +
					" ~ " +
					"SDConsts.RFInvSessionTarget.TARGET_B");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Option(25, Integer.toString(target));
			break;
		case 2:
			nRet = protocol.setE710Values(25, Integer.toString(target), null, null, null);
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetLBTValue(int value)
	{
		Logger2.log(3, true, TAG, "RF_SetLBTValue");
		int nRet = -1;
		// Only 0, 1 and 3 are accepted, so 2 returns -3.
		if (value != 0 && value != 1 && value != 3) {
			Logger2.log(0, true, TAG, "LBT value = 0 or 1 or 3 ");
			return -3;
		}

		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Config(68, Integer.toString(value));
			break;
		case 2:
			nRet = protocol.setE710Config(68, Integer.toString(value));
			break;
		default:
			break;
		}
		return nRet;
	}

	@Override
	public int RF_SetRFMode(int rfMode)
	{
		Logger2.log(3, true, TAG, "RF_SetRFMode");
		int nRet = -1;
		if(rfMode > 3 || rfMode < 0) {
			Logger2.log(0, true, TAG, "RFmode range = SDConsts.RFMode.DSB_ASK_1 ~ SDConsts.RFMode.DSB_ASK_2");
			return -3;
		}

		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}

		switch (protocol.getSDType())
		{
		case 1:
			// Reads config 24 first and returns 0 without sending when the mode already matches.
			// Repeating the current mode costs one read and no write.
			int model_id = protocol.getR900Config(24);
			if (model_id == rfMode)
				return 0;
			nRet = protocol.setR900Config(24, Integer.toString(rfMode));
			break;
		case 2:
			// The hotswap check runs before any translation, so -37 is returned with nothing sent.
			if(checkHotswapState())
				return -37;
			// translate the mode index into the E710 mode code
			switch (rfMode) {
			// rfMode is already limited to 0..3, so exactly one case matches. For example, index 2
			// is sent as "7".
			case 0:
				rfMode = 13;
				break;
			case 1:
				rfMode = 5;
				break;
			case 2:
				rfMode = 7;
				break;
			case 3:
				rfMode = 11;
				break;
			}

			nRet = protocol.setE710Config(24, Integer.toString(rfMode));
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetRadioPowerState(int powerState)
	{
		Logger2.log(3, true, TAG, "RF_SetRadioPowerState");
		int nRet = -1;
		if(powerState > 30 || powerState < 5) {
			Logger2.log(0, true, TAG, "RadioPower range = SDConsts.RFPower.MIN_POWER ~ SDConsts.RFPower.MAX_POWER");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}

		switch (protocol.getSDType())
		{
		case 1:
			// The 5..30 range is checked before scaling, so type 1 sends 50..300 (20 becomes
			// "200") and type 2 sends 500..3000 (20 becomes "2000").
			nRet = protocol.setR900Values(31, Integer.toString(powerState * 10), // scaled to the device's power unit
					null, null, "0");
			break;
		case 2:
			nRet = protocol.setE710Values(31, Integer.toString(powerState * 100), // scaled to the device's power unit
					null, null, "0");
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetRegion(int region)
	{
		Logger2.log(3, true, TAG, "RF_SetRegion");
		int nRet = -1;
		if(region > 38 || region < 0) {
			Logger2.log(0, true, TAG, "RFRegion range = " +
					"SDConsts.RFRegion.KOREA" +
					" ~ " +
					"SDConsts.RFRegion.ETSI_UPPER");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}

		switch (protocol.getSDType())
		{
		case 1:
			// When getTypeInternal() is 1, both device types take the setRegionHF550X path. The
			// power-limitation step must succeed before region config 11 is written. Any nonzero
			// result returns -1 without that write.
			if (getTypeInternal() == 1) {
				Logger2.log(3, true, TAG, "RFR900::setRegionPowerLimitationHostDevE710");
				nRet = setRegionHF550X(region);
			}
			else {
				Logger2.log(3, true, TAG, "RFR900::setRegionPowerLimitation");
				nRet = setRegionRFR900(region);
			}
			if (0 != nRet) return -1;
			
			nRet = protocol.setR900Config(11, Integer.toString(region));
			break;
		case 2:
			if(getTypeInternal() == 1) {
				Logger2.log(3, true, TAG, "RFR901::setRegionPowerLimitationHostDevE710");
				nRet = setRegionHF550X(region);
			}
			else {
				Logger2.log(3, true, TAG, "RFR901::setRegionPowerLimitationE710");
				nRet = mapModeToState(region);
			}
			if (0 != nRet) return -1;
			nRet = protocol.setE710Config(11, Integer.toString(region));
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetRegionISO(String iso)
	{
		Logger2.log(3, true, TAG, "RF_SetRegionISO");
		// Starts at -16 rather than -1, so an unknown device type returns -16 here.
		int nRet = -16;
		if(!isAvailable())
			return -7;
		if(isCommandBlocked())
			return -4;
		if(isCommandProcessing())
			return -4;
		if(!isSDConnected())
			return -5;

		// The ISO code is resolved before the type switch, and the 0..38 range is checked inside
		// each case. An unknown device type therefore returns -16 without any range check.
		int iRegion = protocol.getRegionFromISO(iso);
		switch (protocol.getSDType())
		{
		case 1:
			if(iRegion > 38 || iRegion < 0) {
				Logger2.log(0, true, TAG, "RFRegion range = " +
						"SDConsts.RFRegion.KOREA" +
						" ~ " +
						"SDConsts.RFRegion.ETSI_UPPER");
				return -3;
			}
			if (getTypeInternal() == 1) {
				Logger2.log(3, true, TAG, "RFR900::setRegionPowerLimitationHostDevE710");
				nRet = setRegionHF550X(iRegion);
			}
			else {
				Logger2.log(3, true, TAG, "RFR900::setRegionPowerLimitation");
				nRet = setRegionRFR900(iRegion);
			}
			if (0 != nRet) return -1;
			nRet = protocol.setR900Config(11, Integer.toString(iRegion));
			break;
		case 2:
			if(iRegion > 38 || iRegion < 0) {
				Logger2.log(0, true, TAG, "RFRegion range = " +
						"SDConsts.RFRegion.KOREA" +
						" ~ " +
						"SDConsts.RFRegion.ETSI_UPPER");
				return -3;
			}
			if(getTypeInternal() == 1) {
				Logger2.log(3, true, TAG, "RFR901::setRegionPowerLimitationHostDevE710");
				nRet = setRegionHF550X(iRegion);
			}
			else {
				Logger2.log(3, true, TAG, "RFR901::setRegionPowerLimitationE710");
				nRet = mapModeToState(iRegion);
			}
			if (0 != nRet) return -1;
			nRet = protocol.setE710Config(11, Integer.toString(iRegion));
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetRssiTrackingState(int rssiTrackingState)
	{
		Logger2.log(3, true, TAG, "RF_SetRssiTrackingState");
		int nRet = -1;
		if(rssiTrackingState > 1 || rssiTrackingState < 0) {
			Logger2.log(0, true, TAG, "RFRssi range = SDConsts.RFRssi.ON or SDConsts.RFRssi.OFF");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}

		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Option(17, Integer.toString(rssiTrackingState));
			break;
		case 2:
			nRet = protocol.setE710Option(17, Integer.toString(rssiTrackingState));
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetSelection(SelectionCriterias rfSelection)
	{
		Logger2.log(3, true, TAG, "RF_SetSelection");
		int nRet = -1;
		// Null is tested first, so getCriteria() is never called on null. Between 1 and 8 criteria
		// are accepted.
		if(rfSelection == null || rfSelection.getCriteria().size() < 1 || rfSelection.getCriteria().size() > 8) {
			Logger2.log(0, true, TAG, "selectionCriteria is null or " +
					"selectionCriteria's size < " +
					"SelectionCriterias.CRITERIA_MIN_COUNT" +
					" or size > " +
					"SelectionCriterias.CRITERIA_MAX_COUNT");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Selection(37, rfSelection);
			break;
		case 2:
			nRet = protocol.setE710Selection(37, rfSelection);
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetSelectionFlag(int rfSelectionFlag)
	{
		Logger2.log(3, true, TAG, "RF_SetSelectionFlag");
		int nRet = -1;
		// Flags start at 1, not 0, so 0 returns -3.
		if(rfSelectionFlag > 3 || rfSelectionFlag < 1) {
			Logger2.log(0, true, TAG, "RFSelectionFlag range = " +
					"SDConsts.RFSelectionFlag.ALL" +
					" ~ " +
					"SDConsts.RFSelectionFlag.ASSERTED");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Option(39, Integer.toString(rfSelectionFlag));
			break;
		case 2:
			nRet = protocol.setE710Values(39, Integer.toString(rfSelectionFlag), null, null, null);
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetSession(int session)
	{
		Logger2.log(3, true, TAG, "RF_SetSession");
		int nRet = -1;
		if(session > 3 || session < 0) {
			Logger2.log(0, true, TAG, "RFSession range = " +
					"SDConsts.RFSession.SESSION_S0" +
					" ~ " +
					"SDConsts.RFSession.SESSION_S3");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Option(38, Integer.toString(session));
			break;
		case 2:
			nRet = protocol.setE710Values(38, Integer.toString(session), null, null, null);
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_SetSingulationControl(int value, int minSingulationQ, int maxSingulationQ)
	{
		Logger2.log(3, true, TAG, "RF_SetSingulationQ");
		int nRet = -1;
		if (!isAvailable())
			return -7;
		if (isCommandBlocked())
			return -4;
		if (isCommandProcessing())
			return -4;
		if (!isSDConnected())
			return -5;

		switch (protocol.getSDType()) {
		case 1:
			// For type 1, a max of 0 means 15, so (4, 0, 0) is sent as 4, 0, 15. The value must
			// lie between min and max, and all three must be within 0..15. Unlike the other
			// methods, these argument checks come after the device checks.
			if(maxSingulationQ == 0)
				maxSingulationQ = 15;
            if(value > maxSingulationQ || value < minSingulationQ || value > 15 || value < 0
					|| minSingulationQ > maxSingulationQ || minSingulationQ > 15 || minSingulationQ < 0
					|| maxSingulationQ > 15 || maxSingulationQ < 0) {
                Logger2.log(0, true, TAG, "RFSingulation range = SDConsts.RFSingulation.MIN_SINGULATION ~ SDConsts.RFSingulation.MAX_SINGULATION");
                return -3;
            }
			nRet = protocol.setR900Values(33, Integer.toString(value), Integer.toString(minSingulationQ), Integer.toString(maxSingulationQ), "0");
			break;
		case 2:
			if(value > 15 || value < 0) {
				Logger2.log(0, true, TAG, "RFSingulation range = SDConsts.RFSingulation.MIN_SINGULATION ~ SDConsts.RFSingulation.MAX_SINGULATION");
				return -3;
			}
			// Type 2 checks only the value. The min and max arguments are ignored, and "0" and
			// "15" are always sent.
			nRet = protocol.setE710Values(33, Integer.toString(value), "0","15", "0");
			break;
		default:
			break;
		}
		return nRet;
	}

	@Override
	public int RF_SetToggle(int toggle)
	{
		Logger2.log(3, true, TAG, "RF_SetToggle");
		int nRet = -1;


		if(toggle > 1 || toggle < 0) {
			Logger2.log(0, true, TAG, "RFToggle range = SDConsts.RFToggle.ON or SDConsts.RFToggle.OFF");
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			nRet = protocol.setR900Values(40, Integer.toString(toggle), null, null, "0");
			break;
		case 2:
			nRet = protocol.setE710Values(40, Integer.toString(toggle), null, null, "0");
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int RF_StopInventory() {
		Logger2.log(3, true, TAG, "RF_StopInventory");
		// Unlike the other commands, stopping skips the isCommandBlocked and isCommandProcessing
		// checks. It is gated only on the reader and the serial link being available.
		if(isReaderAvailable() && isSerialAvailable()) {
			switch (protocol.getSDType()) {
			case 1:
				int result = protocol.stopR900Inventory();
				// Type 1 resyncs settings only when the stop succeeded and the inventory state is
				// active. Type 2 returns the stop result with no sync.
				if(result == 0) {
					if(inventory != null && inventory.isActive()) {
						syncSettings(false);
					}
				}
				return result;
			case 2:
				return protocol.stopE710Inventory();
			default:
				return -1;
			}
		}
		return -1;
	}

	@Override
	@RequiresPermission(allOf = {"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.READ_EXTERNAL_STORAGE"})
	public int RF_UpdateDYNProfile(String filepath)
	{
		Logger2.log(3, true, TAG, "RF_UpdateDYNProfile");
		int nRet = -1;
		if(filepath == null) return -3;
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		int SD_Type = protocol.getSDType();

		// Type 2 always returns -36 without reading the file. There is no default case, so an
		// unknown type returns -1.
		switch(SD_Type) {
			case 1:
				nRet = protocol.updateR900DynProfile(filepath);
				break;
			case 2:
				nRet = -36;
				break;
		}
		return nRet;
	}

	@Override
	@RequiresPermission(allOf = {"android.permission.WRITE_EXTERNAL_STORAGE",
			"android.permission.READ_EXTERNAL_STORAGE"})
	public int RF_UpdateRFIDFirmware(String filepath)
	{
		Logger2.log(3, true, TAG, "RF_UpdateRFIDFirmware");
		int nRet = -1;
		if(filepath == null)
			return -3;
		if(!isAvailable())
			return -7;
		if(isCommandBlocked())
			return -4;
		if(isCommandProcessing())
			return -4;
		if(!isSDConnected())
			return -5;


		// The charge-state check comes after the connection checks. Any state other than 1 returns
		// -14, and no firmware is sent.
		if(SD_GetChargeState() != 1){
			return -14;
		}else{
			switch (protocol.getSDType())
			{
			case 1:
				nRet = protocol.updateR900Firmware(filepath);
				break;
			case 2:
				nRet = protocol.updateE710Firmware(filepath);
				break;
			default:
				break;
			}
		}
		return nRet;
	}

	@Override
	public int RF_WRITE(int memoryBank, int startWordAddress, String writeData, String accessPassword, boolean autoSelect)
	{
		Logger2.log(3, true, TAG, "RF_WRITE");
		int nRet = -1;

		// The memory bank and access password are validated before the device checks. writeData
		// and startWordAddress are passed through unchecked.
		if(checkRFMemType(memoryBank) == -3) {
			return -3;
		}
		if(checkAccessPassword(accessPassword) == -3) {
			return -3;
		}

		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType())
		{
		case 1:
			// The auto-select preparation uses the same command code (14) as the write that
			// follows. If it fails, the write is skipped and -1 is returned.
			if(!protocol.prepareR900AutoSelect(autoSelect, 14))
				return -1;
			nRet = protocol.writeR900Memory(memoryBank, startWordAddress, writeData, accessPassword, 14);
			break;
		case 2:
			if(!protocol.prepareE710AutoSelect(autoSelect, 14))
				return -1;
			nRet = protocol.writeE710Memory(memoryBank, startWordAddress, writeData, accessPassword, 14);
			break;
		default:
			break;
		}


		return nRet;
	}

	@Override
	public int RF_WriteAccessPassword(String writeAccessPassword, String accessPassword, boolean autoSelect) {
		Logger2.log(3, true, TAG, "RF_WriteAccessPassword");
		int nRet = -1;

		if(checkAccessPassword(accessPassword) == -3) {
			return -3;
		}

		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType()) {
			case 1:
				if (!protocol.prepareR900AutoSelect(autoSelect, 15))
					return -1;
				// The new access password is written to bank 0 starting at word 2, with command
				// code 15 for both preparation and write.
				nRet = protocol.writeR900Memory(0, 2, writeAccessPassword, accessPassword, 15);
				break;
			case 2:
				if (!protocol.prepareE710AutoSelect(autoSelect, 15))
					return -1;
				nRet = protocol.writeE710Memory(0, 2, writeAccessPassword, accessPassword, 15);
				break;
			default:
				break;
		}


		return nRet;
	};

	@Override
	public int RF_WriteKillPassword(String writeKillPassword, String accessPassword, boolean autoSelect) {
		Logger2.log(3, true, TAG, "RF_WriteKillPassword");
		int nRet = -1;
		if(checkAccessPassword(accessPassword) == -3) {
			return -3;
		}
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType()) {
			case 1:
				if (!protocol.prepareR900AutoSelect(autoSelect, 16))
					return -1;
				// The kill password goes to bank 0 at word 0, with command code 16 for both
				// preparation and write.
				nRet = protocol.writeR900Memory(0, 0, writeKillPassword, accessPassword, 16);
				break;
			case 2:
				if (!protocol.prepareE710AutoSelect(autoSelect, 16))
					return -1;
				nRet = protocol.writeE710Memory(0, 0, writeKillPassword, accessPassword, 16);
				break;
			default:
				break;
		}


		return nRet;
	};

	@Override
	public int RF_WriteTagID(int startWordAddress, String newTagID, String accessPassword, boolean autoSelect) {
		Logger2.log(3, true, TAG, "RF_WriteTagID");
		int nRet = -1;
		if(checkAccessPassword(accessPassword) == -3) {
			return -3;
		}

		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		switch (protocol.getSDType()) {
			case 1:
				if (!protocol.prepareR900AutoSelect(autoSelect, 20))
					return -1;
				// The tag ID is written to bank 1 at the caller's start address, with command code
				// 20.
				nRet = protocol.writeR900Memory(1, startWordAddress, newTagID, accessPassword, 20);
				break;
			case 2:
				if (!protocol.prepareE710AutoSelect(autoSelect, 20))
					return -1;
				nRet = protocol.writeE710Memory(1, startWordAddress, newTagID, accessPassword, 20);
				break;
			default:
				break;
		}

		return nRet;
	}

	@Override
	public boolean RF_checkRegionISO(String iso) {
		Logger2.log(3, true, TAG, "RF_checkRegionISO");

		// No availability or connection checks run before the protocol is queried. The result is
		// true only when the resolved region equals config 11 read from the device. It is false
		// for out-of-range regions and unknown device types.
		int iRegion = protocol.getRegionFromISO(iso);
		if(iRegion > 38 || iRegion < 0) {
			Logger2.log(0, true, TAG, "RFRegion range = " +
					"SDConsts.RFRegion.KOREA" +
					" ~ " +
					"SDConsts.RFRegion.ETSI_UPPER");
			return false;
		}

		switch (protocol.getSDType())
		{
		case 1:
			return iRegion == protocol.getR900Config(11);
		case 2:
			return iRegion == protocol.getE710Config(11);
		default:
			return false;
		}
	}

	@Override
	public int SB_EnableAim(boolean enable)
	{
		Logger2.log(3, true, TAG, "SB_EnableAim " + enable);
		int nRet = -1;
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}

		switch (protocol.getSDType())
		{
		case 1:
			// Type 1 requires isVersionAtLeast(20161104); otherwise -36 is returned without
			// sending. A device reply of 255 is also reported as -36.
			if(isVersionAtLeast(20161104)) {
				nRet = enable ? processSBCmdSingle((byte) -59) : processSBCmdSingle((byte) -60);
				if(nRet == 255)
					nRet = -36;
			}else
				nRet = -36;
			break;
		case 2:
			nRet = enable ? processSBCmdE710((byte) -59) : processSBCmdE710((byte) -60);
			if(nRet == 255)
				nRet = -36;
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int SB_EnableBarcodeScanner(boolean enable)
	{
		Logger2.log(3, true, TAG, "SB_EnableBarcodeScanner " + enable);
		int nRet = -1;
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}

		switch (protocol.getSDType())
		{
		case 1:
			if(isVersionAtLeast(20161104)) {
				nRet = enable ? processSBCmdSingle((byte) -23) : processSBCmdSingle((byte) -22);
				if(nRet == 255)
					nRet = -36;
			}else
				nRet = -36;
			break;
		case 2:
			nRet = enable ? processSBCmdE710((byte) -23) : processSBCmdE710((byte) -22);
			if(nRet == 255)
				nRet = -36;
			break;
		default:
			break;
		}

		return nRet;
	}

	@Override
	public int SB_EnableBarcodeSound(boolean enable)
	{
		Logger2.log(3, true, TAG, "SB_EnableBarcodeSound");
		int nRet = -1;
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}
		// The sound flag is sent as a single byte, 1 or 0. There is no default case, so an unknown
		// device type returns -1.
		byte param = (byte) ((enable) ? 0x01 : 0x00);

		switch (protocol.getSDType())
		{
		case 1:
			if(isVersionAtLeast(20161104)) {
				nRet = processSDCmd((byte) -76, param);
				if(nRet == 255)
					nRet = -36;
			}else
				nRet = -36;
			break;
		case 2:
			nRet = processSDCmdE710Pair((byte) -76, param);
			if(nRet == 255)
				nRet = -36;
			break;
		}


		return nRet;
	}

	@Override
	public int SB_EnableIllumination(boolean enable)
	{
		Logger2.log(3, true, TAG, "SB_EnableIllumination " + enable);
		int nRet = -1;
		if(!isAvailable()) {
			return -7;
		}
		if(isCommandBlocked()) {
			return -4;
		}
		if(isCommandProcessing()) {
			return -4;
		}
		if(!isSDConnected()) {
			return -5;
		}

		switch (protocol.getSDType())
		{
		case 1:
			if(isVersionAtLeast(20161104)) {
				nRet = enable ? processSBCmd((byte) -63, null) : processSBCmd((byte) -64, null);
				if(nRet == 255)
					nRet = -36;
			}else {
				nRet = -36;
			}
			break;
		case 2:
			nRet = enable ? processSBCmdE710Array((byte) -63, null) : processSBCmdE710Array((byte) -64, null);
			if(nRet == 255)
				nRet = -36;
			break;
		default:
			break;
		}


		return nRet;
	};

	@Override
	public String SB_GetBarcodePresetValue(int presetType) {
		Logger2.log(3, true, TAG, "SB_GetBarcodePresetValue");
		// Errors come back as decimal strings of the usual codes, for example "-3" or "-7". An
		// unknown device type returns null.
		String response = null;
		byte cmd;

		// Preset types 0..3 each select their own read command. Anything else returns "-3" before
		// any device check.
		switch (presetType) {
			case 0:
				cmd = (byte) -71;
				break;
			case 1:
				cmd = (byte) -69;
				break;
			case 2:
				cmd = (byte) -67;
				break;
			case 3:
				cmd = (byte) -65;
				break;
			default:
				Logger2.log(0, true, TAG, "presetType argument Error : " +
						"range = " +
						"SBPresetType.PREFIX" +
						" ~ " +
						"SBPresetType.POSTAMBLE");
				return Integer.toString(-3);
		}

		if(!isAvailable()) {
			return Integer.toString(-7);
		}
		if(isCommandBlocked()) {
			return Integer.toString(-4);
		}
		if(isCommandProcessing()) {
			return Integer.toString(-4);
		}
		if(!isSDConnected()) {
			return Integer.toString(-5);
		}

		switch (protocol.getSDType())
		{
		case 1:
			if(isVersionAtLeast(20161104)) {
				response = processSDCmdString(cmd);
				// A reply of "255" becomes "-36", matching the int-returning commands.
				if(Integer.toString(255).equals(response)) {
					response = Integer.toString(-36);
				}
			}else {
				// return notsupport
				response = Integer.toString(-36);
			}
			break;
		case 2:
			response = processSDCmdStringE710(cmd);
			if(Integer.toString(255).equals(response)) {
				response = Integer.toString(-36);
			}
			break;
		}

		return response;
	}

}

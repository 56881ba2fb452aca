package co.kr.veldazo.sled;

// RF query and configuration accessors of the reader class. Each one checks availability,
// command state and protocol type before reading a setting from the protocol object.
public class Reader extends AbstractReader implements ISerialManager {

	private static final String TAG;

	private int status;

	private SerProtocol protocol;

	// Maps the module's model string to the list of regions it supports.
	@Override
	public String RF_GetAvailableRegionAtThisDevice() {
		// Failures come back as numeric strings such as "-7", "-4" or "-5", while results start
		// with "RFRegion:". The guards run in a fixed order, and the first one that fails decides
		// the code.
		_L.log(3, true, TAG, "RF_GetAvailableRegionAtThisDevice");
		if (!isAvailable()) {
			return Integer.toString(-7);
		}

		if (isCommandBlocked()) {
			return Integer.toString(-4);
		}

		if (isCommandProcessing()) {
			// not run command
			return Integer.toString(-4);
		}

		if (!isSDConnected()) {
			return Integer.toString(-5);
		}

		switch (protocol.getProtocolType()) {
			case 1:

				String regionCmd = processSDCmdString((byte) 0x9);

				// A null model answer reports UNKNOWN instead of an error code.
				if (regionCmd == null) {
					return "RFRegion:UNKNOWN=-1;";
				}

				// With region version 1 the full region list is returned for every model, so the
				// model checks below only apply to other versions.
				if (protocol.getRegionVersion() == 1) {
					return "RFRegion:KOREA=0;ETSI=1;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;CHINA=7;HONGKONG=8;INDIA=9;INDONESIA=10;IRAN=11;ISRAEL=12;JAPAN_1=13;JAPAN_2=14;JORDAN=15;MALAYSIA=16;MOROCCO=17;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;RUSSIA=29;ALGERIA=30;EGYPT=31;CHILE=32;GUATEMALA=33;MACAO=34;NICARAGUA=35;ETSI_UPPER=38;";
				} else if (regionCmd.contains("RFR900J1") || regionCmd.contains("RFR900SJ1")) {
					return "RFRegion:JAPAN_1=13;";
				} else if (regionCmd.contains("RFR900J2") || regionCmd.contains("RFR900SJ2")) {
					return "RFRegion:JAPAN_2=14;";
				} else if (regionCmd.contains("RFR900W") || regionCmd.contains("RFR900SW")) {
					return "RFRegion:ETSI=1;INDIA=9;IRAN=11;JORDAN=15;RUSSIA=29;CAMBODIA=36;MYANMAR=37;";
				} else if (regionCmd.contains("RFR900C") || regionCmd.contains("RFR900SC")) {
					// "RFR900CL" also contains "RFR900C" (and "RFR900SCL" contains "RFR900SC"), so
					// the Chile check has to stay nested inside this branch, or Chile models would
					// report China.
					if (regionCmd.contains("RFR900CL") || regionCmd.contains("RFR900SCL"))
						return "RFRegion:CHILE=32;";
					return "RFRegion:CHINA=7;";
				} else if (regionCmd.contains("RFR900DZ") || regionCmd.contains("RFR900SDZ")) {
					return "RFRegion:ALGERIA=30;";
				} else if (regionCmd.contains("RFR900MA") || regionCmd.contains("RFR900SMA")) {
					return "RFRegion:MOROCCO=17;";
				} else if (regionCmd.contains("RFR900EG") || regionCmd.contains("RFR900SEG")) {
					return "RFRegion:EGYPT=31;";
				} else if (regionCmd.contains("RFR900IL") || regionCmd.contains("RFR900SIL")) {
					return "RFRegion:ISRAEL=12;";
				} else if (regionCmd.contains("RFR900N") || regionCmd.contains("RFR900SN")) {
					return "RFRegion:KOREA=0;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;HONGKONG=8;INDONESIA=10;MALAYSIA=16;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;GUATEMALA=33;MACAO=34;NICARAGUA=35;";
				} else {
					return "RFRegion:UNKNOWN=-1;";
				}
			case 2:

				String infoCmd = processSDCmdStringE710((byte) 0x9);

				if (infoCmd == null) {
					return "RFRegion:UNKNOWN=-1;";
				}

				if (protocol.getRegionVersion() == 1) {
					return "RFRegion:KOREA=0;ETSI=1;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;CHINA=7;HONGKONG=8;INDIA=9;INDONESIA=10;IRAN=11;ISRAEL=12;JAPAN_1=13;JAPAN_2=14;JORDAN=15;MALAYSIA=16;MOROCCO=17;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;RUSSIA=29;ALGERIA=30;EGYPT=31;CHILE=32;GUATEMALA=33;MACAO=34;NICARAGUA=35;ETSI_UPPER=38;";
				} else if (infoCmd.contains("RFR901J1") || infoCmd.contains("RFR901SJ1")) {
					return "RFRegion:JAPAN_1=13;";
				} else if (infoCmd.contains("RFR901J2") || infoCmd.contains("RFR901SJ2")) {
					return "RFRegion:JAPAN_2=14;";
				} else if ((infoCmd.contains("RFR901W") || infoCmd.contains("RFR901SW"))
						&& !infoCmd.contains("RFR901WLAUNBA011")) {
					// Model RFR901WLAUNBA011 also contains "RFR901W", so it is excluded here and
					// falls through to the wider list returned further down.
					return "RFRegion:ETSI=1;INDIA=9;IRAN=11;JORDAN=15;RUSSIA=29;CAMBODIA=36;MYANMAR=37;";
				} else if (infoCmd.contains("RFR901C") || infoCmd.contains("RFR901SC")) {
					// Same nesting rule as protocol 1: "RFR901CL" contains "RFR901C", so Chile
					// must be tested inside the China branch.
					if (infoCmd.contains("RFR901CL") || infoCmd.contains("RFR901SCL"))
						return "RFRegion:CHILE=32;";
					return "RFRegion:CHINA=7;";
				} else if (infoCmd.contains("RFR901DZ") || infoCmd.contains("RFR901SDZ")) {
					return "RFRegion:ALGERIA=30;";
				} else if (infoCmd.contains("RFR901MA") || infoCmd.contains("RFR901SMA")) {
					return "RFRegion:MOROCCO=17;";
				} else if (infoCmd.contains("RFR901EG") || infoCmd.contains("RFR901SEG")) {
					return "RFRegion:EGYPT=31;";
				} else if (infoCmd.contains("RFR900IL") || infoCmd.contains("RFR900SIL")) {
					return "RFRegion:ISRAEL=12;";
				} else if (infoCmd.contains("RFR901N") || infoCmd.contains("RFR901SN")
						|| infoCmd.contains("RFR901WLAUNBA011")) {
					// This list also covers RFR901WLAUNBA011 and, unlike the protocol 1
					// counterpart, includes ETSI_UPPER=38.
					return "RFRegion:KOREA=0;FCC=2;AUSTRALIA=3;BANGLADESH=4;BRAZIL=5;BRUNEI=6;HONGKONG=8;INDONESIA=10;MALAYSIA=16;NEW_ZEALAND=18;PAKISTAN=19;PERU=20;PHILIPPINES=21;SINGAPORE=22;SOUTH_AFRICA=23;TAIWAN=24;THAILAND=25;URUGUAY=26;VENEZUELA=27;VIETNAM=28;GUATEMALA=33;MACAO=34;NICARAGUA=35;ETSI_UPPER=38;";
				} else {
					return "RFRegion:UNKNOWN=-1;";
				}
		}

		// Reached only for protocol types other than 1 and 2.
		return "RFRegion:UNKNOWN=-1;";
	}

	@Override
	public int RF_GetDYNModeMinMaxMode() {
		_L.log(3, true, TAG, "RF_GetDYNModeMinMaxMode");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x48);
			case 2:
				// Protocol type 2 always answers -36 without querying the module, as do the other
				// DYN getters.
				return -36;
		}

		return -1;
	}

	@Override
	public int RF_GetDYNModeSquence() {
		_L.log(3, true, TAG, "RF_GetDYNModeSquence");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x47);
			case 2:
				return -36;
		}

		return -1;
	}

	@Override
	public int RF_GetDYNRFMode() {
		_L.log(3, true, TAG, "RF_GetDYNRFMode");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x45);
			case 2:
				return -36;
		}

		return -1;
	}

	@Override
	public int RF_GetDYNStartQ() {
		_L.log(3, true, TAG, "RF_GetDYNStartQ");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x46);
			case 2:
				return -36;
		}

		return -1;
	}

	@Override
	public String[] RF_GetDefaultChannels() {
		// Only availability is checked; the command-state and connection guards used by the other
		// getters are skipped.
		_L.log(3, true, TAG, "RF_GetDefaultChannels");

		if (!isAvailable()) {
			return null;
		}

		int region;
		int regionWithVersion;

		switch (protocol.getProtocolType()) {
			case 1:
				regionWithVersion = protocol.getCodeParam(0x0B);
				region = protocol.toRegion(regionWithVersion);
				// If the model string cannot be read, the region check is skipped and the default
				// channels are still returned. A region the model does not support yields null.
				String convertedArg = processSDCmdString((byte) 0x9);
				if (convertedArg != null) {
					if (!checkRFR900Region(region, convertedArg)) {
						return null;
					}
				}
				// Protocol 1 looks the channels up by the versioned region code, while protocol 2
				// takes no region argument.
				return protocol.getDefaultChannels(regionWithVersion);
			case 2:
				int regionCode = protocol.getCodeParamHid(0x0B);
				region = protocol.toRegionHid(regionCode);
				String argE710 = processSDCmdStringE710((byte) 0x9);
				if (argE710 != null) {
					if (!checkRegionCompatibility(region, argE710)) {
						return null;
					}
				}
				return protocol.getDefaultChannelsHid();
		}

		return null;
	}

	@Override
	public int RF_GetDutyCycle() {
		// Like RF_GetSession, this skips the command-state and connection guards, so it may run
		// while another command is in progress.
		_L.log(3, true, TAG, "RF_GetDutyCycle");
		if (!isAvailable()) {
			return -7;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				String dutyCycleValue = protocol.getStringParam(0x34);
				// An empty answer maps to -1 instead of being passed to Converter.toInt.
				if ("".equals(dutyCycleValue)) {
					return -1;
				}
				return Converter.toInt(dutyCycleValue);
			case 2:
				return protocol.getIntParamHid(0x34);
		}

		return -1;
	}

	@Override
	public int RF_GetDwelltime() {
		_L.log(3, true, TAG, "RF_GetDwelltime");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x13);
			case 2:
				return protocol.getIntParamHid(0x13);
		}

		return -1;
	}

	@Override
	public String[] RF_GetEnableChannels() {
		_L.log(3, true, TAG, "RF_GetEnableChannels");
		if (!isAvailable()) {
			return null;
		}

		String[] arrReturn = null;

		switch (protocol.getProtocolType()) {
			case 1:
				// Protocol 1 channels are returned as read, without the trimming applied to
				// protocol 2.
				return protocol.getEnabledChannels();
			case 2:
				arrReturn = protocol.getEnabledChannelsHid();
				// Trim a trailing "00" from channel values longer than four characters
				for (int i = 0; i < arrReturn.length; i++) {
					if (arrReturn[i].length() > 4) {
						if (arrReturn[i].endsWith("00")) {
							// Only the first four characters are kept, so for example "917300"
							// becomes "9173". Values of four characters or fewer, or not ending in
							// "00", are left as they are.
							arrReturn[i] = arrReturn[i].substring(0, 4);
						}
					}
				}
				break;

			default:
				arrReturn = null;
				break;
		}

		return arrReturn;
	}

	@Override
	public int RF_GetINVTimeout() {
		_L.log(3, true, TAG, "RF_GetINVTimeout");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				String value = protocol.getStringParam(0x32);
				if ("".equals(value)) {
					return -1;
				}
				return Converter.toInt(value);
			case 2:
				String val = protocol.getStringParamHid(0x32);
				if ("".equals(val)) {
					return -1;
				}
				return Converter.toInt(val);
		}

		return -1;
	}

	@Override
	public int RF_GetInventorySessionTarget() {
		_L.log(3, true, TAG, "RF_GetInventorySessionTarget");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				String value = protocol.getStringParam(0x19);
				if ("".equals(value)) {
					return -1;
				}
				return Converter.toInt(value);
			case 2:
				return protocol.getIntParamHid(0x19);
		}

		return -1;
	}

	@Override
	public int RF_GetLBTSValue() {
		_L.log(3, true, TAG, "RF_GetLBTSValue");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getCodeParam(0x44);
			case 2:
				return protocol.getCodeParamHid(0x44);
		}

		return -1;
	}

	@Override
	public String RF_GetLibVersion() {
		_L.log(3, true, TAG, "RF_GetLibVersion");
		if (!isAvailable()) {
			return Integer.toString(-7);
		}

		if (isCommandBlocked()) {
			return Integer.toString(-4);
		}

		if (isCommandProcessing()) {
			// not run command
			return Integer.toString(-4);
		}

		if (!isSDConnected()) {
			// A missing connection answers "Error" rather than "-5", so callers must accept both
			// numeric error strings and "Error".
			return "Error";
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getStringParam(0x15);
			case 2:
				return protocol.getStringParamHid(0x15);
		}

		// Unknown protocol types give null here, not an error string.
		return null;
	}

	@Override
	public int RF_GetMaxSingulationControl() {
		_L.log(3, true, TAG, "RF_GetMaxSingulationControl");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x1C);
			case 2:
				return protocol.getIntParamHid(0x1C);
		}

		return -1;
	}

	@Override
	public int RF_GetMinSingulationControl() {
		_L.log(3, true, TAG, "RF_GetMinSingulationControl");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x1A);
			case 2:
				return protocol.getIntParamHid(0x1A);
		}
		return -1;
	}

	@Override
	public String RF_GetRFIDVersion() {
		_L.log(3, true, TAG, "RF_GetRFIDVersion");
		if (!isAvailable()) {
			// Every failure in this method returns "Error"; on success the version is returned as
			// a decimal string.
			return "Error";
		}

		if (isCommandBlocked()) {
			return "Error";
		}

		if (isCommandProcessing()) {
			// not run command
			return "Error";
		}

		if (!isSDConnected()) {
			return "Error";
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return Integer.toString(protocol.getIntParam(0x16));
			case 2:
				return Integer.toString(protocol.getIntParamHid(0x16));
		}

		return "Error";
	}

	@Override
	public int RF_GetRFMode() {
		_L.log(3, true, TAG, "RF_GetRFMode");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getCodeParam(0x18);
			case 2:
				// Protocol 2 mode codes 0x05, 0x07, 0x0B and 0x0D are translated to 1, 2, 3 and 0;
				// any other code gives -1.
				int mode = protocol.getCodeParamHid(0x18);
				int result;
				switch (mode) {
					case 0x05:
						result = 1;
						break;
					case 0x07:
						result = 2;
						break;
					case 0x0B:
						result = 3;
						break;
					case 0x0D:
						result = 0;
						break;
					default:
						result = -1;
				}

				return result;
		}

		return -1;
	}

	@Override
	public int RF_GetRadioPowerState() {
		_L.log(3, true, TAG, "RF_GetRadioPowerState");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x1F);
			case 2:
				return protocol.getIntParamHid(0x1F);
		}

		return -1;
	}

	@Override
	public int RF_GetRegion() {
		_L.log(3, true, TAG, "RF_GetRegion");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getCodeParam(0x0B);
			case 2:
				return protocol.getCodeParamHid(0x0B);
		}

		return -1;
	}

	@Override
	public int RF_GetRssiTrackingState() {
		_L.log(3, true, TAG, "RF_GetRssiTrackingState");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		String mode = null;

		switch (protocol.getProtocolType()) {
			case 1:
				protocol.getStringParam(0x11);
				mode = protocol.getStringParamHid(0x11);
				break;
			case 2:
				mode = protocol.getStringParamHid(0x11);
				break;
		}

		// Both a null answer (unknown protocol type) and an empty one give -1.
		if (mode != null && !"".equals(mode)) {
			return Converter.toInt(mode);
		}

		return -1;
	}

	@Override
	public SelectionCriterias RF_GetSelection() {
		_L.log(3, true, TAG, "RF_GetSelection");

		if (!isAvailable()) {
			return null;
		}

		if (isCommandBlocked()) {
			return null;
		}

		if (isCommandProcessing()) {
			// not run command
			return null;
		}

		if (!isSDConnected()) {
			return null;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getSelection(0x1E);
			case 2:
				return protocol.getSelectionHid(0x1E);
		}

		return null;
	}

	@Override
	public int RF_GetSelectionFlag() {
		_L.log(3, true, TAG, "RF_GetSelectionFlag");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				String value = protocol.getStringParam(0x27);
				if ("".equals(value)) {
					return -1;
				}
				return Converter.toInt(value);
			case 2:
				return protocol.getIntParamHid(0x27);
		}

		return -1;
	}

	@Override
	public int RF_GetSession() {
		_L.log(3, true, TAG, "RF_GetSession");
		if (!isAvailable()) {
			return -7;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				String value = protocol.getStringParam(0x26);
				if ("".equals(value)) {
					return -1;
				}
				return Converter.toInt(value);
			case 2:
				return protocol.getIntParamHid(0x26);
		}

		return -1;
	}

	/**
	 * Only availability is checked, and true is returned whatever the requests do. Codes 0x44 to
	 * 0x47 are the ones read by RF_GetLBTSValue, RF_GetDYNRFMode, RF_GetDYNStartQ and
	 * RF_GetDYNModeSquence.
	 */
	public boolean RF_GetSettingWriteInfo() {
		_L.log(3, true, TAG, "start RF_GetSettingWriteInfo");
		if (!isAvailable()) {
			return false;
		}
		protocol.requestSetting(0x44);
		protocol.requestSetting(0x45);
		protocol.requestSetting(0x46);
		protocol.requestSetting(0x47);
		_L.log(3, true, TAG, "end RF_GetSettingWriteInfo");
		return true;
	}

	@Override
	public int RF_GetSingulationControl() {
		_L.log(3, true, TAG, "RF_GetSingulationControl");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x21);
			case 2:
				return protocol.getIntParamHid(0x21);
		}

		return -1;
	}

	@Override
	public int RF_GetToggle() {
		_L.log(3, true, TAG, "RF_GetToggle");
		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				return protocol.getIntParam(0x28);
			case 2:
				return protocol.getIntParamHid(0x28);
		}

		return -1;
	}

	public int RF_IMPJ_M775_Authenticate(String crpc) {
		_L.log(3, true, TAG, "RF_IMPJ_M775_Authenticate");

		if (!isAvailable()) {
			return -7;
		}

		// Unlike the other commands, the blocked state is not checked before authenticating.
		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				// Protocol type 1 always answers -36 without sending anything.
				return -36;
			case 2:
				return protocol.authenticateM775(crpc);
		}

		return -1;
	}

	@Override
	public int RF_KILL(String killPwd, String accessPwd, boolean autoDelRfTag) {
		_L.log(3, true, TAG, "RF_KILL");
		// Passwords are validated before the reader state, so a malformed password yields -3 even
		// when the reader is unavailable. Only -3 aborts; any other result from these checks lets
		// the kill continue.
		int ret = checkKillPassword(killPwd);
		if (ret == -3)
			return -3;
		ret = checkAccessPassword(accessPwd);
		if (ret == -3)
			return -3;

		if (!isAvailable()) {
			return -7;
		}

		if (isCommandBlocked()) {
			return -4;
		}

		if (isCommandProcessing()) {
			// not run command
			return -4;
		}

		if (!isSDConnected()) {
			return -5;
		}

		switch (protocol.getProtocolType()) {
			case 1:
				// Without a prepared selection the kill is never sent; the caller gets -1 and the
				// log asks for a selection.
				if (!protocol.prepareSelection(autoDelRfTag, 10)) {
					_L.log(0, true, TAG, "Please, Set selection");
					return -1;
				}

				return protocol.kill(killPwd, accessPwd);
			case 2:
				if (!protocol.prepareSelectionHid(autoDelRfTag, 10)) {
					_L.log(0, true, TAG, "Please, Set selection");
					return -1;
				}

				return protocol.killHid(killPwd, accessPwd);
		}

		return -1;
	}

}

// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** The reader's settings; the simulated reader keeps what it is given and reports it back. */
public class Config {
    private final RFIDReader reader;
    public final Antennas Antennas;
    private BATCH_MODE batchMode = BATCH_MODE.AUTO;
    private BEEPER_VOLUME beeperVolume = BEEPER_VOLUME.HIGH_BEEP;
    private DYNAMIC_POWER_OPTIMIZATION dpoState = DYNAMIC_POWER_OPTIMIZATION.ENABLE;
    private ENUM_NEW_KEYLAYOUT_TYPE upperTrigger = ENUM_NEW_KEYLAYOUT_TYPE.RFID;
    private ENUM_NEW_KEYLAYOUT_TYPE lowerTrigger = ENUM_NEW_KEYLAYOUT_TYPE.TERMINAL_SCAN;
    private TagStorageSettings tagStorageSettings = new TagStorageSettings();
    private StartTrigger startTrigger = new StartTrigger();
    private StopTrigger stopTrigger = new StopTrigger();
    private RegulatoryConfig regulatoryConfig = new RegulatoryConfig();
    private final java.util.Map<Integer, String> attributes = new java.util.HashMap<>();
    private final java.util.Map<String, Boolean> readerLogs = new java.util.HashMap<>();

    Config(RFIDReader reader) {
        this.reader = reader;
        this.Antennas = new Antennas(reader);
        java.util.List<String> regions = standin.Simulated.list("regions");
        if (!regions.isEmpty()) {
            regulatoryConfig.setRegion(regions.get(0));
        }
    }

    boolean isRegionConfigured() {
        return regulatoryConfig.getRegion() != null;
    }

    public BATCH_MODE getBatchMode() throws InvalidUsageException, OperationFailureException {
        return getBatchModeConfig();
    }

    public BATCH_MODE getBatchModeConfig() throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        return batchMode;
    }

    public void setBatchMode(BATCH_MODE batchMode) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        this.batchMode = batchMode;
    }

    public BEEPER_VOLUME getBeeperVolume() throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        return beeperVolume;
    }

    public void setBeeperVolume(BEEPER_VOLUME beeperVolume) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        this.beeperVolume = beeperVolume;
    }

    public DYNAMIC_POWER_OPTIMIZATION getDPOState() throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        return dpoState;
    }

    public void setDPOState(DYNAMIC_POWER_OPTIMIZATION dpoState) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        this.dpoState = dpoState;
    }

    public void setKeylayoutType(ENUM_NEW_KEYLAYOUT_TYPE upper, ENUM_NEW_KEYLAYOUT_TYPE lower) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        upperTrigger = upper;
        lowerTrigger = lower;
    }

    /** Whether the trigger that standin.Trigger pulls (the upper one) is the sled scanner's. */
    boolean triggerScans() {
        return upperTrigger == ENUM_NEW_KEYLAYOUT_TYPE.SLED_SCAN;
    }

    public ENUM_NEW_KEYLAYOUT_TYPE getUpperTriggerValue() throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        return upperTrigger;
    }

    public ENUM_NEW_KEYLAYOUT_TYPE getLowerTriggerValue() throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        return lowerTrigger;
    }

    /**
     * Both arguments are ignored: the stub only checks the connection, where the SDK would set the
     * trigger mode on the reader.
     */
    public void setTriggerMode(ENUM_TRIGGER_MODE mode, boolean terminalScan) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
    }

    /**
     * The timeout is ignored here and the connection is not checked, unlike the SDK, which sets
     * the wait timeout for access operations.
     */
    public void setAccessOperationWaitTimeout(int timeoutMs) {
    }

    /**
     * The flag is ignored, so this stub reports every read of a tag whatever the setting, unlike
     * the SDK, which uses it to choose unique tag reporting.
     */
    public void setUniqueTagReport(boolean enable) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
    }

    public TagStorageSettings getTagStorageSettings() throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        return tagStorageSettings;
    }

    public void setTagStorageSettings(TagStorageSettings settings) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        tagStorageSettings = settings;
    }

    public StartTrigger getStartTrigger() throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        return startTrigger;
    }

    public void setStartTrigger(StartTrigger trigger) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        startTrigger = trigger;
    }

    public StopTrigger getStopTrigger() throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        return stopTrigger;
    }

    public void setStopTrigger(StopTrigger trigger) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        stopTrigger = trigger;
    }

    public void setAttribute(SetAttribute attribute) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        attributes.put(attribute.attNum, attribute.value);
    }

    public AttributeInfo getAttribute(int attNum, AttributeInfo info) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        info.AttNum = attNum;
        info.value = attributes.get(attNum);
        return info;
    }

    /**
     * Asks for battery/temperature/power status: the reader answers a battery request with a battery
     * status event, of the "battery" setting (LEVEL[:charging]); without it, and for temperature and
     * power, it has none to report.
     */
    public void getDeviceStatus(boolean battery, boolean temperature, boolean power) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        Integer level = battery ? standin.Simulated.batteryLevel() : null;
        if (level != null) {
            Events.BatteryData data = new Events.BatteryData(level, standin.Simulated.charging());
            reader.post(() -> reader.Events.batteryChanged(reader, data));
        }
    }

    /** Adds the reader's component versions to the map; the simulated reader has none. */
    public void getDeviceVersionInfo(java.util.HashMap<String, String> versions) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
    }

    /**
     * The given RegionInfo comes back unchanged: this stub fills in nothing about the region.
     */
    public RegionInfo getRegionInfo(RegionInfo region) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        return region;
    }

    public RegulatoryConfig getRegulatoryConfig() throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        return regulatoryConfig;
    }

    public void setRegulatoryConfig(RegulatoryConfig config) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        if (!standin.Simulated.list("regions").contains(config.getRegion())) {
            throw new OperationFailureException(RFIDResults.RFID_READER_REGION_NOT_CONFIGURED, "Region not supported: " + config.getRegion());
        }
        regulatoryConfig = config;
    }

    /**
     * Only the batch mode, beeper volume, DPO state and raw attributes go back to their defaults
     * here. The trigger layout, tag storage, start and stop triggers, region and reader log flags
     * keep their values.
     */
    public void resetFactoryDefaults() throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        batchMode = BATCH_MODE.AUTO;
        beeperVolume = BEEPER_VOLUME.HIGH_BEEP;
        dpoState = DYNAMIC_POWER_OPTIMIZATION.ENABLE;
        attributes.clear();
    }

    public void setreaderlog(String key, boolean on) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        readerLogs.put(key, on);
    }

    /**
     * No log is fetched, nothing is written to the directory and nothing is shared; the call only
     * checks the connection.
     */
    public void getreaderlog(String directory, boolean share) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
    }
}

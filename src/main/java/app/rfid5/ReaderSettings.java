/*
 * Holds one reader's configuration as plain fields behind protected getters and setters. Every
 * accessor writes a level-3 log entry with tag "P" before it touches its field. The constructor
 * and two field initializers give the starting values, and every other field starts at its Java
 * default (0, false or null) until a setter runs. No setter checks the value it is given, so
 * ranges and relations between settings, such as the Q limits, are up to the callers. A 50-slot
 * channel table and three regional channel groups sit beside the scalar settings.
 */
package app.rfid5;

/**
 * The class is package-private and its constructor is protected, so only code in app.rfid5 can
 * create or extend it.
 */
class ReaderSettings {
    private static final String logTag = "P";
    private String connectedBTInfo;
    private int idleTime;
    private int accessTimeout;
    private int continueMode;
    private int accessIdleTime;
    /**
     * The initializer runs before the constructor body, and the body does not touch this field, so
     * a new instance reports 600000 until setINVTimeout is called.
     */
    private int INVTimeout = 600000;
    private int linkProfile;
    private int powerLevel;
    private int accessPassword;
    private int LBTMode;
    private int module;
    private int DYNRFMode;
    private int DYNStartQ;
    private int DYNModeQPerMode;
    private int DYNModeSequence;
    private int channelNumber;
    private int session;
    private int toggle;
    private int freqState;
    private int reservedState;
    private int onChannel;
    private int startFreq;
    private int channelSpacing;
    private int baudRate;
    private int pllDivideRatio;
    private int maxChannel;
    private int globalBand;
    /**
     * It has 50 slots, all 0 at the start. The index accessors accept 0 to 49, and any other index
     * throws ArrayIndexOutOfBoundsException.
     */
    private int[] channelArray = new int[50];
    private String enabledChannel;
    /**
     * Its 50 entries start as null.
     */
    private String[] channelNames = new String[50];
    private boolean hopping;
    private int startQValue;
    private int minQValue;
    private int maxQValue;
    private int rssiTracking;
    private int selectionFlag;
    private int simpleMode;
    private int inventorySessionTarget;
    private int dwellTime;
    private int powerLimitation;
    /**
     * Starts at 1 from its initializer, and the constructor leaves it as it is.
     */
    private int channelMode = 1;
    private int scanProfile;
    private int scanSession;
    private int scanTransMode;
    private int scanMode;
    private int txCodec;
    private int rxCodec;
    private int apiLevel;
    private int softwareVersion;
    private boolean countryCodeEnabled;
    private int scanHaptic;
    private int laserAimer;
    private String linkFrequency;
    private int cycleTime;
    private int extraFlag;
    private int commandType;
    private int byteOption;
    private int oemRegister963;
    private int oemRegister55;
    private int linkMode;
    private int dutyCycle;
    private int tagFocus;
    private int memoryBank;
    private int inventoryCycles;
    private int idleCycles;
    private int thermalControl;
    private int fastId;
    private int searchMode;
    private int antennaPort;
    private int beepVolume;
    private int maxTags;
    private boolean autoMode;
    private int maxRetries;
    private int tagTimeout;
    /**
     * Built again for each instance, because ChannelGroup is an inner class that needs an
     * enclosing ReaderSettings. KOR lists six channel strings, and EU and INDIA list four each, in
     * the order shown.
     */
    private final ChannelGroup[] channelGroups = new ChannelGroup[]{
            new ChannelGroup(Region2.KOR, new String[]{"9173", "9179", "9185", "9191", "9197", "9203"}),
            new ChannelGroup(Region2.EU, new String[]{"8657", "8663", "8669", "8675"}),
            new ChannelGroup(Region2.INDIA, new String[]{"8651", "8657", "8663", "8669"}),
    };

    /**
     * Sets the starting values. Fields not named here keep their initializer or Java default
     * value, for example maxChannel 0, LBTMode 0 and linkFrequency null.
     */
    protected ReaderSettings() {
        SledLogger.log(3, false, logTag, "Settings");
        this.idleTime = 100;
        this.accessIdleTime = 10;
        this.continueMode = 1;
        this.accessTimeout = 3000;
        this.accessPassword = 0;
        this.linkProfile = 1;
        this.powerLevel = 300;
        this.startQValue = 4;
        this.minQValue = 0;
        this.maxQValue = 15;
        this.reservedState = -1;
        this.hopping = true;
        this.channelNumber = 3;
        this.globalBand = 1;
        this.rssiTracking = 1;
        this.session = 0;
        this.toggle = 1;
        this.dwellTime = 200;
        this.simpleMode = 0;
        this.inventorySessionTarget = 0;
        this.powerLimitation = 0;
        this.selectionFlag = 3;
    }

    /**
     * One constant per entry in channelGroups, and each one labels the group it is paired with.
     */
    static enum Region2 {
        KOR, EU, INDIA
    }

    /**
     * Keeps the array reference it is given, so a later change to that array shows through
     * channels.
     */
    class ChannelGroup {
        Region2 region;
        String[] channels;

        ChannelGroup(Region2 region, String[] channels) {
            this.region = region;
            this.channels = channels;
        }
    }

    /**
     * Stores p_info as the value that getConnectedBTInfo returns, which is null before the first
     * call.
     */
    protected void setConnectedBTInfo(String myIdentifier, String p_info) {
        SledLogger.log(3, false, logTag, "setConnectedBTInfo");
        this.connectedBTInfo = p_info;
    }

    /**
     * Replaces the constructor default of true that getHopping reports.
     */
    protected void setHopping(boolean p_enable) {
        SledLogger.log(3, false, logTag, "setHopping");
        this.hopping = p_enable;
    }

    protected String getConnectedBTInfo() {
        SledLogger.log(3, false, logTag, "getConnectedBTInfo");
        return this.connectedBTInfo;
    }

    /**
     * Overwrites the constructor default of 1.
     */
    protected void setContinueMode(int mode) {
        SledLogger.log(3, false, logTag, "setContinueMode");
        this.continueMode = mode;
    }

    /**
     * Returns 100 until setIdleTime changes it.
     */
    protected int getIdleTime() {
        SledLogger.log(3, false, logTag, "getIdleTime");
        return this.idleTime;
    }

    /**
     * Replaces the 600000 set by the field initializer.
     */
    protected void setINVTimeout(int timeout) {
        SledLogger.log(3, false, logTag, "setINVTimeout");
        this.INVTimeout = timeout;
    }

    /**
     * Returns 10 from the constructor unless the value has been set since.
     */
    protected int getAccessIdleTime() {
        SledLogger.log(3, false, logTag, "getAccessIdleTime");
        return this.accessIdleTime;
    }

    /**
     * Replaces the constructor default of 3000.
     */
    protected void setAccessTimeout(int timeout) {
        SledLogger.log(3, false, logTag, "setAccessTimeout");
        this.accessTimeout = timeout;
    }

    protected int getContinueMode() {
        SledLogger.log(3, false, logTag, "getContinueMode");
        return this.continueMode;
    }

    /**
     * Stores the value exactly as given. Like every setter here, it does no range check.
     */
    protected void setAccessPassword(int password) {
        SledLogger.log(3, false, logTag, "setAccessPassword");
        this.accessPassword = password;
    }

    /**
     * Returns 600000 until setINVTimeout has run.
     */
    protected int getINVTimeout() {
        SledLogger.log(3, false, logTag, "getINVTimeout");
        return this.INVTimeout;
    }

    /**
     * Replaces the constructor default of 1.
     */
    protected void setLinkProfile(int profile) {
        SledLogger.log(3, false, logTag, "setLinkProfile");
        this.linkProfile = profile;
    }

    /**
     * Returns 3000 until setAccessTimeout changes it.
     */
    protected int getAccessTimeout() {
        SledLogger.log(3, false, logTag, "getAccessTimeout");
        return this.accessTimeout;
    }

    /**
     * Overwrites the constructor default of 300.
     */
    protected void setPowerLevel(int level) {
        SledLogger.log(3, false, logTag, "setPowerLevel");
        this.powerLevel = level;
    }

    protected int getAccessPassword() {
        SledLogger.log(3, false, logTag, "getAccessPassword");
        return this.accessPassword;
    }

    /**
     * LBTMode has no constructor default, so it stays 0 until this setter runs.
     */
    protected void setLBTMode(int mode) {
        SledLogger.log(3, false, logTag, "setLBTMode");
        this.LBTMode = mode;
    }

    /**
     * Returns 1 unless setLinkProfile has stored another value.
     */
    protected int getLinkProfile() {
        SledLogger.log(3, false, logTag, "getLinkProfile");
        return this.linkProfile;
    }

    protected void setModule(int module) {
        SledLogger.log(3, false, logTag, "setModule");
        this.module = module;
    }

    /**
     * Returns 300 on a new instance.
     */
    protected int getPowerLevel() {
        SledLogger.log(3, false, logTag, "getPowerLevel");
        return this.powerLevel;
    }

    /**
     * The DYN settings set here and below all start at 0, because the constructor leaves them
     * alone.
     */
    protected void setDYNRFMode(int mode) {
        SledLogger.log(3, false, logTag, "setDYNRFMode");
        this.DYNRFMode = mode;
    }

    protected int getLBTMode() {
        SledLogger.log(3, false, logTag, "getLBTMode");
        return this.LBTMode;
    }

    protected void setDYNStartQ(int value) {
        SledLogger.log(3, false, logTag, "setDYNStartQ");
        this.DYNStartQ = value;
    }

    /**
     * Returns 0 until setModule runs.
     */
    protected int getModule() {
        SledLogger.log(3, false, logTag, "getModule");
        return this.module;
    }

    protected void setDYNModeSequence(int value) {
        SledLogger.log(3, false, logTag, "setDYNModeSequence");
        this.DYNModeSequence = value;
    }

    protected int getDYNRFMode() {
        SledLogger.log(3, false, logTag, "getDYNRFMode");
        return this.DYNRFMode;
    }

    protected void setDYNModeQPerMode(int value) {
        SledLogger.log(3, false, logTag, "setDYNModeQPerMode");
        this.DYNModeQPerMode = value;
    }

    /**
     * Returns 3 from the constructor until setChannelNumber runs.
     */
    protected int getChannelNumber() {
        SledLogger.log(3, false, logTag, "getChannelNumber");
        return this.channelNumber;
    }

    protected int getDYNStartQ() {
        SledLogger.log(3, false, logTag, "getDYNStartQ");
        return this.DYNStartQ;
    }

    /**
     * Replaces the constructor default of 0.
     */
    protected void setSession(int session) {
        SledLogger.log(3, false, logTag, "setSession");
        this.session = session;
    }

    /**
     * The stored state starts at 0, and getFreqState returns it unchanged.
     */
    protected void setFreqState(int state) {
        SledLogger.log(3, false, logTag, "setFreqState");
        this.freqState = state;
    }

    /**
     * Returns 0 until setMaxChannel runs. It is not bounded by the 50 slots of channelArray.
     */
    protected int getMaxChannel() {
        SledLogger.log(3, false, logTag, "getMaxChannel");
        return this.maxChannel;
    }

    protected int getDYNModeSequence() {
        SledLogger.log(3, false, logTag, "getDYNModeSequence");
        return this.DYNModeSequence;
    }

    /**
     * Replaces the constructor default of 1.
     */
    protected void setToggle(int toggle) {
        SledLogger.log(3, false, logTag, "setToggle");
        this.toggle = toggle;
    }

    /**
     * onChannel starts at 0 and is returned as stored by getOnChannel.
     */
    protected void setOnChannel(int channel) {
        SledLogger.log(3, false, logTag, "setOnChannel");
        this.onChannel = channel;
    }

    /**
     * Returns 0 until setStartFreq runs.
     */
    protected int getStartFreq() {
        SledLogger.log(3, false, logTag, "getStartFreq");
        return this.startFreq;
    }

    protected int getDYNModeQPerMode() {
        SledLogger.log(3, false, logTag, "getDYNModeQPerMode");
        return this.DYNModeQPerMode;
    }

    /**
     * Replaces the default of 200. The log text spells the name with a lower-case "time".
     */
    protected void setDwellTime(int time) {
        SledLogger.log(3, false, logTag, "setDwelltime");
        this.dwellTime = time;
    }

    /**
     * startQValue, minQValue and maxQValue start at 4, 0 and 15. Their setters do not keep start
     * between min and max, so setMinQValue(8) leaves start at 4, below the new minimum.
     */
    protected void setStartQValue(int value) {
        SledLogger.log(3, false, logTag, "setStartQValue");
        this.startQValue = value;
    }

    /**
     * Returns 0 until setChannelSpacing runs.
     */
    protected int getChannelSpacing() {
        SledLogger.log(3, false, logTag, "getChannelSpacing");
        return this.channelSpacing;
    }

    protected int getFreqState() {
        SledLogger.log(3, false, logTag, "getFreqState");
        return this.freqState;
    }

    /**
     * baudRate starts at 0 and is not tied to any other setting here.
     */
    protected void setBaudRate(int rate) {
        SledLogger.log(3, false, logTag, "setBaudRate");
        this.baudRate = rate;
    }

    /**
     * Overwrites the minimum of 0 without comparing it to startQValue or maxQValue.
     */
    protected void setMinQValue(int value) {
        SledLogger.log(3, false, logTag, "setMinQValue");
        this.minQValue = value;
    }

    /**
     * Returns 0 until setPllDivideRatio runs.
     */
    protected int getPllDivideRatio() {
        SledLogger.log(3, false, logTag, "getPllDivideRatio");
        return this.pllDivideRatio;
    }

    /**
     * Overwrites the maximum of 15. Nothing stops it from falling below minQValue.
     */
    protected void setMaxQValue(int value) {
        SledLogger.log(3, false, logTag, "setMaxQValue");
        this.maxQValue = value;
    }

    /**
     * Replaces the constructor default of 0.
     */
    protected void setInventorySessionTarget(int target) {
        SledLogger.log(3, false, logTag, "setInventorySessionTarget");
        this.inventorySessionTarget = target;
    }

    /**
     * Replaces the constructor default of 1 reported by getGlobalBand.
     */
    protected void setGlobalBand(int band) {
        SledLogger.log(3, false, logTag, "setGlobalBand");
        this.globalBand = band;
    }

    /**
     * Zeroes all 50 slots. The literal 50 matches the array length, and channelNames and
     * enabledChannel are left untouched.
     */
    protected void clearChannelArray() {
        SledLogger.log(3, false, logTag, "clearChannelArray");
        for (int i = 0; i < 50; i++) {
            this.channelArray[i] = 0;
        }
    }

    /**
     * Returns null until setEnabledChannel runs.
     */
    protected String getEnabledChannel() {
        SledLogger.log(3, false, logTag, "getEnabledChannel");
        return this.enabledChannel;
    }

    /**
     * Replaces the constructor default of 0.
     */
    protected void setSimpleMode(int value) {
        SledLogger.log(3, false, logTag, "setSimpleMode");
        this.simpleMode = value;
    }

    /**
     * Overwrites the default of 3 without checking it against maxChannel.
     */
    protected void setChannelNumber(int number) {
        SledLogger.log(3, false, logTag, "setChannelNumber");
        this.channelNumber = number;
    }

    /**
     * Returns 1 from the constructor unless setRssiTracking has run.
     */
    protected int getRssiTracking() {
        SledLogger.log(3, false, logTag, "getRssiTracking");
        return this.rssiTracking;
    }

    protected int getOnChannel() {
        SledLogger.log(3, false, logTag, "getOnChannel");
        return this.onChannel;
    }

    /**
     * Replaces the constructor default of 0.
     */
    protected void setPowerLimitation(int limitation) {
        SledLogger.log(3, false, logTag, "setPowerLimitation");
        this.powerLimitation = limitation;
    }

    protected void setMaxChannel(int number) {
        SledLogger.log(3, false, logTag, "setMaxChannel");
        this.maxChannel = number;
    }

    /**
     * Returns 0 until setSession runs.
     */
    protected int getSession() {
        SledLogger.log(3, false, logTag, "getSession");
        return this.session;
    }

    /**
     * Returns 4 on a new instance.
     */
    protected int getStartQValue() {
        SledLogger.log(3, false, logTag, "getStartQValue");
        return this.startQValue;
    }

    /**
     * Replaces the constructor default of 3.
     */
    protected void setSelectionFlag(int flag) {
        SledLogger.log(3, false, logTag, "setSelectionFlag");
        this.selectionFlag = flag;
    }

    protected void setStartFreq(int freq) {
        SledLogger.log(3, false, logTag, "setStartFreq");
        this.startFreq = freq;
    }

    /**
     * Returns 1 until setToggle runs.
     */
    protected int getToggle() {
        SledLogger.log(3, false, logTag, "getToggle");
        return this.toggle;
    }

    /**
     * Returns 0 on a new instance.
     */
    protected int getMinQValue() {
        SledLogger.log(3, false, logTag, "getMinQValue");
        return this.minQValue;
    }

    /**
     * Returns 200 until setDwellTime runs.
     */
    protected int getDwellTime() {
        SledLogger.log(3, false, logTag, "getDwelltime");
        return this.dwellTime;
    }

    protected void setChannelSpacing(int spacing) {
        SledLogger.log(3, false, logTag, "setChannelSpacing");
        this.channelSpacing = spacing;
    }

    protected int getBaudRate() {
        SledLogger.log(3, false, logTag, "getBaudRate");
        return this.baudRate;
    }

    /**
     * Returns 15 on a new instance.
     */
    protected int getMaxQValue() {
        SledLogger.log(3, false, logTag, "getMaxQValue");
        return this.maxQValue;
    }

    protected int getInventorySessionTarget() {
        SledLogger.log(3, false, logTag, "getInventorySessionTarget");
        return this.inventorySessionTarget;
    }

    protected void setPllDivideRatio(int ratio) {
        SledLogger.log(3, false, logTag, "setPllDivideRatio");
        this.pllDivideRatio = ratio;
    }

    protected int getSimpleMode() {
        SledLogger.log(3, false, logTag, "getSimpleMode");
        return this.simpleMode;
    }

    /**
     * Returns 1 until setGlobalBand runs.
     */
    protected int getGlobalBand() {
        SledLogger.log(3, false, logTag, "getGlobalBand");
        return this.globalBand;
    }

    protected int getPowerLimitation() {
        SledLogger.log(3, false, logTag, "getPowerLimitation");
        return this.powerLimitation;
    }

    /**
     * Valid indexes run from 0 to 49. A slot reads 0 before it is first set and after
     * clearChannelArray.
     */
    protected int getChannelArrayValue(int index) {
        SledLogger.log(3, false, logTag, "getChannelArrayValue");
        return this.channelArray[index];
    }

    /**
     * Returns 3 on a new instance.
     */
    protected int getSelectionFlag() {
        SledLogger.log(3, false, logTag, "getSelectionFlag");
        return this.selectionFlag;
    }

    /**
     * Overwrites the constructor default of 1.
     */
    protected void setRssiTracking(int tracking) {
        SledLogger.log(3, false, logTag, "setRssiTracking");
        this.rssiTracking = tracking;
    }

    /**
     * Replaces the default of 100 reported by getIdleTime.
     */
    protected void setIdleTime(int time) {
        SledLogger.log(3, false, logTag, "setIdleTime");
        this.idleTime = time;
    }

    /**
     * Returns true on a new instance.
     */
    protected boolean getHopping() {
        SledLogger.log(3, false, logTag, "getHopping");
        return this.hopping;
    }

    /**
     * An index outside 0 to 49 throws before anything is stored, so no slot changes.
     */
    protected void setChannelArrayValue(int index, int value) {
        SledLogger.log(3, false, logTag, "setChannelArrayValue");
        this.channelArray[index] = value;
    }

    /**
     * The string is kept as given, and null is accepted.
     */
    protected void setEnabledChannel(String channel) {
        SledLogger.log(3, false, logTag, "setEnabledChannel");
        this.enabledChannel = channel;
    }

    /**
     * This and the other scan settings below start at 0, because the constructor does not set
     * them.
     */
    protected int getScanProfile() {
        SledLogger.log(3, false, logTag, "getScanProfile");
        return this.scanProfile;
    }

    protected void setScanProfile(int value) {
        SledLogger.log(3, false, logTag, "setScanProfile");
        this.scanProfile = value;
    }

    protected int getScanSession() {
        SledLogger.log(3, false, logTag, "getScanSession");
        return this.scanSession;
    }

    protected void setScanSession(int value) {
        SledLogger.log(3, false, logTag, "setScanSession");
        this.scanSession = value;
    }

    protected int getScanTransMode() {
        SledLogger.log(3, false, logTag, "getScanTransMode");
        return this.scanTransMode;
    }

    protected void setScanTransMode(int value) {
        SledLogger.log(3, false, logTag, "setScanTransMode");
        this.scanTransMode = value;
    }

    protected int getScanMode() {
        SledLogger.log(3, false, logTag, "getScanMode");
        return this.scanMode;
    }

    protected void setScanMode(int value) {
        SledLogger.log(3, false, logTag, "setScanMode");
        this.scanMode = value;
    }

    /**
     * The tx and rx codec values are stored separately, and both start at 0.
     */
    protected int getTxCodec() {
        SledLogger.log(3, false, logTag, "getTxCodec");
        return this.txCodec;
    }

    protected void setTxCodec(int value) {
        SledLogger.log(3, false, logTag, "setTxCodec");
        this.txCodec = value;
    }

    protected int getRxCodec() {
        SledLogger.log(3, false, logTag, "getRxCodec");
        return this.rxCodec;
    }

    protected void setRxCodec(int value) {
        SledLogger.log(3, false, logTag, "setRxCodec");
        this.rxCodec = value;
    }

    /**
     * Returns 0 until setApiLevel runs.
     */
    protected int getApiLevel() {
        SledLogger.log(3, false, logTag, "getApiLevel");
        return this.apiLevel;
    }

    protected void setApiLevel(int value) {
        SledLogger.log(3, false, logTag, "setApiLevel");
        this.apiLevel = value;
    }

    /**
     * Returns 0 until setSoftwareVersion runs.
     */
    protected int getSoftwareVersion() {
        SledLogger.log(3, false, logTag, "getSoftwareVersion");
        return this.softwareVersion;
    }

    protected void setSoftwareVersion(int value) {
        SledLogger.log(3, false, logTag, "setSoftwareVersion");
        this.softwareVersion = value;
    }

    /**
     * Returns false on a new instance.
     */
    protected boolean isCountryCodeEnabled() {
        SledLogger.log(3, false, logTag, "isCountryCodeEnabled");
        return this.countryCodeEnabled;
    }

    protected int getScanHaptic() {
        SledLogger.log(3, false, logTag, "getScanHaptic");
        return this.scanHaptic;
    }

    protected int getLaserAimer() {
        SledLogger.log(3, false, logTag, "getLaserAimer");
        return this.laserAimer;
    }

    protected void setLaserAimer(int value) {
        SledLogger.log(3, false, logTag, "setLaserAimer");
        this.laserAimer = value;
    }

    /**
     * Returns null on a new instance. This value is a String, unlike the int taken by
     * RadioControl's setLinkFrequency.
     */
    protected String getLinkFrequency() {
        SledLogger.log(3, false, logTag, "getLinkFrequency");
        return this.linkFrequency;
    }

    protected void setLinkFrequency(String value) {
        SledLogger.log(3, false, logTag, "setLinkFrequency");
        this.linkFrequency = value;
    }

    /**
     * Returns 0 until setCycleTime runs.
     */
    protected int getCycleTime() {
        SledLogger.log(3, false, logTag, "getCycleTime");
        return this.cycleTime;
    }

    protected void setCycleTime(int value) {
        SledLogger.log(3, false, logTag, "setCycleTime");
        this.cycleTime = value;
    }

    protected int getExtraFlag() {
        SledLogger.log(3, false, logTag, "getExtraFlag");
        return this.extraFlag;
    }

    protected int getCommandType() {
        SledLogger.log(3, false, logTag, "getCommandType");
        return this.commandType;
    }

    protected void setByteOption(int value) {
        SledLogger.log(3, false, logTag, "setByteOption");
        this.byteOption = value;
    }

    /**
     * Both OEM register values start at 0 and are stored as given.
     */
    protected int getOemRegister963() {
        SledLogger.log(3, false, logTag, "getOemRegister963");
        return this.oemRegister963;
    }

    protected void setOemRegister963(int value) {
        SledLogger.log(3, false, logTag, "setOemRegister963");
        this.oemRegister963 = value;
    }

    protected int getOemRegister55() {
        SledLogger.log(3, false, logTag, "getOemRegister55");
        return this.oemRegister55;
    }

    protected void setOemRegister55(int value) {
        SledLogger.log(3, false, logTag, "setOemRegister55");
        this.oemRegister55 = value;
    }

    /**
     * Returns 0 until setLinkMode runs.
     */
    protected int getLinkMode() {
        SledLogger.log(3, false, logTag, "getLinkMode");
        return this.linkMode;
    }

    protected void setLinkMode(int value) {
        SledLogger.log(3, false, logTag, "setLinkMode");
        this.linkMode = value;
    }

    /**
     * Returns 0 until setDutyCycle runs.
     */
    protected int getDutyCycle() {
        SledLogger.log(3, false, logTag, "getDutyCycle");
        return this.dutyCycle;
    }

    protected void setDutyCycle(int value) {
        SledLogger.log(3, false, logTag, "setDutyCycle");
        this.dutyCycle = value;
    }

    protected void setTagFocus(int value) {
        SledLogger.log(3, false, logTag, "setTagFocus");
        this.tagFocus = value;
    }

    protected void setMemoryBank(int value) {
        SledLogger.log(3, false, logTag, "setMemoryBank");
        this.memoryBank = value;
    }

    /**
     * inventoryCycles and idleCycles both start at 0 and are independent of each other.
     */
    protected int getInventoryCycles() {
        SledLogger.log(3, false, logTag, "getInventoryCycles");
        return this.inventoryCycles;
    }

    protected void setInventoryCycles(int value) {
        SledLogger.log(3, false, logTag, "setInventoryCycles");
        this.inventoryCycles = value;
    }

    protected int getIdleCycles() {
        SledLogger.log(3, false, logTag, "getIdleCycles");
        return this.idleCycles;
    }

    protected void setIdleCycles(int value) {
        SledLogger.log(3, false, logTag, "setIdleCycles");
        this.idleCycles = value;
    }

    protected void setThermalControl(int value) {
        SledLogger.log(3, false, logTag, "setThermalControl");
        this.thermalControl = value;
    }

    protected void setFastId(int value) {
        SledLogger.log(3, false, logTag, "setFastId");
        this.fastId = value;
    }

    protected int getSearchMode() {
        SledLogger.log(3, false, logTag, "getSearchMode");
        return this.searchMode;
    }

    /**
     * Reads this object's own field and does not call RadioControl's getAntennaPort.
     */
    protected int getAntennaPort() {
        SledLogger.log(3, false, logTag, "getAntennaPort");
        return this.antennaPort;
    }

    protected int getBeepVolume() {
        SledLogger.log(3, false, logTag, "getBeepVolume");
        return this.beepVolume;
    }

    protected int getMaxTags() {
        SledLogger.log(3, false, logTag, "getMaxTags");
        return this.maxTags;
    }

    /**
     * Returns false on a new instance.
     */
    protected boolean isAutoMode() {
        SledLogger.log(3, false, logTag, "isAutoMode");
        return this.autoMode;
    }

    protected int getMaxRetries() {
        SledLogger.log(3, false, logTag, "getMaxRetries");
        return this.maxRetries;
    }

    protected int getTagTimeout() {
        SledLogger.log(3, false, logTag, "getTagTimeout");
        return this.tagTimeout;
    }
}

/*
 * Records, for each of seven reader settings, whether the server set it. Every flag is final and
 * set once in the constructor, so an instance never changes.
 */
package app.settings5;

/**
 * Which of the reader settings the server set, in the order of {@link SettingsReaderCheckedModel}.
 */
public final class ServerFlags {
    private final boolean beepSetByServer;
    private final boolean vibrateSetByServer;
    private final boolean rememberReaderSetByServer;
    private final boolean regulationOverrideSetByServer;
    private final boolean debugModeSetByServer;
    private final boolean zebraReaderUsesZetiSetByServer;
    private final boolean readerMaxPowerPercentageSetByServer;

    /**
     * All seven parameters are booleans taken by position, so swapping two arguments still
     * compiles; pass them in the same order as the fields.
     */
    public ServerFlags(boolean beepSetByServer, boolean vibrateSetByServer, boolean rememberReaderSetByServer, boolean regulationOverrideSetByServer, boolean debugModeSetByServer, boolean zebraReaderUsesZetiSetByServer, boolean readerMaxPowerPercentageSetByServer) {
        this.beepSetByServer = beepSetByServer;
        this.vibrateSetByServer = vibrateSetByServer;
        this.rememberReaderSetByServer = rememberReaderSetByServer;
        this.regulationOverrideSetByServer = regulationOverrideSetByServer;
        this.debugModeSetByServer = debugModeSetByServer;
        this.zebraReaderUsesZetiSetByServer = zebraReaderUsesZetiSetByServer;
        this.readerMaxPowerPercentageSetByServer = readerMaxPowerPercentageSetByServer;
    }
}

// Stand-in for the Zebra RFID API3 SDK (com.zebra.rfid.api3), not served by any registry: only
// what the project calls; it simulates a reader (see standin.Simulated), no real radio.
package com.zebra.rfid.api3;

/** The settings of the reader's antennas, kept per antenna. */
public class Antennas {
    private final RFIDReader reader;
    private final java.util.Map<Integer, SingulationControl> singulation = new java.util.HashMap<>();
    private final java.util.Map<Integer, AntennaRfConfig> rfConfigs = new java.util.HashMap<>();

    Antennas(RFIDReader reader) {
        this.reader = reader;
    }

    /**
     * An antenna that was never set gives a fresh SingulationControl with its defaults (session
     * S0, population 100, state A, all SL flags), not settings read from a reader as in the SDK.
     */
    public SingulationControl getSingulationControl(int antenna) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        SingulationControl stored = singulation.get(antenna);
        SingulationControl copy = new SingulationControl();
        if (stored != null) {
            copy.session = stored.session;
            copy.tagPopulation = stored.tagPopulation;
            copy.Action.performStateAware = stored.Action.performStateAware;
            copy.Action.inventoryState = stored.Action.inventoryState;
            copy.Action.slFlag = stored.Action.slFlag;
        }
        return copy;
    }

    public void setSingulationControl(int antenna, SingulationControl control) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        singulation.put(antenna, control);
    }

    /**
     * An antenna that was never set gives transmit power index 0 and RF mode index 0, not the
     * reader's values as in the SDK.
     */
    public AntennaRfConfig getAntennaRfConfig(int antenna) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        AntennaRfConfig stored = rfConfigs.get(antenna);
        AntennaRfConfig copy = new AntennaRfConfig();
        if (stored != null) {
            copy.transmitPowerIndex = stored.transmitPowerIndex;
            copy.rfModeTableIndex = stored.rfModeTableIndex;
        }
        return copy;
    }

    public void setAntennaRfConfig(int antenna, AntennaRfConfig config) throws InvalidUsageException, OperationFailureException {
        reader.requireConnected();
        rfConfigs.put(antenna, config);
    }

    /**
     * Only the transmit power index is carried over from the stored RF config; nothing else of an
     * antenna's configuration is kept in this stub.
     */
    public AntennaConfig getAntennaConfig(int antenna) throws InvalidUsageException, OperationFailureException {
        return new AntennaConfig(getAntennaRfConfig(antenna).transmitPowerIndex);
    }

    public static class SingulationControl {
        private SESSION session = SESSION.SESSION_S0;
        private short tagPopulation = 100;
        public final Action Action = new Action();

        public SESSION getSession() {
            return session;
        }

        public void setSession(SESSION session) {
            this.session = session;
        }

        public short getTagPopulation() {
            return tagPopulation;
        }

        public void setTagPopulation(short tagPopulation) {
            this.tagPopulation = tagPopulation;
        }

        public static class Action {
            private boolean performStateAware;
            private INVENTORY_STATE inventoryState = INVENTORY_STATE.INVENTORY_STATE_A;
            private SL_FLAG slFlag = SL_FLAG.SL_ALL;

            public void setPerformStateAwareSingulationAction(boolean perform) {
                performStateAware = perform;
            }

            public INVENTORY_STATE getInventoryState() {
                return inventoryState;
            }

            public void setInventoryState(INVENTORY_STATE inventoryState) {
                this.inventoryState = inventoryState;
            }

            public SL_FLAG getSLFlag() {
                return slFlag;
            }

            public void setSLFlag(SL_FLAG slFlag) {
                this.slFlag = slFlag;
            }
        }
    }

    public static class AntennaRfConfig {
        private int transmitPowerIndex;
        private long rfModeTableIndex;

        public int getTransmitPowerIndex() {
            return transmitPowerIndex;
        }

        public void setTransmitPowerIndex(int transmitPowerIndex) {
            this.transmitPowerIndex = transmitPowerIndex;
        }

        public long getrfModeTableIndex() {
            return rfModeTableIndex;
        }

        public void setrfModeTableIndex(long rfModeTableIndex) {
            this.rfModeTableIndex = rfModeTableIndex;
        }
    }

    public static class AntennaConfig {
        private final int transmitPowerIndex;

        AntennaConfig(int transmitPowerIndex) {
            this.transmitPowerIndex = transmitPowerIndex;
        }

        public int getTransmitPowerIndex() {
            return transmitPowerIndex;
        }
    }
}

package reader2;

import com.galneto.retail.dravavex.domain.epc.TDTModule;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.text.StringsKt;

/**
 * Represents a tag that has been read by the reader and identified by its EPC (Electronic Product Code).
 * If a tag has the same EPC as another tag, they are considered equal regardless of antenna port or time.
 *
 */
public final class EpcTag {

    private final short antennaPort;
    private final long timeMillis;
    private final String epc;

    /**
     * Create an EPC tag
     *
     * @param epcHex EPC in hex string format
     * @param port Antenna port
     * @param time Time in milliseconds
     */
    public EpcTag(String epcHex, short port, long time) {
        // A null EPC fails here, before any field is set.
        Intrinsics.checkNotNullParameter(epcHex, "epcHex");
        this.antennaPort = port;
        this.timeMillis = time;

        // Truncate EPC if it's longer than needed before storing
        if (epcHex.length() > 24) {
            // The header match ignores case. A 32-char "30..." EPC keeps chars 0 to 23. A "36" EPC
            // is cut only when longer than 50; one of 25 to 50 chars is kept whole.
            if (StringsKt.startsWith(epcHex, "30", true)) {
                // Header "30": truncate to 24 hex chars (12 bytes)
                this.epc = epcHex.subSequence(0, 24).toString();
            } else if (StringsKt.startsWith(epcHex, "36", true) && epcHex.length() > 50) {
                // Header "36": truncate to 50 hex chars (25 bytes)
                this.epc = epcHex.subSequence(0, 50).toString();
            } else {
                // Other format, keep full EPC
                this.epc = epcHex;
            }
        } else {
            // Short EPC, store as-is
            this.epc = epcHex;
        }
    }

    /**
     * Check if this tag is found by the TDT module lookup
     *
     * @return true if found in TDT lookup, false otherwise
     */
    public boolean isRegistered() {
        // Runs a lookup on every call; nothing is cached here, so avoid calling it in tight loops.
        return TDTModule.getInstance().provideTDT().gtinFromHex(this.epc) != null;
    }

    /**
     * Get the EPC in hex string format
     *
     * @return EPC as hex string
     */
    public String getEpc() {
        return this.epc;
    }

    /**
     * Get the antenna port that detected this tag
     *
     * @return Port number
     */
    public short getAntennaPort() {
        return this.antennaPort;
    }

    /**
     * Get the timestamp of this tag
     *
     * @return Time in milliseconds
     */
    public long getTimeMillis() {
        return this.timeMillis;
    }

    /**
     * Equality is based only on EPC, not port or timestamp.
     * Two tags with the same EPC are considered the same tag.
     */
    @Override
    public boolean equals(Object other) {
        if (this == other) {
            return true;
        }
        if (!(other instanceof EpcTag)) {
            return false;
        }
        EpcTag that = (EpcTag) other;
        // Port and time are ignored, so a HashSet keeps the first read of each EPC. Reads that
        // differ only past the truncation point are equal.
        return Intrinsics.areEqual(this.epc, that.epc);
    }

    /**
     * Hash code is based only on EPC for consistency with equals()
     */
    @Override
    public int hashCode() {
        // epc is never null after construction, so this cannot throw.
        return this.epc.hashCode();
    }

    @Override
    public String toString() {
        // Produces, for example, "epc: 3000AB [1] at 1234".
        return "epc: " + this.epc + " [" + this.antennaPort + "] at " + this.timeMillis;
    }

    private static final class TagMarker {
        public TagMarker(DefaultConstructorMarker marker) {
            this();
        }

        private TagMarker() {}
    }

    private static final TagMarker MARKER =
        new TagMarker(null);
}

/*
 * Describes one RF modulation profile, handing its index to NamedCode as the code together with a
 * readable label built from the parameters.
 */
package rfid.reader2;

import rfid.reader.NamedCode;

public final class RfModulation extends NamedCode {
    private final String rtModulation;
    private final int frequency;
    private final int millerFactor;
    private final int backscatterRate;
    private final double tari;
    private int index;

    public RfModulation(int index, String rtModulation, int frequency, int millerFactor, int backscatterRate, double tari) {
        // frequency / 1000 is integer division; e.g. index 1, "PR-ASK", 250000, Miller 4, tari
        // 25.0 gives "1 - 250kHz_M4; Tari:25.0; R-T Modulation: PR-ASK". backscatterRate is not
        // part of the label.
        super(index, String.valueOf(index) + " - " + (frequency / 1000) + "kHz_M" + millerFactor + "; Tari:" + tari + "; R-T Modulation: " + rtModulation);
        this.index = index;
        this.rtModulation = rtModulation;
        this.frequency = frequency;
        this.millerFactor = millerFactor;
        this.backscatterRate = backscatterRate;
        this.tari = tari;
    }

    public final int getIndex() {
        return index;
    }
}

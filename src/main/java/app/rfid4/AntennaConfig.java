/*
 * Represents one RF link profile reported by the reader, parsed from a ZetiResponse, and chooses
 * which profile to apply. The private constructor reads the mode index, modulation, BDR and tari
 * range, then derives the data rate. select scans a set of profiles, and toCommand turns the
 * chosen one into a setantennaconfiguration command. Equality uses only data rate and modulation,
 * which decides how profiles collapse when stored in a Set.
 */
package app.rfid4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class AntennaConfig {
    public static final Factory factory = new Factory(null);
    private final int bdr;
    private final int dataRate;
    private final int maxTari;
    private final int minTari;
    private final String modulation;
    private final int rfModeIndex;
    private final int stepTari;

    public AntennaConfig(ZetiResponse zetiResponse, DefaultConstructorMarker marker) {
        this(zetiResponse);
    }

    /**
     * Every key read here must be present. A missing key fails the not-null check, and any key
     * other than M must also be numeric or parseInt throws NumberFormatException.
     */
    private AntennaConfig(ZetiResponse response) {
        String rfModeIndexText = response.getString("RFModeIndex");
        Intrinsics.checkNotNullExpressionValue(rfModeIndexText, "getString(...)");
        this.rfModeIndex = Integer.parseInt(rfModeIndexText);
        String modulationText = response.getString("M");
        Intrinsics.checkNotNullExpressionValue(modulationText, "getString(...)");
        this.modulation = modulationText;
        String bdrText = response.getString("BDR");
        Intrinsics.checkNotNullExpressionValue(bdrText, "getString(...)");
        this.bdr = Integer.parseInt(bdrText);
        String minTariText = response.getString("MinTari");
        Intrinsics.checkNotNullExpressionValue(minTariText, "getString(...)");
        this.minTari = Integer.parseInt(minTariText);
        String maxTariText = response.getString("MaxTari");
        Intrinsics.checkNotNullExpressionValue(maxTariText, "getString(...)");
        this.maxTari = Integer.parseInt(maxTariText);
        String stepTariText = response.getString("StepTari");
        Intrinsics.checkNotNullExpressionValue(stepTariText, "getString(...)");
        this.stepTari = Integer.parseInt(stepTariText);
        String modulation = this.modulation;
        // The hash comparison before equals follows the usual string-switch pattern; "M2" hashes
        // to 77*31+50 = 2437.
        int hashCode = modulation.hashCode();
        // The data rate is the BDR scaled by the Miller modulation factor
        int multiplier;
        if (hashCode == 2437 && modulation.equals("M2")) {
            multiplier = 2;
        } else if (hashCode == 2439 && modulation.equals("M4")) {
            multiplier = 4;
        } else if (hashCode == 2443 && modulation.equals("M8")) {
            multiplier = 8;
        } else {
            multiplier = 1;
        }
        // Example: BDR 80000 with M4 gives a data rate of 320000. Any modulation other than M2, M4
        // or M8 leaves the BDR unscaled.
        this.dataRate = multiplier * this.bdr;
    }

    public static final AntennaConfig fromResponse(ZetiResponse zetiResponse) {

        return factory.fromResponse(zetiResponse);
    }

    public static final AntennaConfig select(Set<AntennaConfig> set) {
        return factory.select(set);
    }

    public final int dataRate() {
        return this.dataRate;
    }

    public final String modulation() {
        return this.modulation;
    }

    public final int rfModeIndex() {
        return this.rfModeIndex;
    }

    /**
     * Example: a profile with mode index 3 gives "setantennaconfiguration .linkprofileindex 3".
     */
    public final String toCommand() {
        return "setantennaconfiguration .linkprofileindex " + this.rfModeIndex;
    }

    /**
     * Two profiles with different mode indexes but the same rate and modulation are equal, so a
     * hash-based Set keeps only the first one added.
     */
    public boolean equals(Object obj) {
        if (!(obj instanceof AntennaConfig)) {
            return false;
        }
        AntennaConfig antennaConfig = (AntennaConfig) obj;
        return this.dataRate == antennaConfig.dataRate && Intrinsics.areEqual(this.modulation, antennaConfig.modulation);
    }

    public int hashCode() {
        return (Integer.hashCode(this.dataRate) * 31) + this.modulation.hashCode();
    }

    public String toString() {
        return "" + this.rfModeIndex + ": " + this.modulation + " " + this.dataRate + " (bdr: " + this.bdr + ", tari [" + this.minTari + "-" + this.maxTari + ", steps of " + this.stepTari + "])";
    }

    public static final class Factory {
        private Factory() {
        }

        public Factory(DefaultConstructorMarker marker) {
            this();
        }

        public final AntennaConfig fromResponse(ZetiResponse zetiResponse) {
            Intrinsics.checkNotNullParameter(zetiResponse, "zetiResponse");
            return new AntennaConfig(zetiResponse, null);
        }

        // Prefers an M4 profile at 320000, otherwise the profile with the lowest RF mode index
        public final AntennaConfig select(Set<AntennaConfig> set) {
            Intrinsics.checkNotNullParameter(set, "profiles");
            // Because equality uses only rate and modulation, a Set holds at most one M4 profile
            // at 320000, so this loop finds at most one match.
            for (AntennaConfig antennaConfig : set) {
                if (Intrinsics.areEqual(antennaConfig.modulation(), "M4") && antennaConfig.dataRate() == 320000) {
                    return antennaConfig;
                }
            }

            AntennaConfig lowestIndexConfig = null;
            for (AntennaConfig antennaConfig : set) {
                // The strict comparison keeps the earliest profile when mode indexes tie. An empty
                // set leaves this null, and select then returns null.
                if (lowestIndexConfig == null || lowestIndexConfig.rfModeIndex() > antennaConfig.rfModeIndex()) {
                    lowestIndexConfig = antennaConfig;
                }
            }
            return lowestIndexConfig;
        }
    }
}

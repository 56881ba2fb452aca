/*
 * Holds six reader setting flags and a maximum power percentage as one value. Equality, hashing
 * and text output cover all seven fields. Values are set only by the constructor; two fields are
 * not final, but nothing in this class writes them after construction.
 */
package app.settings5;

/**
 * Checked states of the reader settings.
 */
public final class SettingsReaderCheckedModel {
    private final boolean beepChecked;
    private final boolean readerDebugMode;
    
    /**
     * Stored as given; the constructor does not check that it falls within 0 to 100.
     */
    private int readerMaxPowerPercentage;
    private final boolean readerRegulationOverride;
    private final boolean rememberReaderChecked;
    private final boolean vibrateChecked;
    private boolean zebraReaderUsesZeti;


    /**
     * Parameter order differs from field declaration order, and six of the arguments are booleans,
     * so callers must match positions exactly. The sixth argument is the Zeti flag and the last is
     * the power percentage; a swapped pair still compiles and silently changes behaviour.
     */
    public SettingsReaderCheckedModel(boolean beepChecked, boolean vibrateChecked, boolean rememberReaderChecked, boolean readerRegulationOverride, boolean debugMode, boolean zebraReaderUsesZeti, int readerMaxPowerPercentage) {
        this.beepChecked = beepChecked;
        this.vibrateChecked = vibrateChecked;
        this.rememberReaderChecked = rememberReaderChecked;
        this.readerRegulationOverride = readerRegulationOverride;
        this.readerDebugMode = debugMode;
        this.zebraReaderUsesZeti = zebraReaderUsesZeti;
        this.readerMaxPowerPercentage = readerMaxPowerPercentage;
    }

    public final boolean isBeepChecked() {
        return this.beepChecked;
    }

    /**
     * Reads readerDebugMode; the getter name drops the reader prefix used by the field and by
     * toString.
     */
    public final boolean isDebugMode() {
        return this.readerDebugMode;
    }

    public final int getReaderMaxPowerPercentage() {
        return this.readerMaxPowerPercentage;
    }

    public final boolean isReaderRegulationOverride() {
        return this.readerRegulationOverride;
    }

    public final boolean isRememberReaderChecked() {
        return this.rememberReaderChecked;
    }

    @Override
    public boolean equals(Object other) {
        if(this == other) {
            return true;
        } else if(!(other instanceof SettingsReaderCheckedModel)) {
            return false;
        } else {
            // Fields are compared in constructor order and the first mismatch returns false; the
            // power percentage is checked last.
            SettingsReaderCheckedModel model = (SettingsReaderCheckedModel)other;
            if(this.beepChecked != model.beepChecked) {
                return false;
            } else if(this.vibrateChecked != model.vibrateChecked) {
                return false;
            } else if(this.rememberReaderChecked != model.rememberReaderChecked) {
                return false;
            } else if(this.readerRegulationOverride != model.readerRegulationOverride) {
                return false;
            } else if(this.readerDebugMode != model.readerDebugMode) {
                return false;
            } else if(this.zebraReaderUsesZeti != model.zebraReaderUsesZeti) {
                return false;
            } else {
                if(this.readerMaxPowerPercentage != model.readerMaxPowerPercentage) {
                    return false;
                }

                return true;
            }
        }
    }

    public final boolean isVibrateChecked() {
        return this.vibrateChecked;
    }

    public final boolean isZebraReaderUsesZeti() {
        return this.zebraReaderUsesZeti;
    }

    @Override
    public int hashCode() {
        // Folds each field in constructor order with multiplier 31, over the same fields equals
        // compares, so equal models hash equally.
        int result = Boolean.hashCode(this.beepChecked);
        result = result * 31 + Boolean.hashCode(this.vibrateChecked);
        result = result * 31 + Boolean.hashCode(this.rememberReaderChecked);
        result = result * 31 + Boolean.hashCode(this.readerRegulationOverride);
        result = result * 31 + Boolean.hashCode(this.readerDebugMode);
        result = result * 31 + Boolean.hashCode(this.zebraReaderUsesZeti);
        return result * 31 + Integer.hashCode(this.readerMaxPowerPercentage);
    }

    @Override
    public String toString() {
        boolean beep = this.beepChecked;
        boolean vibrate = this.vibrateChecked;
        boolean rememberReader = this.rememberReaderChecked;
        boolean regulationOverride = this.readerRegulationOverride;
        boolean debugMode = this.readerDebugMode;
        boolean usesZeti = this.zebraReaderUsesZeti;
        int maxPowerPercentage = this.readerMaxPowerPercentage;
        // Labels use the field names, so debug output shows readerDebugMode even though the
        // constructor parameter and getter say debugMode.
        return "SettingsReaderCheckedModel(beepChecked=" + beep + ", vibrateChecked=" + vibrate + ", rememberReaderChecked=" + rememberReader + ", readerRegulationOverride=" + regulationOverride + ", readerDebugMode=" + debugMode + ", zebraReaderUsesZeti=" + usesZeti + ", readerMaxPowerPercentage=" + maxPowerPercentage + ")";
    }
}

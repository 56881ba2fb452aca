/*
 * Reads and writes two options: the stage type ("st") and the analysis type ("sa"). Values are
 * written with each type's getCode and read back with fromCode. DEFAULT values are left out of the
 * output, and DEFAULT is what resetStage restores.
 */
package app.encoder.options;

import app.encoding.AnalysisType;
import app.encoding.StageType;

public abstract class StageCodec {

    /**
     * Appends the configured stage and analysis options
     */
    public static void appendStage(StageSettings settings, StringBuilder builder) {
        // The stage is written before the analysis, so both together give "-st" plus its code
        // followed by "-sa" plus its code.
        if (settings.getStageType() != StageType.DEFAULT) {
            builder.append(String.format("-st%s", settings.getStageType().getCode()));
        }
        if (settings.getAnalysisType() != AnalysisType.DEFAULT) {
            builder.append(String.format("-sa%s", settings.getAnalysisType().getCode()));
        }
    }

    /**
     * Parses a st or sa option
     */
    public static boolean parseStage(StageSettings settings, String option) {
        // The second letter picks the field, and everything after the first two characters goes to
        // fromCode, so "sa" alone passes an empty code. Any other second letter falls through and
        // returns false.
        if ((option.length() >= 2) && (option.charAt(0) == 's')) {
            switch(option.charAt(1)) {
                case 'a' : {
                    settings.setAnalysisType(AnalysisType.fromCode(option.substring(2)));
                    return true;
                }
                case 't' : {
                    settings.setStageType(StageType.fromCode(option.substring(2)));
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * Resets the configured stage and analysis
     */
    public static void resetStage(StageSettings settings) {
        settings.setAnalysisType(AnalysisType.DEFAULT);
        settings.setStageType(StageType.DEFAULT);
    }
}

package app.encoder.options;

import app.encoding.AnalysisType;
import app.encoding.StageType;

/**
 * Encoder stage settings
 */
public interface StageSettings {

    /**
     * Configures stage type
     */
    void setStageType(StageType type);

    /**
     * Fetches the configured stage type
     */
    StageType getStageType();

    /**
     * Configures analysis type
     */
    void setAnalysisType(AnalysisType type);

    /**
     * Fetches the configured analysis type
     */
    AnalysisType getAnalysisType();
}

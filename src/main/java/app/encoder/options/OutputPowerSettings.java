package app.encoder.options;

/**
 * Output power option
 */
public interface OutputPowerSettings {

    /**
     * Fetches the configured output power
     */
    int getPower();

    /**
     * Configures the output power
     */
    void setPower(int power);
}

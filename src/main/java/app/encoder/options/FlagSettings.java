package app.encoder.options;

import app.encoding.ToggleMode;

/**
 * Each flag has two parts, an isX switch and a ToggleMode. FlagCodec writes a flag only when both
 * are on, but parsing changes only the mode.
 */
public interface FlagSettings {

    /**
     * Fetches the configured padding flag mode
     */
    ToggleMode getPaddingMode();

    /**
     * Configures the padding mode
     */
    void setPaddingMode(ToggleMode mode);

    /**
     * Configures the noise mode
     */
    void setNoiseMode(ToggleMode mode);

    /**
     * Determines if noise should be added
     */
    boolean isNoise();

    /**
     * Fetches the configured noise flag mode
     */
    ToggleMode getNoiseMode();

    /**
     * Configures the extra mode
     */
    void setExtraMode(ToggleMode mode);

    /**
     * Determines is extra data should be added
     */
    boolean isExtra();

    /**
     * Fetches the configured extra flag mode
     */
    ToggleMode getExtraMode();

    /**
     * Determines is padding data should be added
     */
    boolean isPadding();
}

package app.encoder.options;

import app.encoding.ToggleMode;

/**
 * ToggleMode.DEFAULT means unset, and TimestampCodec then writes no option for that field.
 */
public interface TimestampSettings {

    /**
     * Fetches the configured datetime mode
     */
    ToggleMode getDateTime();

    /**
     * Configures the datetime mode
     */
    void setDateTime(ToggleMode mode);

    /**
     * Fetches the configured alignment mode
     */
    ToggleMode getAlignment();

    /**
     * Configures the alignment mode
     */
    void setAlignment(ToggleMode mode);
}

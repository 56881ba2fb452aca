package app.encoder.options;

import app.encoding.EncodingMode;

/**
 * Encoder format settings
 */
public interface FormatSettings {

    /**
     * Fetches the configured width
     */
    int getWidth();

    /**
     * Fetches the configured label
     */
    String getLabel2();

    /**
     * Configures the height
     */
    void setHeight(int height);

    /**
     * Configures the width
     */
    void setWidth(int width);

    /**
     * Fetches the configured mode
     */
    EncodingMode getMode();

    /**
     * Configures the label  
     */
    void setLabel(String label);

    /**
     * Fetches the configured height
     */
    int getHeight();

    /**
     * Configures the mode
     */
    void setMode(EncodingMode mode);
}

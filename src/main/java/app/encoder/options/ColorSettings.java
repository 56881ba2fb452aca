package app.encoder.options;

import app.encoding.ToggleMode;

public interface ColorSettings {

    /**
     * Fetches the configured shade mode
     */
    ToggleMode getShade();

    /**
     * Fetches the configured foreground mode
     */
    ToggleMode getForeground();

    /**
     * Configures the foreground
     */
    void setForeground(ToggleMode mode);

    /**
     * Configures the background
     */
    void setBackground(ToggleMode mode);

    /**
     * Configures the shade
     */
    void setShade(ToggleMode mode);

    /**
     * Fetches the configured name
     */
    String getName();

    /**
     * Fetches the configured background mode
     */
    ToggleMode getBackground();

    /**
     * Configures the name
     */
    void setName(String name);

    /**
     * Configures the border mode
     */
    void setBorder(ToggleMode mode);

    /**
     * Fetches the configured border mode
     */
    ToggleMode getBorder();
}

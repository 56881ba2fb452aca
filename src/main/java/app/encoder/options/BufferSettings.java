package app.encoder.options;

import app.encoding.EncodingMode;

/**
 * Only offset and mode are both readable and writable here. Data and size are read-only, and level
 * is write-only.
 */
public interface BufferSettings {

    /**
     * Fetches buffer data
     */
    byte[] getData();

    /**
     * Fetches the configured buffer size
     */
    int getSize();

    /**
     * Fetches the configured position offset
     */
    int getOffset();

    /**
     * Configures the position offset
     */
    void setOffset(int offset);

    /**
     * Configures the mode
     */
    void setMode2(EncodingMode mode);

    /**
     * Fetches the configured mode
     */
    EncodingMode getMode2();

    /**
     * Configures the buffer level
     */
    void setLevel(int level);
}

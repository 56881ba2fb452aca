package app.encoder.options;

import app.encoding.StreamBuffer;
import app.encoding.StreamCounter;
import app.encoding.StreamFlags;

/**
 * Encoder stream settings
 */
public interface StreamSettings {

    /**
     * Fetches the configured buffer
     */
    StreamBuffer getBuffer();

    /**
     * Fetches the configured flags
     */
    StreamFlags getFlags();

    /**
     * Configures the buffer
     */
    void setBuffer(StreamBuffer buffer);

    /**
     * Fetches the configured counter
     */
    StreamCounter getCounter();

    /**
     * Configures the flags
     */
    void setFlags(StreamFlags flags);
    
    
    /**
     * Configures the counter
     */
    void setCounter(StreamCounter counter);
}

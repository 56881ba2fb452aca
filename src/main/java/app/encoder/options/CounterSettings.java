package app.encoder.options;

import app.encoding.CounterCodec;

/**
 * Holds a count and a CounterCodec. Both can be read and replaced.
 */
public interface CounterSettings {

    /**
     * Configures the current counter
     */
    void setCount(int count);

    /**
     * Configures the codec
     */
    void setCodec(CounterCodec codec);

    /**
     * Fetches the counter
     */
    int getCount();

    /**
     * Fetches the codec
     */
    CounterCodec getCodec();

}

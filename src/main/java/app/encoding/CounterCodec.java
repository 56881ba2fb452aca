package app.encoding;

/**
 * Setting of an encoder command; DEFAULT leaves the device's own setting in place.
 */
public enum CounterCodec {
    DEFAULT
}

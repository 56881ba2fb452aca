package app.rfid4;

/**
 * A reader reply read as "key:value" entries.
 */
public interface KeyValueSource {
    String getString(String key);
}

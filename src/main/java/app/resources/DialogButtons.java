package app.resources;

/**
 * The input choices an error dialog offers below its message.
 */
public enum DialogButtons {
    BARCODE_OR_MANUAL_INPUT,
    OTHER_INPUT
}

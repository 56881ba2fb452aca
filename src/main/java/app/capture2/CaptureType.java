/*
 * Kinds of capture; CaptureIdentifier parcels store the constant by its name.
 */
package app.capture2;

public enum CaptureType {
    MOVE,
    DESTROY,
    OFFSITE_COUNT,
    OFFSITE_SEND,
    OFFSITE_RECEIVE,
    PROGRAM,
    PRINT,
    REPROGRAM,
}

/*
 * Keeps the running result of a reader operation: read and access-packet counts, three error
 * codes, the last tag data, a stopwatch on elapsed real time, and access, index and offset values.
 * resetDefaults clears the counts, codes and data and restarts the stopwatch. The constructor
 * calls it, so a new object is idle with its watch running. isIdle and isWatchTimedOut read that
 * state back to tell whether anything has arrived and whether a wait has run too long.
 */
package app.rfid5;

import android.os.SystemClock;

class OperationStats {

    private static final String TAG;
    private int totalReadCount;
    private int successfulAccessPackets;
    private int tagErrorCode;
    private int proErrorCode;
    private int backScatteredError;
    private String tagData;
    private long watchStartTime;
    private int accessState;
    private int tagIndex;
    private int tagOffset;

    protected OperationStats() {
        SledLogger.log(3, false, TAG, "Operations");
        resetDefaults();
    }

    /**
     * accessState, tagIndex and tagOffset are not touched, so they survive a reset; clear them
     * separately with clearAccess and the setters.
     */
    protected void resetDefaults() {
        SledLogger.log(3, false, TAG, "setDefault");
        totalReadCount = 0;
        tagErrorCode = 0;
        proErrorCode = 0;
        successfulAccessPackets = 0;
        backScatteredError = 0;
        tagData = null;
        startWatch();
    }

    protected void setTagErrorCode(int code) {
        SledLogger.log(3, false, TAG, "setTagErrorCode");
        tagErrorCode = code;
    }

    protected void setTagData(String data) {
        SledLogger.log(3, false, TAG, "setTagData");
        tagData = data;
    }

    /**
     * A timeout of zero or less never expires, and the second argument is ignored. With 500 ms, an
     * elapsed time of 500 gives false and 501 gives true.
     */
    protected boolean isWatchTimedOut(int timeoutMs, boolean unused) {
        SledLogger.log(3, false, TAG, "watchElapsed");
        return (timeoutMs > 0 && getElapsedTime() > timeoutMs);
    }

    protected int getTotalReadCount() {
        SledLogger.log(3, false, TAG, "getTotalReadCount");
        return totalReadCount;
    }

    protected void setProErrorCode(int code) {
        SledLogger.log(3, false, TAG, "setProErrorCode");
        proErrorCode = code;
    }

    protected int getTagErrorCode() {
        SledLogger.log(3, false, TAG, "getTagErrorCode");
        return tagErrorCode;
    }

    protected void setBackScatteredError(int code) {
        SledLogger.log(3, false, TAG, "setBackScatteredError");
        backScatteredError = code;
    }

    protected int getProErrorCode() {
        SledLogger.log(3, false, TAG, "getProErrorCode");
        return proErrorCode;
    }

    protected int getBackScatteredError() {
        SledLogger.log(3, false, TAG, "getBackScatteredError");
        return backScatteredError;
    }

    protected int getSuccessfulAccessPackets() {
        SledLogger.log(3, false, TAG, "getSuccesfulAccessPackets");
        return successfulAccessPackets;
    }

    protected String getTagData() {
        SledLogger.log(3, false, TAG, "getTagData");
        return tagData;
    }

    protected void incrementTotalReadCount() {
        SledLogger.log(3, false, TAG, "incTotalReadCount");
        totalReadCount++;
    }

    protected void incrementSuccessfulAccessPackets() {
        SledLogger.log(3, false, TAG, "incSuccesfulAccessPackets");
        successfulAccessPackets++;
    }

    protected void startWatch() {
        SledLogger.log(3, false, TAG, "watchStart");
        // elapsedRealtime keeps counting through deep sleep and ignores wall-clock changes, so
        // timing is unaffected if the device time is changed.
        watchStartTime = SystemClock.elapsedRealtime();
    }

    protected long getElapsedTime() {
        SledLogger.log(3, false, TAG, "watchElapsed");
        return SystemClock.elapsedRealtime() - watchStartTime;
    }

    protected boolean isIdle() {
        SledLogger.log(3, false, TAG, "nothingHappened");
        // totalReadCount and tagData play no part here, so an operation that only counted reads
        // still reports idle.
        return successfulAccessPackets == 0 && tagErrorCode == 0 && proErrorCode == 0 && backScatteredError == 0;
    }

    /**
     * 0 until an access packet with the continue bit arrives, then 1 until clearAccess.
     */
    protected int getAccessState() {
        return accessState;
    }

    protected void setAccessState(int state) {
        accessState = state;
    }

    protected void clearAccess() {
        accessState = 0;
    }

    protected void setTagIndex(int index) {
        tagIndex = index;
    }

    protected int getTagOffset() {
        return tagOffset;
    }

    protected void setTagOffset(int offset) {
        tagOffset = offset;
    }

    static {
        TAG = "E";
    }
}

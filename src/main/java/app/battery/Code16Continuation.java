/*
 * Resumes a waiting coroutine when a completion result (dispatch type 0) arrives for the action id
 * it was built with. Result 0 resumes with Unit; any other code resumes with the reader exception
 * mapped from that code.
 */
package app.battery;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.legacy.hal.rfid.driver.exception.RFIDReaderDeviceDriverException;

import app.rfid.reader.ReaderResultChecker;

import kotlinx.coroutines.CancellableContinuation;

public final class Code16Continuation extends CancellableResume {
    private final int code;

    public Code16Continuation(CancellableContinuation cont, int code) {
        super(cont);
        Intrinsics.checkNotNullParameter(cont, "cont");
        this.code = code;
    }

    @Override
    protected void onCompleteResult(int actionId, int result, Object extra) {
        // Results for other ids are ignored, so the coroutine stays suspended until its own id
        // completes.
        if (actionId != this.code) {
            return;
        }
        if (result == 0) {
            resumeValue(Unit.INSTANCE);
            return;
        }
        RFIDReaderDeviceDriverException error = ReaderResultChecker.rfErrorFor(result);
        Intrinsics.checkNotNull(error);
        resumeWithException(error);
    }
}

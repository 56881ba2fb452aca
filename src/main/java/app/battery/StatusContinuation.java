/*
 * Resumes a waiting coroutine from results delivered on the error path (dispatch type 1) for its
 * own action id. Result 0 resumes with Unit; any other code resumes with the mapped reader
 * exception.
 */
package app.battery;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.legacy.hal.rfid.driver.exception.RFIDReaderDeviceDriverException;

import app.rfid.reader.ReaderResultChecker;

import kotlinx.coroutines.CancellableContinuation;

public final class StatusContinuation extends CancellableResume {
    private final int code;

    public StatusContinuation(CancellableContinuation cont, int code) {
        super(cont);
        Intrinsics.checkNotNullParameter(cont, "cont");
        this.code = code;
    }

    @Override
    protected void onErrorResult(int actionId, int result, Object extra) {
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

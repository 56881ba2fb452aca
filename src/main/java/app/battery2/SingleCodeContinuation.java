/*
 * Resumes a waiting coroutine when a kind-0 callback arrives for its command code. Status 0
 * resumes it with Unit, and any other status resumes it with the exception from
 * RfResultChecks.createRfException.
 */
package app.battery2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException;

import kotlinx.coroutines.CancellableContinuation;

import rfid.reader2.RfResultChecks;

public final class SingleCodeContinuation extends BaseContinuation {
    private final int code;

    public SingleCodeContinuation(CancellableContinuation cont, int code) {
        super(cont);
        Intrinsics.checkNotNullParameter(cont, "cont");
        this.code = code;
    }

    @Override
    protected void onCode0(int command, int status, Object obj) {
        // Kind-0 callbacks for other commands leave this continuation suspended.
        if (command != this.code) {
            return;
        }
        if (status == 0) {
            resumeSafely(Unit.INSTANCE);
        } else {
            RFIDReaderDeviceDriverException exception = RfResultChecks.createRfException(status);
            // Throws inside the callback, without resuming, if no exception is produced for the
            // non-zero status.
            Intrinsics.checkNotNull(exception);
            resumeWithException(exception);
        }
    }
}

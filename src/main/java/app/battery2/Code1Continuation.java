/*
 * Resumes a waiting coroutine when a kind-1 callback arrives for its own command code. Status 0
 * resumes it with Unit, and any other status resumes it with the exception that
 * RfResultChecks.createRfException builds.
 */
package app.battery2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException;

import kotlinx.coroutines.CancellableContinuation;

import rfid.reader2.RfResultChecks;

public final class Code1Continuation extends BaseContinuation {
    private final int code;

    public Code1Continuation(CancellableContinuation cont, int code) {
        super(cont);
        Intrinsics.checkNotNullParameter(cont, "cont");
        this.code = code;
    }

    @Override
    protected void onCode1(int command, int status, Object obj) {
        // Callbacks for other commands are ignored, and the coroutine keeps waiting.
        if (command != this.code) {
            return;
        }
        if (status == 0) {
            resumeSafely(Unit.INSTANCE);
        } else {
            RFIDReaderDeviceDriverException exception = RfResultChecks.createRfException(status);
            // A null exception for a non-zero status would throw here, inside the callback,
            // instead of resuming the coroutine.
            Intrinsics.checkNotNull(exception);
            resumeWithException(exception);
        }
    }
}

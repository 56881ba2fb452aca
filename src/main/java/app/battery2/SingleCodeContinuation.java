package app.battery2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException;

import kotlinx.coroutines.CancellableContinuation;

import rfid.reader2.RfResultChecks;

/**
 * Completes on the first code-0 callback whose first value equals code. Any other callback leaves
 * it suspended.
 */
public final class SingleCodeContinuation extends BaseContinuation {
    private final int code;

    public SingleCodeContinuation(CancellableContinuation cont, int i) {
        super(cont);
        Intrinsics.checkNotNullParameter(cont, "cont");
        this.code = i;
    }

    @Override
    protected void onCode0(int i, int i2, Object obj) {
        if (i != this.code) {
            return;
        }
        // Status 0 resumes normally. Any other status resumes with an exception built from that
        // status.
        if (i2 == 0) {
            resumeSafely(Unit.INSTANCE);
        } else {
            RFIDReaderDeviceDriverException createRfException = RfResultChecks.createRfException(i2);
            Intrinsics.checkNotNull(createRfException);
            resumeWithException(createRfException);
        }
    }
}

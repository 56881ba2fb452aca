package app.battery2;

import kotlin.Unit;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.hal.rfid.driver.exception.RFIDReaderDeviceDriverException;

import kotlinx.coroutines.CancellableContinuation;

import rfid.reader2.RfResultChecks;

/**
 * Listens on code-1 callbacks. Code-0 and other kinds never complete it.
 */
public final class Code1Continuation extends BaseContinuation {
    private final int code;

    public Code1Continuation(CancellableContinuation cont, int i) {
        super(cont);
        Intrinsics.checkNotNullParameter(cont, "cont");
        this.code = i;
    }

    @Override
    protected void onCode1(int i, int i2, Object obj) {
        if (i != this.code) {
            return;
        }
        // Zero means success, and any non-zero status becomes an exception.
        if (i2 == 0) {
            resumeSafely(Unit.INSTANCE);
        } else {
            RFIDReaderDeviceDriverException createRfException = RfResultChecks.createRfException(i2);
            Intrinsics.checkNotNull(createRfException);
            resumeWithException(createRfException);
        }
    }
}

package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.error.ConfigurationError;
import com.galneto.retail.idreader.error.ErrorCategory;
import com.galneto.retail.idreader.error.HardwareError;
import com.galneto.retail.idreader.error.OtherError;
import com.galneto.retail.idreader.error.ProtocolError;
import com.galneto.retail.idreader.error.RfidError;
import com.galneto.retail.idreader.error.StateError;

/**
 * Decoded error. getCategory selects the error group and getCode the value within it; each
 * is*Error method compares against a single group's enum.
 */
public class ErrorPacket extends ReceivablePacket {

    /**
     * Final and transient: one native packet per instance, fixed at construction and left out of
     * Java serialization.
     */
    @NativeHandle(NativeReferenceType.STRONG)
    private final transient long nativeHandle;

    public ErrorPacket(byte[] buffer) {
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * Called from native code.
     *
     * @param nativeHandle a 64-bit native handle as pointer to a native memory
     * address
     */
    private ErrorPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
        // Null is caught here because the DEFAULT comparison below would treat it as a mismatch
        // and throw IllegalArgumentException instead.
        if (nativeConstructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (nativeConstructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        // Accepting zero would let the getters and is*Error checks run against a zero handle, so
        // it is refused.
        if (nativeHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }
        this.nativeHandle = nativeHandle;
    }

    /**
     * Frees the native error packet, then runs the superclass finalizer; a throw from cleanup
     * skips the latter.
     */
    @Override
    @NativeDestructor
    protected void finalize() throws Throwable {
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    /**
     *
     * @return the deserialized error category
     */
    @NativeGetter
    public native ErrorCategory getCategory();

    /**
     *
     * @return the deserialized error code for the category
     */
    @NativeGetter
    public native int getCode();

    /**
     *
     * @param error code to verify
     * @return true if configuration error is of the provided value, otherwise
     * false
     */
    @NativeMethod
    public native boolean isConfigurationError(ConfigurationError error);

    /**
     *
     * @param error code to verify
     * @return true if hardware error is of the provided value, otherwise false
     */
    @NativeMethod
    public native boolean isHardwareError(HardwareError error);

    /**
     *
     * @param error code to verify
     * @return true if other error is of the provided value, otherwise false
     */
    @NativeMethod
    public native boolean isOtherError(OtherError error);

    /**
     *
     * @param error code to verify
     * @return true if protocol error is of the provided value, otherwise false
     */
    @NativeMethod
    public native boolean isProtocolError(ProtocolError error);

    /**
     *
     * @param error code to verify
     * @return true if rfid error is of the provided value, otherwise false
     */
    @NativeMethod
    public native boolean isRfidError(RfidError error);

    /**
     *
     * @param error code to verify
     * @return true if state error is of the provided value, otherwise false
     */
    @NativeMethod
    public native boolean isStateError(StateError error);

    /**
     * Parses the received bytes natively; the returned handle is owned by this instance until
     * finalization.
     */
    @NativeConstructor
    private static native long createNativeHandle(byte[] buffer);

    @NativeDestructor
    private native void cleanupNativeHandle();

    /**
     * Description comes from native code, not from Object.toString.
     */
    @Override
    @NativeToString
    public native String toString();
}

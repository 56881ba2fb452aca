/*
 * Wraps a strategy-slot start event whose slot number and three antennas are held in native
 * memory. The Java object keeps only a handle, set from raw bytes or passed to the private
 * constructor. Native getters read through that handle, and finalization frees it.
 */
package com.galneto.retail.idreader.events;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.rfid.Antenna;

public class StrategySlotStartEvent extends InnerEvent {
    private final transient long nativeHandle;

    @Override
    protected long getNativeHandle() {
        return this.nativeHandle;
    }

    // Native methods and wrappers
    private native static long createNativeHandle(final byte[] data);

    public StrategySlotStartEvent(final byte[] data) {
        this.nativeHandle = StrategySlotStartEvent.createNativeHandle(data);
    }

    private StrategySlotStartEvent(final NativeConstructorType nativeConstructorType, final long nativeHandle) {
        if (nativeConstructorType == null) throw new NullPointerException("Native constructor type cannot be null");
        if (nativeConstructorType != NativeConstructorType.DEFAULT) throw new IllegalArgumentException("Invalid native constructor type");
        // Refuses zero, so objects built here always hold a nonzero handle.
        if (nativeHandle == 0) throw new IllegalArgumentException("Invalid native handle");

        this.nativeHandle = nativeHandle;
    }

    private native void cleanupNativeHandle();

    protected void finalize() throws Throwable {
        // Releases the native side first, then defers to the inherited finalizer.
        cleanupNativeHandle();
        super.finalize();
    }

    /**
     * Each call is answered by native code, because no slot or antenna value is stored in a Java
     * field.
     */
    public native int getSlotNumber();

    public native Antenna getTransmitAntenna();

    public native Antenna getPassThroughAntenna();

    public native Antenna getReceiveAntenna();

    public native String toString();
}

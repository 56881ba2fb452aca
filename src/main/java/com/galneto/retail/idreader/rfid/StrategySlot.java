/*
 * Wraps a native strategy-slot record through nativeHandle. It exposes paired getters and setters
 * for session, target, three antenna roles, power, duration, frequency channel, beam id and
 * auto-flip. Every accessor reads or writes the native record directly, and the class keeps no
 * other Java state. A record is created by the no-argument constructor or passed in through the
 * private handle constructor. It is freed when the object is finalized.
 */
package com.galneto.retail.idreader.rfid;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.epcgen2.Session;
import com.galneto.retail.idreader.epcgen2.Target;

@SuppressWarnings("unused")
public class StrategySlot {
    private final transient long nativeHandle;

    public StrategySlot() {
        nativeHandle = createNativeHandle();
    }

    /**
     * Rejects a null type with NullPointerException, and a non-DEFAULT type or a zero handle with
     * IllegalArgumentException, so a slot built this way always carries a non-zero handle.
     */
    private StrategySlot(NativeConstructorType constructorType, long nativeHandle) {
        if (constructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        } else if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        } else if (nativeHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }
        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle();

    private native void cleanupNativeHandle();

    protected void finalize() throws Throwable {
        cleanupNativeHandle();
        super.finalize();
    }

    public native Session getSession();

    public native Target getTarget();

    public native Antenna getTransmitAntenna();

    public native Antenna getReceiveAntenna();

    public native Antenna getPassThroughAntenna();

    public native int getPower();

    public native int getDuration();

    public native int getFrequencyChannel();

    public native int getBeamId();

    public native int getAutoFlip();

    public native void setSession(Session session);

    public native void setTarget(Target target);

    public native void setTransmitAntenna(Antenna antenna);

    public native void setReceiveAntenna(Antenna antenna);

    public native void setPassThroughAntenna(Antenna antenna);

    public native void setPower(int power);

    public native void setDuration(int duration);

    public native void setFrequencyChannel(int frequencyChannel);

    public native void setBeamId(int beamId);

    public native void setAutoFlip(int autoFlip);

    public native String toString();

    protected long getNativeHandle() {
        return nativeHandle;
    }
}

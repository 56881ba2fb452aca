/*
 * Parses a received event packet into native memory from a byte buffer and keeps only the
 * resulting handle. getEventType and getInnerEvent are native and return the event type and the
 * inner event; getInnerEvent carries the getter annotation, while getEventType is marked as a
 * field accessor. Instances also come from native code through the private constructor, and
 * finalize frees the native side.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.events.EventType;
import com.galneto.retail.idreader.events.InnerEvent;

public class EventPacket extends ReceivablePacket {

    @NativeHandle(NativeReferenceType.STRONG)
    private final transient long nativeHandle;

    public EventPacket(byte[] buffer) {
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * Called from native code.
     */
    private EventPacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
        // Only a non-null DEFAULT type with a nonzero handle gets through, and the order of checks
        // decides which exception a caller sees.
        if (nativeConstructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        }
        if (nativeConstructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }
        if (nativeHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }
        this.nativeHandle = nativeHandle;
    }

    @Override
    @NativeDestructor
    protected void finalize() throws Throwable {
        // Native release precedes super.finalize, and an exception from it skips the superclass
        // step.
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    /**
     *
     * @return the deserialized event type for the packet
     */
    @NativeFieldAccessor
    public native EventType getEventType();

    /**
     *
     * @return the deserialized inner event
     * @see com.galneto.retail.idreader.events.InnerEvent
     */
    @NativeGetter
    public native InnerEvent getInnerEvent();

    @NativeConstructor
    private static native long createNativeHandle(byte[] buffer);

    @NativeDestructor
    private native void cleanupNativeHandle();

    @Override
    @NativeToString
    public native String toString();
}

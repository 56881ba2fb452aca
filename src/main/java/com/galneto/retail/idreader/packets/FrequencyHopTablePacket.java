/*
 * Wraps a received frequency hop table that native code decodes from a byte buffer. getChannels
 * returns the hop channels as an int array and getChannelFrequencies returns the frequencies as a
 * long array. Both are native, and nothing in the Java code ties the lengths of the two arrays
 * together. Native code may also create instances through the private constructor, and finalize
 * releases the handle.
 */
package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;

public class FrequencyHopTablePacket extends ReceivablePacket {

    @NativeHandle(NativeReferenceType.STRONG)
    private final transient long nativeHandle;

    public FrequencyHopTablePacket(byte[] buffer) {
        nativeHandle = createNativeHandle(buffer);
    }

    /**
     * Called from native code.
     *
     * @param nativeHandle a 64-bit native handle as pointer to a native memory
     * address
     */
    private FrequencyHopTablePacket(NativeConstructorType nativeConstructorType, long nativeHandle) {
        // The guards check for null first, then for DEFAULT, then for a zero handle, so each
        // instance wrapped here holds a nonzero handle.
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
        // An exception here keeps super.finalize from running.
        cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }
    
    /**
     *
     * @return the deserialized channel frequencies
     */
    @NativeFieldAccessor
    public native long[] getChannelFrequencies();

    /**
     *
     * @return the deserialized frequency hop channels
     */
    @NativeFieldAccessor
    public native int[] getChannels();

    @NativeConstructor
    private static native long createNativeHandle(byte[] buffer);

    @NativeDestructor
    private native void cleanupNativeHandle();

    @Override
    @NativeToString
    public native String toString();
}

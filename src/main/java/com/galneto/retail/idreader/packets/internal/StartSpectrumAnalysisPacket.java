/*
 * Creates a TestPacket subclass that starts spectrum analysis from an attenuation alone or with a
 * start and stop frequency; the native handle lives in this class's own field, separate from the
 * TestPacket one.
 */
package com.galneto.retail.idreader.packets.internal;

import com.galneto.retail.idreader.NativeConstructorType;

/**
 * Used to start a spectrum analyser operation.
 */
public class StartSpectrumAnalysisPacket extends TestPacket {
    private final transient long nativeHandle;

    /**
     * TestPacket's no-argument constructor runs first through the implicit super(), leaving the
     * parent's handle at 0; only this class's handle is returned by getNativeHandle.
     */
    public StartSpectrumAnalysisPacket(int attenuation) {
        nativeHandle = StartSpectrumAnalysisPacket.createNativeHandle(attenuation);
    }

    public StartSpectrumAnalysisPacket(int attenuation, long startFrequency, long stopFrequency) {
        nativeHandle = StartSpectrumAnalysisPacket.createNativeHandle(attenuation, startFrequency, stopFrequency);
    }

    /**
     * Adopts an existing handle, refusing a null or non-DEFAULT type and a zero handle.
     */
    private StartSpectrumAnalysisPacket(NativeConstructorType constructorType, long nativeHandle) {
        if (constructorType == null) {
            throw new NullPointerException("Native constructor type cannot be null");
        } else if (constructorType != NativeConstructorType.DEFAULT) {
            throw new IllegalArgumentException("Invalid native constructor type");
        }

        if (nativeHandle == 0) {
            throw new IllegalArgumentException("Invalid native handle");
        }

        this.nativeHandle = nativeHandle;
    }

    private static native long createNativeHandle(int attenuation);
    private static native long createNativeHandle(int attenuation, long startFrequency, long stopFrequency);
    private native void cleanupNativeHandle();

    @Override
    protected void finalize() throws Throwable {
        this.cleanupNativeHandle();
        super.finalize();
    }

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }
}

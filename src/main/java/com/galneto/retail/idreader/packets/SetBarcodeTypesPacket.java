package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.barcode.BarcodeSymbology;

/**
 * Sendable packet to request updating the barcode symbology for recognizing labels.
 */
public class SetBarcodeTypesPacket
        extends SendablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code SetBarcodeTypesPacket}.
     * @param symbologies The barcode symbologies to set.
     */
    public SetBarcodeTypesPacket(BarcodeSymbology ... symbologies) {
        super();
        // With no symbologies the varargs array is empty, not null. An explicit null passes null.
        // Both reach native code unchanged.
        nativeHandle = createNativeHandle(symbologies);
    }

    // used only for internal use by native code
    private SetBarcodeTypesPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Native-only constructor. A null type, a non-DEFAULT type and a zero handle are all
        // rejected.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // Zero is the field's unset default, so it cannot serve as a handle.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle(BarcodeSymbology ... symbologies);

    // Ensure our native handles is properly deleted.
    private native void cleanupNativeHandle();

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    protected void finalize()
            throws Throwable {
        // Frees the owned structure before the superclass finalizer runs.
        cleanupNativeHandle();
        super.finalize();
    }

}

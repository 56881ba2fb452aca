package com.galneto.retail.idreader;

import com.galneto.retail.idreader.packets.Packet;

/**
 * Parses bytes into packets using native code; parsed packets are passed to the
 * {@link Delegate}.
 *
 */
@SuppressWarnings("WeakerAccess")
public class PacketParser {

    public interface Delegate {
        void handle(Packet packet);
    }

    private final transient long nativeHandle;
    private final Delegate delegate;

    public PacketParser(Delegate delegate) {
        // Each parser owns a native handle that is released only in finalize. Native state
        // therefore lives until the parser is garbage collected.
        this.nativeHandle = createNativeHandle();
        this.delegate = delegate;
    }


    /**
     * Pass incoming data, once the packet is received it will be handled by the delegate call
     * passed in the constructor
     *
     * @param buffer the data to pass in
     */
    public void write(byte[] buffer) {
        // A null buffer throws NullPointerException here.
        write(buffer, 0, buffer.length);
    }

    @Override
    protected void finalize() throws Throwable {
        cleanupNativeHandle();
        super.finalize();
    }

    @SuppressWarnings("JniMissingFunction")
    private native long createNativeHandle();

    @SuppressWarnings("JniMissingFunction")
    private native void cleanupNativeHandle();

    /**
     * Native methods bind to JNI symbols by name, so renaming them or moving the class breaks
     * linking.
     */
    @SuppressWarnings({"unused", "JniMissingFunction"})
    public native void write(byte[] buffer, int offset, int count);

    /**
     * Called by JNI client to callback when a packet has been parsed.
     *
     * @param p the Packet
     */
    @SuppressWarnings("unused")
    private void onPacketParsed(Packet p) {
        // Native code calls this by name, so its name and signature must stay unchanged.
        this.delegate.handle(p);
    }

}

package com.galneto.retail.idreader.packets;

import com.galneto.retail.idreader.NativeConstructorType;
import com.galneto.retail.idreader.network.IpAddress;

/**
 * Sendable packet to request updating the network configuration of the reader.
 */
public class SetNetworkConfigurationPacket
        extends SendablePacket {

    // Native pointer to a "C" structure.
    private final transient long nativeHandle;

    /**
     * Instantiates a new {@code SetNetworkConfigurationPacket} without static IPs.
     */
    public SetNetworkConfigurationPacket() {
        super();
        // Each public constructor pairs with the native overload taking the same addresses: none,
        // three or four. This one requests no static addresses.
        nativeHandle = createNativeHandle();
    }

    /**
     * Instantiates a new {@code SetNetworkConfigurationPacket} requesting to use three static IPs.
     * @param localIp is the local IP address to assign to the reader.
     * @param subnetMask is the subnet mask for the reader.
     * @param gatewayIp is the gateway IP address for the reader.
     */
    public SetNetworkConfigurationPacket(IpAddress localIp, IpAddress subnetMask, IpAddress gatewayIp) {
        super();
        // No DNS server is given in this form. The addresses get no null check in Java and are
        // passed in the order local, mask, gateway.
        nativeHandle = createNativeHandle(localIp, subnetMask, gatewayIp);
    }

    /**
     * Instantiates a new {@code SetNetworkConfigurationPacket} requesting to use four static IPs.
     * @param localIp is the local IP address to assign to the reader.
     * @param subnetMask is the subnet mask for the reader.
     * @param gatewayIp is the gateway IP address for the reader.
     * @param dnsServer1Ip is the first DNS server IP address.
     */
    public SetNetworkConfigurationPacket(IpAddress localIp, IpAddress subnetMask, IpAddress gatewayIp, IpAddress dnsServer1Ip) {
        super();
        // Same as the three-address form, plus one DNS server as the fourth argument.
        nativeHandle = createNativeHandle(localIp, subnetMask, gatewayIp, dnsServer1Ip);
    }

    // used only for internal use by native code
    private SetNetworkConfigurationPacket(NativeConstructorType constructorType, long packetHandle) {
        super();

        // Native-only constructor. A null type throws NullPointerException, and a non-DEFAULT type
        // throws IllegalArgumentException.
        if (constructorType == null)
            throw new NullPointerException("Native constructor type cannot be null");
        if (constructorType != NativeConstructorType.DEFAULT)
            throw new IllegalArgumentException("Invalid native constructor type");
        // Zero is rejected as it equals the field's default.
        if (packetHandle == 0)
            throw new IllegalArgumentException("Invalid native handle");

        // A throw above can still leave the object finalizable with the field at 0.
        nativeHandle = packetHandle;
    }

    // Creates the native structure for this packet.
    private native static long createNativeHandle();

    // Creates the native structure for this packet.
    private native static long createNativeHandle(IpAddress localIp, IpAddress subnetMask, IpAddress gatewayIp);

    // Creates the native structure for this packet.
    private native static long createNativeHandle(IpAddress localIp, IpAddress subnetMask, IpAddress gatewayIp, IpAddress dnsServer1Ip);

    // Ensure our native handles is properly deleted.
    private native void cleanupNativeHandle();

    @Override
    protected long getNativeHandle() {
        return nativeHandle;
    }

    @Override
    protected void finalize()
            throws Throwable {
        // Releases the owned structure, whichever constructor built it, before the superclass
        // finalizer.
        cleanupNativeHandle();
        super.finalize();
    }

}

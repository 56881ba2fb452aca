/*
 * Computes the IPv4 broadcast address of the current Wi-Fi network from the DHCP lease, and
 * returns null when there is no WifiManager or no DHCP info.
 */
package app.printer.discovery;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.net.DhcpInfo;
import android.net.wifi.WifiManager;

import com.galneto.retail.dravavex.printer.sato.SatoException;

import java.net.InetAddress;
import java.net.UnknownHostException;

public final class WifiBroadcastResolver {
    private final Context context;

    public WifiBroadcastResolver(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        this.context = context;
    }

    public final InetAddress getBroadcastAddress() throws SatoException {
        WifiManager wifiManager = (WifiManager) this.context.getApplicationContext().getSystemService(Context.WIFI_SERVICE);
        if ((wifiManager != null ? wifiManager.getDhcpInfo() : null) == null) {
            return null;
        }
        DhcpInfo dhcpInfo = wifiManager.getDhcpInfo();
        int broadcast = (dhcpInfo.ipAddress & dhcpInfo.netmask) | (~dhcpInfo.netmask);
        byte[] quads = new byte[4];
        // Writes the lowest byte first, because the loop treats the int's low-order byte as the
        // first octet of the address.
        for (int i = 0; i < 4; i++) {
            quads[i] = (byte) (broadcast >> (i * 8));
        }
        try {
            return InetAddress.getByAddress(quads);
        } catch (UnknownHostException e) {
            throw new SatoException("Cannot create broadcast address", e);
        }
    }
}

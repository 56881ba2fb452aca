/*
 * Derives a 32-bit tag password from an EPC by running the injected, already initialised Mac over
 * the bytes the hex string decodes to.
 */
package rfid.password;

import kotlin.collections.ArraysKt;

import okio.ByteString;

import kotlin.jvm.internal.Intrinsics;

import java.nio.ByteBuffer;

import javax.crypto.Mac;

public final class MacPasswordCalculator implements PasswordCalculator {
    private final Mac mac;

    public MacPasswordCalculator(Mac mac) {
        Intrinsics.checkNotNullParameter(mac, "mac");
        this.mac = mac;
    }

    // Last four bytes of the MAC as an unsigned 32-bit value
    private final long computePassword(byte[] epc) {
        Mac mac = this.mac;
        byte[] digest = mac.doFinal(epc);
        Intrinsics.checkNotNullExpressionValue(digest, "doFinal(...)");

        return ((long) ByteBuffer.wrap(ArraysKt.copyOfRange(digest, digest.length - 4, digest.length)).getInt()) & 0xFFFFFFFFL;
    }

    @Override
    public long calculate(String epcHex) {
        Intrinsics.checkNotNullParameter(epcHex, "epcHex");
        // okio decodes the hex, so AB12 and ab12 give the same two bytes, while odd-length or
        // non-hex input throws.
        return computePassword(ByteString.decodeHex(epcHex).toByteArray());
    }
}

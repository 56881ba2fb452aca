/*
 * Derives a 32-bit tag password from an EPC by running the injected Mac over the EPC's uppercase
 * ASCII characters rather than its decoded bytes; the Mac must already be initialised with its
 * key.
 */
package rfid.password;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.Intrinsics;

import kotlin.text.Charsets;

import java.nio.ByteBuffer;
import java.util.Locale;

import javax.crypto.Mac;

public final class MacAsciiPasswordCalculator implements PasswordCalculator {
    private final Mac mac;

    public MacAsciiPasswordCalculator(Mac mac) {
        Intrinsics.checkNotNullParameter(mac, "mac");
        this.mac = mac;
    }

    // Last four bytes of the MAC as an unsigned 32-bit value
    private final long computePassword(byte[] epc) {
        Mac mac = this.mac;
        byte[] digest = mac.doFinal(epc);
        Intrinsics.checkNotNullExpressionValue(digest, "doFinal(...)");

        // For a digest ending FF FF FF FE, getInt gives -2 and the mask turns it into 4294967294;
        // doFinal also resets the Mac for the next call.
        return ((long) ByteBuffer.wrap(ArraysKt.copyOfRange(digest, digest.length - 4, digest.length)).getInt()) & 0xFFFFFFFFL;
    }

    @Override
    public long calculate(String epcHex) {
        Intrinsics.checkNotNullParameter(epcHex, "epcHex");
        Locale locale = Locale.US;
        Intrinsics.checkNotNullExpressionValue(locale, "US");
        // Uppercasing with Locale.US makes ab12 and AB12 yield the same bytes and so the same
        // password.
        String upperCase = epcHex.toUpperCase(locale);
        Intrinsics.checkNotNullExpressionValue(upperCase, "toUpperCase(...)");
        byte[] bytes = upperCase.getBytes(Charsets.US_ASCII);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");

        return computePassword(bytes);
    }
}

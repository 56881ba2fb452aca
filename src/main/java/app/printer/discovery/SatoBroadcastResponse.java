/*
 * Parses a printer's discovery broadcast reply from raw bytes into its IP address, model and print
 * resolution in dpi. Callers use the static parse, which goes through Companion.parse to the
 * private constructor. Any failure while reading the bytes is logged and rethrown as a
 * SatoException, so a constructed object always has all three fields set.
 */
package app.printer.discovery;

import kotlin.collections.ArraysKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.printer3.PrinterModel;

import com.galneto.retail.dravavex.printer.sato.SatoException;

import kotlin.text.Charsets;
import kotlin.text.StringsKt;

import java.net.InetAddress;

public final class SatoBroadcastResponse {

    public static final Companion Companion = new Companion((DefaultConstructorMarker) null);

    /** Kotlin callers cannot reach the Companion field behind the nested class of that name. */
    public static SatoBroadcastResponse parse(byte[] byteArray) throws SatoException {
        return Companion.parse(byteArray);
    }

    private final int dpi;
    private final InetAddress ipAddress;
    private final PrinterModel printerInfo;

    public SatoBroadcastResponse(byte[] byteArray, DefaultConstructorMarker marker) throws SatoException {
        this(byteArray);
    }

    private SatoBroadcastResponse(byte[] byteArray) throws SatoException {
        try {
            // The info block starts at offset 23 and leaves out the last byte. With 24 bytes or
            // fewer the range is inverted or empty, so this copy or the zero-byte search below
            // throws, and that ends in the SatoException.
            byte[] info = ArraysKt.copyOfRange(byteArray, 23, byteArray.length - 1);
            // The text part ends at the first zero byte
            byte[] infoText = ArraysKt.copyOfRange(info, 0, ArraysKt.indexOf(info, (byte) 0));
            String invariantInfo = new String(infoText, Charsets.UTF_8);
            // Takes everything before the last space as the model label, so "ABC 305dpi" gives
            // "ABC"; if there is no space, the whole text is used.
            this.printerInfo = PrinterModel.Companion.fromLabel(StringsKt.substringBeforeLast(invariantInfo, " ", invariantInfo));
            String dpiText = StringsKt.substringBefore(invariantInfo, "dpi", invariantInfo);
            // Reads the number just before "dpi": "ABC 305dpi" becomes "ABC 305", then "305", so
            // dpi is 305. If there are no digits there, parseInt throws a NumberFormatException,
            // which is wrapped below.
            this.dpi = Integer.parseInt(StringsKt.substringAfterLast(dpiText, " ", dpiText));
            // The address comes from bytes 8 to 11 of the raw reply, not from the info block, and
            // forms an IPv4 address.
            InetAddress byAddress = InetAddress.getByAddress(ArraysKt.copyOfRange(byteArray, 8, 12));
            Intrinsics.checkNotNullExpressionValue(byAddress, "getByAddress(...)");
            this.ipAddress = byAddress;
        } catch (Exception e) {
            timber.log.Timber.e(e);
            throw new SatoException("Unexpected broadcast response format: " + e.getClass().getSimpleName() + " " + e.getMessage(), e);
        }
    }

    public final InetAddress getIpAddress() {
        return this.ipAddress;
    }

    public final int getDpi() {
        return this.dpi;
    }

    public final PrinterModel getPrinterInfo() {
        return this.printerInfo;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }

        public final SatoBroadcastResponse parse(byte[] byteArray) throws SatoException {
            Intrinsics.checkNotNullParameter(byteArray, "byteArray");
            return new SatoBroadcastResponse(byteArray, (DefaultConstructorMarker) null);
        }
    }
}

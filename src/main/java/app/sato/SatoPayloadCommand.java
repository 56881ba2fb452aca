/*
 * Write-only command that sends caller-supplied text as UTF-8 bytes. The text is encoded once
 * here, and every getRequestBytes call returns that same array.
 */
package app.sato;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.net.InetAddress;
import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

public final class SatoPayloadCommand extends SatoWriteOnlyCommand {
    private final byte[] payloadBytes;

    public byte[] getRequestBytes() {
        return this.payloadBytes;
    }

    public SatoPayloadCommand(String payload, InetAddress printerAddress) {
        // Mask 6 replaces both nulls with WriteOnlyThreadStatsTagSetter and
        // WriteOnlySocketFactory. Java requires the super call to come first, so the payload null
        // check runs only after it.
        super(printerAddress, (Function1)null, (Function2)null, 6, (DefaultConstructorMarker)null);
        Intrinsics.checkNotNullParameter(payload, "payload");
        Intrinsics.checkNotNullParameter(printerAddress, "printerAddress");
        Charset charset = StandardCharsets.UTF_8;
        Intrinsics.checkNotNullExpressionValue(charset, "UTF_8");
        byte[] bytes = payload.getBytes(charset);
        Intrinsics.checkNotNullExpressionValue(bytes, "getBytes(...)");
        this.payloadBytes = bytes;
    }
}

/*
 * Info query: sends a fixed three-byte request through SatoCommand.send and turns the reply text
 * into a SatoInfoResponse holding the model and the dpi.
 */
package app.sato;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.printer.sato.SatoException;

import java.net.InetAddress;

public final class SatoInfoCommand extends SatoCommand {
    private final byte[] requestBytes = new byte[]{ 0x12, 0x50, 0x43 };

    public byte[] getRequestBytes() {
        return this.requestBytes;
    }

    public SatoInfoResponse parseResponse(String rawResponse) throws SatoException {
        Intrinsics.checkNotNullParameter(rawResponse, "rawResponse");
        return new SatoInfoResponse(rawResponse);
    }

    public SatoInfoCommand(InetAddress address) {
        // Mask 6 sets bits 2 and 4, so both null arguments are replaced by ThreadStatsTagSetter
        // and SocketFactory before the null checks run.
        super(address, (Function1)null, (Function2)null, 6, (DefaultConstructorMarker)null);
    }
}

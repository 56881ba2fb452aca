/*
 * Status query: sends a fixed three-byte request through SatoCommand.send and parses the reply
 * into a SatoStatusResponse.
 */
package app.sato;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.printer.sato.SatoException;

import java.net.InetAddress;

public final class SatoStatusCommand extends SatoCommand {

    private final byte[] requestBytes;

    public byte[] getRequestBytes() {
        return this.requestBytes;
    }

    public SatoStatusResponse parseResponse(String rawResponse) throws SatoException {
        Intrinsics.checkNotNullParameter(rawResponse, "rawResponse");
        return new SatoStatusResponse(rawResponse);
    }

    public SatoStatusCommand(InetAddress address) {
        // Mask 6 replaces both nulls with ThreadStatsTagSetter and SocketFactory. requestBytes is
        // set only after super returns, so nothing may call getRequestBytes during construction.
        super(address, (Function1)null, (Function2)null, 6, (DefaultConstructorMarker)null);
        this.requestBytes = new byte[]{0x12, 0x50, 0x47 };
    }
}

/*
 * Binds one printer address and hands out new info, status and payload commands aimed at it.
 * Building a command opens no connection; that happens only when the command's send() runs.
 */
package app.sato;

import kotlin.jvm.internal.Intrinsics;

import java.net.InetAddress;

public final class SatoCommandFactory {
    private final InetAddress printerAddress;

    public final SatoInfoCommand createInfoCommand() {
        return new SatoInfoCommand(this.printerAddress);
    }

    public final SatoStatusCommand createStatusCommand() {
        return new SatoStatusCommand(this.printerAddress);
    }

    /**
     * The payload text is encoded once, inside SatoPayloadCommand's constructor.
     */
    public final SatoPayloadCommand createPayloadCommand(String payload) {
        Intrinsics.checkNotNullParameter(payload, "payload");
        return new SatoPayloadCommand(payload, this.printerAddress);
    }

    public SatoCommandFactory(InetAddress address) {
        Intrinsics.checkNotNullParameter(address, "address");
        this.printerAddress = address;
    }
}

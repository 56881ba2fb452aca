/*
 * Default socket factory for SatoCommand: a two-argument function that opens a connected Socket to
 * the given address and port.
 */
package app.sato;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.net.InetAddress;
import java.net.Socket;

final class SocketFactory extends Lambda implements Function2 {
    public static final SocketFactory INSTANCE = new SocketFactory();

    public final Socket createSocket(InetAddress address, int port) {
        try {
            Intrinsics.checkNotNullParameter(address, "address");
            return new Socket(address, port);
        } catch (Throwable undeclared) {
            // A checked IOException from connecting leaves here undeclared; the leading throw
            // never runs and only satisfies the compiler.
            throw sneakyThrow(undeclared);
        }
    }

    public Object invoke(Object address, Object port) {
        // The port arrives boxed and is unboxed through Number.
        return this.createSocket((InetAddress)address, ((Number)port).intValue());
    }

    SocketFactory() {
        super(2);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

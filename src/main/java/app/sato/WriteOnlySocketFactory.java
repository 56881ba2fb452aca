/*
 * Default socket factory for SatoWriteOnlyCommand; it opens a connected Socket to the given
 * address and port, working the same way as SocketFactory.
 */
package app.sato;

import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import java.net.InetAddress;
import java.net.Socket;

final class WriteOnlySocketFactory extends Lambda implements Function2 {
    public static final WriteOnlySocketFactory INSTANCE = new WriteOnlySocketFactory();

    public final Socket createSocket(InetAddress address, int port) {
        try {
            Intrinsics.checkNotNullParameter(address, "address");
            return new Socket(address, port);
        } catch (Throwable undeclared) {
            // Connection failures such as an IOException escape unchecked through sneakyThrow; the
            // outer throw only satisfies the compiler.
            throw sneakyThrow(undeclared);
        }
    }

    public Object invoke(Object address, Object port) {
        // Unboxes the port from Number; the address must already be an InetAddress, or the cast
        // fails.
        return this.createSocket((InetAddress)address, ((Number)port).intValue());
    }

    WriteOnlySocketFactory() {
        super(2);
    }

    // Rethrows checked exceptions without declaring them.
    @SuppressWarnings("unchecked")
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        throw (T) thrown;
    }
}

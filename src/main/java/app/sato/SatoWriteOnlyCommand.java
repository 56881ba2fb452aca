/*
 * Sends a request over a new TCP socket to port 9100 on the printer and returns once the bytes are
 * flushed, without reading a reply. Subclasses supply the bytes; the thread tagger and socket
 * factory are injected, or supplied as defaults through the mask constructor. Both the output
 * stream and the socket are closed on every path, and any Exception becomes a SatoException.
 */
package app.sato;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.io.CloseableKt;

import com.galneto.retail.dravavex.printer.sato.SatoException;

import java.io.Closeable;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;

/*
Sends a payload to the Sato printer that doesn't expect a reply.
 */
public abstract class SatoWriteOnlyCommand {
    private final InetAddress printerAddress;

    /**
     * Receives the current thread's id narrowed to int, before any socket is created.
     */
    private final Function1 registerThreadForSocketUse;

    /**
     * Called with the printer address and the boxed port 9100. Its result is cast to Closeable and
     * then to Socket, so any other type fails with a ClassCastException that is wrapped below.
     */
    private final Function2 createSocket;

    public abstract byte[] getRequestBytes();

    public final void send() throws SatoException {
        Function1 registerThread = this.registerThreadForSocketUse;
        Thread currentThread = Thread.currentThread();
        registerThread.invoke((int)currentThread.getId());

        try {
            Function2 socketFactory = this.createSocket;
            Object socketObject = socketFactory.invoke(this.printerAddress, 9100);
            Closeable closeableSocket = (Closeable)socketObject;
            Throwable socketError = null;

            try {
                Socket socket = (Socket) closeableSocket;
                // Standard sockets apply this 6000 ms timeout to blocking reads only, not to
                // connect or write.
                socket.setSoTimeout(6000);
                OutputStream requestStream = socket.getOutputStream();
                Throwable streamError = null;

                try {
                    OutputStream outputStream = (OutputStream)requestStream;
                    outputStream.write(this.getRequestBytes());
                    outputStream.flush();
                } catch (Throwable e) {
                    streamError = e;
                    throw e;
                } finally {
                    // Closing a socket's output stream also closes the socket, so the outer close
                    // finds it already closed. closeFinally attaches any close failure as a
                    // suppressed exception to an earlier error.
                    CloseableKt.closeFinally(requestStream, streamError);
                }

            } catch (Throwable e) {
                socketError = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(closeableSocket, socketError);
            }
        } catch (Exception e) {
            // Catches checked I/O failures, including those the socket factory rethrows
            // undeclared, as well as runtime ones such as a failed cast; Errors pass through
            // unwrapped.
            throw new SatoException("I/O error", e);
        }
    }

    public SatoWriteOnlyCommand(InetAddress printerAddress, Function1 registerThreadForSocketUse, Function2 createSocket) {
        Intrinsics.checkNotNullParameter(printerAddress, "printerAddress");
        Intrinsics.checkNotNullParameter(registerThreadForSocketUse, "registerThreadForSocketUse");
        Intrinsics.checkNotNullParameter(createSocket, "createSocket");
        this.printerAddress = printerAddress;
        this.registerThreadForSocketUse = registerThreadForSocketUse;
        this.createSocket = createSocket;
    }

    // Bits 2 and 4 of the mask select the default thread tagger and socket factory.
    public SatoWriteOnlyCommand(InetAddress printerAddress, Function1 registerThreadForSocketUse, Function2 createSocket, int mask, DefaultConstructorMarker marker) {
        // Example: mask 6 replaces both arguments, mask 2 replaces only the tagger, and mask 0
        // keeps both as passed.
        this(printerAddress,
                (mask & 2) != 0 ? (Function1)WriteOnlyThreadStatsTagSetter.INSTANCE : registerThreadForSocketUse,
                (mask & 4) != 0 ? (Function2)WriteOnlySocketFactory.INSTANCE : createSocket);
    }
}

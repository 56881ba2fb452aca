package app.sato;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.functions.Function2;
import kotlin.io.CloseableKt;

import com.galneto.retail.dravavex.printer.sato.SatoException;

import java.io.ByteArrayOutputStream;
import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.Socket;
import java.nio.charset.StandardCharsets;

public abstract class SatoCommand {
    private static final AccessMarker accessMarker = new AccessMarker((DefaultConstructorMarker)null);

    private final InetAddress printerAddress;

    private final Function1 registerThreadForSocketUse;

    private final Function2 createSocket;

    public abstract byte[] getRequestBytes();

    public abstract SatoResponse parseResponse(String rawResponse) throws SatoException;

    public final SatoResponse send() throws SatoException {
        Function1 registerThread = this.registerThreadForSocketUse;
        Thread currentThread = Thread.currentThread();
        registerThread.invoke((int)currentThread.getId());

        ByteArrayOutputStream outputStream;
        try {
            Function2 socketFactory = this.createSocket;
            Object socketObject = socketFactory.invoke(this.printerAddress, 9100);
            Closeable closeableSocket = (Closeable)socketObject;
            Throwable socketError = null;


            try {
                Socket socket = (Socket) closeableSocket;
                socket.setSoTimeout(6000);
                this.writeRequest(socket);
                Closeable responseStream = (Closeable) this.readResponse(socket);
                Throwable streamError = null;

                try {
                    outputStream = (ByteArrayOutputStream) responseStream;
                    String response = outputStream.toString(StandardCharsets.UTF_8.name());
                    Intrinsics.checkNotNull(response);
                    return this.parseResponse(response);
                } catch (Throwable e) {
                    streamError = e;
                    throw e;
                } finally {
                    CloseableKt.closeFinally(responseStream, streamError);
                }
            } catch (Throwable e) {
                socketError = e;
                throw e;
            } finally {
                CloseableKt.closeFinally(closeableSocket, socketError);
            }
        } catch (IOException e) {
            throw new SatoException("I/O error", e);
        } catch (Exception e) {
            throw new SatoException("Unexpected error", e);
        }
    }

    // Reads from the start byte (2) up to and including the end byte (3) or the end of the stream.
    private final ByteArrayOutputStream readResponse(Socket socket) throws SatoException, IOException {
        InputStream inputStream = socket.getInputStream();
        Intrinsics.checkNotNullExpressionValue(inputStream, "getInputStream(...)");
        int currentByte = inputStream.read();
        if (currentByte != 2) {
            throw new SatoException("Unexpected start of response! Expected \"2\", but got " + currentByte, null, 2, null);
        } else {
            ByteArrayOutputStream out = new ByteArrayOutputStream();

            while(currentByte != -1) {
                out.write(currentByte);
                if (currentByte == '\u0003') {
                    break;
                }

                currentByte = inputStream.read();
            }

            return out;
        }
    }

    private final void writeRequest(Socket socket) throws IOException {
        OutputStream outputStream = socket.getOutputStream();
        outputStream.write(this.getRequestBytes());
        outputStream.flush();
    }

    public SatoCommand(InetAddress printerAddress, Function1 registerThreadForSocketUse, Function2 createSocket) {
        Intrinsics.checkNotNullParameter(printerAddress, "printerAddress");
        Intrinsics.checkNotNullParameter(registerThreadForSocketUse, "registerThreadForSocketUse");
        Intrinsics.checkNotNullParameter(createSocket, "createSocket");
        this.printerAddress = printerAddress;
        this.registerThreadForSocketUse = registerThreadForSocketUse;
        this.createSocket = createSocket;
    }

    // Bits 2 and 4 of the mask select the default thread tagger and socket factory.
    public SatoCommand(InetAddress printerAddress, Function1 registerThreadForSocketUse, Function2 createSocket, int mask, DefaultConstructorMarker marker) {
        this(printerAddress,
                (mask & 2) != 0 ? (Function1)ThreadStatsTagSetter.INSTANCE : registerThreadForSocketUse,
                (mask & 4) != 0 ? (Function2)SocketFactory.INSTANCE : createSocket);
    }

    private static final class AccessMarker {
        private AccessMarker() {
        }

        public AccessMarker(DefaultConstructorMarker constructorMarker) {
            this();
        }
    }
}

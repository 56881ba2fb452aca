/*
 * Runs a Device over a pair of streams. The constructor starts one receiver thread that reads
 * input into the packet parser until the stream ends or fails, and send queues each packet on one
 * sender thread that writes and flushes it. close shuts both streams and threads once; the
 * receiver calls it on exit and then reports the disconnect. The closed flag is only touched
 * inside synchronized methods, so send cannot queue work once close has finished.
 */
package com.galneto.retail.idreader;

import com.galneto.retail.idreader.exceptions.PacketParseException;
import com.galneto.retail.idreader.packets.SendablePacket;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.concurrent.Callable;
import java.util.concurrent.Executor;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;
import java.util.concurrent.Future;

/**
 * Device implementation that sends and receives data over an I/O stream.
 *
 */
@SuppressWarnings("unused")
public class IOStreamDevice extends Device {

    @SuppressWarnings("WeakerAccess")
    public interface Logger {
        void debug(String message);

        void debug(Throwable e, String message);

        void error(String message);

        void error(Throwable e, String message);
    }

    /**
     * With a single thread each, reads stay sequential and packets are written in the order send
     * was called.
     */
    private final ExecutorService receiverThread = Executors.newSingleThreadExecutor();
    private final ExecutorService senderThread = Executors.newSingleThreadExecutor();
    private final InputStream inputStream;
    private final OutputStream outputStream;
    private final Logger logger;
    /**
     * Guarded by this object's monitor, since close and send are both synchronized.
     */
    private boolean closed = false;

    public IOStreamDevice(InputStream inputStream, OutputStream outputStream, Executor executor) {
        // The default logger drops debug output and prints errors to standard error, with the
        // stack trace when a Throwable is given.
        this(inputStream, outputStream, executor, new Logger() {
            @Override
            public void debug(String message) {
            }

            @Override
            public void debug(Throwable e, String message) {
            }

            @Override
            public void error(String message) {
                System.err.println(message);
            }

            @Override
            public void error(Throwable e, String message) {
                System.err.println(message);
                //noinspection CallToPrintStackTrace
                e.printStackTrace();
            }
        });
    }

    public IOStreamDevice(InputStream inputStream, OutputStream outputStream, Executor executor
            , Logger logger) {
        super(executor);
        if (inputStream == null) throw new NullPointerException("Input stream cannot be null");
        if (outputStream == null) throw new NullPointerException("Output stream cannot be null");
        if (logger == null) throw new NullPointerException("Logger cannot be null");
        this.inputStream = inputStream;
        this.outputStream = outputStream;
        this.logger = logger;
        // The receiver is started last, after the streams and logger it uses are set.
        this.receiverThread.submit(new Runnable() {
            @Override
            public void run() {
                runReceiver();
            }
        });
    }

    private void runReceiver() {
        byte[] buffer = new byte[1024];
        try {
            int read;
            // Keeps reading until end of stream; empty reads are skipped
            while ((read = inputStream.read(buffer)) != -1) {
                if (read > 0) super.onDataReceived(buffer, 0, read);
            }
        } catch(IOException ignored) {
        } catch(PacketParseException e) {
            logger.error(e, "Error while receiving data");
        } finally {
            // Closing before notifying means listeners told of the disconnect find the device
            // already closed, so a send from them throws IllegalStateException.
            close();
            super.onDisconnected();
        }
    }

    public synchronized void close() {
        // A second call, such as the receiver's own call after an outside close, only logs.
        if (closed) {
            logger.debug("Device already closed");
        } else {
            try {
                inputStream.close();
            } catch (IOException e) {
                logger.debug(e, "Error while closing input stream");
            }
            try {
                outputStream.close();
            } catch (IOException e) {
                logger.debug(e, "Error while closing output stream");
            }
            closed = true;
            receiverThread.shutdownNow();
            // shutdownNow returns the packets not yet started, and cancelling their futures keeps
            // callers waiting on get from blocking forever.
            for (Runnable queued : senderThread.shutdownNow()) {
                if (queued instanceof Future) ((Future<?>) queued).cancel(false);
            }
        }
    }

    /**
     * A failure while writing is not thrown here; it surfaces through the returned Future.
     */
    public synchronized Future<Void> send(final SendablePacket packet) {
        if (closed) throw new IllegalStateException("Device is closed");
        return senderThread.submit(new Callable<Void>() {
            @Override
            public Void call() throws Exception {
                outputStream.write(packet.getPacketData());
                outputStream.flush();
                return null;
            }
        });
    }
}

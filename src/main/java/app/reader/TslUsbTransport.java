/*
 * Opens a USB reader's data interface and exchanges text lines with it. connect picks the first
 * interface that has a bulk endpoint in each direction, claims it and starts a ReadThread that
 * polls the in endpoint, splits the bytes into lines and raises them to readerCollection. setId
 * writes a command to the out endpoint, and a failed write tears the link down and marks it LOST.
 * connect, disconnect and the write share this object's lock; the read thread reads the connection
 * field without it.
 */
package app.reader;

import android.content.Context;
import android.hardware.usb.UsbConstants;
import android.hardware.usb.UsbDevice;
import android.hardware.usb.UsbDeviceConnection;
import android.hardware.usb.UsbEndpoint;
import android.hardware.usb.UsbInterface;
import android.hardware.usb.UsbManager;
import android.util.Log;

import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;

/**
 * USB transport of a reader with its own (CDC) USB interface: lines go out and come in over the
 * bulk endpoints of its data interface.
 */
class TslUsbTransport extends UsbTransport {

    private static final String TAG = "TslUsbTransport";
    /**
     * Reads wait 100 ms, so the read loop rechecks its cancel flag at least that often; writes
     * wait ten times as long.
     */
    private static final int TIMEOUT_MS = 100;

    private final UsbDevice usbDevice;
    private UsbDeviceConnection connection = null;
    private UsbInterface dataInterface = null;
    private UsbEndpoint inEndpoint = null;
    private UsbEndpoint outEndpoint = null;
    private ReadThread readThread = null;

    public TslUsbTransport(UsbDevice usbDevice, String id, UsbTransportManager usbManager, Context context) {
        super(id, usbManager, context);
        this.usbDevice = usbDevice;
    }

    @Override
    public synchronized boolean connect() {
        // Only a DISCONNECTED transport connects; while CONNECTING, CONNECTED or LOST this returns
        // false and leaves the state alone.
        if (getStatus().getState() != ConnectionState.DISCONNECTED)
            return false;

        getStatus().setState(ConnectionState.CONNECTING);
        UsbManager manager = (UsbManager) context.getSystemService(Context.USB_SERVICE);
        // Sets the interface and endpoint fields only on a match; when nothing matches, the fields
        // keep the values they already had.
        findBulkEndpoints();
        if (manager == null || dataInterface == null) {
            Log.e(TAG, "No bulk data interface on device transport: " + getId());
            getStatus().setState(ConnectionState.DISCONNECTED);
            return false;
        }
        connection = manager.openDevice(usbDevice);
        // Passing true to claimInterface asks Android to detach any kernel driver from the
        // interface. On failure, closeConnection releases and closes what was opened, so a later
        // connect starts without an open connection.
        if (connection == null || !connection.claimInterface(dataInterface, true)) {
            Log.e(TAG, "Unable to open device transport: " + getId());
            closeConnection();
            getStatus().setState(ConnectionState.DISCONNECTED);
            return false;
        }
        // The thread starts before the state becomes CONNECTED; until then, setId drops its
        // writes.
        readThread = new ReadThread();
        readThread.start();
        getStatus().setState(ConnectionState.CONNECTED);
        return true;
    }

    /**
     * The interface that has a bulk endpoint in each direction.
     */
    private void findBulkEndpoints() {
        for (int i = 0; i < usbDevice.getInterfaceCount(); i++) {
            UsbInterface usbInterface = usbDevice.getInterface(i);
            UsbEndpoint in = null;
            UsbEndpoint out = null;
            for (int e = 0; e < usbInterface.getEndpointCount(); e++) {
                UsbEndpoint endpoint = usbInterface.getEndpoint(e);
                // Non-bulk endpoints are skipped. Any bulk endpoint that is not IN counts as out,
                // and when one direction has several endpoints, the last one wins.
                if (endpoint.getType() != UsbConstants.USB_ENDPOINT_XFER_BULK) continue;
                if (endpoint.getDirection() == UsbConstants.USB_DIR_IN) in = endpoint;
                else out = endpoint;
            }
            // The interfaces are scanned in index order, and the first one that has both
            // directions is used.
            if (in != null && out != null) {
                dataInterface = usbInterface;
                inEndpoint = in;
                outEndpoint = out;
                return;
            }
        }
    }

    /**
     * Sends a line to the reader, as the other transports do.
     */
    @Override
    public void setId(String command) {
        // Writes are dropped silently unless the transport is connected. The null check under the
        // lock covers a disconnect that happens between this check and the write.
        if (getStatus().getState() != ConnectionState.CONNECTED) return;

        byte[] data = command.getBytes(StandardCharsets.UTF_8);
        synchronized (this) {
            // A negative bulkTransfer result means the write failed.
            if (connection == null || connection.bulkTransfer(outEndpoint, data, data.length, TIMEOUT_MS * 10) < 0) {
                Log.e(TAG, "Write failed on device transport: " + getId());
                // disconnect sets DISCONNECTED and LOST then overrides it, so connect returns
                // false while the state stays LOST.
                disconnect();
                getStatus().setState(ConnectionState.LOST);
            }
        }
    }

    @Override
    public synchronized void disconnect() {
        if (readThread != null) {
            // cancel only raises the flag; the thread stops after its current bulkTransfer
            // returns, within about 100 ms.
            readThread.cancel();
            readThread = null;
        }
        // With connection set to null, the read loop's next pass breaks out.
        closeConnection();
        getStatus().setState(ConnectionState.DISCONNECTED);
    }

    private void closeConnection() {
        if (connection != null) {
            // The interface is released before the connection is closed.
            if (dataInterface != null) connection.releaseInterface(dataInterface);
            connection.close();
            connection = null;
        }
    }

    /**
     * Reads the bulk input and hands every complete line to the listeners; an unterminated rest
     * waits for the next read.
     */
    private class ReadThread extends Thread {
        /**
         * volatile so the flag set by a disconnecting thread is seen by the loop.
         */
        private volatile boolean cancelled = false;
        private final byte[] buffer = new byte[16384];
        /**
         * Touched only by the read thread; it holds the text after the last line break.
         */
        private String pendingText = "";

        void cancel() {
            cancelled = true;
        }

        @Override
        public void run() {
            while (!cancelled) {
                // Reads the field once into a local, so a concurrent close cannot null it between
                // the check and the read.
                UsbDeviceConnection current = connection;
                if (current == null) break;
                int read = current.bulkTransfer(inEndpoint, buffer, buffer.length, TIMEOUT_MS);
                // A timeout or error returns zero or less, and the loop just polls again.
                if (read <= 0) continue;
                String text = pendingText + new String(buffer, 0, read, StandardCharsets.UTF_8);
                // With pending "AB" and a read of "C\r\nDE", text is "ABC\r\nDE" and end is 4.
                // "DE" stays pending and "ABC" is raised.
                int end = Math.max(text.lastIndexOf('\n'), text.lastIndexOf('\r'));
                if (end < 0) {
                    pendingText = text;
                    continue;
                }
                pendingText = text.substring(end + 1);
                ArrayList<String> lines = new ArrayList<String>();
                // Splitting treats \r\n as a single break, and empty pieces from blank lines are
                // dropped.
                for (String line : Arrays.asList(text.substring(0, end).split("(\\r\\n|\\r|\\n)"))) {
                    if (!line.isEmpty()) lines.add(line);
                }
                // Lines are raised as one batch on this read thread, not on the main thread.
                if (!lines.isEmpty()) readerCollection.raise(lines);
            }
        }
    }
}

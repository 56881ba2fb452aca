/*
 * Opens an FTDI USB serial device and turns the bytes it sends into text lines that are handed to
 * readerCollection. connect() sets the status to CONNECTING and starts ConnectThread, which opens
 * the device using this transport's id as the serial number and configures the link. It then calls
 * onConnected(), which starts ReadThread and sets CONNECTED. ReadThread polls the receive queue,
 * splits the decoded text at CR/LF and keeps any unterminated tail for the next read. The shared
 * ftdiDevice field is null whenever no device is open; writes, polls and ReadThread.cancel() lock
 * on it.
 */
package app.reader;

import android.content.Context;
import android.util.Log;

import com.ftdi.j2xx.D2xxManager;
import com.ftdi.j2xx.FT_Device;

import java.util.ArrayList;

/**
 * Transport for a TSL device connected through an FTDI USB serial device.
 */
class FtdiAscTransport extends UsbTransport {

    /**
     * Comes from UsbTransportManager.getFtdiManager, which caches one static instance, so every
     * transport shares the same manager.
     */
    private D2xxManager ftdiManager = null;
    /**
     * The open device, or null. ConnectThread clears it when constructed and when cancelled, and
     * ReadThread.cancel() closes it and sets it to null.
     */
    private FT_Device ftdiDevice = null;
    /**
     * Non-null only while an open attempt is running; cleared once it succeeds, fails or is
     * cancelled.
     */
    private ConnectThread connectThread = null;
    private ReadThread readThread = null;

    public FtdiAscTransport(String id, UsbTransportManager usbManager, Context context) {
        super(id, usbManager, context);
    }

    /**
     * Connects to a TSL transport.
     * @return (boolean) - true if a connection is established false if not.
     */
    @Override
    public synchronized boolean connect() {
        // Only a DISCONNECTED transport may start connecting; any other state returns false at
        // once.
        if (getStatus().getState() != ConnectionState.DISCONNECTED)
            return false;

        getStatus().setState(ConnectionState.CONNECTING);
        try {
            // The manager must exist before ConnectThread starts, because its run() calls
            // createDeviceInfoList on it.
            this.ftdiManager = this.usbManager.getFtdiManager(this.context);
        } catch (D2xxManager.D2xxException e) {
            Log.e("UsbFtdiAscTransport", String.format("Unable to create FTDI manager!!: " + e.getMessage()));
            return false;
        }

        // A leftover thread or device means an attempt is already under way. Returning true only
        // means the background attempt has started, not that the device has opened.
        if (this.connectThread == null && this.ftdiDevice == null) {
            this.connectThread = new ConnectThread();
            this.connectThread.start();
            return true;
        }

        Log.e("UsbFtdiAscTransport", String.format("Non-null: Thread = %s ftDev = %s", this.connectThread, this.ftdiDevice));
        return false;
    }

    /**
     * Writes a line (command) to a TSL device to read/setup.
     * @param command (String) - command to write to a TSL device.
     * @see #connect()
     */
    @Override
    public void setId(String command) {
        // Commands sent before CONNECTED or after a loss are dropped without notice.
        if(getStatus().getState() != ConnectionState.CONNECTED) return;
        
        try {
            // Locking on the device keeps this write from overlapping a ReadThread poll or a
            // cancel() that closes the device under the same lock. getBytes() uses the platform
            // default charset.
            synchronized (this.ftdiDevice) {
                byte[] tmp = command.getBytes();
                this.ftdiDevice.write(tmp, tmp.length);
            }
        } catch (Exception e) {
            Log.e("UsbFtdiAscTransport", "Exception during writeLine", e);
            // A failed write marks the link LOST. Cancelling the read thread also closes the
            // device and sets the field to null.
            getStatus().setState(ConnectionState.LOST);
            this.readThread.cancel();
            this.readThread = null;
        }
    }

    /**
     * Closes the connection to the device.
     */
    @Override
    public void disconnect()
    {
        stopThreads();
    }

    /**
     * Called once the FTDI device has been opened and configured.
     */
    public synchronized void onConnected() {
        if (this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }
        if (this.readThread != null) {
            this.readThread.cancel();
            this.readThread = null;
        }

        // The status changes to CONNECTED only after the read loop is running.
        this.readThread = new ReadThread();
        this.readThread.start();
        getStatus().setState(ConnectionState.CONNECTED);
    }

    /**
     * Closes the active threads for the connected TSL device.
     */
    synchronized void stopThreads() {
        // Each cancel() closes the device if it is still set, so the device ends up closed
        // whichever thread owned it. The status is DISCONNECTED afterwards in every case.
        if (this.connectThread != null) {
            this.connectThread.cancel();
            this.connectThread = null;
        }
        if (this.readThread != null) {
            this.readThread.cancel();
            this.readThread = null;
        }
        getStatus().setState(ConnectionState.DISCONNECTED);
    }

    // ====================================================================
    // ReadThread
    //

    /**
     * This thread runs during an active connection with a TSL device.
     */
    private class ReadThread extends Thread {
        /**
         * Volatile so the loop in run() sees a cancel() made on another thread.
         */
        private volatile boolean cancelled = false;

        /**
         * Caps one read at 16384 bytes; a larger queue count is clamped before reading.
         */
        private byte[] readBuffer;
        /**
         * Text after the last line break seen so far, placed before the next chunk.
         */
        private String pendingText;

        ReadThread() {
            this.setPriority(MIN_PRIORITY);
            this.readBuffer = new byte[16384];
            this.pendingText = "";
        }

        /**
         * The flag is set before the device is closed, so the loop sees cancelled as true when it
         * later finds the device gone. It then reports DISCONNECTED without logging a lost
         * connection.
         */
        public synchronized void cancel() {
            Log.d("UsbFtdiAscTransport", "Read thread cancel() BEGAN");
            this.cancelled = true;
            try {
                Thread.sleep(50);
            } catch (InterruptedException e) {
                e.printStackTrace();
            }

            // Closing and nulling under the device's own lock makes this wait for any write or
            // poll that is using the device.
            if (ftdiDevice != null) {
                synchronized (ftdiDevice) {
                    if (ftdiDevice.isOpen())
                        ftdiDevice.close();

                    Log.d("UsbFtdiAscTransport", "ftDev going away");
                    ftdiDevice = null;
                }
            }
        }

        @Override
        public void run() {
            long now = System.currentTimeMillis();

            // Poll the input queue every 63ms
            final long MIN_IDLE_THRESHOLD = 63;// ms

            // Starts at -1 so the first poll is never counted as a repeat.
            int lastBytesFound = -1;
            // Number of consecutive polls that found the same byte count
            int lastCharReceived = 0;

            while (!this.cancelled) {
                try {
                    Thread.sleep(MIN_IDLE_THRESHOLD);
                } catch (InterruptedException e) {
                }

                try {
                    if (ftdiDevice != null) {
                        synchronized (ftdiDevice) {
                            // Checked again inside the lock because cancel() may have closed or
                            // nulled the device after the outer check.
                            if (ftdiDevice != null && ftdiDevice.isOpen()) {
                                int bytesFound = ftdiDevice.getQueueStatus();

                                if (lastBytesFound == bytesFound)
                                    ++lastCharReceived;
                                else lastCharReceived = 0;

                                // bytesFound < 1 already makes bytesFound <= 0 true, so this
                                // branch is taken exactly when the queue is empty. Any positive
                                // count, such as 12, is read on the poll that sees it.
                                if (bytesFound < 1 && (lastCharReceived <= 5 || bytesFound <= 0))
                                    lastBytesFound = bytesFound;
                                else {
                                    if (bytesFound > readBuffer.length) bytesFound = readBuffer.length;
                                    now = System.currentTimeMillis();
                                    int bytesRead = ftdiDevice.read(readBuffer, bytesFound);
                                    now = System.currentTimeMillis();

                                    if (bytesRead > 0) {
                                        try {
                                            String chunk = new String(readBuffer, 0, bytesRead, "UTF-8");
                                            String pendingTextChunk = this.pendingText.concat(chunk);
                                            // The text is split after its last break. For
                                            // "AB\r\nCD", LF is at index 3 and preceded by CR, so
                                            // nDelims is 2 and idxDel is 2, giving text "AB" and
                                            // remainder "CD". For "AB\rCD", only CR is found,
                                            // giving the same result.
                                            int idxCR = pendingTextChunk.lastIndexOf("\r");
                                            int idxLF = pendingTextChunk.lastIndexOf("\n");
                                            int nDelims = 0;
                                            int idxDel = idxCR;

                                            // When any LF is present, the last LF decides the
                                            // split. For "A\nB\r", the trailing lone CR stays in
                                            // the remainder "B\r".
                                            if (idxLF >= 0) {
                                                idxDel = idxLF;
                                                if (idxLF > 0 && pendingTextChunk.charAt(idxLF - 1) == '\r') {
                                                    ++nDelims;
                                                    --idxDel;
                                                }
                                                ++nDelims;
                                            } else if (idxCR >= 0) ++nDelims;

                                            // Hand over every complete line and keep the unterminated rest
                                            if (nDelims > 0) {
                                                String text = pendingTextChunk.substring(0, idxDel);
                                                pendingTextChunk = pendingTextChunk.substring(idxDel + nDelims);
                                                // CRLF counts as one break. String.split drops
                                                // trailing empty strings, so "A\n" from input
                                                // "A\n\n" gives just ["A"], while an empty line
                                                // between two lines stays as "".
                                                String lines[] = text.split("(\\r\\n|\\r|\\n)");
                                                final ArrayList<String> inbound_lines = new ArrayList<String>();
                                                for (String line : lines) inbound_lines.add(line);

                                                try {
                                                    // Listener exceptions are logged here so they cannot
                                                    // end the read loop.
                                                    readerCollection.raise(inbound_lines);
                                                } catch (Exception e) {
                                                    Log.e("UsbFtdiAscTransport",
                                                            "Unhandled Exception:\n" + e.getMessage());
                                                }
                                            }
                                            // The remainder is kept even when no break was found,
                                            // so it grows until a break arrives.
                                            this.pendingText = new String(pendingTextChunk);
                                        } catch (Exception e) {
                                            Log.e("UsbFtdiAscTransport", e.toString());
                                        }
                                        lastBytesFound = 0;
                                        lastCharReceived = 0;
                                    }
                                }
                                // Keeps polling. Reaching the break below means the device was
                                // null or closed, or an exception occurred.
                                continue;
                            }
                        }
                    }
                } catch (Exception e) {
                    Log.e("UsbFtdiAscTransport", e.toString());
                }
                // Device gone, closed or failing: stop reading
                break;
            }

            // Not cancelled means the loop ended by itself. Calling cancel() closes and nulls the
            // device before the status is reset and readThread is cleared.
            if (!this.cancelled) {
                Log.e("UsbFtdiAscTransport", "Connection lost");
                cancel();
                getStatus().setState(ConnectionState.DISCONNECTED);
                readThread = null;
            } else getStatus().setState(ConnectionState.DISCONNECTED);
        }
    }

    // Opens and configures the FTDI device in the background.
    private class ConnectThread extends Thread {
        /**
         * Volatile so run() sees a cancel made from another thread.
         */
        private volatile boolean cancelled = false;

        /**
         * Starts the retry loop in run() from a null device; connect() only creates this thread
         * when the device is already null.
         */
        public ConnectThread() {
            Log.w("UsbFtdiAscTransport", "Clearing ftDev: " + ftdiDevice);
            ftdiDevice = null;
        }

        public synchronized void cancel() {
            Log.d("UsbFtdiAscTransport", "connect thread cancel() BEGAN");
            cancelled = true;
            closeDevice();
        }

        /**
         * Takes the field into a local and nulls it before closing, so the device this thread saw
         * is the one closed.
         */
        private void closeDevice() {
            FT_Device device = ftdiDevice;
            ftdiDevice = null;
            if (device != null && device.isOpen())
                device.close();
        }

        /**
         * Clears the field only if it still points to this thread, so a later attempt's thread
         * stays recorded. It locks the same monitor as connect() and stopThreads().
         */
        private void clearConnectThread() {
            synchronized (FtdiAscTransport.this) {
                if (connectThread == this)
                    connectThread = null;
            }
        }

        @Override
        public void run() {
            // No FTDI devices listed ends the attempt at once, without any retries.
            if (ftdiManager.createDeviceInfoList(context) == 0) {
                clearConnectThread();
                getStatus().setState(ConnectionState.DISCONNECTED);
                Log.e("UsbFtdiAscTransport", "No devices found when connecting transport: " + getId());
                return;
            }

            // At most three attempts. A null result waits 100 ms before the next try, while an
            // exception counts as an attempt without waiting. The loop also ends on cancel.
            int nRetries = 3;
            while (!cancelled && nRetries > 0 && ftdiDevice == null) {
                try {
                    ftdiDevice = ftdiManager.openBySerialNumber(context, FtdiAscTransport.this.getId());
                    if (ftdiDevice == null) {
                        Log.d("UsbFtdiAscTransport", "waiting for FTDI device: " + nRetries);
                        Thread.sleep(100);
                        --nRetries;
                    }
                } catch (Exception e) {
                    e.printStackTrace();
                    --nRetries;
                }
            }

            // Each failure path resets the status to DISCONNECTED and clears connectThread, so
            // connect() can be called again.
            if (ftdiDevice == null) {
                Log.e("UsbFtdiAscTransport", "Unable to get device for transport: " + getId() + " (ftDev == null)");
                clearConnectThread();
                getStatus().setState(ConnectionState.DISCONNECTED);
                return;
            }

            try {
                if (ftdiDevice.isOpen()) {
                    // Configure the serial link
                    ftdiDevice.setLatencyTimer((byte) 2);
                    // Bit mode 0 resets the chip to plain serial mode. The following calls set
                    // 115200 baud, 8 data bits with one stop bit and no parity, and RTS/CTS flow
                    // control (0x100).
                    ftdiDevice.setBitMode((byte) 0, (byte) 0);
                    ftdiDevice.setBaudRate(115200);
                    ftdiDevice.setDataCharacteristics((byte) 8, (byte) 0, (byte) 0);
                    ftdiDevice.setFlowControl((short) 0x100, (byte) 0x0B, (byte) 0x0D);

                    // Holding the transport lock means stopThreads() cannot cancel between the
                    // flag check and onConnected(); a cancel that came earlier closes the device
                    // and nothing is started.
                    synchronized (FtdiAscTransport.this) {
                        if (cancelled) {
                            closeDevice();
                            return;
                        }
                        // Cleared first so that onConnected() does not call this thread's
                        // cancel(), which would close the device that was just opened.
                        connectThread = null;

                        onConnected();
                    }
                } else {
                    // The device was returned but is not open, so it is closed and released and
                    // the attempt ends.
                    closeDevice();
                    clearConnectThread();
                    getStatus().setState(ConnectionState.DISCONNECTED);
                    Log.e("UsbFtdiAscTransport", "Unable to open device transport: " + getId());
                }
            } catch (Exception e) {
                // Any configuration failure closes the device and leaves the transport ready for
                // another connect().
                closeDevice();
                clearConnectThread();
                getStatus().setState(ConnectionState.DISCONNECTED);
                Log.e("UsbFtdiAscTransport", "Exception during configuration of device transport: " + getId() + "\n");
                e.printStackTrace();
            }
        }
    }
}

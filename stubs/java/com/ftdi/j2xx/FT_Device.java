// Stand-in for the FTDI D2XX Android driver (com.ftdi.j2xx), not served by any registry: only what
// the project calls. An open device whose other end is a simulated TSL ASCII reader
// (standin.AsciiDevice): each complete line written is answered in the read queue, and so are its
// trigger switch changes.
package com.ftdi.j2xx;

import java.io.ByteArrayOutputStream;
import java.nio.charset.StandardCharsets;

public class FT_Device {
    private boolean open = true;
    private final StringBuilder written = new StringBuilder();
    private final ByteArrayOutputStream readQueue = new ByteArrayOutputStream();
    private byte[] pending = new byte[0];
    private boolean switchReporting;
    private final standin.Trigger.Listener trigger = this::switchChanged;

    FT_Device() {
        standin.Trigger.addListener(trigger);
    }

    public synchronized boolean isOpen() {
        return open;
    }

    public synchronized void close() {
        open = false;
        standin.Trigger.removeListener(trigger);
    }

    private synchronized void switchChanged(boolean pressed) {
        if (switchReporting) {
            queue(standin.AsciiDevice.switchLine(pressed));
        }
    }

    private void queue(String answer) {
        byte[] bytes = (answer + "\r\n").getBytes(StandardCharsets.UTF_8);
        readQueue.write(bytes, 0, bytes.length);
    }

    /**
     * Nothing reaches a port here: each complete CRLF-ended line is answered by the simulated
     * reader, and its answers go to the read queue, with partial lines held until finished.
     */
    public synchronized int write(byte[] data, int length) {
        if (!open) {
            return -1;
        }
        written.append(new String(data, 0, length, StandardCharsets.UTF_8));
        int end;
        while ((end = written.indexOf("\r\n")) >= 0) {
            String line = written.substring(0, end);
            written.delete(0, end + 2);
            switchReporting = standin.AsciiDevice.reportsSwitch(line, switchReporting);
            for (String answer : standin.AsciiDevice.respond(line)) {
                queue(answer);
            }
        }
        return length;
    }

    /** The number of bytes waiting to be read. */
    public synchronized int getQueueStatus() {
        return pending().length;
    }

    public synchronized int read(byte[] buffer, int length) {
        byte[] queued = pending();
        int count = Math.min(length, queued.length);
        System.arraycopy(queued, 0, buffer, 0, count);
        byte[] rest = new byte[queued.length - count];
        System.arraycopy(queued, count, rest, 0, rest.length);
        pending = rest;
        return count;
    }

    private byte[] pending() {
        if (readQueue.size() > 0) {
            byte[] more = readQueue.toByteArray();
            readQueue.reset();
            byte[] all = new byte[pending.length + more.length];
            System.arraycopy(pending, 0, all, 0, pending.length);
            System.arraycopy(more, 0, all, pending.length, more.length);
            pending = all;
        }
        return pending;
    }

    public boolean setLatencyTimer(byte milliseconds) {
        return open;
    }

    public boolean setBitMode(byte mask, byte mode) {
        return open;
    }

    /**
     * Like the other setters, this ignores its arguments and reports only whether the device is
     * open, whereas the D2XX driver applies the setting to the FTDI chip.
     */
    public boolean setBaudRate(int baudRate) {
        return open;
    }

    public boolean setDataCharacteristics(byte dataBits, byte stopBits, byte parity) {
        return open;
    }

    public boolean setFlowControl(short flowControl, byte xon, byte xoff) {
        return open;
    }
}

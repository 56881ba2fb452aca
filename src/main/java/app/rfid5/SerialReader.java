/*
 * Runs a background thread that reads bytes from a sled serial link and turns them into packets
 * for the SledController. At start it throws away incoming data until the line stays quiet for one
 * timeout period. After that it copies each read into an inner analyzer, which joins it with bytes
 * left over from earlier reads, splits out checksummed frames and routes each one by its header to
 * a controller callback. Parsing happens on the reader thread itself, inside enqueue. Two Timer
 * tasks end the reader's discard loops by clearing the flushing and ackPending flags, and cancel()
 * stops both loops by clearing running.
 */
package app.rfid5;

import android.os.Build;
import android.os.Handler;

import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

class SerialReader extends Thread {
    private static final String TAG = "O";
    /**
     * Set true when run starts and cleared by cancel(); every loop in run checks it, so clearing
     * it ends reading after the current readSledData call returns.
     */
    private boolean running;
    private SledController serialPort;
    /**
     * Scratch buffer that readSledData fills on each call; run copies the bytes out before parsing
     * because the next read overwrites them.
     */
    private byte[] readBuffer;
    private Timer ackTimer;
    private TimerTask ackTimeoutTask;
    /**
     * Delay in milliseconds for both the ack timer and the flush timer: 60 on builds whose
     * fingerprint contains "user", otherwise 500.
     */
    private int ackTimeoutMs;
    /**
     * While true, run reads and discards data; onAckTimeout clears it on the ack Timer's thread.
     */
    private boolean ackPending;
    private Timer flushTimer;
    private TimerTask flushTimeoutTask;
    /**
     * True during the startup drain; onFlushTimeout clears it, which ends the drain loop in run.
     */
    private boolean flushing;
    private boolean userBuild;
    private boolean active;
    /**
     * Emptied by both timeout handlers and by clearCollections.
     */
    private CopyOnWriteArrayList<byte[]> pendingQueue;
    /**
     * Becomes null after cancel(), after which feedPacket logs and drops the data.
     */
    private PacketAnalyzer analyzer;

    public SerialReader(SledController serial, Handler cb) {
        if (serial == null) {
            SledLogger.log(0, true, TAG, "serial is null");
        }
        this.serialPort = serial;
        // resolveAckTimeout also sets userBuild as a side effect, so it has to run here before
        // either timer is started.
        this.ackTimeoutMs = resolveAckTimeout();
        this.ackPending = false;
        this.flushing = false;
        this.pendingQueue = new CopyOnWriteArrayList<>();
        this.analyzer = new PacketAnalyzer();
        clearCollections();
        this.readBuffer = new byte[1024];
    }

    /**
     * Copies the first len bytes and passes them to the analyzer as item type 9, where they are
     * parsed at once on this thread. Returns 0 when the data was handed over or when the analyzer
     * is already gone, and -2 when len is larger than the array, which makes run enter its
     * ack-wait loop.
     */
    private int feedPacket(byte[] bytes, int len) {
        // Any data that arrives stops a pending ack countdown.
        cancelAckTimer();
        int retVal = 0;
        try {
            byte[] rawBeforeConvert = new byte[len];
            System.arraycopy(bytes, 0, rawBeforeConvert, 0, len);
            // Reads the field once into a local so that a cancel() on another thread cannot set it
            // to null between the check and the call.
            PacketAnalyzer currentAnalyzer = analyzer;
            if (currentAnalyzer != null) {
                currentAnalyzer.enqueue(9, rawBeforeConvert);
            } else {
                SledLogger.log(3, true, TAG, "#makePacket::Analyzer");
            }
            return retVal;
        } catch (ArrayIndexOutOfBoundsException e) {
            SledLogger.log(0, true, TAG, e.getMessage());
            SledLogger.log(0, true, TAG, "#INDEX ERROR 1");
            retVal = -2;
            return retVal;
        }
    }

    /**
     * Each call replaces any scheduled countdown, so onAckTimeout fires only after ackTimeoutMs
     * pass with no further restart. A new Timer is built every time because a cancelled
     * java.util.Timer cannot schedule again.
     */
    private void startAckTimer() {
        cancelAckTimer();
        ackTimeoutTask = new TimerTask() {
            public void run() {
                onAckTimeout();
            }
        };
        ackTimer = new Timer();
        ackTimer.schedule(ackTimeoutTask, ackTimeoutMs);
    }

    private void cancelAckTimer() {
        if (ackTimer == null) {
            return;
        } else {
            // Timer.cancel drops the scheduled task and ends the timer's background thread.
            ackTimer.cancel();
            ackTimer = null;
        }
    }

    private void onAckTimeout() {
        SledLogger.log(3, true, TAG, "ackTimeout 710::state = ");
        // Clearing this flag ends the discard loop in run, which then goes back to normal parsing.
        ackPending = false;
        pendingQueue.clear();
    }

    /**
     * Works like startAckTimer but ends the startup drain: every restart pushes the moment
     * onFlushTimeout fires to ackTimeoutMs after the latest data.
     */
    private void startFlushTimer() {
        cancelFlushTimer();
        flushTimeoutTask = new TimerTask() {
            public void run() {
                onFlushTimeout();
            }
        };
        flushTimer = new Timer();
        flushTimer.schedule(flushTimeoutTask, ackTimeoutMs);
    }

    private void cancelFlushTimer() {
        if (flushTimer == null) {
            return;
        } else {
            flushTimer.cancel();
            flushTimer = null;
        }
    }

    private void onFlushTimeout() {
        flushing = false;
        pendingQueue.clear();
    }

    // Shorter timeout on builds whose fingerprint contains "user"
    private final int resolveAckTimeout() {
        userBuild = false;
        if (android.os.Build.FINGERPRINT.contains("user")) {
            userBuild = true;
        }
        // For example, a fingerprint containing "user" gives 60 ms, so the startup drain ends
        // after 60 ms of silence instead of 500 ms.
        return userBuild ? 60 : 500;
    }

    /**
     * Does not interrupt a blocking read. The loops in run exit the next time they test running,
     * and feedPacket stops parsing once analyzer is null.
     */
    public void cancel() {
        SledLogger.log(3, false, TAG, "cancel");
        running = false;
        active = false;
        if (analyzer != null) {
            analyzer.clearAbortPending();
            analyzer = null;
        }
    }

    public void resetIgnoreAbort() {
        if (analyzer != null) {
            analyzer.resetIgnoreAbort();
        }
    }

    /**
     * Called at construction, after the startup drain, when run ends, and by the analyzer on
     * inventory-state and hotswap events. Clearing the analyzer's buffers drops partial-frame
     * remainders, so stale bytes are never joined to new data.
     */
    protected void clearCollections() {
        SledLogger.log(3, false, TAG, "clearCollections");
        if (pendingQueue != null) {
            pendingQueue.clear();
        }
        if (analyzer != null) {
            analyzer.clearBuffers();
        }
    }

    public void run() {
        if (serialPort == null) {
            SledLogger.log(0, true, TAG, "mSerial is null");
            return;
        }
        running = true;
        SledLogger.log(3, false, TAG, "read buffer flush");
        int flushLen = 0;
        flushing = true;
        // Every read that returns data restarts this timer. The loop below ends when
        // onFlushTimeout clears flushing, which means after ackTimeoutMs with no data, or when
        // cancel() clears running.
        startFlushTimer();
        // Discard incoming data until the line stays quiet for one timeout period
        do {
            // Data read during the drain is thrown away; only whether anything arrived matters.
            flushLen = serialPort.readSledData(readBuffer);
            if (flushLen > 0) {
                startFlushTimer();
                // In a do-while, continue jumps straight to the loop condition, so the drain goes
                // on while flushing and running both hold.
                continue;
            }
        } while (flushing && running);
        // Needed when the drain ended because running was cleared, since the flush countdown may
        // still be scheduled then.
        cancelFlushTimer();
        // Drops anything gathered before or during the drain so parsing starts from an empty
        // state.
        clearCollections();
        SledLogger.log(3, false, TAG, "Enter SerialReadThread loop");
        byte[] data = new byte[1024];
        int len = 0;
        while (running) {
            // In reader state 0 the loop waits 5 ms before each read so it does not spin on an
            // idle line.
            if (serialPort.getReaderState() == 0) {
                ByteConverter.sleepQuietly(5L);
            }
            len = serialPort.readSledData(readBuffer);
            if (len > 0) {
                // Copies into a separate array because readBuffer is refilled by the next read.
                System.arraycopy(readBuffer, 0, data, 0, len);
                if (feedPacket(data, len) < 0) {
                    // After a failed hand-off, incoming data is discarded until the ack countdown
                    // runs out with no new bytes, or until cancel() is called.
                    ackPending = true;
                    startAckTimer();
                    do {
                        len = serialPort.readSledData(readBuffer);
                        if (len > 0) {
                            startAckTimer();
                        }
                    } while (ackPending && running);
                }
            }
        }
        clearCollections();
        SledLogger.log(3, false, TAG, "Escape SerialReadThread loop");
    }

    /**
     * Parses synchronously on the caller's thread. remainders carries incomplete trailing bytes
     * from one parseStream call to the next. Each kind of callback into the controller runs under
     * its own lock: pktLock for RFID payloads, dataLock for SD1 and response frames, notifyLock
     * for barcode frames.
     */
    private class PacketAnalyzer {
        private CopyOnWriteArrayList<byte[]> remainders;
        private CopyOnWriteArrayList<PacketItem> queue;
        private final Object pktLock;
        private final Object dataLock;
        private final Object notifyLock;
        /**
         * Set through INV_OVERFLOW notifications and cleared by resetIgnoreAbort.
         */
        private boolean ignoreAbort;
        private boolean abortPending;

        public PacketAnalyzer() {
            this.pktLock = new Object();
            this.dataLock = new Object();
            this.notifyLock = new Object();
            SledLogger.log(3, false, TAG, "PacketAnalyzerThread");
            this.remainders = new CopyOnWriteArrayList<>();
            this.queue = new CopyOnWriteArrayList<>();
            this.abortPending = false;
            setIgnoreAbort(false);
        }

        private synchronized void setIgnoreAbort(boolean ignore) {
            this.ignoreAbort = ignore;
        }

        // Joins leftover bytes with new data, then splits it into checksummed packets;
        // incomplete trailing bytes are kept for the next call
        private void parseStream(byte[] allData) {
            SledLogger.log(3, false, "RFR901_PCP", "GetDataForALL");
            int buffPointer = 0;
            int nRFReceive = 0;
            int totalLen = allData.length;
            int checksum = 0;
            int remainSize = 0;
            if (remainders.size() > 0) {
                for (byte[] item : remainders) {
                    remainSize += item.length;
                }
                totalLen += remainSize;
            }
            byte[] data = new byte[totalLen];
            byte[] pktData = null;
            if (remainSize > 0) {
                int copyIdx = 0;
                for (byte[] item : remainders) {
                    System.arraycopy(item, 0, data, copyIdx, item.length);
                    copyIdx += item.length;
                }
                // The new bytes are placed after all stored remainders, in the order those
                // remainders were added.
                System.arraycopy(allData, 0, data, remainSize, totalLen - remainSize);
                remainders.clear();
            } else {
                System.arraycopy(allData, 0, data, 0, totalLen);
            }
            nRFReceive = totalLen;
            buffPointer = 0;
            // Six bytes or fewer cannot yet be parsed, so the whole joined buffer is stored. For
            // example, a 4-byte remainder plus 2 new bytes is kept as one 6-byte remainder.
            if (nRFReceive <= 6) {
                remainders.add(data);
                SledLogger.log(3, false, TAG, "ADD REMAIN PACKET 2");
                return;
            }
            // The scan stops 6 bytes before the end so the header reads up to buffPointer+5 stay
            // in range; bytes it did not consume are saved after the loop.
            while (buffPointer < nRFReceive - 6) {
                // SD1 frame: F3 F0 03, a big-endian total length in bytes 3 and 4 that counts the
                // header and the 2-byte checksum, then a checksum over everything before the last
                // two bytes.
                if ((data[buffPointer] == (byte) 0xF3 && data[buffPointer + 1] == (byte) 0xF0 && data[buffPointer + 2] == 0x03)) {
                    checksum = 0;
                    // For example, bytes 0x00 0x0A give a frame length of 10.
                    int lenSD1 = (data[buffPointer + 3] & 0xFF) * 256 + (data[buffPointer + 4] & 0xFF);
                    SledLogger.log(3, false, TAG, "SD1::nRFReceive = " + nRFReceive + " ,pointer=" + buffPointer + " ,len = " + lenSD1);
                    if (lenSD1 < 7) {
                        SledLogger.log(0, true, TAG, "SD1::Length error");
                        buffPointer++;
                    } else if (nRFReceive >= buffPointer + lenSD1) {
                        for (int k = 0; k < (lenSD1 - 2); k++) {
                            checksum += (data[buffPointer + k] & 0xFF);
                        }
                        String hexString = Integer.toHexString(checksum);
                        // Keeps only the low 16 bits of the sum by cutting the hex string. For
                        // example, a sum of 0x1ABCD becomes "abcd", which is 0xABCD.
                        if (hexString.length() > 4) {
                            hexString = hexString.substring(hexString.length() - 4, hexString.length());
                            checksum = ByteConverter.parseRadixInt(hexString, 16);
                        }
                        // The stored checksum is the big-endian 16-bit value in the frame's last
                        // two bytes.
                        if (checksum == (data[(buffPointer + lenSD1) - 1] & 0xFF) + ((data[(buffPointer + lenSD1) - 2] & 0xFF) * 256)) {
                            pktData = new byte[lenSD1];
                            System.arraycopy(data, buffPointer, pktData, 0, lenSD1);
                            notifySd1Packet(pktData);
                            buffPointer += lenSD1;
                        } else {
                            SledLogger.log(0, true, TAG, "SD1::Checksum error");
                            // A bad frame is skipped one byte at a time so the scan can find the
                            // next header.
                            buffPointer++;
                        }
                    } else {
                        break;
                    }
                } else if (((data[buffPointer] == (byte) 0xA3 && data[buffPointer + 1] == (byte) 0xA0) || (data[buffPointer] == (byte) 0xB3 && data[buffPointer + 1] == (byte) 0xB0) || (data[buffPointer] == (byte) 0xE3 && data[buffPointer + 1] == (byte) 0xE0) || (data[buffPointer] == (byte) 0xC3 && data[buffPointer + 1] == (byte) 0xC0) || (data[buffPointer] == (byte) 0xD3 && data[buffPointer + 1] == (byte) 0xD0))) {
                    try {
                        if (data[buffPointer + 3] == 0x03) {
                            checksum = 0;
                            int pkt_len = (data[buffPointer + 4] & 0xFF) * 256 + (data[buffPointer + 5] & 0xFF);
                            SledLogger.log(3, false, "RFR901_PCP", "RFR901::nRFReceive = " + nRFReceive + ", pointer = " + buffPointer + " , pkt_len =  " + pkt_len);
                            if (pkt_len < 8) {
                                SledLogger.log(0, false, "RFR901_PCP", "LENGTH ERROR::FIND HEADER");
                                buffPointer++;
                            } else if (nRFReceive >= buffPointer + pkt_len) {
                                for (int k = 0; k < (pkt_len - 2); k++) {
                                    checksum += (data[buffPointer + k] & 0xFF);
                                }
                                String hexString = Integer.toHexString(checksum);
                                if (hexString.length() > 4) {
                                    hexString = hexString.substring(hexString.length() - 4, hexString.length());
                                    checksum = ByteConverter.parseRadixInt(hexString, 16);
                                }
                                if (checksum == (data[(buffPointer + pkt_len) - 1] & 0xFF) + ((data[(buffPointer + pkt_len) - 2] & 0xFF) * 256)) {
                                    // Only B3 B0 frames are passed on without header and checksum;
                                    // all other kinds are passed on as the whole frame.
                                    if (data[buffPointer] == (byte) 0xB3 && data[buffPointer + 1] == (byte) 0xB0) {
                                        // Payload without the 6-byte header and 2-byte checksum
                                        int real_length = pkt_len - 8;
                                        pktData = new byte[real_length];
                                        System.arraycopy(data, buffPointer + 6, pktData, 0, real_length);
                                        notifyRfidData(pktData);
                                    } else if (data[buffPointer] == (byte) 0xA3 && data[buffPointer + 1] == (byte) 0xA0) {
                                        pktData = new byte[pkt_len];
                                        System.arraycopy(data, buffPointer, pktData, 0, pkt_len);
                                        notifyResponse(pktData);
                                    } else if (data[buffPointer] == (byte) 0xE3 && data[buffPointer + 1] == (byte) 0xE0) {
                                        pktData = new byte[pkt_len];
                                        System.arraycopy(data, buffPointer, pktData, 0, pkt_len);
                                        handleE710Notification(pktData);
                                    } else if (data[buffPointer] == (byte) 0xC3 && data[buffPointer + 1] == (byte) 0xC0) {
                                        SledLogger.log(3, false, "RFR901_PCP", "BARCODE 1::0xC3C0");
                                        pktData = new byte[pkt_len];
                                        System.arraycopy(data, buffPointer, pktData, 0, pkt_len);
                                        handleBarcodeBC(pktData);
                                    } else if (data[buffPointer] == (byte) 0xD3 && data[buffPointer + 1] == (byte) 0xD0) {
                                        SledLogger.log(3, false, "RFR901_PCP", "BARCODE 2::0xD3D0");
                                        pktData = new byte[pkt_len];
                                        System.arraycopy(data, buffPointer, pktData, 0, pkt_len);
                                        handleBarcodeBB(pktData);
                                    } else {
                                        SledLogger.log(3, false, "RFR901_PCP", "OTHER HEADER");
                                    }
                                    // After a valid frame the scan jumps past it, whether or not
                                    // the header matched a handler.
                                    buffPointer += pkt_len;
                                } else {
                                    SledLogger.log(0, false, "RFR901_PCP", "CHECKSUM ERROR::FIND HEADER");
                                    buffPointer++;
                                }
                            } else {
                                SledLogger.log(3, false, "RFR901_PCP", "ADD PACKET");
                                break;
                            }
                        } else {
                            SledLogger.log(0, false, "RFR901_PCP", "MODE ERROR::FIND HEADER");
                            buffPointer++;
                        }
                    } catch (ArrayIndexOutOfBoundsException e) {
                        e.printStackTrace();
                        SledLogger.log(0, false, "RFR901_PCP", "INDEX ERROR 2");
                        buffPointer++;
                    }
                } else {
                    SledLogger.log(3, false, "RFR901_PCP", "HEAD ERROR::FIND HEADER 2");
                    buffPointer++;
                }
            }
            // For example, with 20 bytes where a 12-byte frame is consumed and the header at 12
            // declares 10 bytes, 12+10 exceeds 20, so bytes 12 to 19 are kept as an 8-byte
            // remainder.
            if (buffPointer < nRFReceive) {
                int remainLen = nRFReceive - buffPointer;
                byte[] leftData = new byte[remainLen];
                System.arraycopy(data, buffPointer, leftData, 0, remainLen);
                SledLogger.log(3, false, TAG, "ADD REMAIN PACKET 1 =" + remainLen);
                remainders.add(leftData);
            }
        }

        /**
         * Reads the event id from byte 6 and, for most events, a function code or value from byte
         * 7, then calls the matching controller method. Frames shorter than 9 bytes are ignored.
         */
        private void handleE710Notification(byte[] data) {
            int nReceive = 0;
            nReceive = data.length;
            SledLogger.log(3, false, TAG, "GetDataForBBNotificationE710::nReceive = " + nReceive);
            if (nReceive < 9) {
                return;
            }
            byte eventId710 = data[6];
            if (eventId710 == 0x00) {
                byte funcCode710 = data[7];
                if (funcCode710 == 0x00) {
                    if (serialPort != null) {
                        serialPort.pressTrigger();
                    }
                } else if (funcCode710 == 0x01) {
                    if (serialPort != null && serialPort.statusMonitor != null) {
                        serialPort.statusMonitor.triggerPress();
                    }
                } else if (funcCode710 == (byte) 0x02) {
                    if (serialPort != null && serialPort.statusMonitor != null) {
                        serialPort.triggerPress();
                    }
                }
            } else if (eventId710 == 0x01) {
                byte funcCode710 = data[7];
                if (funcCode710 == 0x00) {
                    if (serialPort != null) {
                        serialPort.releaseInventory();
                    }
                } else if (funcCode710 == 0x01) {
                    if (serialPort != null && serialPort.statusMonitor != null) {
                        serialPort.statusMonitor.triggerRelease(false);
                    }
                } else if (funcCode710 == (byte) 0x02) {
                    if (serialPort != null && serialPort.statusMonitor != null) {
                        serialPort.triggerRelease();
                    }
                }
            } else if (eventId710 == 0x02) {
                int battery = 0;
                // When the controller's retry count is 1, the battery level comes from the
                // controller; otherwise it is byte 7 taken as a signed byte.
                if (serialPort.getRetryCount() == 1) {
                    battery = serialPort.getBatteryCapacity();
                    SledLogger.log(3, false, TAG, "Analyze IN GetDataForBBNotificationE710 = " + battery);
                } else {
                    battery = data[7];
                    SledLogger.log(3, false, TAG, "Analyze OUT GetDataForBBNotificationE710 = " + battery);
                }
                if (serialPort != null) {
                    serialPort.onBatteryChanged(battery);
                }
                // At 7 or below, and only while the reader state is 2, message 2 goes to handler2.
                if (battery <= 7) {
                    if (serialPort != null
                            && serialPort.getReaderState() == 2
                            && serialPort != null && serialPort.handler2 != null) {
                        serialPort.handler2.obtainMessage(2, 0, 0).sendToTarget();
                    }
                }
            } else if (eventId710 == (byte) 0x0D) {
                if (serialPort != null && serialPort.handler2 != null) {
                    SledLogger.log(3, false, TAG, "GetDataForBBNotificationE710::SEND#1 MSG_SMARTBATT_CRITICAL_TEMPERATURE");
                    serialPort.handler2.obtainMessage(34, 0, 0).sendToTarget();
                }
            } else if (eventId710 == (byte) 0x03) {
                byte funcCode710 = data[7];
                if (funcCode710 == 0x00) {
                    if (serialPort != null) {
                        serialPort.barcodeReleased(true);
                        serialPort.onModeChanged(0);
                    }
                } else if (funcCode710 == 0x01) {
                    if (serialPort != null) {
                        serialPort.onModeChanged(1);
                    }
                }
            } else if (eventId710 == (byte) 0x05) {
                SledLogger.log(3, true, TAG, "receive INV_STATE");
                // Drops remainders and queued items. The rest of the current frame buffer is still
                // scanned, because parseStream works on its own local copy.
                clearCollections();
                if (serialPort != null) {
                    serialPort.onInventoryStateChanged(data[7]);
                }
            } else if (eventId710 == (byte) 0x07) {
                if (data[7] == 0x00) {
                    SledLogger.log(3, true, TAG, "receive INV_OVERFLOW::ignore abort ");
                    // Function code 0x00 sets ignoreAbort and 0x01 clears it; any other value
                    // leaves it as it is.
                    setIgnoreAbort(true);
                }
                if (data[7] == 0x01) {
                    SledLogger.log(3, true, TAG, "receive INV_OVERFLOW::don't ignore abort ");
                    setIgnoreAbort(false);
                }
            } else if (eventId710 == (byte) 0x0B) {
                if (data[7] == 0x00) {
                    serialPort.onHotswapChanged(0x00);
                }
                if (data[7] == 0x01) {
                    // On hotswap code 0x01 the buffers are cleared before the controller is told,
                    // so leftover bytes are not joined to data from the new state.
                    clearCollections();
                    serialPort.onHotswapChanged(0x01);
                }
            } else if (eventId710 == (byte) 0x08) {
                SledLogger.log(3, true, TAG, "receive RE_ACK");
                // A RE_ACK event makes the controller send its most recent ack again.
                serialPort.writeLatestAck();
            }
        }

        /**
         * Iterates a snapshot of the copy-on-write list, so removing items during the loop is
         * allowed. Only type-9 items are parsed; items of any other type are removed without being
         * parsed.
         */
        private void dispatchQueue() {
            if (queue != null && queue.size() > 0) {
                for (PacketItem item : queue) {
                    if (item.type == 9) {
                        parseStream(item.data);
                    }
                    queue.remove(item);
                }
            }
        }

        private void handleBarcodeBB(byte[] data) {
            int nReceive = data.length;
            SledLogger.log(3, false, TAG, "GetDataForBBBCE710::nReceive = " + nReceive);
            notifyBarcode(data);
        }

        private void notifyRfidData(byte[] rawData) {
            synchronized (pktLock) {
                serialPort.parseE710Response(rawData);
            }
        }

        private void handleBarcodeBC(byte[] data) {
            int nReceive = data.length;
            SledLogger.log(3, false, TAG, "GetDataForBBBCNotificationE710::nReceive = " + nReceive);
            notifyBarcode(data);
        }

        private void notifyBarcode(byte[] data) {
            synchronized (notifyLock) {
                serialPort.handleResponse(data);
            }
        }

        private void notifySd1Packet(byte[] pktData) {
            synchronized (dataLock) {
                serialPort.analyzeSDCommon(pktData);
            }
        }

        private void notifyResponse(byte[] data) {
            synchronized (dataLock) {
                serialPort.analyzeSdResponse2(data);
            }
        }

        public void clearBuffers() {
            if (remainders != null) {
                remainders.clear();
            }
            if (queue != null) {
                queue.clear();
            }
        }

        /**
         * Synchronized on the analyzer, so feeds from different threads are parsed one at a time
         * and in order. Null data is ignored. The bytes are copied, and the item is parsed before
         * this method returns.
         */
        protected synchronized void enqueue(int type, byte[] data) {
            PacketItem item = null;
            if (data == null) {
                return;
            }
            item = new PacketItem();
            item.type = type;
            item.data = new byte[data.length];
            System.arraycopy(data, 0, item.data, 0, data.length);
            queue.add(item);
            dispatchQueue();
        }

        public void resetIgnoreAbort() {
            SledLogger.log(3, false, TAG, "PacketAnalyzerThread resetIgnoreAbort");
            // Clears the flag that INV_OVERFLOW code 0x00 sets.
            ignoreAbort = false;
        }

        protected void clearAbortPending() {
            abortPending = false;
        }

        private class PacketItem {
            protected int type;
            protected byte[] data;
        }
    }
}

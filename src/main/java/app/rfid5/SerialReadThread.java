/*
 * Reads raw bytes from a serial sled controller on its own thread, rebuilds them into framed
 * packets, checks header, length and checksum, and passes each packet with a type code to an inner
 * analyzer that calls back into the controller. run first discards stale input until no bytes
 * arrive for ackTimeout ms, then loops reading into readBuffer and handing a copy to parseBuffer.
 * Incomplete packets wait in pendingPackets and are prepended to the next read. A Timer-based ack
 * timeout discards them and sends a negative ack. After a parse error the loop keeps reading and
 * discarding until that timer fires. PacketAnalyzer.enqueue copies each payload and drains its
 * queue at once on the calling thread.
 */
package app.rfid5;

import android.os.Build;
import android.os.Handler;
import android.os.Message;

import java.lang.ref.WeakReference;
import java.util.Timer;
import java.util.TimerTask;
import java.util.concurrent.CopyOnWriteArrayList;

class SerialReadThread extends Thread
{
	private static final String TAG = "N";
	
	/**
	 * Loop flag: run sets it after the flush phase and quit clears it. It also ends the
	 * error-drain loop.
	 */
	private	volatile boolean						running;
	private	boolean						stopped;
	/**
	 * Reused for every read, which is why run copies each read into a separate buffer before
	 * parsing.
	 */
	private	byte[]				 	    readBuffer;
	/**
	 * Fragments of an incomplete packet. parseBuffer prepends them to the next read and clears
	 * them once merged; the ack and flush timeouts also clear them.
	 */
	private CopyOnWriteArrayList<byte[]> 	pendingPackets;
	private PacketAnalyzer 					analyzer;
	/**
	 * True while run discards input after a parse error; onAckTimeout clears it on the timer
	 * thread to end that loop.
	 */
	private volatile boolean							waitingAck;
	/**
	 * True during the startup drain in run; onFlushTimeout clears it.
	 */
	private	volatile boolean							flushing;
	private Timer 							flushTimer;
	private TimerTask 						flushTask;
	private Timer 							ackTimer;
	private TimerTask 						ackTask;
	private boolean 						fingerprintUser;
	/**
	 * Delay in ms for both the ack and flush timers, fixed at construction.
	 */
	private int 							ackTimeout;
	private SledController 					serial;
	private final ReceiveHandler			handler = new ReceiveHandler(this);
	
	/**
	 * Merges the stored fragments with the first nReceive bytes of buffer, checks the frame and
	 * enqueues it with a type chosen by byte 0. Returns 0 on success, when the data was stored as
	 * incomplete, or on a mode error. Returns -1 on a checksum mismatch, -2 on an out-of-range
	 * index and -3 on an unknown header. Any negative value makes run drain input until the ack
	 * timeout.
	 */
	private int parseBuffer(byte[] buffer, int nReceive) {
		// Any new data stops a pending ack timeout; it is restarted below if the packet is still
		// incomplete.
		cancelAckTimer();
		final PacketAnalyzer analyzer = this.analyzer;
		int nStored = 0;
		byte[][] stored = pendingPackets.toArray(new byte[0][]);
    	if (stored.length > 0) {
    		for (byte[] b: stored) {
    			nStored += b.length;
    		}
    		nReceive += nStored;
    	}
    	byte[] newBuffer = new byte[nReceive];
    	if (nStored > 0) {
    		int pos = 0;
    		for (byte[] b: stored) {
    			System.arraycopy(b, 0, newBuffer, pos, b.length);
    			pos += b.length;
    		}
    		// Example: stored fragments of 3 and 4 bytes plus 10 new bytes give nReceive 17. The
    		// fragments fill positions 0 to 6 and the new bytes start at 7.
    		System.arraycopy(buffer, 0, newBuffer, nStored, nReceive - nStored);
    		pendingPackets.clear();
    	} else {
    		System.arraycopy(buffer, 0, newBuffer, 0, nReceive);
    	}
    	
        // Six bytes or more are needed to read the five-byte header; shorter data is stored and
        // the ack timer started.
        if (nReceive > 5) {
        	int nLen = 0;
			try {
	        	if ((newBuffer[0] == (byte)0x43 && newBuffer[1] == (byte)0x40) ||
	        		(newBuffer[0] == (byte)0x53 && newBuffer[1] == (byte)0x50) ||
	        		(newBuffer[0] == (byte)0x63 && newBuffer[1] == (byte)0x60) ||
	        		(newBuffer[0] == (byte)0x73 && newBuffer[1] == (byte)0x70) ||
	        	    (newBuffer[0] == (byte)0x83 && newBuffer[1] == (byte)0x80)) {
	        		if (newBuffer[2] != (byte)0x03) {
	        			SledLogger.log(0, true, TAG, "mode error");
	        			return 0;
	        		}
	        		// Big-endian total frame length including the five header bytes and the two
	        		// checksum bytes; 0x00,0x09 gives 9.
	        		nLen = (newBuffer[3]&0xff)*256 + (newBuffer[4]&0xff);
	        		// If more than one frame arrived and the next one starts with 0x63 0x60, that
	        		// second frame is enqueued as type 6 using its own length field. nReceive is
	        		// then cut to the first frame. Otherwise nReceive stays above nLen and the
	        		// whole buffer is stored as pending below.
	        		if (nReceive > nLen) {
	    				if (newBuffer[nLen] == (byte)0x63 && newBuffer[nLen + 1] == (byte)0x60) {
	    					// A truncated second frame pushes an index out of range, which the
	    					// catch below turns into -2.
	    					int nHeaderLen = (newBuffer[nLen + 3]&0xff)*256 + (newBuffer[nLen + 4]&0xff);
	    					byte[] byRePacket = new byte[nHeaderLen];
	    					System.arraycopy(newBuffer, nLen, byRePacket, 0, nHeaderLen);
	    					if (analyzer != null) {
	    						analyzer.enqueue(6, byRePacket);
	    					} else {
	    						SledLogger.log(3, true, TAG, "1.Analyzer");
	    					}
	    					nReceive = nLen;
							SledLogger.log(3, true, TAG, "rePacket::Receive = " + nLen + " / len = " + nReceive);
						}
	        		}
	
	        		if (nReceive == nLen) {
	        			// Sums the unsigned bytes before the last two and compares the result with
	        			// the big-endian last two bytes. Example: a sum of 0x12345 gives hex
	        			// "12345", which is cut to "2345", so 0x2345 must match.
	        			int nCheckSum = 0;
	        			for (int i = 0; i < nLen - 2; i++) {
	        				nCheckSum += (newBuffer[i]&0xff);
	        			}
	        			// only the lowest four hex digits of the sum are compared
	        			String s = Integer.toHexString(nCheckSum);
	        			int len = s.length();
	        			if (len > 4) {
	        				String sMsb = s.substring(len - 4, len);
	        				nCheckSum = ByteConverter.parseRadixInt(sMsb, 16);
	        			}
	        			int nTemp = (newBuffer[nLen - 2]&0xff)*256 + (newBuffer[nLen - 1]&0xff);
	        			if (nCheckSum != nTemp) {
	        				SledLogger.log(0, true, TAG, "checksum error");
	        				return -1;
	        			}
	        			
	        			if ((newBuffer[0] == (byte)0x63) && (newBuffer[1] == (byte)0x60) &&
        					(newBuffer[2] == (byte)0x03) && (newBuffer[3] == (byte)0x00) && (newBuffer[4] == (byte)0x09) && (newBuffer[5] == (byte)0x08)) {
	        				// A valid checksum leads to a positive ack before the payload is
	        				// enqueued.
	        				serial.writeAck(true);
		        		} else {
		        			serial.writeAck(true);
		        		}
	        			
	        			// For 0x43 frames the header and checksum are stripped. A 20-byte frame
	        			// yields 13 data bytes copied from offset 5, enqueued as type 4. Other
	        			// headers keep the whole frame.
	        			if (newBuffer[0] == (byte)0x43) {
	        				nLen = nLen - 7;
	        				byte[] byData = new byte[nLen];
	        				System.arraycopy(newBuffer, 5, byData, 0, nLen);
	        				if (analyzer != null) {
	        					analyzer.enqueue(4, byData);
	        				} else {
	        					SledLogger.log(3, true, TAG, "2.Analyzer");
	        				}
	        			} else {
	        				byte[] byData = new byte[nReceive];
	        				System.arraycopy(newBuffer, 0, byData, 0, nReceive);

		        			if (newBuffer[0] == (byte)0x53) {
		        				if (analyzer != null) {
									analyzer.enqueue(5, byData);
								} else {
									SledLogger.log(3, true, TAG, "3.Analyzer");
								}
		        			} else if (newBuffer[0] == (byte)0x63) {
		        				if (analyzer != null) {
									analyzer.enqueue(6, byData);
								} else {
									SledLogger.log(3, true, TAG, "4.Analyzer");
								}
		        			} else if (newBuffer[0] == (byte)0x73) {
		        				if (analyzer != null) {
									analyzer.enqueue(7, byData);
								} else {
									SledLogger.log(3, true, TAG, "5.Analyzer");
								}
		        			} else if (newBuffer[0] == (byte)0x83) {
		        				if (analyzer != null) {
									analyzer.enqueue(8, byData);
								} else {
									SledLogger.log(3, true, TAG, "6.Analyzer");
								}
		        			}
			    		}
        			} else {
        				// The length field asks for more bytes than have arrived, so the merged
        				// bytes wait up to ackTimeout ms for the rest.
        				pendingPackets.add(newBuffer);
		    			startAckTimer();
		    		}
	        	} else {
	        		SledLogger.log(0, true, TAG, "header error");
	        		return -3;
	        	}	
			} catch (ArrayIndexOutOfBoundsException e) {
				e.printStackTrace();
				SledLogger.log(0, true, TAG, "index error");
				return -2;
			}
		} else {
			pendingPackets.add(newBuffer);
			startAckTimer();
		}
        return 0;
	}
	
	/**
	 * Replaces any running ack timer with a new Timer that calls onAckTimeout once after
	 * ackTimeout ms. A new Timer is needed each time because a cancelled Timer cannot schedule
	 * again.
	 */
	private void startAckTimer() {
		cancelAckTimer();
		ackTask = new TimerTask() {
			public void run() {
				onAckTimeout();
			}
		};
		ackTimer = new Timer();
		ackTimer.schedule(ackTask, ackTimeout);
	}
	
	private void cancelAckTimer() {
		if (ackTimer != null) {
			ackTimer.cancel();
			ackTimer = null;
		}
	}
	
	/**
	 * Runs on the timer thread. It ends the error-drain loop in run, drops the stored fragments
	 * (reader state 1 also clears the analyzer) and sends a negative ack.
	 */
	private void onAckTimeout() {
		SledLogger.log(3, true, TAG, "ackTimeout::state = " + serial.getReaderState());
		waitingAck = false;
		if (serial.getReaderState() == 1) {
			clearCollections();
			serial.writeAck(false);
		} else {
			pendingPackets.clear();
			serial.writeAck(false);
		}
	}
	
	/**
	 * run calls this again on every non-empty read during the flush, so the timer measures quiet
	 * time rather than total time.
	 */
	private void startFlushTimer() {
		cancelFlushTimer();
		flushTask = new TimerTask() {
			public void run() {
				onFlushTimeout();
			}
		};
		flushTimer = new Timer();
		// flushing ends once no data has arrived for ackTimeout ms
		flushTimer.schedule(flushTask, ackTimeout); 
	}
	
	private void cancelFlushTimer() {
		if (flushTimer != null) {
			flushTimer.cancel();
			flushTimer = null;
		}
	}
	
	/**
	 * Ends the startup drain in run and drops anything buffered meanwhile.
	 */
	private void onFlushTimeout() {
		flushing = false;
		pendingPackets.clear();
	}
	
	/**
	 * Gives 60 ms when Build.FINGERPRINT contains "user" anywhere and 500 ms otherwise, and
	 * records the result in fingerprintUser. The check is a plain substring test.
	 */
	private final int computeAckTimeout() {
		int aTimeout;
		fingerprintUser = false;
		if (Build.FINGERPRINT.contains("user")) {
			fingerprintUser = true;
		}
		if (fingerprintUser) {
			aTimeout = 60;
		} else {
			aTimeout = 500;
		}
		return aTimeout;
	}
	
	/**
	 * Holds the thread only through a WeakReference, so a queued Message does not keep it
	 * reachable. Messages that arrive after it is collected are dropped.
	 */
	private static class ReceiveHandler extends Handler {
		private WeakReference outer;
		
		public ReceiveHandler(SerialReadThread _outer) {
			outer = new WeakReference(_outer);
		}
		
		@Override
        public void handleMessage(Message msg) {
			SerialReadThread readThread = (SerialReadThread) outer.get();
			if (readThread != null) {
				readThread.dispatchMessage(msg);
			}
		}
	}
	
	/**
	 * Forwards msg.what as the analyzer type code and msg.obj as the payload, so obj must be a
	 * byte array or null. A null payload is ignored by enqueue.
	 */
	public void dispatchMessage(Message msg) {
		if (msg == null) {
			return;
		}
		if (analyzer != null) {
			analyzer.enqueue(msg.what, (byte[])msg.obj);
		}
	}
	
	/**
	 * A null controller is only logged; run then returns at once.
	 */
	public SerialReadThread(SledController serialController, Handler controllerHandler) {
		if (serialController == null) {
			SledLogger.log(0, true, TAG, "serial is null");
		}
		this.serial = serialController;
		ackTimeout = computeAckTimeout();
		waitingAck = false;
		flushing = false;
		pendingPackets = new CopyOnWriteArrayList<byte[]>();
		analyzer = new PacketAnalyzer();
		clearCollections();
		readBuffer = new byte[1024];
	}
	
	// quit thread
	public void quit() {
		// The read loop ends after its current read. With analyzer null, later parse results are
		// logged instead of enqueued.
		running = false;
		stopped = false;
		if (analyzer != null) {
			analyzer.stop();
			analyzer = null;
		}
	}
	
	public void resetAnalyzerIgnoreAbort() {
		if (analyzer != null) {
			analyzer.resetIgnoreAbort();
		}
	}
	
	/**
	 * Clears both the fragments waiting here and the analyzer's own fragments and queue.
	 */
	protected void clearCollections() {
		SledLogger.log(3, false, TAG, "clearCollections");
		if (pendingPackets != null) {
			pendingPackets.clear();
		}
		final PacketAnalyzer analyzer = this.analyzer;
		if (analyzer != null) {
			analyzer.clearAll();
		}
	}
	
	/**
	 * Flush phase first, then the read loop. On exit it cancels the ack timer and clears all
	 * buffers.
	 */
	public void run()
	{
		SledLogger.log(3, false, TAG, "SerialReadThread::run...");

		int totalBytesReceived = 0, nReceive = 0, nOffset = 0;
		byte[] buffer = null;

		if (serial == null) {
			SledLogger.log(0, true, TAG, "mSerial is null");
			return;
		}

		SledLogger.log(3, false, TAG, "read buffer flush");
		// Input arriving before the loop is read and thrown away until the flush timer fires.
		flushing = true;
		startFlushTimer();
		do {
			nReceive = serial.readSledData(readBuffer);
			if (nReceive > 0) {
				startFlushTimer();
			}
		} while (flushing);
		cancelFlushTimer();

		clearCollections();

		buffer = new byte[1024];
		SledLogger.log(3, false, TAG, "Enter SerialReadThread loop");
		running = true;
		while (running) {
			// In reader state 0 a 5 ms pause keeps the loop from spinning.
			if (serial.getReaderState() == 0) {
				ByteConverter.sleepQuietly(5);
			}
			nReceive = serial.readSledData(readBuffer);
			if (nReceive > 0) {
				nOffset = 0;
				// In reader state 65584 a leading zero byte is dropped by copying from offset 1
				// with one byte fewer.
				if ((readBuffer[0] == (byte) 0x00) && (serial.getReaderState() == 65584)) {
					nReceive--;
					nOffset = 1;
					SledLogger.log(1, true, TAG, "remove 00 byte");
				}
				System.arraycopy(readBuffer, nOffset, buffer, 0, nReceive);
				totalBytesReceived = nReceive;
				// After an error, bytes keep being read and dropped, each arrival pushing the ack
				// timeout back, until onAckTimeout clears waitingAck or quit clears running.
				if (parseBuffer(buffer, totalBytesReceived) < 0) {
					this.waitingAck = true;
					startAckTimer();
					do {
						nReceive = serial.readSledData(readBuffer);
						if (nReceive > 0) {
							startAckTimer();
						}
					} while (waitingAck && running);
				}
			}
		}
		cancelAckTimer();
		clearCollections();
		SledLogger.log(3, false, TAG, "Escape SerialReadThread loop");
	}
	
	// compact packets by removing uninterested packets when processing inventory
	private class PacketAnalyzer {
		/**
		 * Three separate locks, so calls into each controller callback are serialized on their
		 * own.
		 */
		private final Object packetLock = new Object();
		private final Object bbLock = new Object();
		private final Object bbbcLock = new Object();
		/**
		 * Fragments held between calls to getDataForRF.
		 */
		private CopyOnWriteArrayList<byte[]> packets;
		private CopyOnWriteArrayList<QueuedPacket> queue;
		private boolean running;
		/**
		 * Set by an overflow notification; when set, the next start frame is skipped once and the
		 * flag is reset.
		 */
		private boolean ignoreAbort;
		
		public PacketAnalyzer() {
			SledLogger.log(3, false, TAG, "PacketAnalyzerThread");
			packets = new CopyOnWriteArrayList<byte[]>();
			queue = new CopyOnWriteArrayList<QueuedPacket>();
			running = false;
			setIgnoreAbort(false);
		}
		
		private synchronized void setIgnoreAbort(boolean _ignoreAbort) {
			this.ignoreAbort = _ignoreAbort;
		}

		/**
		 * In the listed reader states, chunks are gathered until a per-state byte total is
		 * reached, and the whole run is then sent as one packet. In other states the data is split
		 * into variable-length frames.
		 */
		private void getDataForRF(final byte[] buffer) {
    		SledLogger.log(3, false, TAG, "GetDataForRF");
    		final int nReceive = buffer.length;
    		
    		// The new chunk counts toward the threshold and is then removed again, because the
    		// merge below appends it. Example in state 2048: a 20-byte chunk gives total 20 < 48
    		// and is kept. A later 30-byte chunk gives 50, so both merge into one 50-byte packet.
    		if (serial.getReaderState() == 2048 || serial.getReaderState() == 4096) {
    			byte[] newBuffer = new byte[nReceive];
    			System.arraycopy(buffer, 0, newBuffer, 0, nReceive);
    			packets.add(newBuffer);
    			int totalSize = 0;
    			for (byte[] b: packets) {
					totalSize += b.length;
				}
    			if (serial.getReaderState() == 2048) {
    				if (totalSize < 48) {
    					return;
    				} else {
    					packets.remove(packets.size() - 1);
    				}
    			} else if (serial.getReaderState() == 4096) {
    				if (totalSize < 32) {
    					return;
    				} else {
    					packets.remove(packets.size() - 1);
    				}
    			}
    		}

    		if (serial.getReaderState() == 512 || serial.getReaderState() == 1024) {
    			byte[] newBuffer = new byte[nReceive];
    			System.arraycopy(buffer, 0, newBuffer, 0, nReceive);
    			packets.add(newBuffer);
    			int totalSize = 0;
    			for (byte[] b: packets) {
					totalSize += b.length;
				}
    			if (totalSize < 8) {
    				return;
				} else {
					packets.remove(packets.size() - 1);
				}
    		}
    		
    		if (serial.getReaderState() == 8192 ||
    			serial.getReaderState() == 16384 ||
    			serial.getReaderState() == 32768) {
    			byte[] newBuffer = new byte[nReceive];
    			System.arraycopy(buffer, 0, newBuffer, 0, nReceive);
    			packets.add(newBuffer);
    			int totalSize = 0;
    			for (byte[] b: packets) {
					totalSize += b.length;
				}
    			if (serial.getReaderState() == 8192) {
    				if (totalSize < 64) {
        	    		return;
        	    	} else {
        	    		packets.remove(packets.size() - 1);
        	    	}	
    			} else if (serial.getReaderState() == 16384) {
    				if (totalSize < 16) {
        	    		return;
        	    	} else {
        	    		packets.remove(packets.size() - 1);
        	    	}	
    			} else if (serial.getReaderState() == 32768) {
    				if (totalSize < 16) {
        	    		return;
        	    	} else {
        	    		packets.remove(packets.size() - 1);
        	    	}	
    			}
    		}

    		// The merge puts held fragments first and the new chunk last, then empties packets.
    		int totalSize = 0;
    		for (byte[] b: packets) {
				totalSize += b.length;
			}
    		int nLen = nReceive + totalSize;
    		final byte[] byData = new byte[nReceive + totalSize];
    		if (totalSize > 0) {
    			int pos = 0;
        		for (byte[] b: packets) {
    				System.arraycopy(b, 0, byData, pos, b.length);
    				pos += b.length;
    			}
        		System.arraycopy(buffer, 0, byData, totalSize, nReceive);
    			packets.clear();
    		} else {
    			System.arraycopy(buffer, 0, byData, 0, nReceive);
    		}
    		
    		// In these states the merged data goes out whole, without framing.
    		int nState = serial.getReaderState();
    		if (nState == 512 || nState == 1024 ||
    			nState == 2048 || nState == 4096 || 
    			nState == 8192 || nState == 16384 ||
    			nState == 32768) {
		    	dispatchPacket(byData);	    
		    	return;
    		}
    		
    		// split into frames of 8 + 4 * (value at offset 5) bytes; keep an incomplete rest for the next call
    		if (nLen > 5) {
    			int pos = 0;
    			int packetSize = 0;
        		// Example with nLen 30: a count of 3 at offset 5 gives a 20-byte frame, which is
        		// sent, and pos becomes 20. Since 20 < 24, the next count is read. A count of 0
        		// gives 8 bytes, 28 <= 30, so that frame is sent too. Then 28 < 24 fails and the
        		// remaining 2 bytes are kept.
        		while ( pos < nLen - 6 ) {
    				packetSize = 8 + ByteConverter.readInt16(byData, pos + 5) * 4;
        	    	if (nLen < pos + packetSize) {
        	    		break;
        	    	} else {
        	    		byte[] lastPacket = new byte[packetSize];
        	    		System.arraycopy(byData, pos, lastPacket, 0, packetSize);
        	    		dispatchPacket(lastPacket);
        	    	}
        			pos += packetSize;
    			}
        		
        		// At least eight leftover bytes are tested against the start and empty patterns. A
        		// start frame is sent unless ignoreAbort is set; an empty frame is skipped.
        		if (nLen - pos >= 8) {
        			if (isStartFrame(byData, pos)) {
        				if (isIgnoreAbort()) {
        					setIgnoreAbort(false);
        				} else {
        					byte[] lastPacket = new byte[8];
            				System.arraycopy(byData, pos, lastPacket, 0, 8);
            				dispatchPacket(lastPacket);
        				}
        				pos += 8;
        			} else if (isEmptyFrame(byData, pos)) {
        				pos += 8;
        			}
        		}
        		
        		// The incomplete remainder is stored and prepended on the next call.
        		if (nLen - pos > 0) {
        			byte[] remainedPacket = new byte[nLen - pos];
        			System.arraycopy(byData, pos, remainedPacket, 0, nLen - pos);
	    			packets.add(remainedPacket);
        		}
        	} else {
        		packets.add(byData);
        	}
		}
		
		/**
		 * Matches a fixed 8-byte pattern in which byte 6 may take either of two values. The caller
		 * has checked that eight bytes exist at offset.
		 */
		private boolean isStartFrame(final byte[] buffer, int offset) {
			if ((buffer[offset + 0] == (byte)0x40) && (buffer[offset + 1] == (byte)0x03) &&
				(buffer[offset + 2] == (byte)0xBF) && (buffer[offset + 3] == (byte)0xFC) &&
				(buffer[offset + 4] == (byte)0xBF) && (buffer[offset + 5] == (byte)0xFC) &&
				(buffer[offset + 6] == (byte)0xBF || buffer[offset + 6] == (byte)0xBE) && (buffer[offset + 7] == (byte)0xFC)) {
				return true;
			} else {
				return false;
			}
		}
		
		private void getDataForBB(final byte[] buffer) {
			final int nReceive = buffer.length;
			SledLogger.log(3, false, TAG, "GetDataForBB::nReceive = " + nReceive);
			
			dispatchBB(buffer);
		}
		
		private boolean isEmptyFrame(final byte[] buffer, int offset) {
			if (buffer[offset + 0] == 0x00 && buffer[offset + 1] == 0x00 && buffer[offset + 2] == 0x09 && buffer[offset + 3] == 0x00 &&
				buffer[offset + 4] == 0x00 && buffer[offset + 5] == 0x00 && buffer[offset + 6] == 0x00 && buffer[offset + 7] == 0x00
					) {
				return true;
			} else {
				return false;
			}
		}
		
		// notification packets, dispatched by the code at byte 5
		private void getDataForBBNotification(final byte[] buffer) {
			final int nLen = buffer.length;
    		SledLogger.log(3, false, TAG, "GetDataForBBNotification::nReceive = " + nLen);
    		// The buffer is the whole frame including its five header bytes, so byte 5 is the
    		// first payload byte. For the trigger codes the sub-code is at byte 6 and byte 7 is
    		// zero.
    		if (nLen > 8) {
    			if (buffer[5] == (byte)0x00 && buffer[6] == (byte)0x00 && buffer[7] == (byte)0x00) {
    				if (serial != null) {
    					serial.pressTrigger();
    				}
    			} else if (buffer[5] == (byte)0x00 && buffer[6] == (byte)0x01 && buffer[7] == (byte)0x00) {
    				if (serial != null && serial.statusMonitor != null) {
    					serial.statusMonitor.triggerPress();
    				}
    			} else if (buffer[5] == (byte)0x00 && buffer[6] == (byte)0x02 && buffer[7] == (byte)0x00) {
    				if (serial != null && serial.statusMonitor != null) {
    					serial.triggerPress();
    				}
    			} else if (buffer[5] == (byte)0x01 && buffer[6] == (byte)0x00 && buffer[7] == (byte)0x00) {
    				if (serial != null) {
    					serial.releaseInventory();
    				}
    			} else if (buffer[5] == (byte)0x01 && buffer[6] == (byte)0x01 && buffer[7] == (byte)0x00) {
    				if (serial != null && serial.statusMonitor != null) {
    					serial.statusMonitor.triggerRelease(false);
    				}
    			} else if (buffer[5] == (byte)0x01 && buffer[6] == (byte)0x02 && buffer[7] == (byte)0x00) {
    				if (serial != null && serial.statusMonitor != null) {
    					serial.triggerRelease();
    				}
    			} else if (buffer[5] == (byte)0x02) {
    				// When getRetryCount is 1 the level comes from the controller; otherwise it is
    				// byte 6, read as signed. A level of 7 or less in reader state 2 also sends
    				// message 2 to handler2.
    				int nBatVol;
    				if (serial.getRetryCount() == 1) {
    					nBatVol = serial.getBatteryCapacity();
    					SledLogger.log(3, false, TAG, "Analyze IN GetDataForBBNotification = " + nBatVol);
    				} else {
    					nBatVol = buffer[6];
    					SledLogger.log(3, false, TAG, "Analyze OUT GetDataForBBNotification = " + nBatVol);
    				}
    				if (serial != null) {
						serial.onBatteryChanged(nBatVol);
					}
    				if (nBatVol <= 7) {
    			    	if (serial != null && serial.getReaderState() == 2) {
    			    		if (serial.handler2 != null) {
    			    			serial.handler2.obtainMessage(2, 0, 0).sendToTarget();
    			    		}
    			    	}
    				}
    			} else if (buffer[5] == (byte)0x03) {
    				if (buffer[6] == (byte)0x00) {
        				if (serial != null) {
    						serial.barcodeReleased(true);
							serial.onModeChanged(0);
    					}
    				} else if (buffer[6] == (byte)0x01) {
    					if (serial != null) {
							serial.onModeChanged(1);
						}
    				}
    			} else if (buffer[5] == (byte)0x05) {
    				SledLogger.log(3, true, TAG, "receive INV_STATE");
					// The drain loop works on a snapshot, so entries already in that snapshot are
					// still handled after this clears the queue.
					clearCollections();
					if (serial != null) {
						serial.onInventoryStateChanged(buffer[6]);
					}
    			} else if (buffer[5] == (byte)0x07) {
    				if (buffer[6] == (byte)0x00) {
    					SledLogger.log(3, true, TAG, "receive INV_OVERFLOW::ignore abort ");
    					// Code 0x07 sets or clears ignoreAbort, which getDataForRF reads when it
    					// meets a start frame.
    					setIgnoreAbort(true);
    				}
    				if (buffer[6] == (byte)0x01) {
    					SledLogger.log(3, true, TAG, "receive INV_OVERFLOW::don't ignore abort ");
    					setIgnoreAbort(false);
    				}
    			} else if (buffer[5] == (byte)0x0B) {
    				if (buffer[6] == (byte)0x00) {
        				serial.onHotswapChanged(0);
    				}
    				if (buffer[6] == (byte)0x01) {
        				clearCollections();
        				serial.onHotswapChanged(1);
    				}
    			} else if (buffer[5] == (byte)0x08) {
					// received re-ack
					SledLogger.log(3, true, TAG, "receive RE_ACK");
					serial.writeLatestAck();
    			}
    		}
		}
		
		private void getDataForBBBCNotification(final byte[] buffer) {
			final int nReceive = buffer.length;
    		SledLogger.log(3, false, TAG, "GetDataForBBBCNotification::nReceive = " + nReceive);
    		
    		dispatchBBBC(buffer);
		}
		
		private synchronized boolean isIgnoreAbort() {
			return ignoreAbort;
		}
		
		/**
		 * Iterates a snapshot of the queue, handles each entry by type code 4 to 8 and removes it.
		 * Unknown codes are removed without handling.
		 */
		private void drainQueue() {
			if (queue != null && queue.size() > 0) {
				for (QueuedPacket _q: queue) {
					switch (_q.type) {
			    		case 4:
			    			getDataForRF(_q.payload);
			    			break;
			    		case 5:
			    			getDataForBB(_q.payload);
			    			break;
			    		case 6:
			    			getDataForBBNotification(_q.payload);
			    			break;
			    		case 7:
			    			getDataForBBBCNotification(_q.payload);
			    			break;
			    		case 8:
			    			getDataForBBBC(_q.payload);
			    			break;
			    		default:
			    			break;
			    	}	
					queue.remove(_q);
				}
			}
		}
		
		private void getDataForBBBC(final byte[] buffer) {
			final int nReceive = buffer.length;
    		SledLogger.log(3, false, TAG, "GetDataForBBBC::nReceive = " + nReceive);
    		
    		dispatchBBBC(buffer);
		}
		
		/**
		 * Each dispatch method holds its own lock, so the same kind of callback never runs twice
		 * at once, while different kinds may overlap.
		 */
		private void dispatchPacket(byte[] data) {
			synchronized(packetLock) {
				serial.analyzePacket(data);
			}
		}
		
		private void dispatchBB(byte[] data) {
			synchronized(bbLock) {
				serial.analyzeSdResponse(data);
			}
		}
		
		private void dispatchBBBC(byte[] data) {
			synchronized(bbbcLock) {
				serial.handleSledResponse(data);
			}
		}

		public void clearAll() {
			if (packets != null) {
				packets.clear();
			}
			if (queue != null) {
				queue.clear();
			}
		}
		
		/**
		 * Copies data so the caller may reuse its buffer. Being synchronized, it keeps enqueue and
		 * drain together across the reader and handler threads.
		 */
		protected synchronized void enqueue(int what, byte[] data) {
			if (data == null) {
				return;
			}
			QueuedPacket queuedPacket = new QueuedPacket();
			queuedPacket.type = what;
			queuedPacket.payload = new byte[data.length];
			System.arraycopy(data, 0, queuedPacket.payload, 0, queuedPacket.payload.length);
			queue.add(queuedPacket);
			drainQueue();
		}
		
		/**
		 * Lets the next start frame be sent.
		 */
		public void resetIgnoreAbort() {
			SledLogger.log(3, false, TAG, "PacketAnalyzerThread resetIgnoreAbort");
			ignoreAbort = false;
		}
		
		protected void stop() {
			running = false;
		}
		
		private class QueuedPacket {
			protected int type;
			protected byte[] payload;
		}
	}
}

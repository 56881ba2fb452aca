package app.rfid5;

import android.os.SystemClock;
import android.util.Log;

/**
 * Class for waiting for scan response timeout purpose
 */
class ResponseTimeoutThread extends Thread {
	/**
	 * Debug & Log
	 */
	private static final String LOG_TAG = "K";
	
	/**
	 * Running state
	 */	
	private volatile boolean running;
	
	/**
	 * Time out value
	 */	
	private long timeoutMs;		
	
	/**
	 * Protocol
	 */
	private AbstractReader protocol;
	
	/**
	 * Stop state
	 */	
	private volatile boolean stopped;	
	
	/**
	 * Constructor
	 */
	public ResponseTimeoutThread(AbstractReader protocol, long timeoutMs) {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "SDResponseThread");
		
		if(protocol == null) {
			SledLogger.log(0, true, LOG_TAG, "protocol is null");
		}
		
		this.protocol = protocol;
		stopped = false;
		
		setTimeout(timeoutMs);
	}
	
	/**
	 * Default time out value reset
	 */
	public void applyDefaultTimeout() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "setTimeoutDefault");
		
		// The default is 5000 ms, except 250 ms when the protocol is a SledController.
		if(protocol == null || protocol instanceof BarcodeReader) {
			timeoutMs = 5000L;
		}
		// Controller timeout
		else {									
			timeoutMs = 250L;							
		}
	}	
	
	/**
	 * Set time out value from request, 0 selects the default
	 */
	public void setTimeout(long timeoutMs) {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "setTimeout");
		
		// Zero is never stored; it selects the default for the protocol type.
		if(timeoutMs == 0) {
			applyDefaultTimeout();
		} else {
			this.timeoutMs = timeoutMs;
		}
	}
	
	/**
	 * Get time out value
	 */
	public long getTimeout() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getTimeout");
		
		return timeoutMs;
	}		
	
	/**
	 * Cancel thread
	 */	
	public void cancel() {
		stopped = true;
		running = false;
	}
	
	/**
	 * Time out thread
	 */
	@Override
	public void run() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "SDResponseThread::run...");
		
		if(protocol == null) {
			SledLogger.log(0, true, LOG_TAG, "mProtocol is null");
			return;
		}
		
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "Enter SDResponseThread loop");
		
		running = true;
		long startTime = SystemClock.elapsedRealtime();
				
		// Polls without sleeping. The loop ends when the reader state returns to 0, when cancel is
		// called, or when the timeout elapses.
		while(running && !stopped) {
			if(protocol.getReaderState() == 0) {	
				running = false;
				break;
			}
			else if(SystemClock.elapsedRealtime() - startTime > timeoutMs) {
				// On timeout, -32 is reported as tag data first, then progress is notified with
				// the current reader state.
				protocol.onTagRead(Integer.toString(-32));
				running = false;
				
				SledLogger.log(0, true, LOG_TAG, "SDResponseThread timeout::" + timeoutMs);
				// for timeout call back event
				protocol.notifyProgress(0, protocol.getReaderState());
				break;
			}
		}
		
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "Escape SDResponseThread loop");
	}
}

/*
 * Stores the settings of one Select operation in plain fields that callers fill through setters
 * and read back through getters. The constructor and resetDefaults set every field to zero and the
 * mask to null, and the setters store values as given, with no range checks.
 */
package app.rfid5;

import android.util.Log;

/**
 * Class for save all RFID Select command basic operation parameters
 */
class SelectParams {
	/**
	 * Debug & Log purpose
	 */
	private static final String LOG_TAG = "L";

	/**
	 * Zero Mask as default parameter value
	 */
	protected static String defaultMask = "0000000000000000000000000000000000000000000000000000000000000000";  
	/**
	 * Select bank
	 */
	private int bank;
	/**
	 * Bit pointer and count are shorts, so callers must narrow wider values before passing them to
	 * the setters.
	 */
	private short bitPointer;
	private short bitCount; 
	/**
	 * Null after construction or reset; the static all-zero defaultMask is not copied in by either
	 * the constructor or resetDefaults.
	 */
	private String mask;
	private int selEndBit;
			
	/**
	 * Select target
	 */
	private int selectTarget;
	
	/**
	 * Select action
	 */
	private short selectAction;
	
	/**
	 * Truncate flag
	 */
	private short truncateFlag;
	
	/**
	 * Bit pointer offset
	 */
	private int pointerOffset;		
	
	/**
	 * Constructor
	 */
	SelectParams() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "SelectParam");	
		
		bank = 0;
		bitPointer = 0;
		bitCount = 0;	
		mask = null;
		selEndBit = 0;
		
		selectTarget = 0;
		selectAction = 0;
		truncateFlag = 0;	
		pointerOffset = 0;	
	}
	
	/**
	 * Set select command operation parameters default value
	 */
	public void resetDefaults() {
		// Assigns the same values as the constructor, so a reused instance ends up matching a new
		// one.
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "setDefault");
				
		bank = 0;
		bitPointer = 0;
		bitCount = 0;	
		mask = null;
		selEndBit = 0;
		
		selectTarget = 0;
		selectAction = 0;
		truncateFlag = 0;
		pointerOffset = 0;
	}
	
	public void setBank(int bank) {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "setBank");
		
		this.bank = bank;
	}
	
	public void setMask(String mask) {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "setMask");
		
		// Stored as given; null is accepted and getMask returns it unchanged.
		this.mask = mask;
	}
	
	public void setBitPointer(short bitPointer) {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "setBitptr");
		
		this.bitPointer = bitPointer;
	}
	
	public int getBank() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getBank");
		
		return bank;
	}	
	
	public void setSelEndBit(int endBit) {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "setSelEndbit");
		
		this.selEndBit = endBit;
	}	
	
	public void setBitCount(short bitCount) {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "setBitcnt");
		
		this.bitCount = bitCount;
	}	
	
	public short getBitPointer() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getBitptr");
		
		return bitPointer;
	}
	
	public short getBitCount() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getBitcnt");
		
		return bitCount;
	}		
	
	public String getMask() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getMask");
		
		return mask;
	}	
	
	public int getSelEndBit() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getSelEndbit");
		
		return selEndBit;
	}		
}

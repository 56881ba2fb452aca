package app.rfid5;

import android.content.Context;
import android.net.Uri;
import android.os.Message;
import android.util.Log;

import java.io.FileNotFoundException;
import java.io.InputStream;

/**
 * Firmware upgrade helper:
 * 1.Check the firmware file and send the upgrade start command with its checksum
 * 2.Write the firmware block by block
 * 3.Send the upgrade end command
 */
class FirmwareUpgrader {
	/**
	 * Debug & Log
	 */
	private static final String LOG_TAG = "J";
	
	/**
	 * Firmware version read from the file footer
	 */
	private String fwVersion;
	
	private int currentVersion;
	
	private int newVersion;
	
	/**
	 * Main protocol
	 */
	private AbstractReader protocol;
	
	/**
	 * Current firmware version
	 */
	private String version;
	
	/**
	 * Flag of whether the firmware file has a version footer
	 */
	private boolean hasFooter;
	
	/**
	 * Flag of whether to check firmware version or not
	 */
	private boolean checkVersion;	
	
	/**
	 * Firmware download command protocol mode
	 */
	private boolean useAlternateProtocol;
	
	/**
	 * Firmware upgrade constructor
	 */	
	public FirmwareUpgrader(AbstractReader protocol, String version, boolean checkVersion, boolean useAlternateProtocol) {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "FWUpgradeUtils");
		
		if(protocol == null) {
			SledLogger.log(0, true, LOG_TAG, "protocol is null");
			return;
		}
		
		this.protocol = protocol;
		
		this.version = version;
		// Trimmed to the 15-character footer length so the two versions are compared on equal
		// terms. The caller must pass at least 15 characters.
		this.version = this.version.substring(0, 15);
		
		hasFooter = false;
		this.checkVersion = checkVersion; 
		this.useAlternateProtocol = useAlternateProtocol;
	}
	
	private String bytesToHex(byte b[]) {
		StringBuilder Str = new StringBuilder();
		for(int i = 0; i < b.length; i++) {
			Str.append((char) ByteConverter.parseRadixInt(String.format("%02X", b[i]), 16));	
		}
		
		return Str.toString();
	}
	
	private boolean isInterfaceReady() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "checkInterface");

		return (protocol != null);
	}	

	/**
	 * Firmware upload terminate command
	 */
	public boolean finishUpgrade() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "upgradeFWEnd");	
		
		if(!isInterfaceReady()) {
			return false;
		}
		
		byte abortData[] =  useAlternateProtocol ?
				new byte[]{ (byte)0xF6 } :
				new byte[]{ (byte)0xF3 };
		
		// Sends the one-byte end command; the upgrade counts as finished only when parseResponse
		// returns 0.
		return protocol.parseResponse(abortData) == 0;
	}
	
	/**
	 * Get firmware file info, check its version and send the upgrade start command with the checksum
	 */
	public boolean startUpgrade(Context context, Uri uri) {	
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "upgradeFWBegin");
		
		InputStream inputStream = null;
		try {
			inputStream = context.getContentResolver().openInputStream(uri);
			
		} 
		catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}		
		
		if (inputStream == null) {
			return false;
		}
		
		if(!isInterfaceReady()) {
			return false;
		}
		
		byte[] firmwareData;
		try {
			// Get the contents of the file into a byte array.
			firmwareData = new byte[inputStream.available()];
			inputStream.read(firmwareData);			
		} 
		
		catch (Exception e) {
			e.printStackTrace();
			return false;
		}
		
		byte[] footer = new byte[15];
		
		// The last 15 bytes are read as text to test for a version footer.
		System.arraycopy(firmwareData, (firmwareData.length - 15), footer, 0, 15);			
		fwVersion = bytesToHex(footer);
		
		long sum = 0;
		// A recognised footer is left out of both the checksum and the blocks written.
		// writeFirmware reads hasFooter, so this method must run first.
		if(fwVersion.contains("RFR900-") || fwVersion.contains("RFR901")) {
			hasFooter = true;			
			
			// Check firmware version
			if(checkVersion) {
				// The version number is the text after the first 7 characters. The upgrade is
				// refused unless the file is strictly newer.
				currentVersion = Integer.parseInt(version.substring(7, version.length()));
				newVersion = Integer.parseInt(fwVersion.substring(7, fwVersion.length()));					
				if(currentVersion >= newVersion) {
					return false;
				}
			}
			
			for(int i = 0; i < firmwareData.length - 15; i++) {
				sum += (int)(firmwareData[i] & 0xFF); 			
			}
		} 
		
		else {
			hasFooter = false;
			for (byte b : firmwareData) { 		    	
				sum += (int)(b & 0xFF); 
			}
		}
		
		// The sum of unsigned bytes is placed right-aligned in the four bytes after the opcode.
		// For example, checksum bytes 01 A2 B3 become F1 00 01 A2 B3.
		final byte[] hex = ByteConverter.hexToBytes(Long.toHexString(sum));
			
		final byte[] writeStartData =  useAlternateProtocol ?
				new byte[]{ (byte)0xF4, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00 } :
				new byte[]{ (byte)0xF1, (byte)0x00, (byte)0x00, (byte)0x00, (byte)0x00 };			
		
		for (int i = 0; i < hex.length; i++) {
			writeStartData[writeStartData.length - 1 - i] = hex[hex.length - 1 - i];	
		}
         
		return protocol.sendCommand(writeStartData) == 0;
	}	
	
	/**
	 * Write firmware block by block
	 */
	public boolean writeFirmware(Context context, Uri uri) {	
		InputStream inputStream = null;
		try {
			inputStream = context.getContentResolver().openInputStream(uri);
			
		} catch (FileNotFoundException fnfe) {
			fnfe.printStackTrace();
		}		
		
		if (inputStream == null) {
			return false;
		}
		
		if(!isInterfaceReady()) {
			return false;
		}
		
		// Get the contents of the file into a byte array.
		byte[] firmwareData;
		int size;
		try {
			firmwareData = new byte[inputStream.available()];
			inputStream.read(firmwareData);
			
			if(hasFooter) {
				size = firmwareData.length - 15;
			} else {
				size = firmwareData.length;
			}
			
		} catch (Exception e) {
			SledLogger.log(0, true, LOG_TAG, "Exception = " + e.toString());
			return false;
		}
		
		if(size <= 0) {
			return false;
		}
		
		// Each block is 129 bytes: one opcode byte plus 128 data bytes.
		byte picData[] = new byte[129];		
		int pos = 0, dataNum, count = 0; 
		double percent;
		
		// The page count rounds up, so 300 bytes give 3 pages of 128, 128 and 44 bytes.
		int pageNum = size / 128;
		if(size % 128 > 0 )
			pageNum++;
		
		Message msg = new Message();		
		
		// Send event to register write firmware listener can get the write progress value
		if(useAlternateProtocol) {
			msg.what = 31;
		} else {
			msg.what = 4;
		}					
		
		while(size > 0) {	
			if(size < 128) {
				dataNum = size;  
				size -= dataNum;
				// The last short block gets a buffer of exactly its size, so no stale bytes from
				// the previous block are sent.
				picData = new byte[dataNum + 1];				
			} else {				
				dataNum = 128; 
				size -= dataNum;
			}	
			
			pos = count * 128; 
			System.arraycopy(firmwareData, pos, picData, 1, dataNum);

			picData[0] =  useAlternateProtocol ? (byte)0xF5 : (byte)0xF2;	
			
			if(protocol.sendAndReceive(picData) != 0) {
				return false;
			} 
			else {
				count++;
				percent = (double)count / pageNum * 100;
				msg.arg1 = (int)percent;
				// Progress is reported every 12 blocks and at 100%. The same Message instance is
				// reused for every report.
				if(count % 12 == 0 || (int)percent == 100) {
					protocol.handleMessage2(msg);
				}
			}
		}
		
		return true;
	}
}

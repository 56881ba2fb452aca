/*
 * Decodes framed barcode-scanner responses into fields that callers read back through the
 * protected getters. parseBarcodeData and parseBarcodeDataE710 differ only in how much framing
 * they strip. Both reset every field, copy the inner payload and branch on its first byte. That
 * byte selects the type code and which helper fills the remaining fields: text from byte runs, a
 * semicolon list of hex bytes, or parameter id/value pairs written into requestParam and
 * requestParamData. All state lives in instance fields and is replaced on each parse, so getters
 * must be read before the next parse call.
 */
package app.rfid5;

import android.util.Log;

/**
 *  Class for barcode response data parser
 */
class BarcodeParser {

	/**
	 *  Debug & Log parameters
	 */
	private static final String LOG_TAG = "I";	

	/**
	 *  Barcode data || Response
	 */	
	private byte[] payload;
	
	/**
	 *  Parsed result
	 */	
	private int result;
	/**
	 * Type code set from the message byte, matching the label each branch logs: 1 BATCH, 2 CAPA, 3
	 * ACK, 4 NAK, 5 decoded data, 6 EVENT, 7 IMDATA, 8 PSEND, 9 REV, 10 MGMT, 11 VDATA, 12 TIMEOUT
	 * or an NR; decode, 0 unknown or too short. It is -1 before any parse or when the buffer is
	 * rejected.
	 */
	private int type;
	private byte msgCode;
	private byte msgSub;
	/**
	 * Holds only the low two bits of payload byte 2, so it is 0 to 3 after a parse, or -1 when the
	 * payload is shorter than 3 bytes.
	 */
	private int status;
	private int reasonOfNak;	
	private int symbolId;		
	private int eventId;
	private String revision;
	private String barcodeData;		
	private int supportedBaudrate;
	private int supportedParity;
	private int supportedOption;
	private String supportedCmds;
	private int psendCode;
	/**
	 * Parameter id and value, written only on the PSEND path; when several entries are parsed,
	 * each later entry overwrites the earlier one.
	 */
	private int requestParam;
	private int requestParamData;
	private byte[] paramBuffer;
	
	/**
	 *  Constructor
	 */	
    public BarcodeParser() {
    	SledLogger.log(Log.DEBUG, false, LOG_TAG, "SBParser");

    	// Starts every field at its empty marker, so getters return -1, empty strings or zero
    	// bytes before the first parse.
    	resetFields();
    }
    
    /**
	 *  Get ascii revision from response
	 */      
    private String hexBytesToString(byte buffer[], int i) {
    	SledLogger.log(Log.DEBUG, false, LOG_TAG, "getVeriosnFromAscii");
    	
    	// Returned as-is for a null or empty buffer, or when a caught exception stops the loop,
    	// because result is assigned only after the loop finishes.
    	String result = "";
    	
    	if(buffer != null && buffer.length > 0) {
        	try {    		
        		StringBuilder Str = new StringBuilder();
        		
        		// Starts at the caller's index i, not 0. Each byte is formatted as two uppercase
        		// hex digits (a negative byte such as 0xFF gives FF), passed to
        		// ByteConverter.parseRadixInt with radix 16, and the result is appended as one
        		// char.
        		for(; i < buffer.length; i++) {
        			Str.append((char)ByteConverter.parseRadixInt(String.format("%02X", buffer[i]), 16));
        		}
        		
        		result = Str.toString();
        	}
        	catch(NegativeArraySizeException nase) {
        		
        	} 
        	catch(NumberFormatException nfe) {
        		
        	} 
    	}
		
    	return result;
    }	
    
    /**
	 *  Get barcode data from response, followed by the symbology found at position i
	 */
	private String buildBarcodePayload(byte buffer[], int i) {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getBarcodePayload");
		
    	String sData = "";
    	
    	if(buffer != null && buffer.length > 0) {
        	try { 
        		StringBuilder Str = new StringBuilder();
        		// Starts one past i because the byte at i is the symbology code, which is appended
        		// after the text instead.
        		for(int j = i + 1; j < buffer.length; j++) {
        			Str.append((char)ByteConverter.parseRadixInt(String.format("%02X", buffer[j]), 16));
        		}
        			
				// Result is the converted text, then ";sym:" and the mapped code of the unsigned
				// byte at i; a caught exception leaves the empty string.
				sData = Str.toString() + ";sym:" + ByteConverter.mapCommandCode(buffer[i] & 0x00FF);
        	} catch(NegativeArraySizeException nase) {
        		
        	} catch(NumberFormatException nfe) {
        		
        	}        	
    	}
		
    	return sData;
    }	
    
    /**
	 *  Get supported commands from response - Binary IO   	
	 */      	
    private String formatSupportedCommands(byte buffer[], int i) {
    	SledLogger.log(Log.DEBUG, false, LOG_TAG, "getSupportedCommands");
    	
    	// Stays empty for a null or empty buffer, and also when i is already at or past the end.
    	String sData = "";
    	
    	if(buffer != null && buffer.length > 0) {
        	try {    		
        		StringBuilder Str = new StringBuilder();
        		
        		for(; i < buffer.length; i++) {
        			// Each byte becomes two uppercase hex digits plus a semicolon, so bytes 0x01
        			// 0xAB give "01;AB;"; a non-empty list always ends with a separator.
        			Str.append(String.format("%02X", (buffer[i]&0xFF)) + ";");
        		}
        		
        		sData = Str.toString();
        	}
        	catch(NegativeArraySizeException nase) {
        		
        	} 
        	catch(NumberFormatException nfe) {
        		
        	} 
    	}
		
    	return sData;
    }	
    
    /**
	 *  Get parameters from response - Binary IO  	
	 */      	
    private void parseParamData(byte buffer[], int i) {    	
    	SledLogger.log(Log.DEBUG, false, LOG_TAG, "parseParamData::startPos = " + i);
    	
    	if(buffer != null && buffer.length > 0) {
    		int k = 0, j = buffer.length - i;
    		byte[] paramBuffer = new byte[j];
    		System.arraycopy(buffer, i, paramBuffer, k, j);
    		// Walks entries from i; each branch advances i within its entry and the loop adds one
    		// more. A read past the end throws ArrayIndexOutOfBoundsException up to the parse
    		// method's catch, which sets type 0 and leaves result at -1.
    		for(; i < buffer.length; i++) {
    			// 0xFx prefix selects the parameter data layout
    			if((buffer[i] & 0xF0) == 0xF0) 
    			{        				
    				if((buffer[i] & 0x0F) == 0x03)
    				{
    					SledLogger.log(Log.DEBUG, false, LOG_TAG, "parseParamData F3");
    	        		
    	        		// The id starts after the F3 marker. The returned index points at the
    	        		// value byte, which goes into a local and is skipped, so only requestParam
    	        		// changes here.
    	        		i = parseParam(buffer, (i + 1));
    	        		byte paramValue = buffer[i++];
    				}
    				else if((buffer[i] & 0x0F) == 0x04) 
    				{
    					SledLogger.log(Log.DEBUG, false, LOG_TAG, "parseParamData F4");
    	        		
    	        		parseParam(buffer, (i + 1));
    	        		
    	        		// Value is big-endian from the two bytes after the F4 marker, e.g. 12 34
    	        		// gives 0x1234 = 4660; the id parsed just above starts at the same
    	        		// position.
    	        		requestParamData = (buffer[i + 1] & 0x000000FF) * 0x100 + (buffer[i + 2] & 0x000000FF);
    	        		i += 2;
    				}
    				else if((buffer[i] & 0x0F) == 0x06)
    				{
    					SledLogger.log(Log.DEBUG, false, LOG_TAG, "parseParamData F6");
    	        		
    	        		parseParam(buffer, (i + 1));
    	        		byte paramValue = buffer[i + 1];
    	        		i += 2;
    				}
    				else if((buffer[i] & 0x0F) == 0x07)
    				{
    					SledLogger.log(Log.DEBUG, false, LOG_TAG, "parseParamData F7");
    	        		
    	        		parseParam(buffer, (i + 1));
    	        		// Only requestParam is stored; the three bytes after the marker are read
    	        		// into locals and i moves 4 ahead.
    	        		byte firstValue = buffer[i + 1];
    	        		byte secondValue = buffer[i + 2];
    	        		byte thirdValue = buffer[i + 3];
    	        		i += 4;
    				}
    				else
    				{
    					SledLogger.log(Log.DEBUG, false, LOG_TAG, "parseParamData FX");
    	        		
    	        		// Other Fx markers belong to the id itself, so parsing starts at i and the
    	        		// single value byte follows the two-byte id.
    	        		i = parseParam(buffer, i);
    					requestParamData = (buffer[i] & 0x000000FF);        					        					
    				}     				
    			}
    			else
    			{
    				SledLogger.log(Log.DEBUG, false, LOG_TAG, "parseParamData XX");
    				
    				// Plain entry with a one-byte id and a one-byte value, e.g. bytes 05 01 give
    				// requestParam 5 and requestParamData 1. i lands on the value and the loop
    				// steps past it.
    				i = parseParam(buffer, i);
    				requestParamData = (buffer[i] & 0x000000FF);        				        				
    			}	        			
    		}
    	}
    }
    
    /**
	 *  Get parameters from response - Binary IO  	
	 */ 
    private int parseParam(byte buffer[], int i) {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getParam");		
		
		// 0xF8 starts a 3 byte id, other 0xFx a 2 byte id, anything else is a 1 byte id
		if((buffer[i] & 0xF0) != 0xF0) 
		{
			SledLogger.log(Log.DEBUG, false, LOG_TAG, "getParam XX");
			
			// Single-byte id read unsigned, e.g. 0x85 gives 133.
			requestParam = (buffer[i] & 0x000000FF);
		    i++;	        				    	        	    			        				
		}
		else
		{
			if((buffer[i] & 0x0F) == 0x08) 
			{
				SledLogger.log(Log.DEBUG, false, LOG_TAG, "getParam F8");
				
	        	// Three-byte big-endian id that includes the F8 byte, e.g. F8 01 02 gives 0xF80102
	        	// = 16253186.
	        	requestParam = (buffer[i] & 0x000000FF) * 0x10000 + (buffer[i + 1] & 0x000000FF) * 0x100 + (buffer[i + 2] & 0x000000FF);
	        	i = i + 3;     					    	        	        					        				
			}
			else
			{
				SledLogger.log(Log.DEBUG, false, LOG_TAG, "getParam FX");
				
	        	// Two-byte id that includes the Fx byte, e.g. F1 23 gives 0xF123 = 61731.
	        	requestParam = (buffer[i] & 0x000000FF) * 0x100 + (buffer[i + 1] & 0x000000FF);
	        	i = i + 2;     					        					        				
			}     				
		}
		
		// Index of the first byte after the id, which callers treat as the value position.
		return i;
	}   
    
    /**
	 *  Clear barcode properties everytime before next parse	
	 */     
    private void resetFields() {
    	SledLogger.log(Log.DEBUG, false, LOG_TAG, "clearProperties");
    	
    	// Only a recognized message byte later sets result to 0.
    	result = -1;
    	type = -1;
    	msgCode = 0x00;
    	msgSub = 0x00;
    	status = -1;
    	reasonOfNak = -1;
    	symbolId = -1;
    	eventId = -1;
    	revision = "";
    	barcodeData = "";
    	supportedBaudrate = -1;
    	supportedParity = -1;
    	supportedOption = -1;
    	supportedCmds = "";
    	psendCode = -1;
    	requestParam = -1;
    	requestParamData = -1;    	
    	paramBuffer = null;
    } 
    
    /**
	 *  Finish barcode parse if needed	
	 */       
    private void finishParse() {
    }    
    
    /**
	 *  Get result flag	 
	 */      
    protected int getResult() {
    	SledLogger.log(Log.DEBUG, false, LOG_TAG, "getResult");
    	
    	// 0 after any recognized message, -1 otherwise, including rejected buffers and index
    	// errors.
    	return result;
    }     
    
    /**
	 *  Parse data and populate members
	 */     
    protected void parseBarcodeData(byte buffer[]) {   	
    	SledLogger.log(Log.DEBUG, false, LOG_TAG, "parseBarcodeData");
    	
    	resetFields();
    	
    	// Clean up the previous barcode buffer
    	if(payload != null) {
    		payload = null;
    	}
    	
    	result = -1;
    	
    	// Temp response array    	
    	if(buffer != null && buffer.length > 0) {
	    	try {
	    		// Drops 6 leading and 4 trailing bytes, so a 20-byte buffer yields 10 bytes,
	    		// buffer[6] through buffer[15]. Below 10 bytes the size goes negative, the catch
	    		// returns, and all fields keep their reset values.
	    		payload = new byte[buffer.length - 10];
	    		System.arraycopy(buffer, 6, payload, 0, payload.length);    		
	    	}
	    	catch(Exception e) {
	    		return;
	    	}    
	    	// populate barcode message and status
	    	try {
	    		// An exactly 10-byte buffer gives an empty payload, so this read throws and the
	    		// catch below sets type 0.
	    		msgCode = payload[0];
	    		msgSub = payload[1];
	    		status = payload[2] & 0x00000003;
	    		
	    		if(msgCode == (byte) 0xD0) {   		  		    			
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE ACK");    			
	    			type = 3;
	    			result = 0;
	    		} 
	    		else if(msgCode == (byte) 0xD1) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE NAK");
	    			type = 4;
	    			// NAK reason is the unsigned byte after the status byte.
	    			reasonOfNak = payload[3] & 0x000000FF;
	    			result = 0;
	    		}   			
	    		else if(msgCode == (byte) 0xA4) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE REV");
	    			type = 9;
	    			// Revision text is built from byte 3 to the end of the payload.
	    			revision = hexBytesToString(payload, 3);
	    			result = 0;    				    	
	    		} 
	    		else if(msgCode == (byte) 0x0A) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE TIMEOUT");
	    			type = 12;	
	    			result = 0;
	    		}    		
	    		else if(msgCode == (byte) 0xD4) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE CAPA");
	    			type = 2;
	    			
	    			// Supported data parse Binary IO
	    			supportedBaudrate = (payload[3] & 0x000000FF) * 0x100 + (payload[4] & 0x000000FF);
	    			// The baudrate on the line above is big-endian from bytes 3-4, e.g. 25 80
	    			// gives 9600. Parity and option are single bytes, and bytes 7 onward become
	    			// the semicolon hex list.
	    			supportedParity = (payload[5] & 0x000000FF);
	    			supportedOption = (payload[6] & 0x000000FF);
	    			supportedCmds = formatSupportedCommands(payload, 7);  			    				    			
	    			
	    			result = 0;    				    			
	    			
	    		} 
	    		else if(msgCode == (byte) 0xF3) {    				    			
	    			type = 5;
	    			// symbolId and the ";sym:" suffix both come from byte 3; the decoded text runs
	    			// from byte 4 to the payload end.
	    			symbolId = payload[3] & 0x000000FF;
	    			barcodeData = buildBarcodePayload(payload, 3);
	    			
	    			try {
	    				// Text starting with "NR;" is reported as type 12 with empty data. So is
	    				// text too short for substring(0, 3), through the catch below.
	    				if(barcodeData != null && barcodeData.substring(0, 3).equals("NR;")) {
	    					type = 12;
	    					barcodeData = "";
	    				}
						
	    			} 
	    			catch (StringIndexOutOfBoundsException sioobe) {
	    				type = 12;
    					barcodeData = "";
	    			}
	    			
	    			result = 0;	    			
	    		}
	    		// Event response parse
	    		else if(msgCode == (byte) 0xF6) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE EVENT");
	    			type = 6;
	    			eventId = payload[3] & 0x000000FF;	    								    				    			
	    			result = 0; 	    				    			
	    		} 
	    		else if(msgCode == (byte) 0xC6) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE PSEND");
	    			type = 8;
	    			psendCode = payload[3] & 0x000000FF;
	    			// Body after byte 3: one byte is a bare value with id 0, no bytes give id 0
	    			// and value 0, and more bytes are parsed as id/value entries.
	    			if((payload.length - 4) == 1) {
	    				requestParam = 0;
	    				requestParamData = payload[4] & 0x000000FF;
	    			} else if((payload.length - 4) < 1) {
	    				requestParam = 0;
	    				requestParamData = 0;
	    			} else {
	    				parseParamData(payload, 4);
	    			}	    	    	    				    			
	    			// Reached only if parseParamData returns normally; an index error there skips
	    			// this line and leaves result at -1.
	    			result = 0;
	    		} 
	    		else if(msgCode == (byte) 0xB1) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE IMDATA");
	    			type = 7;    				    				    									    				    			
	    			result = 0;
	    		}  
	    		else if(msgCode == (byte) 0x80) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE MGMT");
	    			type = 10;    				    				    									    				    			
	    			result = 0;
	    		}
	    		else if(msgCode == (byte) 0xB4) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE VDATA");
	    			type = 11;    				    				    									    				    			
	    			result = 0;
	    		} 	     		    		    		
	    		else if(msgCode == (byte) 0xD6) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE BATCH");
  		    			
	    			type = 1;
	    			result = 0;
	    		}     		    		    		  		    		   		    		    		    		    		    		    		    		    		
				else {
					SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE UNKNOWN");	
					// Unknown codes leave result at -1.
					type = 0;
				}		
	    	} 
	    	catch(ArrayIndexOutOfBoundsException aioobe) {
	    		aioobe.printStackTrace();
	    		SledLogger.log(Log.DEBUG, false, LOG_TAG, "INDEX ERROR. BARCODE UNKNOWN");
	    		// result keeps -1 here as well, since every branch sets it as its last step.
	    		type = 0;
	    	}
	    	finishParse();
    	}
	}   
    
    /**
	 *  Get barcode operation type
	 */         
    protected int getType() {
    	SledLogger.log(Log.DEBUG, false, LOG_TAG, "getType");
    	
    	return type;
    }       
    
    /**
	 *  Parse data  populate members for E710	
	 */      
	protected void parseBarcodeDataE710(byte buffer[])
    { 
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "parseBarcodeDataE710");
		
		resetFields();
    	
    	// Clean up the previous barcode buffer
    	if(payload != null) {
    		payload = null;
    	}
    	
    	result = -1;
    	
    	// Temp response array    	
    	if(buffer != null && buffer.length > 0) {
	    	try {
	    		// Same layout as parseBarcodeData but strips 7 leading and 4 trailing bytes, so a
	    		// 20-byte buffer yields 9 bytes, buffer[7] through buffer[15]. Below 11 bytes the
	    		// method returns with the reset values.
	    		payload = new byte[buffer.length - 11];
	    		System.arraycopy(buffer, 7, payload, 0, payload.length);    		
	    	}
	    	catch(Exception e) {
	    		return;
	    	}    
	    	// populate barcode message and status
	    	try {
	    		msgCode = payload[0];
	    		msgSub = payload[1];
	    		status = payload[2] & 0x00000003;
	    		
	    		if(msgCode == (byte) 0xD0) {   		  		    			
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE ACK");    			
	    			type = 3;
	    			result = 0;
	    		} 
	    		else if(msgCode == (byte) 0xD1) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE NAK");
	    			type = 4;
	    			reasonOfNak = payload[3] & 0x000000FF;
	    			result = 0;
	    		}   			
	    		else if(msgCode == (byte) 0xA4) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE REV");
	    			type = 9;
	    			revision = hexBytesToString(payload, 3);
	    			result = 0;    				    	
	    		} 
	    		else if(msgCode == (byte) 0x0A) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE TIMEOUT");
	    			type = 12;	
	    			result = 0;
	    		}    		
	    		else if(msgCode == (byte) 0xD4) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE CAPA");
	    			type = 2;
	    			
	    			// Supported data parse Binary IO
	    			supportedBaudrate = (payload[3] & 0x000000FF) * 0x100 + (payload[4] & 0x000000FF);
	    			supportedParity = (payload[5] & 0x000000FF);
	    			supportedOption = (payload[6] & 0x000000FF);
	    			supportedCmds = formatSupportedCommands(payload, 7);  			    				    			
	    			
	    			result = 0;    				    			
	    			
	    		} 
	    		else if(msgCode == (byte) 0xF3) {    				    			
	    			type = 5;
	    			symbolId = payload[3] & 0x000000FF;
	    			barcodeData = buildBarcodePayload(payload, 3);	    			
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE DECODE_DATA::i = " + 3 + " ,data = " + barcodeData);
	    			
	    			try {
	    				if(barcodeData != null && barcodeData.substring(0, 3).equals("NR;")) {
	    					type = 12;
	    					barcodeData = "";
	    				}
						
	    			} 
	    			catch (StringIndexOutOfBoundsException sioobe) {
	    				type = 12;
    					barcodeData = "";
	    			}
	    			
	    			result = 0;	    			
	    		}
	    		// Event response parse
	    		else if(msgCode == (byte) 0xF6) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE EVENT");
	    			type = 6;
	    			eventId = payload[3] & 0x000000FF;	    								    				    			
	    			result = 0; 	    				    			
	    		} 
	    		else if(msgCode == (byte) 0xC6) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE PSEND");
	    			type = 8;
	    			psendCode = payload[3] & 0x000000FF;
	    			if((payload.length - 4) == 1) {
	    				requestParam = 0;
	    				requestParamData = payload[4] & 0x000000FF;
	    			} else if((payload.length - 4) < 1) {
	    				requestParam = 0;
	    				requestParamData = 0;
	    			} else {
	    				parseParamData(payload, 4);
	    			}	    	    	    				    			
	    			result = 0;
	    		} 
	    		else if(msgCode == (byte) 0xB1) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE IMDATA");
	    			type = 7;    				    				    									    				    			
	    			result = 0;
	    		}  
	    		else if(msgCode == (byte) 0x80) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE MGMT");
	    			type = 10;    				    				    									    				    			
	    			result = 0;
	    		}  
	    		else if(msgCode == (byte) 0xB4) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE VDATA");
	    			type = 11;    				    				    									    				    			
	    			result = 0;
	    		} 	     		    		    		
	    		else if(msgCode == (byte) 0xD6) {
	    			SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE BATCH");
  		    			
	    			type = 1;
	    			result = 0;
	    		}     		    		    		  		    		   		    		    		    		    		    		    		    		
				else {
					SledLogger.log(Log.DEBUG, false, LOG_TAG, "BARCODE UNKNOWN");	
					type = 0;
				}		
	    	} 
	    	catch(ArrayIndexOutOfBoundsException aioobe) {
	    		aioobe.printStackTrace();
	    		SledLogger.log(Log.DEBUG, false, LOG_TAG, "INDEX ERROR. BARCODE UNKNOWN");
	    		type = 0;
	    	}
	    	finishParse();
    	}
    } 
	
	/**
	 *  Get barcode status
	 */       	
	protected int getStatus() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getStatus");
		
		return status;
	}
	
	/**
	 *  Get barcode reason of NAK
	 */  	
	protected int getReasonOfNak() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getReasonOfNak");
		
		// -1 unless the last parse was a NAK with at least 4 payload bytes.
		return reasonOfNak;
	}
	
	/**
	 *  Get barcode reported revision
	 */  	
	protected String getRevision() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getRevision");
		
		return revision;
	}	
	
	/**
	 *  Get scanner barcode data
	 */  	
	protected String getBarcodeData() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getBarcodeData");
		
		// Decoded text with its ";sym:" suffix for type 5; empty for every other type, including
		// an NR; decode.
		return barcodeData;
	}	

	/**
	 *  Get scanner supported baudrate
	 */	
	protected int getSupportedBaudrate() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getSupportedBaudrate");
		
		return supportedBaudrate;
	}	

	/**
	 *  Get scanner reported parity
	 */	
	protected int getSupportedParity() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getSupportedParity");
		
		return supportedParity;
	}		
	
	/**
	 *  Get scanner reported options
	 */
	protected int getSupportedOption() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getSupportedOption");
		
		return supportedOption;
	}
	
	/**
	 *  Get scanner supported commands
	 */	
	protected String getSupportedCmds() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getSupportedCmds");
		
		return supportedCmds;
	}		

	/**
	 *  Get requested parameter id
	 */	
	protected int getRequestParam() {
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getRequestParam");
		
		// 0 for PSEND bodies of zero or one byte, otherwise the last id parsed; -1 when the last
		// message was not PSEND.
		return requestParam;
	}	
	
	/**
	 *  Get value of the requested parameter
	 */		
	protected int getRequestParamData()
	{
		SledLogger.log(Log.DEBUG, false, LOG_TAG, "getRequestParamData");
		
		// Can stay -1 after PSEND when the entries were of the F3, F6 or F7 kind, whose values are
		// kept in locals only.
		return requestParamData;
	}	
}

package com.ixleria.aidc.api;

import com.ixleria.aidc.common.BitString;
import com.ixleria.aidc.grammar.Grammar;
import com.ixleria.aidc.section12.Transcoder;
import com.ixleria.aidc.section14.Decoder;
import com.ixleria.aidc.section14.Encoder;

import java.math.BigInteger;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * Represents the contents of Bank 01 (the EPC bank) of an RFID tag.
 */
public class RfidBank01 {

	// Precompiled regular expressions.
	private static final Pattern decimalPattern = Pattern.compile(Grammar.DecimalRawURIBody);
	/**
	 * Patterns are compiled once and shared, since a Pattern can be used from many threads.
	 */
	private static final Pattern hexPattern = Pattern.compile(Grammar.HexRawURIBody);
	private static final Pattern afiPattern = Pattern.compile(Grammar.AFIRawURIBody);
	private static final Pattern controlPattern = Pattern.compile(Grammar.ControlField);

	/**
	 * <p>Create an <code>RfidBank01</code> object from an application family
	 * identifier (AFI) byte and a byte array containing a UII value.</p>
	 *
	 * @param afi The AFI byte.
	 * @param bytes The byte array containing the UII value.
	 * @return The <code>RfidBank01</code> object.
	 */
	public static RfidBank01 fromAfiUiiBytes(byte afi, byte[] bytes) {
		return new RfidBank01(afi, new BitString(bytes, 16));
	}

	/**
	 * <p>Create an <code>RfidBank01</code> object from a byte array
	 * containing a leading byte with the application family identifier (AFI)
	 * followed by the remainder of the UII value.</p>
	 *
	 * @param bytes The byte array containing the AFI and UII value.
	 * @return The <code>RfidBank01</code> object.
	 */
	public static RfidBank01 fromAfiUiiBytes(byte[] bytes) {
		if (bytes.length == 0)
			return fromAfiUiiBytes((byte)0, new byte[0] );
		byte[] uiiBytes = new byte[bytes.length - 1];
		System.arraycopy(bytes, 1, uiiBytes, 0, bytes.length - 1);
		return fromAfiUiiBytes(bytes[0], uiiBytes);
	}

	/**
	 * <p>Create an <code>RfidBank01</code> object from a hexadecimal
	 * (base 16) string with a two-hexit (8-bit) application family
	 * identifier (AFI) field followed by a variable length UII field.</p>
	 *
	 * @param afiUiiHex A string containing the hexadecimal representation of
	 * the AFI field followed by the UII field.
	 * @return An <code>RfidBank01</code> object.
	 * @throws UiiException if the string is not valid hexadecimal.
	 */
	public static RfidBank01 fromAfiUiiHex(String afiUiiHex) throws UiiException {
		// Integer.parseInt accepts a leading minus sign, so a minus sign is rejected before
		// parsing.
		if (afiUiiHex.contains("-"))
			throw new UiiException("Input cannot be parsed as a hexadecimal numeral",
					"RfidBank01.12");
		try {
			int smallSize = afiUiiHex.length();
			byte afi; byte[] uiiBytes;
			switch (smallSize) {
			case 0:
				// An empty string gives an ISO object with AFI 0 and an empty UII.
				return fromAfiUiiBytes((byte)0, new byte[0]);
			case 1:
				// A single hex digit is taken as the high nibble of the AFI. For example, "A"
				// gives 0xA0.
				afi = (byte)Integer.parseInt(afiUiiHex + "0", 16);
				uiiBytes = new byte[0];
				return fromAfiUiiBytes(afi, uiiBytes);
			default:
				afi = (byte)Integer.parseInt(afiUiiHex.substring(0, 2), 16);
				String uiiHex = afiUiiHex.substring(2);
				return new RfidBank01(afi, BitString.parseHex(uiiHex, 16));
			}
		} catch (NumberFormatException e) {
			throw new UiiException("Input cannot be parsed as a hexadecimal numeral",
					"RfidBank01.12");
		} catch (AidcException e) {
			throw new UiiException(e);
		}
	}

	/**
	 * <p>Create an <code>RfidBank01</code> object from an application family
	 * identifier (AFI) byte and an array of short integer words containing
	 * a unique item identifier (UII).</p>
	 *
	 * @param afi The AFI byte.
	 * @param words The array of short integer words containing the UII.
	 * @return The <code>RfidBank01</code> object.
	 */
	public static RfidBank01 fromAfiUiiWords( byte afi, short[] words) {
		return new RfidBank01(afi, new BitString(words));
	}

	/**
	 * <p>Create an <code>RfidBank01</code> object from a byte array containing
	 * the Backscatter format.</p>
	 *
	 * <p>The Backscatter format consists of the attribute word, optionally followed
	 * by an Extended Protocol Control (XPC) word, followed by a Unique Item Identifier.
	 * All of these fields are binary words transmitted in most significant byte first
	 * order. The XPC field is present only when the appropriate bit in the
	 * attribute field is set.</p>
	 *
	 * <p>When <code>headerProvidesRbc</code> is <code>true</code>, the number of
	 * words of the UII is taken from the length bits of the attribute word.
	 * Otherwise it is calculated from the number of bytes in the input, and the
	 * length bits of the attribute word are set accordingly.</p>
	 *
	 * @param bytes The byte array containing the backscatter format.
	 * @param headerProvidesRbc <code>true</code> to obtain Remaining bytes count from header,
	 *        <code>false</code> to calculate it from the number of bytes in the input.
	 * @return The <code>RfidBank01</code> object.
	 */
	public static RfidBank01 fromBackscatterBytes(byte[] bytes, boolean headerProvidesRbc) {
		int index = 0;
		// Missing bytes read as zero, so input shorter than a word gives a zero attribute word and
		// an empty UII.
		int attributes = byteAt(bytes,index++) << 8 | byteAt(bytes,index++);
		int xpc = 0;
		// The XPC indicator bit means the second word is the XPC and the UII starts after it.
		if ((attributes & 0x200) != 0) {
			xpc = byteAt(bytes,index++) << 8 | byteAt(bytes,index++);
		}
		// The UII length counts only bytes after the attribute word and the XPC word, if present.
		// A header longer than the input gives zero, not a negative size.
		int epcSize = Math.max(0, bytes.length - index);
		// The UII length is a count of 16-bit words, rounded up. For example, 7 UII bytes give 4
		// words and an 8-byte buffer, and the missing last byte stays zero.
		int remainingByteCount = (epcSize + 1) / 2;
		// The top five bits of the attribute word hold the word count, 0 to 31. If the input is
		// shorter, the buffer is zero-filled. If it is longer, the extra bytes are dropped.
		if (headerProvidesRbc) remainingByteCount = (attributes & 0xf800) >> 11;
		int bitStringLength = remainingByteCount * 2;
		byte[] uiiBytes = new byte[bitStringLength];
		if ( epcSize > 0) {
			System.arraycopy(bytes, index, uiiBytes, 0, Math.min(bitStringLength, epcSize));
		}
		if (!headerProvidesRbc) {
			// The computed word count is written back into the length bits, keeping the other
			// attribute bits. Only the low five bits of the count fit, so 32 words would store as
			// 0.
			attributes = (attributes & ~0xf800) | ((remainingByteCount << 11) & 0xf800);
		}
		// The attribute word is kept exactly as given, including its toggle bit.
		return new RfidBank01(attributes, new BitString(uiiBytes, 16), xpc);
	}

	/**
	 * <p>Create an <code>RfidBank01</code> object from a hexadecimal (base 16)
	 * string containing the Backscatter format.</p>
	 *
	 * @param backscatterHex The string containing the backscatter format.
	 * @param headerProvidesRbc <code>true</code> to obtain Remaining bytes count from header,
	 *        <code>false</code> to calculate it from the number of bytes in the input.
	 * @return The <code>RfidBank01</code> object.
	 * @throws AidcException if the string is not valid hexadecimal.
	 */
	public static RfidBank01 fromBackscatterHex(String backscatterHex, boolean headerProvidesRbc) throws AidcException {
		return fromBackscatterBytes(hexToBytes(backscatterHex), headerProvidesRbc);
	}

	/**
	 * <p>Create an <code>RfidBank01</code> object from an array of short words
	 * containing the Backscatter format.</p>
	 *
	 * @param words The short words containing the backscatter format.
	 * @param headerProvidesRbc <code>true</code> to obtain Remaining bytes count from header,
	 *        <code>false</code> to calculate it from the number of bytes in the input.
	 * @return The <code>RfidBank01</code> object.
	 */
	public static RfidBank01 fromBackscatterWords(short[] words, boolean headerProvidesRbc) {
		return fromBackscatterBytes(wordsToBytes(words), headerProvidesRbc);
	}

	/**
	 * <p>Create an <code>RfidBank01</code> object from the EPC portion
	 * of the backscatter format, without the protocol header words.</p>
	 *
	 * @param epcBytes The byte array containing the EPC bank bits.
	 * @return The <code>RfidBank01</code> object.
	 */
	public static RfidBank01 fromEpcBytes(byte[] epcBytes) {
		return new RfidBank01(new BitString(epcBytes,16));
	}

	/**
	 * <p>Create an <code>RfidBank01</code> object from a hexadecimal (base 16)
	 * string containing the EPC portion of the backscatter format, without the
	 * protocol header words.</p>
	 *
	 * @param epcHex The string containing the EPC bits.
	 * @return The <code>RfidBank01</code> object.
	 * @throws EpcException if the string is not valid hexadecimal.
	 */
	public static RfidBank01 fromEpcHex(String epcHex) throws EpcException {
		BitString result;
		try {
			result = BitString.parseHex(epcHex, 16);
		} catch (AidcException e) {
			throw new EpcException(e);
		}
		return new RfidBank01(result);
	}

	/**
	 * <p>Create an <code>RfidBank01</code> object from the EPC portion
	 * of the backscatter format, without the protocol header words.</p>
	 *
	 * @param epcWords The array of short integer words that contain the EPC bits.
	 * @return The <code>RfidBank01</code> object.
	 */
	public static RfidBank01 fromEpcWords(short[] epcWords) {
		return new RfidBank01(new BitString(epcWords));
	}

	/**
	 * <p>Create an <code>RfidBank01</code> object from an EPC tag URI or a
	 * raw URI. Either may carry control fields such as <code>[att=...]</code>,
	 * <code>[umi=...]</code> and <code>[xpc=...]</code> directly after the
	 * twelve-character prefix.</p>
	 *
	 * @param EpcUri The URI specifying the value to be parsed.
	 * @return The <code>RfidBank01</code> object.
	 * @throws EpcException if the argument is null or is not a valid tag or raw URI.
	 */
	public static RfidBank01 fromTagOrRawUri(String EpcUri) throws EpcException {
		if (EpcUri==null) throw new EpcException("Null argument", "RfidBank01.0");
		String sectionControlSection = extractControlSection(EpcUri);
		String uii;
		if (sectionControlSection != null) {
			// This keeps the twelve-character prefix and skips the control section plus the colon
			// after it. For example, "urn:epc:tag:[umi=1]:sgtin-96:..." becomes
			// "urn:epc:tag:sgtin-96:...".
			uii = EpcUri.substring(0, 12) + EpcUri.substring(13+sectionControlSection.length());
		}
		else uii = EpcUri;
		RfidBank01 result;
		if (uii.startsWith("urn:epc:tag:")) {
			result = fromTagUri(uii);
		} else if (uii.startsWith("urn:epc:raw:")) {
			result = parseRawUri(uii);
		} else throw new EpcException("Not a tag uri or raw uri", "RfidBank01.1");
		if (sectionControlSection != null)
			applyControlFields(result, sectionControlSection);
		return result;
	}

	/**
	 * <p>Create an <code>RfidBank01</code> object from a tag or raw URI and
	 * set the user memory indicator, the XPC field and the low byte of the
	 * attribute word.</p>
	 *
	 * @param hasUserMemory <code>true</code> if the user memory indicator is to be set,
	 *        <code>false</code> otherwise.
	 * @param xpc The value of the XPC field; zero leaves the XPC indicator unset.
	 * @param attributeBits The bits to be set in the low byte of the attribute word.
	 * @param uiiBytes The tag or raw URI.
	 * @return The <code>RfidBank01</code> object.
	 */
	static RfidBank01 fromUriWithFlags(boolean hasUserMemory, short xpc,
			byte attributeBits, String uiiBytes) {
		try {
			RfidBank01 result = fromTagOrRawUri(uiiBytes);

			if (hasUserMemory) {
				// This sets the user memory indicator bit.
				result.attributes |= 0x400;
			}
			if (xpc != 0) {
				// The XPC indicator bit and the value of XPC are set separately.
				result.attributes |= 0x200;
				result.xpc = xpc;
			}
			// Lowest byte is AFIs/DSFIDs.
			result.attributes |= (attributeBits & 0xFF);

			return result;
		} catch (Throwable thrown) {
			// An EpcException from parsing propagates from here undeclared.
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Create an <code>RfidBank01</code> object from a tag uri.
	 * @param uri The tag uri.
	 * @return The <code>RfidBank01</code> object.
	 */
	private static RfidBank01 fromTagUri(String uri) {
		try {
			Encoder encoder = new Encoder();

			BitString epcContents = encoder.encode(uri);

			if ( epcContents.getLength() % 16 != 0) {
				// Zero-pad to an integer number of 16-bit words.
				int newLength = 16-epcContents.getLength() % 16;
				BitString zeroFill = new BitString( newLength, BigInteger.ZERO);
				epcContents = epcContents.appendToRight(zeroFill);
			}
			return new RfidBank01(epcContents);
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Convert attribute bits to hexadecimal.
	 * @return The hexadecimal string output.
	 */
	private String getAttributeHex() {
		return ByteHexCodec.bytesToHex(new byte[] { (byte)(attributes & 0xff) });
	}

	private int attributes = 0;
	private int xpc = 0;
	private BitString uii;

	/**
	 * Extract the uri section control field from a uri, if it is present.
	 * @param uri The uri to be parsed.
	 * @return The control field string, if present, or <code>null</code>
	 * otherwise.
	 */
	private static String extractControlSection(String uri) {
		// A control section is recognised only when '[' directly follows the prefix. It ends at
		// the first colon after it. Without a colon, the URI is parsed unchanged.
		if (uri.length() > 12 && uri.charAt(12)=='[') {
			int i = uri.indexOf(':', 12);
			if (i < 0) return null;
			return uri.substring(12, i);
		}
		else return null;
	}

	/**
	 * Get the unsigned value of a byte in an array, or zero if the
	 * index is past the end of the array.
	 * @param bytes The byte array that is to be read.
	 * @param index The position in the array.
	 * @return the value of the byte at position <code>index</code>.
	 */
	private static int byteAt(byte[] bytes, int index) {
		if (index >= bytes.length)
			return 0;
		// The mask gives 0 to 255 instead of a sign-extended value.
		return ((int)bytes[index]) & 0xff;
	}

	/**
	 * Parse a raw URI.
	 * @param uri A valid raw URI.
	 */
	private static RfidBank01 parseRawUri(String uri) {
		try {
			uri = uri.substring(12);

			// The hex, AFI and decimal forms are tried in that order, and the first full match
			// wins.
			Matcher matcher = hexPattern.matcher(uri);
			String uriBits;
			String uriHexits;
			int length;
			if (matcher.matches()) {
				length = Integer.parseInt(matcher.group(1));
				uriHexits = matcher.group(2);
				try {
					BitString result = BitString.parseHex(uriHexits, length, 16);
					return new RfidBank01( result);
				} catch (AidcException e) {
					throw new EpcException(e);
				}
			}
			matcher = afiPattern.matcher(uri);
			if (matcher.matches()) {
				length = Integer.parseInt(matcher.group(1));
				String afiHexits = matcher.group(2);
				uriHexits = matcher.group(3);
				try {
					BitString result = BitString.parseHex(uriHexits, length, 16);
					int afi = Integer.parseInt(afiHexits, 16);
					return new RfidBank01( (byte)afi, result);
				} catch (AidcException e) {
					throw new EpcException(e);
				}
			}
			matcher = decimalPattern.matcher(uri);
			if (matcher.matches()) {
				length = Integer.parseInt(matcher.group(1));
				uriBits = matcher.group(2);

				// Decimal digits are converted to hex so that the same length-checked parser
				// serves all three forms.
				BigInteger bigInt = new BigInteger(uriBits, 10);
				uriHexits = bigInt.toString(16);
				try {
					BitString result = BitString.parseHex(uriHexits, length, 16);
					return new RfidBank01( result);
				} catch (AidcException e) {
					throw new EpcException(e);
				}
			}
			throw new EpcException("Syntax error in raw URI", "RfidBank01.11");
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Construct the control field string.
	 * @return The control field string, or <code>null</code> if nothing to display.
	 */
	private String buildControlFields() {
		StringBuffer resultBuffer = new StringBuffer();

		// "[att=...]" is written only for EPC tags with a nonzero low byte. For an ISO tag, the
		// low byte is the AFI, which getRawUri puts in the body instead.
		if ( ((attributes & 0xff)!=0) & ((attributes & 0x100) == 0)) {
			resultBuffer.append("[att=x");
			resultBuffer.append(ByteHexCodec.bytesToHex(new byte[] {(byte)(attributes & 0xff)}));
			resultBuffer.append("]");
		}
		if ( (attributes & 0x400 ) != 0 ) {
			resultBuffer.append("[umi=1]");
		}
		if ((attributes & 0x200) != 0) {
			resultBuffer.append("[xpc=x");
			// The XPC value is always written as four hex digits, high byte first.
			resultBuffer.append(ByteHexCodec.bytesToHex(new byte[] { (byte)((xpc >> 8) & 0xff), (byte)(xpc & 0xff)} ));
			resultBuffer.append("]");
		}
		if (resultBuffer.length() > 0)
			return resultBuffer.toString();
		else return null;
	}

	/**
	 * Create a private <code>RfidBank01</code> object from application family
	 * identifier (AFI) byte and unique item identifier (UII)
	 * bit string objects.
	 *
	 * @param afi The AFI/DSFID byte.
	 * @param uii The pre-initialized BitString for the UII.
	 */
	private RfidBank01(byte afi, BitString uii) {
		super();
		// Sets the toggle bit and the word count, rounded up from the bit count. For example, 72
		// bits give 5 words, and 5 << 11 is 0x2800.
		attributes = (afi & 0xff) | 0x100 | ((((uii.getLength() + 15) / 16) << 11));
		this.uii = uii;
	}

	/**
	 * Create a private <code>RfidBank01</code> object from attribute
	 * word, XPC word, and unique item identifier (UII)
	 * bit string objects.
	 *
	 * @param attributes The attribute word.
	 * @param uii The pre-initialized BitString for the UII.
	 * @param xpc The XPC word.
	 */
	private RfidBank01(int attributes, BitString uii, int xpc) {
		super();
		this.attributes = attributes;
		this.uii = uii;
		this.xpc = xpc;
	}

	/**
	 * Create a private <code>RfidBank01</code> object from UII
	 * bit string object.
	 *
	 * @param uii The pre-initialized BitString for the UII.
	 */
	private RfidBank01(BitString uii) {
		super();
		// The toggle bit stays zero here, so objects built from EPC bits or a tag URI report
		// isEPCglobal().
		attributes = ( ( (uii.getLength() + 15) / 16) << 11);
		this.uii = uii;
	}

	/**
	 * Decode the EPC bits into a tag URI.
	 * @return the tag URI.
	 */
	private String decodeUri() {
		try {
			String result;
			Decoder decoder = new Decoder();
			result = decoder.decode(uii);
			return result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Converts the hexadecimal string representation of a byte array into a
	 * byte array.
	 *
	 * @param hexString String comprised of 2-hexdigit byte representations
	 * @return The array of bytes.
	 * @throws AidcException if a non-hexdecimal character is found in the input.
	 */
	private static byte[] hexToBytes(String hexString) {
		try {
			// An odd digit count leaves the last digit as a high nibble. For example, "ABC" gives
			// {0xAB, 0xC0}.
			byte[] result = new byte[(hexString.length() + 1) / 2];
			for (int i = 0; i < hexString.length(); i++) {
				int val = Character.digit(hexString.charAt(i), 16);
				// The checked exception escapes through sneakyThrow, even though this method
				// declares none.
				if (val<0) throw new AidcException("Illegal hexadecimal character", "RfidBank01.13");
				if (  i % 2 == 0) {
					result[i / 2] |=  val << 4;
				}
				else {
					result[i / 2] |= val;
				}
			}
			return result;
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Parse the control value: "0", "1", or a leading character followed by hexits.
	 * @param hexStuff The control value text
	 * @return the value of the field
	 */
	private static int parseControlValue(String hexStuff) {
		if (hexStuff.equals("0")) return 0;
		if (hexStuff.equals("1")) return 1;
		// Apart from a bare "0" or "1", the first character is skipped and the rest is read as
		// hex. For example, "x3000" gives 0x3000. The leading "0" makes a lone "x" yield zero.
		return Integer.parseInt("0"+hexStuff.substring(1),16);
	}

	/**
	 * Parse the control field string, updating attributes.
	 * @param target The object to be updated.
	 * @param controlSection The control string.
	 */
	private static void applyControlFields(RfidBank01 target, String controlSection) {
		try {
			Matcher m = controlPattern.matcher(controlSection);
			boolean sawAtt = false;
			boolean sawUmi = false;
			boolean sawXpc = false;
			int i = 0;
			while (i < controlSection.length()) {
				// Each field must start exactly where the previous one ended, so any gap or stray
				// text between fields is a syntax error.
				if ( ! (m.find() && m.start()==i))
					throw new EpcException("Syntax error in control fields", "RfidBank01.2");
				i = m.end();

				String key = m.group(1);
				String hexStuff = m.group(2);
				int val = parseControlValue(hexStuff);

				if (key.equals("att")) {
					if (sawAtt)
						throw new EpcException("URI contains two or more '[att=...]' controls",
								"RfidBank01.3");
					// A toggle bit already set means the low byte holds an AFI, so attribute bits
					// cannot also go there.
					if ((target.attributes & 0x100)!=0)
						throw new EpcException("'[att=...]' control not allowed when an AFI is specified",
								"RfidBank01.4");
					if (val >= 256)
						throw new EpcException("Value of '[att=...]' control is out of range",
								"RfidBank01.5");
					target.attributes |= val;
					sawAtt = true;
				}
				else if (key.equals("umi")) {
					if (sawUmi)
						throw new EpcException("URI contains two or more '[umi=...]' controls",
								"RfidBank01.6");
					if (val >= 2)
						throw new EpcException("Value of '[umi=...]' control is out of range",
								"RfidBank01.7");
					// "[umi=0]" is accepted but leaves the bit as it is.
					if (val != 0) target.attributes |= 0x400;
					sawUmi = true;
				}
				else if (key.equals("xpc")) {
					if (sawXpc)
						throw new EpcException("URI contains two or more '[xpc=...]' controls",
								"RfidBank01.8");
					if (val > 0xffff)
						throw new EpcException("Value of '[xpc=...]' control is out of range",
								"RfidBank01.9");
					target.xpc = val;
					// "[xpc=0]" stores zero and leaves the indicator unset, so no XPC word is
					// written to the backscatter.
					if (val != 0) target.attributes |= 0x200;
					sawXpc = true;
				}
				else
					throw new EpcException("Illegal control name",
							"RfidBank01.10");
			}
		} catch (Throwable thrown) {
			throw sneakyThrow(thrown);
		}
	}

	/**
	 * Converts the short integer words representation of a byte array into a
	 * byte array.
	 *
	 * @param words Array of shorts
	 * @return The array of bytes.
	 */
	private static byte[] wordsToBytes(short[] words) {
		byte[] result = new byte[words.length * 2];
		for (int i = 0; i < words.length; i += 1) {
			// An arithmetic shift followed by a byte cast keeps just the high byte, whatever the
			// sign.
			result[i*2] = (byte)(words[i] >> 8);
			result[i*2+1] = (byte)(words[i] & 0xff);
		}
		return result;
	}

	@Override

	public boolean equals(Object obj) {
		if (this == obj)
			return true;
		if (obj == null)
			return false;
		if (!(obj instanceof RfidBank01))
			return false;
		RfidBank01 other = (RfidBank01) obj;
		// Equality and the hash depend only on the UII bits. Attribute word and XPC are ignored,
		// so two objects that differ only in flags are equal.
		return (uii == null ? other.uii == null : uii.equals(other.uii));
	}

	/**
	 * <p>Get the byte containing the ISO AFI field.</p>
	 *
	 * <p>This field is only interpretable for ISO formatted tags.</p>
	 *
	 * @return The AFI byte
	 * @throws UiiException for tags that are not formatted for the ISO protocol.
	 */
	public byte getAfi() throws UiiException {
		if (!isISO())
			throw new UiiException("Toggle bit is zero, so tag not formatted for"
					+ " an ISO application", "RfidBank01.14");
		return (byte)(attributes & 0xff);
	}

	/**
	 * <p>Get the ISO UII byte array with a leading byte containing the the
	 * application family identifier (AFI).</p>
	 *
	 * @return The byte array of combined AFI and UII byte values.
	 * @throws UiiException for tags that are not formatted for the ISO protocol.
	 */
	public byte[] getAfiUiiBytes() throws UiiException {
		if (!isISO())
			throw new UiiException("Toggle bit is zero, so tag not formatted for"
					+ " an ISO application", "RfidBank01.14");
		byte[] uiiBytes = uii.toBytes();
		byte[] result = new byte[uiiBytes.length + 1];
		result[0] = (byte) (attributes & 0xff);
		System.arraycopy(uiiBytes, 0, result, 1, uiiBytes.length);
		return result;
	}

	/**
	 * <p>Get the combined AFI/UII field as a hexadecimal (base 16) string.</p>
	 *
	 * @return The combined AFI/UII field as a string.
	 * @throws UiiException for tags that are not formatted for the ISO protocol.
	 */
	public String getAfiUiiHex() throws UiiException {
		if (!isISO())
			throw new UiiException("Toggle bit is zero, so tag not formatted for"
					+ " an ISO application", "RfidBank01.14");
		return getAttributeHex() + uii.toHexString();
	}

	/**
	 * <p>Get the byte containing the attribute field.</p>
	 *
	 * <p>This field is only interpretable for EPC formatted tags.</p>
	 *
	 * @return the byte containing the attribute field.
	 * @throws EpcException for tags that are not formatted for the EPC protocol.
	 */
	public byte getAttributeBits() throws EpcException {
		if (!isEPCglobal())
			throw new EpcException("Toggle bit is one, so tag not formatted for"
					+ " an EPCglobal application", "RfidBank01.15");
		return (byte) (attributes & 0xff);
	}

	/**
	 * <p>Get the entire backscatter byte array.</p>
	 *
	 * <p>The backscatter format consists of the attribute word, optionally followed
	 * by an Extended Protocol Control (XPC) word, followed by a Unique Item Identifier.
	 * All of these fields are binary words transmitted in most significant byte first
	 * order. The XPC field is present only when the appropriate bit in the
	 * attribute field is set.</p>
	 *
	 * @return The byte array backscatter format.
	 */
	public byte[] getBackscatterBytes() {
		byte[] epcContents = uii.toBytes();
		byte[] result;
		// The XPC word is written only when its indicator bit is set, whatever the stored value.
		if ((attributes & 0x200) == 0) {
			result = new byte[epcContents.length + 2];
			result[0] = (byte) ((attributes & 0xff00) >> 8);
			result[1] = (byte) (attributes & 0x00ff);
			System.arraycopy(epcContents, 0, result, 2, epcContents.length);
		}
		else {
			result = new byte[epcContents.length + 4];
			result[0] = (byte) ((attributes & 0xff00) >> 8);
			result[1] = (byte) (attributes & 0x00ff);
			result[2] = (byte) ((xpc & 0xff00) >> 8);
			result[3] = (byte) (xpc & 0x00ff);
			System.arraycopy(epcContents, 0, result, 4, epcContents.length);
		}
		return result;
	}

	/**
	 * <p>Get the entire backscatter format as a hexadecimal (base 16) string.</p>
	 *
	 * @return The backscatter format as a hexadecimal string.
	 */
	public String getBackscatterHex() {
		return ByteHexCodec.bytesToHex(getBackscatterBytes());
	}

	/**
	 * <p>Get the entire backscatter format as an array of 16-bit words: the
	 * attribute word, followed by the extended protocol control (XPC) word if
	 * it is present, followed by the UII.</p>
	 *
	 * @return The backscatter format as an array of words.
	 */
	public short[] getBackscatterWords() {
		return ByteHexCodec.bytesToWords(getBackscatterBytes());
	}

	/**
	 * <p>Get the EPC byte array.</p>
	 *
	 * <p>This field is only interpretable for EPC formatted tags.</p>
	 *
	 * @return The byte array of the EPC.
	 * @throws EpcException for tags that are not formatted for the EPC protocol.
	 */
	public byte[] getEpcBytes() throws EpcException {
		if (!isEPCglobal())
			throw new EpcException("Toggle bit is one, so tag not formatted for"
					+ " an EPCglobal application", "RfidBank01.15");
		return uii.toBytes();
	}

	/**
	 * <p>Get the EPC field as a hexadecimal (base 16) string.</p>
	 *
	 * <p>This field is only interpretable for EPC formatted tags.</p>
	 *
	 * @return The EPC field as a string.
	 * @throws EpcException for tags that are not formatted for the EPC protocol.
	 */
	public String getEpcHex() throws EpcException {
		if (!isEPCglobal())
			throw new EpcException("Toggle bit is one, so tag not formatted for"
					+ " an EPCglobal application", "RfidBank01.15");
		return uii.toHexString();
	}

	/**
	 * <p>Get the tag encoding scheme in an enumerated type.</p>
	 *
	 * <p>The scheme name is taken from the tag uri decoded from the EPC bits.</p>
	 *
	 * @return The enumerated type for the tag encoding scheme.
	 * @throws EpcException if a valid code is not found.
	 */
	public EpcTagScheme getEpcTagScheme() throws EpcException {
		String tagUri = decodeUri();
		// The scheme name is the text between the twelve-character prefix and the next colon.
		return EpcTagScheme.fromSchemeName(tagUri.substring(12, tagUri.indexOf(':', 12)));
	}

	/**
	 * <p>Get the EPC field as an array of 16-bit "short" integer words.</p>
	 *
	 * <p>This field is only interpretable for EPC formatted tags.</p>
	 *
	 * @return The EPC field as an array of words.
	 * @throws EpcException for tags that are not formatted for the EPC protocol.
	 */
	public short[] getEpcWords() throws EpcException {
		if (!isEPCglobal())
			throw new EpcException("Toggle bit is one, so tag not formatted for"
					+ " an EPCglobal application", "RfidBank01.15");
		// getEpcBytes repeats the toggle check, so it throws the same exception.
		return ByteHexCodec.bytesToWords(getEpcBytes());
	}
	/**
	 * <p>Get a raw Decimal URI.</p>
	 *
	 * <p>It always contains the UII value, even if the digits are all zeros.</p>
	 *
	 * @return the raw Decimal URI encoded value.
	 * @throws EpcException if the tag is not formatted for EPC.
	 */
	public String getRawDecimalUri() throws EpcException {
		if (!isEPCglobal())
			throw new EpcException("Toggle bit is one, so tag not formatted for"
					+ " an EPCglobal application", "RfidBank01.15");
		// The decimal form uses the exact bit count, which need not be a multiple of 4.
		int length = uii.getLength();
		String decimal = uii.toDecimalString();
		String controls = buildControlFields();
		if (controls==null)
			return "urn:epc:raw:" + length + "." + decimal;
		else
			return "urn:epc:raw:" + controls + ":" + length + "." + decimal;
	}

	/**
	 * <p>Get a raw URI.</p>
	 *
	 * <p>It always contains the UII value, even if the hexdigits are all zeros.</p>
	 *
	 * @return the raw URI encoded value.
	 */
	public String getRawUri() {
		StringBuffer resultString;
		resultString = new StringBuffer();

		resultString.append("urn:epc:raw:");
		{
			String controls = buildControlFields();
			if (controls != null)
				resultString.append(controls).append(":");
		}

		String uiiHex = uii.toHexString();
		// The length is taken from the hex digit count times four, so it is always a multiple of
		// 4. The decimal form uses getLength() instead.
		resultString.append(String.valueOf(uiiHex.length() * 4));

		// For ISO tags, the AFI sits between the length and the UII. This is the form that
		// afiPattern reads back.
		if ((attributes & 0x100) != 0) {
			// Append the afi to the raw URI if it is an ISO formatted tag.
			resultString.append(".x"+ByteHexCodec.bytesToHex(new byte[]{ (byte)(attributes & 0xff)} ));
		}

		resultString.append(".x").append(uiiHex);
		return resultString.toString();
	}

	/**
	 * <p>Get a tag uri if one can be produced. Otherwise, get a raw URI.</p>
	 *
	 * @return the tag uri or raw URI.
	 */
	public String getTagOrRawUri() {
		try {
			// Only an EpcException falls back to the raw URI. Any other failure from decoding
			// propagates.
			return getTagUri();
		} catch (EpcException e) {
			return getRawUri();
		}
	}

	/**
	 * <p>Get a tag uri.</p>
	 *
	 * <p>This method generates a string in the EPCglobal tag URI form,
	 * with any control fields placed after the prefix.</p>
	 *
	 * @return the tag uri encoded value.
	 * @throws EpcException if the tag is not formatted for EPC.
	 */
	public String getTagUri() throws EpcException {
		if (!isEPCglobal())
			throw new EpcException("Toggle bit is one, so tag not formatted for"
					+ " an EPCglobal application", "RfidBank01.15");
		String tagUri = decodeUri();
		String controls = buildControlFields();
		// Controls are placed after the prefix, the form that fromTagOrRawUri strips off again.
		if (controls==null) return tagUri; else
			return "urn:epc:tag:" + controls + ":" + tagUri.substring(12);
	}

	/**
	 * <p>Get the ISO UII field without a leading byte containing the the
	 * application family identifier (AFI).</p>
	 *
	 * @return The UII field as a byte array.
	 * @throws UiiException for tags that are not formatted for the ISO protocol.
	 */
	public byte[] getUiiBytes() throws UiiException {
		if (!isISO())
			throw new UiiException("Toggle bit is zero, so tag not formatted for"
					+ " an ISO application", "RfidBank01.14");
		return uii.toBytes();
	}

	/**
	 * <p>Get the ISO UII field as a hexadecimal (base 16) string,
	 * without the byte containing the the
	 * application family identifier (AFI).</p>
	 *
	 * @return The UII field as a string.
	 * @throws UiiException for tags that are not formatted for the ISO protocol.
	 */
	public String getUiiHex() throws UiiException {
		if (!isISO())
			throw new UiiException("Toggle bit is zero, so tag not formatted for"
					+ " an ISO application", "RfidBank01.14");
		return uii.toHexString();
	}

	/**
	 * <p>Get the ISO UII field as an array of 16-bit "short" integer words.</p>
	 *
	 * <p>This field is only interpretable for ISO formatted tags.</p>
	 *
	 * @return The UII field as an array of words.
	 * @throws UiiException for tags that are not formatted for the ISO protocol.
	 */
	public short[] getUiiWords() throws UiiException {
		if (!isISO())
			throw new UiiException("Toggle bit is zero, so tag not formatted for"
					+ " an ISO application", "RfidBank01.14");
		return uii.toWords();
	}

	/**
	 * <p>Get the Extended Protocol Control field.</p>
	 *
	 * @return The 16-bit XPC field.
	 */
	public short getXpc() {
		// Values of 0x8000 and above come back negative as a short.
		return (short)xpc;
	}

	/**
	 * <p>Get the User Memory Indicator.</p>
	 *
	 * @return <code>true</code> if there is a user memory bank, <code>false</code>
	 * otherwise.
	 */
	public boolean hasUserMemory() {
		return (attributes & 0x400) != 0;
	}

	/**
	 * <p>Get the XPC indicator.</p>
	 *
	 * @return <code>true</code> if an XPC word follows the attribute word,
	 * <code>false</code> otherwise.
	 */
	public boolean hasXpc() {
		return (attributes & 0x200) != 0;
	}

	@Override
	public int hashCode() {
		final int prime = 31;
		int result = 1;
		result = prime * result + ((uii == null) ? 0 : uii.hashCode());
		return result;
	}

	/**
	 * <p>Is this tag formatted for EPC (rather than ISO)?</p>
	 *
	 * <p>An EPC (as opposed to ISO) formatted tag has a Toggle bit of zero.</p>
	 *
	 * @return <code>true</code> if tag is formatted for EPC, <code>false</code> otherwise.
	 */
	public boolean isEPCglobal() {
		return (attributes & 0x100) == 0;
	}

	/**
	 * <p>Is this tag formatted for ISO (rather than EPC)?</p>
	 *
	 * <p>An ISO (as opposed to EPC) formatted tag has a Toggle bit of one.</p>
	 *
	 * @return <code>true</code> if tag is formatted for ISO, <code>false</code> otherwise.
	 */
	public boolean isISO() {
		return (attributes & 0x100) != 0;
	}

	/**
	 * <p>Convert to an <code>Epc</code> object.</p>
	 *
	 * @return An <code>Epc</code> object for this RFID bank contents.
	 * @throws EpcException if the bank contents cannot be converted.
	 */
	public Epc toEpc() throws EpcException {
		String tagUri = decodeUri();
		Transcoder transcoder = new Transcoder();
		// No toggle check is made here. The UII bits are decoded whatever the tag format.
		return Epc.fromEpcUri(transcoder.decodeTagUri(tagUri).getPureIdentityUri());
	}

	/**
	 * Rethrow any throwable, checked or not, without declaring it.
	 */
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast is erased at run time, so a checked exception passes through undeclared. The
		// return type lets callers write "throw sneakyThrow(...)" to end a path.
		throw (T) thrown;
	}
}

/*
 * Translates between EPC identity URIs of one scheme and GS1 key values. parse matches the URI
 * against the scheme pattern, unescapes the company prefix part and the serial, and rebuilds the
 * key digits according to the prefix mode. It then appends a computed check digit and returns the
 * key together with the company prefix length. toUri runs validate first, then reverses those
 * steps using that prefix length, drops the check digit and writes characters through the
 * character table. fromFields builds an unvalidated key from application identifier values, and
 * all settings are fixed at construction.
 */
package epc.transcode;

import com.ixleria.aidc.api.EpcException;
import epc.uri.CharacterSet;

import java.util.Map;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

/**
 * One GS1 key type encoded as a <code>urn:epc:id:</code> URI. This class parses such
 * URIs into keys, builds them from keys and builds keys from application identifier fields.
 */
class EpcScheme {

	private String schemeName;
	private Pattern uriPattern;
	/**
	 * Identifier under which the key value is stored, both in a built key and in a field map.
	 */
	private String applicationId;
	private String keyLabel;
	/**
	 * Identifier of a separate serial field; null when the serial is embedded in the key value or
	 * absent.
	 */
	private String serialAi;
	private String serialLabel;
	private PrefixMode prefixMode;
	/**
	 * Set when the key value carries a trailing check digit that the URI omits.
	 */
	private boolean checkDigit;
	private boolean hasSerial;
	/**
	 * Set when the serial is kept under serialAi rather than appended to the key value.
	 */
	private boolean separateSerial;
	private boolean numericOnly;
    /**
     * Length of the key's leading fixed part, including any check digit; 0 means the key has no
     * fixed part.
     */
    private int fixedLength;
	/**
	 * Maximum serial length; it appears in length messages and is checked only for a separate
	 * serial.
	 */
	private int maxLength;
	private CharacterSet charTable;

	public EpcScheme(String schemeName, String pattern, String applicationId,
		String keyLabel, String serialAi, String serialLabel, PrefixMode prefixMode,
		boolean checkDigit, boolean hasSerial, boolean separateSerial, boolean numericOnly,
		int fixedLength, int maxLength, CharacterSet charTable) {
		this.schemeName = schemeName;
		this.uriPattern = Pattern.compile(pattern);
		this.applicationId = applicationId;
		this.keyLabel = keyLabel;
		this.serialAi = serialAi;
		this.serialLabel = serialLabel;
		this.prefixMode = prefixMode;
		this.checkDigit = checkDigit;
		this.hasSerial = hasSerial;
		this.separateSerial = separateSerial;
		this.numericOnly = numericOnly;
		this.fixedLength = fixedLength;
		this.maxLength = maxLength;
		this.charTable = charTable;
	}

	/**
	 * Computes the GS1 mod-10 check digit, with weights 3 and 1 alternating from the rightmost
	 * digit. Example: "12" gives 2*3 + 1*1 = 7, so the digit is (10 - 7) % 10 = 3 and the result
	 * is "123". The outer % 10 turns a sum ending in 0 into digit 0 rather than 10.
	 */
	private String appendCheckDigit(String value) {
		int sum = 0, mult = 3;
		for (int i = value.length() - 1; i >= 0; i--) {
			sum += mult * digitAt(value, i);
			// Alternates the weight between 3 and 1.
			mult = 4 - mult;
		}
		return value + ((10 - (sum % 10)) % 10);
	}

	/**
	 * Writes each character as its charTable encoding, which may be longer than one character; a
	 * character with no encoding throws.
	 */
	private void appendEncoded(StringBuffer buf, String s) throws EpcException {
		for (int i = 0; i < s.length(); i++) {
			char c = s.charAt(i);
			String replacement = charTable.encodeChar(c);
			if (replacement == null) {
				throw new EpcException("Invalid character",
					"MappingTable7.11");
			}
			buf.append(replacement);
		}
	}

	/**
	 * Only meaningful for the characters '0' to '9'.
	 */
	private int digitAt(String value, int index) {
		return value.charAt(index) - '0';
	}

	private boolean hasNonDigit(String value) {
		return hasNonDigitIn(value, 0, value.length());
	}

	/**
	 * Scans the half-open range start to end-1; an empty range, as when fixedLength is 0, reports
	 * no non-digit.
	 */
	private boolean hasNonDigitIn(String value, int start, int end) {
		for (int i = start; i < end; i++) {
			char c = value.charAt(i);
			if (c < '0' || c > '9') {
				return true;
			}
		}
		return false;
	}

	/**
	 * Decodes each %XX, where XX is two hex digits, and copies other characters unchanged; the
	 * decoded character must be legal in charTable.
	 */
	private String unescape(String escaped) throws EpcException {
		StringBuffer buf = new StringBuffer();
		for (int i = 0; i < escaped.length(); i++) {
			char c = escaped.charAt(i);
			if (c == '%') {
				// Two characters must follow '%', so a '%' in the last or second-to-last position
				// throws.
				if (i + 2 >= escaped.length()) {
					throw new EpcException("Unterminated escape sequence",
						"MappingTable7.12");
				}
				try {
					c = (char) Integer.parseInt(escaped.substring(i + 1, i + 3), 16);
				} catch (NumberFormatException e) {
					throw new EpcException("Invalid character in escape sequence",
						"MappingTable7.13");
				}
				if (!charTable.isLegal(c)) {
					throw new EpcException("Invalid escape sequence",
						"MappingTable7.14");
				}
				buf.append(c);
				// Skips the two hex digits just read; the loop's own increment moves past the last
				// one.
				i += 2;
			} else {
				buf.append(c);
			}
		}
		return buf.toString();
	}

	/**
	 * Checks the key and any separate serial before a URI is built from them; the first failing
	 * rule throws, so the order of checks decides which message the caller sees.
	 */
	private void validate(ParseResult parseResult) throws EpcException {
		EpcKey key = parseResult.getKey();
		String keyVal = key.getKeyValue();
		String serialVal = key.getSerialValue();

		if (keyVal == null || keyVal.length() == 0) {
			throw new EpcException("Missing " + keyLabel,
				"MappingTable7.1", keyLabel);
		}

		int minKeyLength = (fixedLength != 0) ? fixedLength : parseResult.getPrefixLength();
		
		// A serial embedded in the key value needs at least one more character.
		if (hasSerial && !separateSerial) {
			minKeyLength++;
		}
		
		// Example: grai has fixedLength 14, an embedded serial and alphanumeric characters, so the
		// minimum is 15. A 14-character key gets the "14 digits followed by 1 to 16 alphanumeric
		// characters" message. Passing this check also keeps the later hasNonDigitIn call from
		// reading past the end.
		if (keyVal.length() < minKeyLength) {
			if (fixedLength == 0) {
				if (numericOnly) {
					throw new EpcException(keyLabel + " must be between " + minKeyLength + " and " + maxLength + " digits", 
							"MappingTable7.15", keyLabel, Integer.valueOf(minKeyLength), Integer.valueOf(maxLength));
				} else {
					throw new EpcException(keyLabel + " must be between " + minKeyLength + " and " + maxLength + " alphanumeric characters", 
							"MappingTable7.19", keyLabel, Integer.valueOf(minKeyLength), Integer.valueOf(maxLength));
				}
			} else {
				if (hasSerial && !separateSerial) {
					if (numericOnly) {
						throw new EpcException(keyLabel + " must be between " + (fixedLength+1) + " and " + (fixedLength+maxLength) + " digits", 
								"MappingTable7.16", keyLabel, Integer.valueOf(fixedLength+1), Integer.valueOf(fixedLength+maxLength));
					} else {
						throw new EpcException(keyLabel + " must be " + fixedLength + " digits followed by 1 to " + maxLength + 
								" alphanumeric characters", "MappingTable7.17", keyLabel, Integer.valueOf(fixedLength), Integer.valueOf(maxLength));
					}
				} else {
					throw new EpcException(keyLabel + " must be " + fixedLength + " digits", "MappingTable7.18", keyLabel, Integer.valueOf(fixedLength));
				}
			}
		}

		if (separateSerial && serialVal != null && serialVal.length() > maxLength) {
			if (numericOnly) {
				throw new EpcException(serialLabel + " must be between 1 and " + maxLength + " digits", 
						"MappingTable7.2", serialLabel, Integer.valueOf(maxLength));
			} else {
				throw new EpcException(serialLabel + " must be between 1 and " + maxLength + " alphanumeric characters", 
						"MappingTable7.3", serialLabel, Integer.valueOf(maxLength));
			}
		}

		// The length test above already skips a null serial; passing this test leaves serialVal
		// non-null for the digit and character checks below.
		if (separateSerial && (serialVal == null || serialVal.length() == 0)) {
			throw new EpcException("Missing " + serialLabel, "MappingTable7.4", serialLabel);
		}

		if (hasSerial && numericOnly) {
			if (separateSerial && hasNonDigit(serialVal)) {
				throw new EpcException("All characters of the " + serialLabel +
					" must be digits", "MappingTable7.5", serialLabel);
			} else if (!separateSerial && hasNonDigit(keyVal)) {
				throw new EpcException("All characters of the " + keyLabel +
					" must be digits", "MappingTable7.6", keyLabel);
			}
		} else if (hasSerial && !numericOnly) {
			// Only the fixed part must be numeric, and the rest may be alphanumeric.
			if (hasNonDigitIn(keyVal, 0, fixedLength)) {
				if (separateSerial) {
					throw new EpcException("All characters of the " + keyLabel +
						" must be digits", "MappingTable7.7", keyLabel);
				} else {
					throw new EpcException("The first " + fixedLength + " characters of the " +
						keyLabel + " must be digits", "MappingTable7.8", Integer.valueOf(fixedLength), keyLabel);
				}
			}
		} else if (numericOnly && hasNonDigit(keyVal)) {
			throw new EpcException("All characters of the " + keyLabel +
				" must be digits", "MappingTable7.9", keyLabel);
		}
		
		// Every character must have an encoding in charTable, the same table appendEncoded uses
		// when toUri writes the URI.
		checkCharacters(keyVal, keyLabel);
		
		if (separateSerial) {
			checkCharacters(serialVal, serialLabel);
		}
	}
	
	private void checkCharacters(String val, String label) throws EpcException {
		for (int i = 0; i < val.length(); i++) {
			char c = val.charAt(i);
			String replacement = charTable.encodeChar(c);
			if (replacement == null) {
				throw new EpcException("The character " + c +
					" is not legal in the " + label,
					"MappingTable7.10", Character.valueOf(c), label);
			}
		}
	}
	
	/**
	 * The whole URI must match the scheme pattern. Group 1 holds "companyPrefix.digits", and for
	 * schemes with a serial, group 2 holds the serial.
	 */
	public ParseResult parse(String epcUri) throws EpcException {
		EpcKey key = new EpcKey();
		key.setSchemeName(schemeName);
		Matcher matcher = uriPattern.matcher(epcUri);
		if (!matcher.matches()) {
			throw new EpcException("Invalid URI syntax", "MappingTable7.0");
		}
		String firstPart = matcher.group(1);
		// The company prefix is the text before the first dot; the rest is unescaped as the
		// remaining digits.
		int dotPos = firstPart.indexOf('.');
		String aiVal = firstPart.substring(0, dotPos);
		String keyVal = unescape(firstPart.substring(dotPos + 1));
		switch (prefixMode) {
		case NONE:
			keyVal = aiVal + keyVal;
			break;
		case EXTENSION:
			// Example: prefix 0614141 with digits 100734 becomes 1 + 0614141 + 00734 =
			// 1061414100734, which the check digit then brings to 14 digits.
			keyVal = keyVal.substring(0, 1) + aiVal + keyVal.substring(1);
			break;
		case ZERO_PAD:
			// toUri drops this leading '0' again by skipping one character.
			keyVal = "0" + aiVal + keyVal;
			break;
		default:
			throw new IllegalStateException();
		}
		if (checkDigit) {
			keyVal = appendCheckDigit(keyVal);
		}
		if (hasSerial) {
			String serialVal = unescape(matcher.group(2));
			if (separateSerial) {
				key.setApplicationId(applicationId);
				key.setKeyValue(keyVal);
				key.setSerialKey(serialAi);
				key.setSerialValue(serialVal);
			} else {
				key.setApplicationId(applicationId);
				// The embedded serial follows the key and its check digit, so toUri can split it
				// off at fixedLength.
				key.setKeyValue(keyVal + serialVal);
			}
		} else {
			key.setApplicationId(applicationId);
			key.setKeyValue(keyVal);
		}
		// The key value alone does not show where the company prefix ends, so toUri needs this
		// length to split it.
		int prefixLength = aiVal.length();
		return new ParseResult(key, prefixLength);
	}
	
	/**
	 * Example for sgtin, key 10614141007346 with prefix length 7: skip is 1 and extPos 8, giving
	 * prefix 0614141. The digits 007346 lose the check digit to become 00734, then regain the
	 * leading 1 as 100734. The result is urn:epc:id:sgtin:0614141.100734. followed by the serial.
	 */
	public String toUri(ParseResult parseResult) throws EpcException {
		validate(parseResult);
		EpcKey key = parseResult.getKey();
		String keyVal = key.getKeyValue();
		// Skips the extension digit or padding '0' that stands before the company prefix.
		int skip = (prefixMode == PrefixMode.NONE) ? 0 : 1;
		int extPos = skip + parseResult.getPrefixLength();
		String aiVal = keyVal.substring(skip, extPos);
		// With a fixed length, the digits stop before any embedded serial; otherwise they run to
		// the end of the key.
		String extDigVal = (fixedLength > 0) ?
			keyVal.substring(extPos, fixedLength) : keyVal.substring(extPos);
		if (checkDigit) {
			extDigVal = extDigVal.substring(0, extDigVal.length() - 1);
		}
		if (prefixMode == PrefixMode.EXTENSION) {
			extDigVal = keyVal.substring(0, 1) + extDigVal;
		}
		String serialVal = null;
		if (hasSerial) {
			if (separateSerial) {
				serialVal = key.getSerialValue();
			} else {
				// The embedded serial is whatever follows the fixed-length key part.
				serialVal = keyVal.substring(fixedLength);
			}
		}
		StringBuffer buf = new StringBuffer();
		buf.append("urn:epc:id:");
		buf.append(schemeName);
		buf.append(":");
		buf.append(aiVal);
		buf.append(".");
		appendEncoded(buf, extDigVal);
		if (serialVal != null) {
			buf.append(".");
			appendEncoded(buf, serialVal);
		}
		return buf.toString();
	}
	
	/**
	 * Builds a key from values keyed by application identifier, without validating them. Returns
	 * null when the key's identifier is absent or a separate serial's identifier is absent. Also
	 * returns null when an embedded-serial value is no longer than fixedLength, since it then has
	 * no serial. The result carries no prefix length, which a ParseResult for toUri needs.
	 */
	public EpcKey fromFields(Map fields) {
		EpcKey key = new EpcKey();
		key.setSchemeName(schemeName);
		String keyVal = (String) fields.get(applicationId);
		if (keyVal == null) {
			return null;
		}
		key.setApplicationId(applicationId);
		key.setKeyValue(keyVal);
		if (serialAi == null) {
			if (hasSerial && !separateSerial && keyVal.length() <= fixedLength) {
				return null;				
			}
		} else {
			String serialVal = (String) fields.get(serialAi);
			if (serialVal == null) {
				return null;
			}
			key.setSerialKey(serialAi);
			key.setSerialValue(serialVal);
		}
		return key;
	}

	public String getSchemeName() {
		return schemeName;
	}

	/** How the company prefix and the following digits of the URI form the key value. */
	public enum PrefixMode {
		/** Company prefix followed by the remaining digits. */
		NONE,
		/** First remaining digit moved in front of the company prefix. */
		EXTENSION,
		/** '0' put in front of the company prefix. */
		ZERO_PAD
	}
}

package epc.transcode;

/**
 * A parsed URI, represented as an EPC key and the number of digits of the 
 * key that represent the company prefix.
 */
public class ParseResult {

	private EpcKey key;
	/**
	 * Count of company prefix digits; when the key has a leading indicator or pad digit, they
	 * start at its second character.
	 */
	private int prefixLength;

	public ParseResult(EpcKey key, int prefixLength) {
		this.key = key;
		this.prefixLength = prefixLength;
	}

	/**
	 * @return int - The length of the company prefix in the key value.
	 */
	public int getPrefixLength() {
		return prefixLength;
	}
	
	/**
	 * @return The key.
	 */
	public EpcKey getKey() {
		return key;
	}
}

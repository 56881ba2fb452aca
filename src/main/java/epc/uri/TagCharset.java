package epc.uri;

/**
 * A specialized character set used for decoding and encoding EPC Tag Encodings.
 * 
 */
public class TagCharset extends CharacterSet {

  private static final TagCharset INSTANCE = new TagCharset();
  
  /**
   * Lowercase letters are illegal for tag encoding. '#' and '/' are encoded as "%23" and "%2F".
   */
  private TagCharset() {
    // Safe characters: A through Z, 0 through 9, and hyphen
    // Unsafe characters: pound and slash
    super(
        "-01234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ",
        "#/");
  }
  
  /*************************************************************
   * Utility methods for 5-bit / 6-bit encoded String.  Here
   * we use bytes instead of chars, which allow the full range
   * of values for a bit string.
   *************************************************************/
  
  /**
   * Convert a 5-bit / 6-bit value to the corresponding UTF-16 character.
   * @param b the bit string, encoded as an integer in the range 0 to 63
   * @return the corresponding character; values below 32 are shifted up by 64
   */
  public static char toChar(byte b) {
    // For example, 1 gives 'A' (65), 45 gives '-', and 48 gives '0'. The input is not
    // range-checked, and values of 32 and above are returned unchanged.
    if (b >= 32)
      return (char) b;
    else // values 0 to 31 map to '@' through '_'
      return (char) ((int) b + 64);
  }
  
  /**
   * Convert a UTF-16 character to a 5-bit / 6-bit value.
   * @param ch the character
   * @return the corresponding bit string, encoded as an integer in the
   *   range 0 to 63.
   */
  public static byte toBits(char ch) {
    // Keeps only the low-order 6 bits of the character.
    return (byte) (ch & 63);
  }
  
  /**
   * The singleton instance of this character set.
   * @return the singleton
   */
  public static TagCharset getInstance() {
    return INSTANCE;
  }

  /*************************************************************
   * And now, for non-overloaded versions of the base class
   * methods.
   *************************************************************/
  
  /**
   * Version of {@link CharacterSet#encodeChar(char)} that takes a 5-bit / 6-bit
   * encoded byte.
   * @param b the input byte, with values 0 to 63
   * @return the encoded character, or null if it is not legal
   */
  public String encodeByte(byte b) {
    // For example, 1 gives "A", 35 ('#') gives "%23", and 0 ('@') gives null because '@' is in
    // neither set.
    return encodeChar(toChar(b));
  }

}

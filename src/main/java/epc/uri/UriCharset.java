package epc.uri;

/**
 * A specialized character set used for decoding and encoding EPC URIs.
 * 
 */
public class UriCharset extends CharacterSet {

  /**
   * This is created eagerly when the class loads. It holds only the two fixed strings and is
   * shared by every caller.
   */
  private static final UriCharset INSTANCE = new UriCharset();
  
  private UriCharset() {
    /*
     * Safe characters: letters, digits and !'()*+,-.:;=_
     * Unsafe characters: quotation mark, percent sign, ampersand and slash,
     *   less-than and greater-than signs, question mark
     */
    super(
        "!'()*+,-.0123456789:;=ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz",
        "\"%&/<>?");
  }
  
  /**
   * The singleton instance of this character set.
   * @return the singleton
   */
  public static UriCharset getInstance() {
    return INSTANCE;
  }
  
  /*************************************************************
   * And now, for non-overloaded versions of the base class
   * methods.
   *************************************************************/
  
  /**
   * Version of {@link CharacterSet#encodeChar(char)} that takes an int.
   * @param ch the input value, accepted in the range 0 to 128
   * @return the encoded string, or null if the input is out of range or
   *   not legal for this CharacterSet
   */
  public String encodeInt(int ch) {
    // Out-of-range values return null without a lookup. Inside the range, legality still decides:
    // 47 ('/') gives "%2F", but 32 (space) gives null.
    if (ch < 0 || ch > 128)
      return null;
    return encodeChar((char) ch);
  }
}

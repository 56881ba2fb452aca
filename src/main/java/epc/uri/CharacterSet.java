package epc.uri;

/**
 * Base class for defining character sets to be used in EPC URI, Pure Identity, or EPC tag encoding.
 * Eight-bit bytes are encoded using character sets wherein some sets of bytes are
 * <i>safe</i>, meaning that they can be used without encoding, some are <i>unsafe</i>,
 * meaning that they must be encoded (using % notation as in web URLs), and the remaining
 * bytes are <i>illegal</i>, meaning that they cannot be used at all.  The character sets
 * define for each byte code a case-sensitive character or a %-encoded sequence, or else
 * declare the code to be illegal.  Note that "illegal" here means only illegal for the
 * particular use (URI encoding, URI decoding, or EPC tag encoding), as some characters
 * are legal in one of the contexts but illegal in others.
 * 
 */
public abstract class CharacterSet {

  /**
   * Membership is tested with indexOf, so each lookup scans this string. The order of characters
   * and any duplicates do not change the result.
   */
  private String safeChars;
  private String unsafeChars;
  
  protected CharacterSet(String safeChars, String unsafeChars) {
    this.safeChars = safeChars;
    this.unsafeChars = unsafeChars;
  }
  
  /********************************************************************
   * Methods providing access to basic notions of a character set.
   ********************************************************************/

  /**
   * Determine if a character is legal for this character set, that
   * is, whether it is either safe or unsafe.
   * @param ch the character
   * @return true iff the character is legal
   */
  public boolean isLegal(char ch) {
    // A character in neither string is illegal. encodeChar tests the safe string first, so a
    // character in both strings is treated as safe.
    return (safeChars.indexOf(ch) >= 0 || unsafeChars.indexOf(ch) >= 0);
  }
  
  /**
   * Convert a character to an appropriately encoded string.  The encoding will use the
   * literal character if it is safe in this character set; if it is unsafe, it will
   * use % encoding; and if it is not legal, this method returns null.
   * @param ch the character
   * @return the encoded form of the character, or null if it is not legal
   */
  public String encodeChar(char ch) {
    if (safeChars.indexOf(ch) >= 0)
      return new String(new char[] { ch });
    if (unsafeChars.indexOf(ch) >= 0)
      return "%" + Integer.toString(ch, 16).toUpperCase();
    return null;
  }
}

/*
 * Builds regular-expression strings for EPC identity URNs and tag URNs out of small nested pieces,
 * and decodes %-escaped URI components. Each constant is assembled from ones declared above it,
 * since static fields are initialized in textual order and a forward reference would not compile.
 * Capturing groups mark the parts a caller pulls out by number, counted left to right through the
 * whole expression, while non-capturing groups only bind alternation. decodeTag and decodeUri
 * share one decoder and differ only in which CharacterSet singleton decides which characters are
 * allowed.
 */
package epc.uri;

import com.ixleria.aidc.api.EpcException;

/**
 * Class containing string representations of the EPC URI syntax.
 * 
 */
public abstract class EpcGrammar {
  /**
   * Puts the argument inside a capturing group that can be used to obtain
   * partial matches of a regular expression.
   * @param regex the regular expression argument
   */
  public static String capturingGroup(String regex) {
    // Each call adds one to the group numbers of any later groups in the surrounding pattern.
    return "(" + regex + ")";
  }
  
  /**
   * Puts the argument inside a non-capturing group which does not affect
   * the results of a regular expression match (but allows grouping with
   * alternation, etc.)
   * @param regex the regular expression argument
   */
  public static String nonCapturingGroup(String regex) {
    // The "(?:" prefix groups the argument without adding a numbered group, so wrapping never
    // shifts group numbers.
    return "(?:" + regex + ")";
  }

  /**************************************************************
   *
   * URI / URI Fragment syntax
   * 
   **************************************************************/
  
  public static final String PCT_ENCODED_TRIPLET = nonCapturingGroup("%[0-9A-Fa-f][0-9A-Fa-f]");
  
  /**
   * Inside the class, the span ",-." is a range that takes in the comma, hyphen and period, so a
   * period is a legal path character.
   */
  public static final String PCHAR = nonCapturingGroup("[0-9A-Za-z!'()*+,-.:;=_]|" + PCT_ENCODED_TRIPLET);

  /**************************************************************
   *
   * Utility syntax groups
   * 
   **************************************************************/

  public static final String POSITIVE_INTEGER = nonCapturingGroup("[1-9][0-9]*");

  /**
   * Leading zeros are rejected: "0" and "120" match, but "012" does not, because the first
   * alternative stops after the 0.
   */
  public static final String NON_NEGATIVE_INTEGER = nonCapturingGroup("0|" + POSITIVE_INTEGER);

  public static final String DIGITS = nonCapturingGroup("[0-9]+");

  public static final String OPTIONAL_DIGITS = nonCapturingGroup("[0-9]*");

  public static final String HEX_DIGITS = nonCapturingGroup("[0-9A-Fa-f]+");
  
  public static final String PCHAR_SEQUENCE = nonCapturingGroup(PCHAR + "+");
  
  public static final String BASE32_CHARS = nonCapturingGroup("[0-9A-HJ-NP-Z]+");

  public static final String ALT_BASE32_CHARS = nonCapturingGroup("[0-9A-HJ-NP-Z]+");
  
  public static final String BASE32_ANY = nonCapturingGroup(BASE32_CHARS + "|" + ALT_BASE32_CHARS);
  
  public static final String HEX_WITH_PREFIX = nonCapturingGroup("x" + HEX_DIGITS);
  
  /**
   * Matches a single 0 or 1, or an x followed by hex digits such as "x1F".
   */
  public static final String BINARY_OR_HEX_VALUE = nonCapturingGroup("[01]|" + HEX_WITH_PREFIX);

  public static final String TAG_TYPE_NAMES = nonCapturingGroup("att|umi|xpc");
  
  /**
   * For "[umi=1]" the two groups capture "umi" and "1".
   */
  public static final String TAG_ATTRIBUTE =
    "\\[" +
      capturingGroup(TAG_TYPE_NAMES) +
    "=" +
      capturingGroup(BINARY_OR_HEX_VALUE) +
    "\\]";

  /**
   * With several attributes in a row, each capturing group keeps only its last repetition, so only
   * the final name and value can be read back.
   */
  public static final String TAG_ATTRIBUTES = nonCapturingGroup(TAG_ATTRIBUTE) + "+";
  
  /**************************************************************
   *
   * Common to multiple schemes in the URI syntax
   * 
   **************************************************************/
  
  public static final String DOTTED_DECIMAL_TRIPLE =
    capturingGroup(NON_NEGATIVE_INTEGER) +
    "\\." +
    capturingGroup(NON_NEGATIVE_INTEGER) +
    "\\." +
    capturingGroup(NON_NEGATIVE_INTEGER);

  /**************************************************************
   *
   * GID Scheme
   * 
   **************************************************************/

  // GID ID scheme
  
  public static final String GID_ID_URN =
    "urn:epc:id:gid:" + DOTTED_DECIMAL_TRIPLE;

  // GID Tag scheme
  
  public static final String GID_TAG_PREFIX =
    "gid-96:" + DOTTED_DECIMAL_TRIPLE;

  /**
   * For "urn:epc:tag:gid-96:1.2.3" groups 1 to 3 are "1", "2" and "3".
   */
  public static final String GID_TAG_URN =
    "urn:epc:tag:" + GID_TAG_PREFIX;

  /**************************************************************
   *
   * SGTIN Scheme
   * 
   **************************************************************/

  // SGTIN ID scheme
  
  public static final String SGTIN_BODY =
    capturingGroup(DIGITS + "\\." + DIGITS) + "\\." + capturingGroup(PCHAR_SEQUENCE);

  /**
   * Group 1 holds both leading numbers joined by their dot and group 2 the rest;
   * "urn:epc:id:sgtin:0614141.112345.400" gives "0614141.112345" and "400".
   */
  public static final String SGTIN_ID_URN =
    "urn:epc:id:sgtin:" + SGTIN_BODY;

  // SGTIN Tag scheme
  
  public static final String SGTIN_SCHEME =
    nonCapturingGroup(nonCapturingGroup("sgtin-96") + "|" + nonCapturingGroup("sgtin-198"));

  /**
   * The scheme name is matched but not captured, so group 1 is the leading number;
   * "sgtin-96:3.0614141.112345.400" gives "3", "0614141.112345" and "400".
   */
  public static final String SGTIN_TAG_PATH =
    SGTIN_SCHEME + ":" + capturingGroup(NON_NEGATIVE_INTEGER) + "\\." + SGTIN_BODY;

  public static final String SGTIN_TAG_URN =
    "urn:epc:tag:" + SGTIN_TAG_PATH;
  
  /**************************************************************
   *
   * SSCC Scheme
   * 
   **************************************************************/

  // SSCC ID scheme
  
  public static final String SSCC_BODY =
    capturingGroup(DIGITS + "\\." + DIGITS);

  /**
   * A single group covers both numbers and their dot.
   */
  public static final String SSCC_ID_URN =
    "urn:epc:id:sscc:" + SSCC_BODY;

  // SSCC Tag scheme
  
  public static final String SSCC_TAG_PREFIX =
    "sscc-96:" + capturingGroup(NON_NEGATIVE_INTEGER) + "\\." + SSCC_BODY;

  /**
   * Group 1 is the leading tag number and group 2 the SSCC body.
   */
  public static final String SSCC_TAG_URN =
    "urn:epc:tag:" + SSCC_TAG_PREFIX;

  /**************************************************************
   *
   * SGLN Scheme
   * 
   **************************************************************/

  // SGLN ID scheme
  
  public static final String SGLN_BODY =
    capturingGroup(DIGITS + "\\." + OPTIONAL_DIGITS) + "\\." + capturingGroup(PCHAR_SEQUENCE);

  /**
   * The second number may be empty, so "0614141..0" matches with group 1 "0614141.".
   */
  public static final String SGLN_ID_URN =
    "urn:epc:id:sgln:" + SGLN_BODY;

  // SGLN Tag scheme
  
  public static final String SGLN_SCHEME =
    nonCapturingGroup(nonCapturingGroup("sgln-96") + "|" + nonCapturingGroup("sgln-195"));

  /**
   * Same group layout as the SGTIN tag path: leading number, then the two body groups.
   */
  public static final String SGLN_TAG_PATH =
    SGLN_SCHEME + ":" + capturingGroup(NON_NEGATIVE_INTEGER) + "\\." + SGLN_BODY;

  public static final String SGLN_TAG_URN =
    "urn:epc:tag:" + SGLN_TAG_PATH;

  /**************************************************************
   *
   * GRAI Scheme
   * 
   **************************************************************/

  // GRAI ID Scheme
  
  public static final String GRAI_BODY =
    capturingGroup(DIGITS + "\\." + OPTIONAL_DIGITS) + "\\." + capturingGroup(PCHAR_SEQUENCE);

  /**
   * Same structure as SGLN: the middle number may be empty and the last part takes any path
   * characters.
   */
  public static final String GRAI_ID_URN =
    "urn:epc:id:grai:" + GRAI_BODY;

  // GRAI Tag Scheme 
  
  public static final String GRAI_SCHEME =
    nonCapturingGroup(nonCapturingGroup("grai-96") + "|" + nonCapturingGroup("grai-170"));

  /**
   * Groups are the leading number and the two body groups.
   */
  public static final String GRAI_TAG_PATH =
    GRAI_SCHEME + ":" + capturingGroup(NON_NEGATIVE_INTEGER) + "\\." + GRAI_BODY;

  public static final String GRAI_TAG_URN =
    "urn:epc:tag:" + GRAI_TAG_PATH;

  /**************************************************************
   *
   * GIAI Scheme
   * 
   **************************************************************/

  // GIAI ID Scheme
  
  public static final String GIAI_BODY =
    capturingGroup(DIGITS + "\\." + PCHAR_SEQUENCE);

  /**
   * One group spans the number and the trailing path characters, so the split between them is left
   * to the caller.
   */
  public static final String GIAI_ID_URN =
    "urn:epc:id:giai:" + GIAI_BODY;

  // GIAI Tag Scheme 
  
  public static final String GIAI_SCHEME =
    nonCapturingGroup(nonCapturingGroup("giai-96") + "|" + nonCapturingGroup("giai-202"));

  /**
   * Group 1 is the leading number and group 2 the whole GIAI body.
   */
  public static final String GIAI_TAG_PATH =
    GIAI_SCHEME + ":" + capturingGroup(NON_NEGATIVE_INTEGER) + "\\." + GIAI_BODY;

  public static final String GIAI_TAG_URN =
    "urn:epc:tag:" + GIAI_TAG_PATH;

  /**************************************************************
   *
   * GSRN Scheme
   * 
   **************************************************************/

  // GSRN ID Scheme
  
  public static final String GSRN_BODY =
    capturingGroup(DIGITS + "\\." + DIGITS);

  /**
   * Both parts are digits only, held together in one group.
   */
  public static final String GSRN_ID_URN =
    "urn:epc:id:gsrn:" + GSRN_BODY;

  // GSRN Tag Scheme 
  
  public static final String GSRN_TAG_PREFIX =
    "gsrn-96:" + capturingGroup(NON_NEGATIVE_INTEGER) + "\\." + GSRN_BODY;

  /**
   * Group 1 is the leading number and group 2 the GSRN body.
   */
  public static final String GSRN_TAG_URN =
    "urn:epc:tag:" + GSRN_TAG_PREFIX;

  /**************************************************************
   *
   * GDTI Scheme
   * 
   **************************************************************/

  // GDTI ID Scheme
  
  public static final String GDTI_BODY =
    capturingGroup(DIGITS + "\\." + OPTIONAL_DIGITS) + "\\." + capturingGroup(DIGITS);

  /**
   * Unlike GRAI, the last part is digits only.
   */
  public static final String GDTI_ID_URN =
    "urn:epc:id:gdti:" + GDTI_BODY;

  // GDTI Tag Scheme 
  
  public static final String GDTI_SCHEME =
    nonCapturingGroup(nonCapturingGroup("gdti-96") + "|" + nonCapturingGroup("gdti-113"));

  /**
   * Groups are the leading number and the two body groups.
   */
  public static final String GDTI_TAG_PATH =
    GDTI_SCHEME + ":" + capturingGroup(NON_NEGATIVE_INTEGER) + "\\." + GDTI_BODY;

  public static final String GDTI_TAG_URN =
    "urn:epc:tag:" + GDTI_TAG_PATH;

  /**************************************************************
   *
   * USDOD Scheme
   * 
   **************************************************************/

  // USDOD ID Scheme
  
  public static final String USDOD_BODY =
    capturingGroup(BASE32_ANY) + "\\." + capturingGroup(NON_NEGATIVE_INTEGER);

  /**
   * "urn:epc:id:usdod:2S194.12345678901" gives "2S194" and "12345678901"; the second part must
   * have no leading zeros.
   */
  public static final String USDOD_ID_URN =
    "urn:epc:id:usdod:" + USDOD_BODY;

  // USDOD Tag Scheme 

  public static final String USDOD_SCHEME =
    nonCapturingGroup("usdod-96");
  
  /**
   * Only one tag scheme name is accepted here.
   */
  public static final String USDOD_TAG_PATH =
    USDOD_SCHEME + ":" + capturingGroup(NON_NEGATIVE_INTEGER) + "\\." + USDOD_BODY;

  public static final String USDOD_TAG_URN =
    "urn:epc:tag:" + USDOD_TAG_PATH;

  /**************************************************************
   *
   * ADI Scheme
   * 
   **************************************************************/

  // ADI ID Scheme
  
  public static final String ADI_SEPARATOR =
    nonCapturingGroup(nonCapturingGroup("-") + "|" + nonCapturingGroup("%2F"));
  
  /**
   * Allows uppercase letters, digits, a hyphen or an escaped slash "%2F"; lowercase letters are
   * not matched.
   */
  public static final String ADI_CHAR =
    nonCapturingGroup("[A-Z]|[0-9]|" + ADI_SEPARATOR);

  /**
   * Zero repetitions are allowed, so the middle part may be empty.
   */
  public static final String ADI_CHARS =
    ADI_CHAR + "*";
  
  /**
   * An optional "%23" may lead, followed by at least one character, as in "%23A1".
   */
  public static final String ADI_VARIANT =
    nonCapturingGroup("%23") + "?" + ADI_CHAR + "+";
  
  /**
   * Three groups: the base-32 part, the possibly empty middle part and the variant.
   */
  public static final String ADI_BODY =
    capturingGroup(BASE32_ANY) + "\\." + capturingGroup(ADI_CHARS) + "\\." + capturingGroup(ADI_VARIANT);

  /**
   * The body brings three groups.
   */
  public static final String ADI_ID_URN =
    "urn:epc:id:adi:" + ADI_BODY;
  
  // ADI Tag Scheme
  
  public static final String ADI_TAG_PATH =
    "adi-var:" + capturingGroup(NON_NEGATIVE_INTEGER) + "\\." + ADI_BODY;

  /**
   * Four groups: the leading number plus the three body groups.
   */
  public static final String ADI_TAG_URN =
    "urn:epc:tag:" + ADI_TAG_PATH;

  /**************************************************************
   *
   * CPI Scheme
   * 
   **************************************************************/

  // CPI ID Scheme
  
  public static final String CPI_SEPARATOR =
    nonCapturingGroup(nonCapturingGroup("-") + "|" + nonCapturingGroup("%2F") + "|" + nonCapturingGroup("%23"));
  
  /**
   * Like ADI_CHAR but also accepts "%23" as a separator.
   */
  public static final String CPI_CHAR =
    nonCapturingGroup("[0-9]|[A-Z]|" + CPI_SEPARATOR);
  
  /**
   * At least one character is required.
   */
  public static final String CPI_CHARS = CPI_CHAR + "+";
  
  /**
   * Group 1 joins the leading digits and the character part with their dot; group 2 is a
   * digits-only serial.
   */
  public static final String CPI_BODY =
    capturingGroup(DIGITS + "\\." + CPI_CHARS) + "\\." + capturingGroup(DIGITS); 

  /**
   * The body brings two groups.
   */
  public static final String CPI_ID_URN =
    "urn:epc:id:cpi:" + CPI_BODY;

  // CPI Tag Scheme
  
  public static final String CPI_PREFIX =
    capturingGroup(POSITIVE_INTEGER) + "\\." + capturingGroup(NON_NEGATIVE_INTEGER); 
  
  /**
   * Each hex part follows a literal ".x"; "3.x1F" gives groups "3" and "1F".
   */
  public static final String CPI_VAR_LENGTH_2 =
    capturingGroup(POSITIVE_INTEGER) + "\\.x" + capturingGroup(HEX_DIGITS); 

  /**
   * "3.x1F.x0" gives "3", "1F" and "0".
   */
  public static final String CPI_VAR_LENGTH_3 =
    capturingGroup(POSITIVE_INTEGER) + "\\.x" + capturingGroup(HEX_DIGITS) + "\\.x" + capturingGroup(HEX_DIGITS); 

  /**
   * Either scheme name is accepted without being captured.
   */
  public static final String CPI_SCHEME =
    nonCapturingGroup(nonCapturingGroup("cpi-96") + "|" + nonCapturingGroup("cpi-var"));
  
  /**
   * Group 1 is the leading number, followed by the two body groups.
   */
  public static final String CPI_TAG_PATH =
    CPI_SCHEME + ":" + capturingGroup(NON_NEGATIVE_INTEGER) + "\\." + CPI_BODY;

  /**
   * Groups match those of CPI_TAG_PATH.
   */
  public static final String CPI_TAG_URN =
    "urn:epc:tag:" + CPI_TAG_PATH;

  /**************************************************************
   *
   * Special content decoding functions
   * 
   **************************************************************/
  
  /**
   * Decode a string component using the tag character set.
   * @param value the (%-encoded) string component value
   * @return the decoded value, as a Java String
   * @throws EpcException if value contains invalid characters or escape sequences
   */
  public static String decodeTag(String value) throws EpcException {
    // Only characters in the tag set, safe or unsafe, may appear after decoding.
    return decodeWithCharset(value, TagCharset.getInstance());
  }

  /**
   * Decode a string component defined by URIs.
   * @param value the (%-encoded) string component value
   * @return the decoded value, as a Java String
   * @throws EpcException if value contains invalid characters or escape sequences
   */
  public static String decodeUri(String value) throws EpcException {
    // Checks each decoded character against the URI set; "%25" decodes to a percent sign, which
    // that set allows.
    return decodeWithCharset(value, UriCharset.getInstance());
  }

  /**
   * Walks the string once, turning each %XY escape into one character and checking every resulting
   * character, escaped or not, against charset.
   */
  private static String decodeWithCharset(String value, CharacterSet charset) throws EpcException {
    // Decoded output is collected here and returned whole; nothing is returned if any character
    // fails.
    StringBuffer buffer = new StringBuffer();
    int i = 0;
    while (i < value.length()) {
      char ch = value.charAt(i);
      // Advancing first leaves i on the first hex digit whenever ch is '%'.
      ++i;
      if (ch == '%') {
        // Two characters must follow the '%'; for "AB%2", i is 3 and i+1 is 4, which equals the
        // length, so it throws.
        if (i+1 >= value.length())
          throw new EpcException(
              "String component has unterminated escape",
              "Grammar.0");
        try {
          // Reads the two characters after '%' as base 16; "2F" gives 47, the slash.
          ch = (char)Integer.parseInt(value.substring(i, i+2), 16);
          // The index moves past the digits only after they parse.
          i += 2;
        } catch (NumberFormatException e) {
          // Reached when either of the two characters is not a hex digit, as in "%G1".
          throw new EpcException(
              "String component has invalid hex char in escape",
              "Grammar.1");
        }
      }
      // A literal '%' never reaches this check unescaped, since it always starts an escape; an
      // escaped character must still be in the set.
      if (!charset.isLegal(ch)) {
        throw new EpcException(
            "String component contains an invalid character",
            "Grammar.2");
      }
      // Each accepted character adds exactly one char, so the output is never longer than the
      // input.
      buffer.append(ch);
    }
    // An empty input skips the loop and returns an empty string.
    return buffer.toString();
  }
}

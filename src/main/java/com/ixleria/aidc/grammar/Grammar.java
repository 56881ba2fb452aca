/*
 * Builds Java regular-expression strings for EPC pure-identity, tag and raw URIs by joining
 * smaller pieces, and decodes percent-escaped string components against a CharTable. cgroup wraps
 * a piece in a capturing group and ncgroup in a non-capturing one. Only cgroup pieces therefore
 * add group numbers that a match exposes, and callers that read groups depend on that layout.
 */
package com.ixleria.aidc.grammar;

import com.ixleria.aidc.api.EpcException;

public class Grammar {
  
  public static final String RawURIPrefix = "urn:epc:raw:";
  
  public static final String TagURIPrefix = "urn:epc:tag:";
  
  public static final String Digit = "[0-9]";

  public static final String ZeroComponent = "0";

  public static final String NonZeroDigit = "[1-9]";
  
  public static final String UpperHexChar = "[0-9A-F]";

  public static final String HexChar = "[0-9A-Fa-f]";
  
  public static final String LowerAlpha = "[a-z]";

  public static final String UpperAlpha = "[A-Z]";

  public static final String BinaryControlValue = "[01]";

  public static final String CAGECodeOrDODAACChar = "[0-9A-HJ-NP-Z]";

  public static final String OtherChar = "[!’()*+,-.:;=_]";

  /**
   * A percent sign followed by exactly two hex digits of either case, such as "%2F".
   */
  public static final String Escape = ncgroup("%[0-9A-Fa-f][0-9A-Fa-f]");
    
  public static final String GSRNEncName = "gsrn-96";
  
  public static final String GIDEncName = "gid-96";
  
  /**
   * The alternatives are joined inside ncgroup so that they add no capturing group, which means
   * group 1 of a tag URI is the number after the encoding name.
   */
  public static final String SGTINEncName = ncgroup(ncgroup("sgtin-96") + "|" + ncgroup("sgtin-198"));

  public static final String SSCCEncName = "sscc-96";

  public static final String SGLNEncName = ncgroup(ncgroup("sgln-96") + "|" + ncgroup("sgln-195"));
  
  public static final String GRAIEncName = ncgroup(ncgroup("grai-96") + "|" + ncgroup("grai-170"));
  
  public static final String GIAIEncName = ncgroup(ncgroup("giai-96") + "|" + ncgroup("giai-202"));
  
  public static final String GDTIEncName = ncgroup(ncgroup("gdti-96") + "|" + ncgroup("gdti-113"));
  
  public static final String USDODEncName = ncgroup("usdod-96");
  
  public static final String ADIEncName = "adi-var";
  
  public static final String CPIEncName = ncgroup(ncgroup("cpi-96") + "|" + ncgroup("cpi-var"));

  /**
   * A letter, a digit, one of the listed punctuation marks, or an Escape. The range ",-." inside
   * the class also lets '.' through.
   */
  public static final String GS3A3Char = ncgroup("[0-9A-Za-z" + "!\'" + "()*+,-.:;=_]|" + Grammar.Escape);

  public static final String HexComponent = ncgroup(HexChar + "+");

  /**
   * NumericComponent accepts "0" or "12" but not "012". PaddedNumericComponent accepts "012" and
   * needs at least one digit, and the OrEmpty form also accepts "".
   */
  public static final String NonZeroComponent = ncgroup(NonZeroDigit + Digit + "*");

  public static final String NumericComponent = ncgroup(ZeroComponent + "|" + NonZeroComponent);

  public static final String PaddedNumericComponent = ncgroup(Digit + "+");

  public static final String PaddedNumericComponentOrEmpty = ncgroup(Digit + "*");
  
  public static final String CAGECode = ncgroup(CAGECodeOrDODAACChar + "+");

  public static final String DoDAAC = ncgroup(CAGECodeOrDODAACChar + "+");

  public static final String CAGECodeOrDODAAC = ncgroup(CAGECode + "|" + DoDAAC);
  
  public static final String HexControlValue = ncgroup("x" + HexComponent);

  public static final String ControlValue = ncgroup(BinaryControlValue + "|" + HexControlValue);

  public static final String ControlName = ncgroup("att|umi|xpc");

  /**
   * Captures the name and the value, so "[att=x1F]" gives "att" and "x1F". A value is 0, 1, or x
   * followed by hex digits.
   */
  public static final String ControlField = "\\[" + cgroup(ControlName) + "=" + cgroup(ControlValue) + "\\]";

  public static final String ControlFields = ncgroup(ControlField) + "+";

  public static final String GS3A3Component = ncgroup(GS3A3Char + "+");
  
  /**
   * Three capturing groups, so "urn:epc:id:gid:95100000.12345.400" gives 95100000, 12345 and 400.
   */
  public static final String GIDURIBody = 
    cgroup(NumericComponent) + "\\." + 
    cgroup(NumericComponent) + "\\." + 
    cgroup(NumericComponent);

  public static final String GID_URI = "urn:epc:id:gid:" + GIDURIBody;
  
  public static final String GIDTagURIBody = GIDEncName + ":" + GIDURIBody;
  
  public static final String GIDTagURI = TagURIPrefix + GIDTagURIBody;
  
  /**
   * The first group spans the first two dotted parts together with their dot, so
   * "urn:epc:id:sgtin:0614141.112345.400" gives "0614141.112345" and "400".
   */
  public static final String SGTINURIBody =
    cgroup(PaddedNumericComponent + "\\." + PaddedNumericComponent) + "\\." + 
    cgroup(GS3A3Component);
  
  public static final String SGTIN_URI = "urn:epc:id:sgtin:" + SGTINURIBody; 

  /**
   * Group 1 is the number after the encoding name, and the pure-identity groups follow one place
   * later; "urn:epc:tag:sgtin-96:3.0614141.112345.400" gives 3, "0614141.112345" and "400".
   */
  public static final String SGTINTagURIBody = SGTINEncName + ":" + cgroup(NumericComponent) + "\\." + SGTINURIBody;

  public static final String SGTINTagURI = TagURIPrefix + SGTINTagURIBody;
  
  public static final String SSCCURIBody =
    cgroup(PaddedNumericComponent + "\\." + PaddedNumericComponent);

  public static final String SSCC_URI = "urn:epc:id:sscc:" + SSCCURIBody;

  public static final String SSCCTagURIBody = SSCCEncName + ":" + 
    cgroup(NumericComponent) + "\\." + SSCCURIBody;

  public static final String SSCCTagURI = TagURIPrefix + SSCCTagURIBody;  
  
  /**
   * The middle part may be empty, so "urn:epc:id:sgln:0614141..0" matches with the groups
   * "0614141." and "0".
   */
  public static final String SGLNURIBody =
    cgroup(PaddedNumericComponent + "\\." + PaddedNumericComponentOrEmpty) + "\\." + 
    cgroup(GS3A3Component);
  
  public static final String SGLN_URI = "urn:epc:id:sgln:" + SGLNURIBody;

  public static final String SGLNTagURIBody = SGLNEncName + ":" + cgroup(NumericComponent) + "\\." + SGLNURIBody;

  public static final String SGLNTagURI = TagURIPrefix + SGLNTagURIBody;
  
  public static final String GRAIURIBody = 
    cgroup(PaddedNumericComponent + "\\." + PaddedNumericComponentOrEmpty) + "\\." + 
    cgroup(GS3A3Component);

  public static final String GRAI_URI = "urn:epc:id:grai:" + GRAIURIBody;

  public static final String GRAITagURIBody = GRAIEncName + ":" + cgroup(NumericComponent) + "\\." + GRAIURIBody;
  
  public static final String GRAITagURI = TagURIPrefix + GRAITagURIBody;

  /**
   * A single capturing group spans both parts and their dot.
   */
  public static final String GIAIURIBody = 
    cgroup(PaddedNumericComponent + "\\." + GS3A3Component);

  public static final String GIAI_URI = "urn:epc:id:giai:" + GIAIURIBody;

  public static final String GIAITagURIBody = GIAIEncName + ":" + cgroup(NumericComponent) + "\\." + GIAIURIBody;
  
  public static final String GIAITagURI = TagURIPrefix + GIAITagURIBody;
  
  public static final String GSRNURIBody =
    cgroup(PaddedNumericComponent + "\\." + PaddedNumericComponent);

  public static final String GSRN_URI = "urn:epc:id:gsrn:" + GSRNURIBody;

  public static final String GSRNTagURIBody =  GSRNEncName + ":" + cgroup(NumericComponent) + "\\." + GSRNURIBody;

  public static final String GSRNTagURI = TagURIPrefix + GSRNTagURIBody;

  public static final String GDTIURIBody =
    cgroup(PaddedNumericComponent + "\\." + PaddedNumericComponentOrEmpty) + "\\." + 
    cgroup(PaddedNumericComponent);

  public static final String GDTI_URI = "urn:epc:id:gdti:" + GDTIURIBody;
  
  public static final String GDTITagURIBody =  GDTIEncName + ":" + cgroup(NumericComponent) + "\\." +  GDTIURIBody;
  
  public static final String GDTITagURI = TagURIPrefix + GDTITagURIBody;
  
  public static final String USDODURIBody =  cgroup(CAGECodeOrDODAAC) + "\\." + cgroup(NumericComponent);   
    
  public static final String USDOD_URI = "urn:epc:id:usdod:" + USDODURIBody;
  
  public static final String USDODTagURIBody =  USDODEncName + ":" + cgroup(NumericComponent) + "\\." + USDODURIBody;   
  
  public static final String USDODTagURI = TagURIPrefix + USDODTagURIBody;

  /**
   * Either '-' or "%2F", which is the form CharTable.uriForm gives for '/'.
   */
  public static final String OtherADIChar = ncgroup(ncgroup("-") + "|" + ncgroup("%2F"));

  public static final String ADIChar = ncgroup(UpperAlpha + "|" + Digit + "|" + OtherADIChar);

  public static final String ADIComponent = ADIChar + "*";

  public static final String ADIExtendedComponent = ncgroup("%23") + "?" + ADIChar + "+";

  /**
   * The middle component may be empty, and the last one may begin with "%23" but needs at least
   * one ADIChar after it; "urn:epc:id:adi:2S194..12345" gives "2S194", "" and "12345".
   */
  public static final String ADIURIBody = cgroup(CAGECodeOrDODAAC) + "\\." +
    cgroup(ADIComponent) + "\\." + cgroup(ADIExtendedComponent);

  public static final String ADI_URI = "urn:epc:id:adi:" + ADIURIBody;
  
  public static final String ADITagURIBody =  ADIEncName + ":" + cgroup(NumericComponent) + "\\." + ADIURIBody;   
  
  public static final String ADITagURI = TagURIPrefix + ADITagURIBody;
  
  public static final String OtherCPRefChar = ncgroup(ncgroup("-") + "|" + ncgroup("%2F") + "|" + ncgroup("%23"));

  public static final String CPRefChar = ncgroup("[0-9]|" + UpperAlpha + "|" + OtherCPRefChar);

  public static final String CPRefComponent = CPRefChar + "+";
  
  /**
   * CPRefComponent uses only non-capturing groups, so "urn:epc:id:cpi:0614141.123ABC.123456789"
   * gives the two groups "0614141.123ABC" and "123456789".
   */
  public static final String CPIURIBody = cgroup(PaddedNumericComponent + "\\." + CPRefComponent) + "\\." +
    cgroup(PaddedNumericComponent);

  public static final String CPI_URI = "urn:epc:id:cpi:" + CPIURIBody;
  
  /**
   * Each raw body starts with a nonzero decimal number. The decimal form then has a number, as in
   * "96.12345", the hex form has x and hex digits, and the AFI form has two such hex parts.
   */
  public static final String DecimalRawURIBody = cgroup(NonZeroComponent) + "\\." + cgroup(NumericComponent);
  
  public static final String HexRawURIBody = cgroup(NonZeroComponent) + "\\.x" + cgroup(HexComponent);
   
  public static final String AFIRawURIBody = cgroup(NonZeroComponent) + "\\.x" + cgroup(HexComponent) + "\\.x" + cgroup(HexComponent);
  
  public static final String CPITagURIBody = CPIEncName + ":" + cgroup(NumericComponent) + "\\." + CPIURIBody;
  
  public static final String CPITagURI = TagURIPrefix + CPITagURIBody;   

   
  /**
   * Wrapping every piece keeps alternations such as "a|b" from spreading past their piece when it
   * is joined to others.
   */
  public static String cgroup(String s) { return "(" + s + ")"; }

  public static String ncgroup(String s) { return "(?:" + s + ")"; }
  
  // Decodes %XX escapes and checks every character against the permitted table
  private static String decodeComponent(String str, CharTable permittedCharTable) throws EpcException {
    StringBuffer out = new StringBuffer();

    // i moves forward inside the body: by one for the character and by two more for an escape. For
    // example, "A%2Fb" with Table46 gives "A/b", and "" gives "".
    for (int i = 0; i < str.length(); ) {
      char c = str.charAt(i++);
      
      if (c == '%') {
        // Both hex digits must be present, so "ab%4" throws Grammar.0.
        if (i + 1 < str.length()) {
          String esc = str.substring(i, i += 2);
          try {
            // parseInt accepts either case, so "%2f" and "%2F" decode alike.
            c = (char)Integer.parseInt(esc, 16);
          } catch (NumberFormatException ex) {
            throw new EpcException("String component has invalid hex char in escape", "Grammar.1");
          }
        } else
          throw new EpcException("String component has unterminated escape", "Grammar.0");
      }

      // The decoded character may be in either list of the table, so "%41" gives "A". A character
      // in neither list throws Grammar.2.
      if (permittedCharTable.containsChar(c))
        out.append(c);
      else
        throw new EpcException("String component contains an invalid character", "Grammar.2");
    }
    return out.toString();
  }
  
  public static String parseGS3A3Component(String str) throws EpcException {
    CharTable table = Table46.getInstance();
    return decodeComponent(str, table);
  }
  
  /**
   * Table48 allows only upper-case letters, digits, '-', '#' and '/'.
   */
  public static String parseCPRefComponent(String str) throws EpcException {
    CharTable table = Table48.getInstance();
    return decodeComponent(str, table);
  }

}

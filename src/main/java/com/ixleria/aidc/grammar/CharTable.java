/*
 * Holds the characters allowed in one kind of URI component: those written as themselves and those
 * written as a %XX escape. Subclasses supply both sets.
 */
package com.ixleria.aidc.grammar;

public class CharTable {

  private String directChars, percentEncodedChars;

  protected CharTable(String directChars, String percentEncodedChars) {
    this.directChars = directChars;
    this.percentEncodedChars = percentEncodedChars;
  }

  public boolean containsChar(char c) {
    if (directChars.indexOf(c) >= 0)
      return true;
    if (percentEncodedChars.indexOf(c) >= 0)
      return true;
    return false;
  }

  public String uriForm(char c) {
    if (directChars.indexOf(c) >= 0) {
      char[] buf = new char[1];
      buf[0] = c;
      return new String(buf);
    }
    if (percentEncodedChars.indexOf(c) >= 0) {
      // Hex digits are upper-cased, so '/' (0x2F) gives "%2F".
      String hexRep = Integer.toString(c, 16);
      return "%" + hexRep.toUpperCase();
    }
    return null;
  }
}

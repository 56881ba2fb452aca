/*
 * Single shared table for general string components. It also maps a 7-bit value to its URI form.
 */
package com.ixleria.aidc.grammar;

public class Table46 extends CharTable {

  private Table46() {
    super("!\'()*+,-.0123456789:;=ABCDEFGHIJKLMNOPQRSTUVWXYZ_abcdefghijklmnopqrstuvwxyz",
          "\"%&/<>?");
  }
    
  private static final Table46 instance = new Table46();

  public static Table46 getInstance() {
    return instance;
  }

  public String septetUriForm(int septet) {
    if (septet < 0 || septet > 128)
      return null;
    // A value out of range, or a character in neither list, gives null.
    return uriForm((char)septet);
  }
}

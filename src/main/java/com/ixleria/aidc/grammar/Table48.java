/*
 * Single shared table for the smaller character set, with a two-way mapping between 6-bit values
 * and characters.
 */
package com.ixleria.aidc.grammar;

public class Table48 extends CharTable {

  private Table48() {
    super("-01234567890ABCDEFGHIJKLMNOPQRSTUVWXYZ",
          "#/");
  }
    
  public static char bitsToChar(byte bits) {
    // Values below 32 gain 64, so 1 gives 'A'. Values from 32 up stay as they are, so 48 gives
    // '0'.
    if (bits < 32)
      return (char)(bits + 64);
    else
      return (char)bits;
  }

  public static byte charToBits(char ch) {
    // Keeps the low six bits, so 'A' (0x41) gives 1 and '0' gives 48, which reverses bitsToChar.
    return (byte)(ch & (char)0x3F);
  }

  private static final Table48 instance = new Table48();

  public static Table48 getInstance() {
    return instance;
  }

  public String sextetUriForm(byte sextet) {
    return uriForm(bitsToChar(sextet));
  }
}

/*
 * Holds a 12-byte EPC as three big-endian 32-bit words, and toString writes them back as 24
 * uppercase hex characters.
 */
package epc;

import okio.ByteString;

import java.nio.ByteBuffer;
import java.util.Locale;

final class Epc96 extends Epc {
  private final int word1;
  private final int word2;
  private final int word3;

  private Epc96(int word1, int word2, int word3) {
    this.word1 = word1;
    this.word2 = word2;
    this.word3 = word3;
  }

  public static Epc96 fromBytes3(byte[] bArr) {
    if (bArr.length != 12) {
      throw new NumberFormatException("Value is not a 96 bits EPC byte array");
    }
    ByteBuffer byteBufferWrap = ByteBuffer.wrap(bArr);
    // Arguments are evaluated left to right, so the words come from bytes 0 to 3, 4 to 7 and 8 to
    // 11.
    return new Epc96(
        byteBufferWrap.getInt(), byteBufferWrap.getInt(), byteBufferWrap.getInt());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || Epc96.class != obj.getClass()) {
      return false;
    }
    Epc96 epc96 = (Epc96) obj;
    // Checking word3 first only changes which mismatch returns early, not the result.
    if (this.word3 != epc96.word3) {
      return false;
    }
    if (this.word2 != epc96.word2) {
      return false;
    }
    return this.word1 == epc96.word1;
  }

  @Override
  public int hashCode() {
    // For example, words 1, 2 and 3 give (1*31+2)*31+3 = 1026. Overflow wraps silently.
    return ((this.word1 * 31) + this.word2) * 31 + this.word3;
  }

  @Override
  public String toString() {
    ByteBuffer byteBufferAllocate = ByteBuffer.allocate(12);
    byteBufferAllocate.putInt(this.word1);
    byteBufferAllocate.putInt(this.word2);
    byteBufferAllocate.putInt(this.word3);
    return ByteString
        .of(byteBufferAllocate.array())
        .hex()
        .toUpperCase(Locale.getDefault());
  }
}

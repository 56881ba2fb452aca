/*
 * Holds a 25-byte EPC as one header byte plus three 64-bit words, read in ByteBuffer's default
 * big-endian order. toString writes those fields back in the same order, so it reproduces the
 * input bytes as hex. Equality and hashing use all four fields, so instances built from equal
 * arrays are equal and have the same hash.
 */
package epc;

import okio.ByteString;

import java.nio.ByteBuffer;
import java.util.Locale;

final class Epc198 extends Epc {
  private final byte header;
  private final long word1;
  private final long word2;
  private final long word3;

  private Epc198(byte header, long word1, long word2, long word3) {
    this.header = header;
    this.word1 = word1;
    this.word2 = word2;
    this.word3 = word3;
  }

  public static Epc198 fromBytes2(byte[] bArr) {
    if (bArr.length != 25) {
      // Checked again because this method can be called directly, not only through Epc.fromBytes.
      throw new NumberFormatException("Value is not a 198 bits EPC byte array");
    }
    ByteBuffer byteBufferWrap = ByteBuffer.wrap(bArr);
    // Java evaluates arguments left to right, so the reads take byte 0, then bytes 1 to 8, 9 to 16
    // and 17 to 24.
    return new Epc198(byteBufferWrap.get(), byteBufferWrap.getLong(), byteBufferWrap.getLong(), byteBufferWrap.getLong());
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || Epc198.class != obj.getClass()) {
      return false;
    }
    Epc198 epc198 = (Epc198) obj;
    if (this.word3 != epc198.word3) {
      return false;
    }
    if (this.word2 != epc198.word2) {
      return false;
    }
    if (this.word1 != epc198.word1) {
      return false;
    }
    return this.header == epc198.header;
  }

  @Override
  public int hashCode() {
    // Each long is folded to an int by XOR of its high and low 32 bits, as Long.hashCode does, and
    // then combined with the usual 31 multiplier.
    return ((((((this.header * 31) + ((int) (this.word1 ^ (this.word1 >>> 32)))) * 31) + ((int) (this.word2 ^ (this.word2 >>> 32)))) * 31)
            + ((int) (this.word3
            ^ (this.word3 >>> 32))));
  }

  @Override
  public String toString() {
    ByteBuffer byteBufferAllocate = ByteBuffer.allocate(25);
    byteBufferAllocate.put(this.header);
    byteBufferAllocate.putLong(this.word1);
    byteBufferAllocate.putLong(this.word2);
    byteBufferAllocate.putLong(this.word3);
    // Gives 50 hex characters, two for each of the 25 bytes.
    return ByteString
        .of(byteBufferAllocate.array())
        .hex()
        .toUpperCase(Locale.getDefault());
  }
}

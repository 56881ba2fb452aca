/*
 * Holds an EPC as raw bytes, compared and hashed by content and printed as upper-case hex.
 */
package epc;

import okio.ByteString;

import java.util.Arrays;
import java.util.Locale;

/**
 * An EPC of any length other than 96 or 198 bits, kept as its raw bytes.
 */
final class GenericEpc extends Epc {
  private final byte[] bytes;

  private GenericEpc(byte[] bytes) {
    this.bytes = bytes;
  }

  public static GenericEpc fromRawBytes(byte[] bArr) {
    // Copies the array, so a caller changing its bytes later can't change this EPC or its hash.
    return new GenericEpc(Arrays.copyOf(bArr, bArr.length));
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || GenericEpc.class != obj.getClass()) {
      return false;
    }
    return Arrays.equals(this.bytes, ((GenericEpc) obj).bytes);
  }

  @Override
  public int hashCode() {
    return Arrays.hashCode(this.bytes);
  }

  @Override
  public String toString() {
    // Two hex digits per byte, e.g. bytes 0x0A 0xFF give 0AFF.
    return ByteString
        .of(this.bytes)
        .hex()
        .toUpperCase(Locale.getDefault());
  }
}

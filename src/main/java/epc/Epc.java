/*
 * Chooses the EPC form by byte length: 12 bytes gives Epc96, 25 gives Epc198, and any other
 * non-empty length gives GenericEpc.
 */
package epc;

public abstract class Epc {
  public static Epc fromBytes(byte[] bArr) {
    if (bArr.length == 0) {
      throw new NumberFormatException("Value cannot be an empty byte array");
    }
    if (bArr.length == 12) {
      return Epc96.fromBytes3(bArr);
    }
    return bArr.length == 25 ? Epc198.fromBytes2(bArr) : GenericEpc.fromRawBytes(bArr);
  }
}

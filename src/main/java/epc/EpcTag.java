/*
 * Pairs a parsed EPC with a filter value and with mutable sequence and version numbers. Hex text
 * goes through parse and raw bytes through fromBytes, and both let Epc.fromBytes choose the EPC
 * form. A new tag starts with sequence Short.MIN_VALUE and version 0. Equality and hashing include
 * sequence and version, so set them before using a tag as a hash key.
 */
package epc;

import okio.ByteString;

public final class EpcTag {
  private final Epc epc;
  private final short filterValue;
  private short sequence;
  private short version;

  private EpcTag(Epc epc, short filterValue) {
    this.epc = epc;
    this.filterValue = filterValue;
    this.sequence = Short.MIN_VALUE;
    this.version = 0;
  }

  public short getVersion() {
    return this.version;
  }

  public short getSequence() {
    return this.sequence;
  }

  public Epc getEpc() {
    return this.epc;
  }

  public String toHex() {
    return this.epc.toString();
  }

  public short getFilterValue() {
    return this.filterValue;
  }

  public void setVersion(short version) {
    this.version = version;
  }

  public void setSequence(short sequence) {
    this.sequence = sequence;
  }

  public static EpcTag parse(String value, short filterValue) {
    try {
      return EpcTag.fromBytes(ByteString.decodeHex(value).toByteArray(), filterValue);
    } catch (IllegalArgumentException e) {
      // Okio rejects odd-length or non-hex text with IllegalArgumentException, and this rethrows
      // it as NumberFormatException. An empty string decodes to no bytes, so Epc.fromBytes throws
      // NumberFormatException. That is a subclass, so it is caught and rethrown here with the same
      // message.
      throw new NumberFormatException(e.getLocalizedMessage());
    }
  }

  public static EpcTag fromBytes(byte[] value, short filterValue) {
    return new EpcTag(Epc.fromBytes(value), filterValue);
  }

  @Override
  public boolean equals(Object obj) {
    if (this == obj) {
      return true;
    }
    if (obj == null || EpcTag.class != obj.getClass()) {
      return false;
    }

    EpcTag epcTag = (EpcTag) obj;
    if (this.filterValue != epcTag.filterValue) {
      return false;
    }
    if (this.sequence != epcTag.sequence) {
      return false;
    }
    if (this.version != epcTag.version) {
      return false;
    }
    return this.epc.equals(epcTag.epc);
  }

  @Override
  public int hashCode() {
    int hashCode = this.epc.hashCode();
    // For example, an EPC hash of 1 with filter, sequence and version all 0 gives (31+0)*961 =
    // 29791.
    return this.version + (((hashCode * 31) + this.filterValue) * 31 * 31) + (this.sequence * 31);
  }

  @Override
  public String toString() {
    return this.epc.toString();
  }
}

/*
 * Mutable pair of local and remote quantities keyed by a GTIN string. equals and hashCode include
 * both quantities, so calling a setter changes the hash code of an instance already held in a
 * hash-based collection.
 */
package app.gtin2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class GtinQuantity {
  private final String gtin;
  /**
   * Both quantities are mutable through setters; gtin is fixed.
   */
  private int localQuantity;
  private int remoteQuantity;

  public GtinQuantity(String gtin, int localQuantity, int remoteQuantity) {
    this.gtin = gtin;
    this.localQuantity = localQuantity;
    this.remoteQuantity = remoteQuantity;
  }

  public final String getGtin() {
    return this.gtin;
  }

  public final int getLocalQuantity() {
    return this.localQuantity;
  }

  public final int getRemoteQuantity() {
    return this.remoteQuantity;
  }

  public final void setLocalQuantity(int localQuantity) {
    this.localQuantity = localQuantity;
  }

  public final void setRemoteQuantity(int remoteQuantity) {
    this.remoteQuantity = remoteQuantity;
  }

  @Override
  public boolean equals(Object object) {
    if (this == object) {
      return true;
    }
    if (!(object instanceof GtinQuantity)) {
      return false;
    }
    GtinQuantity that = (GtinQuantity) object;
    if (!Intrinsics.areEqual(this.gtin, that.gtin)) {
      return false;
    }
    if (this.localQuantity != that.localQuantity) {
      return false;
    }
    return this.remoteQuantity == that.remoteQuantity;
  }

  @Override
  public int hashCode() {
    // gtin must be non-null here, although equals accepts null through areEqual.
    int hash = this.gtin.hashCode();
    return (hash * 31 + Integer.hashCode(this.localQuantity)) * 31 + Integer.hashCode(this.remoteQuantity);
  }

  @Override
  public String toString() {
    return "GtinQuantity(gtin=" + this.gtin + ", localQuantity=" + this.localQuantity + ", remoteQuantity=" + this.remoteQuantity + ")";
  }

  // Uses 0 for each quantity whose bit is set in defaultsMask.
  public GtinQuantity(String gtin, int localQuantity, int remoteQuantity, int defaultsMask, DefaultConstructorMarker constructorMarker) {
    // With mask 6 both bits are set and both quantities become 0; mask 2 keeps remoteQuantity. Bit
    // 1 is not read, so gtin always passes through unchanged.
    this(gtin, (defaultsMask & 2) != 0 ? 0 : localQuantity, (defaultsMask & 4) != 0 ? 0 : remoteQuantity);
  }
}

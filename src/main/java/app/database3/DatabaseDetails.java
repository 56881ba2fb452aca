/*
 * Immutable record describing one database by its absolute path, a boolean status, an integer
 * version, a size in kilobytes and a last-modified date. The constructor rejects a null path or
 * date. Equality, hashing and text output all use the five fields in declaration order, so two
 * instances with identical values compare equal and hash alike.
 */
package app.database3;

import kotlin.jvm.internal.Intrinsics;

import java.util.Date;

public final class DatabaseDetails {
   private final String absolutePath;
   private final boolean status;
   private final int version;
   private final long sizeKb;
   private final Date lastModified;

   public DatabaseDetails(String absolutePath, boolean status, int version, long sizeKb, Date lastModified) {
      // Only the two reference fields are checked, because the other three are primitives and
      // cannot be null.
      Intrinsics.checkNotNullParameter(absolutePath, "absolutePath");
      Intrinsics.checkNotNullParameter(lastModified, "lastModified");
      this.absolutePath = absolutePath;
      this.status = status;
      this.version = version;
      this.sizeKb = sizeKb;
      this.lastModified = lastModified;
   }

   public final String getAbsolutePath() {
      return this.absolutePath;
   }

   public final Date getLastModified() {
      return this.lastModified;
   }

   public final long getSizeKb() {
      return this.sizeKb;
   }

   public final boolean getStatus() {
      return this.status;
   }

   public final int getVersion() {
      return this.version;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof DatabaseDetails)) {
         return false;
      } else {
         DatabaseDetails details = (DatabaseDetails)other;
         if (!Intrinsics.areEqual(this.absolutePath, details.absolutePath)) {
            return false;
         } else if (this.status != details.status) {
            return false;
         } else if (this.version != details.version) {
            return false;
         } else if (this.sizeKb != details.sizeKb) {
            return false;
         } else {
            // Date equality compares the millisecond instant, so two dates that differ by one
            // millisecond make the records unequal.
            return Intrinsics.areEqual(this.lastModified, details.lastModified);
         }
      }
   }

   @Override
   public int hashCode() {
      int pathHash = this.absolutePath.hashCode();
      int statusHash = Boolean.hashCode(this.status);
      int versionHash = Integer.hashCode(this.version);
      int sizeHash = Long.hashCode(this.sizeKb);
      int modifiedHash = this.lastModified.hashCode();
      // Each field hash is folded in with multiplier 31, and int overflow wraps silently; with all
      // five field hashes equal to 1 the result is 954305.
      return (((pathHash * 31 + statusHash) * 31 + versionHash) * 31 + sizeHash) * 31 + modifiedHash;
   }

   @Override
   public String toString() {
      return "DatabaseDetailsDataModel(absolutePath=" + this.absolutePath + ", status=" + this.status + ", version=" + this.version + ", sizeKb=" + this.sizeKb + ", lastModified=" + this.lastModified + ")";
   }
}

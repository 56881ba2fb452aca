/*
 * Immutable app-side theme resource: a URL, its media kind and a checksum, all required to be
 * non-null. Getters exist for the URL and mime type. The checksum is read only by equals, hashCode
 * and toString, which use all three fields.
 */
package themes.model;

import kotlin.jvm.internal.Intrinsics;

public final class ThemeResourceModel {
   private final String url;
   private final ResourceMimeType mimeType;
   private final String checksum;

   /**
    * A null for any argument throws before any field is set.
    */
   public ThemeResourceModel(String url, ResourceMimeType mimeType, String checksum) {
      Intrinsics.checkNotNullParameter(url, "url");
      Intrinsics.checkNotNullParameter(mimeType, "mimeType");
      Intrinsics.checkNotNullParameter(checksum, "checksum");
      this.url = url;
      this.mimeType = mimeType;
      this.checksum = checksum;
   }

   public final ResourceMimeType getMimeType() {
      return this.mimeType;
   }

   public final String getUrl() {
      return this.url;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ThemeResourceModel)) {
         return false;
      } else {
         ThemeResourceModel model = (ThemeResourceModel)other;
         if (!Intrinsics.areEqual(this.url, model.url)) {
            return false;
         } else if (this.mimeType != model.mimeType) {
            return false;
         } else {
            return Intrinsics.areEqual(this.checksum, model.checksum);
         }
      }
   }

   @Override
   public int hashCode() {
      // For field hashes u, m and c the result is (u*31 + m)*31 + c, with int overflow wrapping
      // silently.
      return (this.url.hashCode() * 31 + this.mimeType.hashCode()) * 31 + this.checksum.hashCode();
   }

   @Override
   public String toString() {
      String url = this.url;
      ResourceMimeType mimeType = this.mimeType;
      String checksum = this.checksum;
      return "ResourcesModel(url=" + url + ", mimeType=" + mimeType + ", checksum=" + checksum + ")";
   }
}

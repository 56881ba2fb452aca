/*
 * Immutable description of one article line: a required GTIN and type, optional name, color, size,
 * code and image URL, a count and a timestamp. ArticleQuantityMaps keeps these in maps keyed by
 * Gtin and builds a new copy whenever a count changes, since every field is final. Equality and
 * hashing cover all nine fields, so two entries that differ only in timestamp are unequal.
 */
package app.collect.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class ArticleQuantity {
   private final String gtin;
   private final String code;
   private final String color;
   private final String name;
   private final String size;
   private final String imageUrl;
   /**
    * Item count; this class puts no bound on it, while ArticleQuantityMaps treats a result of zero
    * or less as removal.
    */
   private final int quantity;
   private final ArticleType type;
   /**
    * Set by ArticleQuantityMaps to the time of the latest change; becomes 0 when bit 256 of the
    * mask is set.
    */
   private final long timestamp;

   public final String getGtin() {
      return this.gtin;
   }

   public final String getCode() {
      return this.code;
   }

   public final String getColor() {
      return this.color;
   }

   public final String getName() {
      return this.name;
   }

   public final String getSize() {
      return this.size;
   }

   public final String getImageUrl() {
      return this.imageUrl;
   }

   public final int getQuantity() {
      return this.quantity;
   }

   public final ArticleType getType() {
      return this.type;
   }

   public final long getTimestamp() {
      return this.timestamp;
   }

   /**
    * Parameter order differs from field order: name, color, size, code, then imageUrl. Only gtin
    * and type are checked for null; the five text fields may be null.
    */
   private ArticleQuantity(String gtin, String name, String color, String size, String code, String imageUrl, int quantity, ArticleType type, long timestamp) {
      Intrinsics.checkNotNullParameter(gtin, "gtin");
      Intrinsics.checkNotNullParameter(type, "type");
      this.gtin = gtin;
      this.name = name;
      this.color = color;
      this.size = size;
      this.code = code;
      this.imageUrl = imageUrl;
      this.quantity = quantity;
      this.type = type;
      this.timestamp = timestamp;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof ArticleQuantity)) {
         return false;
      } else {
         ArticleQuantity that = (ArticleQuantity)other;
         // The GTIN is compared as a raw string through Gtin.isEqual, without wrapping it.
         if (!Gtin.isEqual(this.gtin, that.gtin)) {
            return false;
         } else if (!Intrinsics.areEqual(this.name, that.name)) {
            return false;
         } else if (!Intrinsics.areEqual(this.color, that.color)) {
            return false;
         } else if (!Intrinsics.areEqual(this.size, that.size)) {
            return false;
         } else if (!Intrinsics.areEqual(this.code, that.code)) {
            return false;
         } else if (!Intrinsics.areEqual(this.imageUrl, that.imageUrl)) {
            return false;
         } else if (this.quantity != that.quantity) {
            return false;
         } else if (this.type != that.type) {
            return false;
         } else {
            return this.timestamp == that.timestamp;
         }
      }
   }

   @Override
   public int hashCode() {
      // Each step adds one field's hash and multiplies by 31, with a null text field adding 0, in
      // the same order equals checks the fields.
      int result = Gtin.hashCodeOf(this.gtin) * 31;
      result = (result + (this.name == null ? 0 : this.name.hashCode())) * 31;
      result = (result + (this.color == null ? 0 : this.color.hashCode())) * 31;
      result = (result + (this.size == null ? 0 : this.size.hashCode())) * 31;
      result = (result + (this.code == null ? 0 : this.code.hashCode())) * 31;
      int imageUrlHash = this.imageUrl != null ? this.imageUrl.hashCode() : 0;
      return (((result + imageUrlHash) * 31 + Integer.hashCode(this.quantity)) * 31 + this.type.hashCode()) * 31 + Long.hashCode(this.timestamp);
   }

   @Override
   public String toString() {
      String gtinText = Gtin.toStringOf(this.gtin);
      return "ArticleQuantity(gtin=" + gtinText + ", name=" + this.name + ", color=" + this.color + ", size=" + this.size + ", code=" + this.code + ", imageUrl=" + this.imageUrl + ", quantity=" + this.quantity + ", type=" + this.type + ", timestamp=" + this.timestamp + ")";
   }

   // Parameters whose bit is set in mask fall back to their default value.
   public ArticleQuantity(String gtin, String name, String color, String size, String code, String imageUrl, int quantity, ArticleType type, long timestamp, int mask, DefaultConstructorMarker marker) {
      // Worked example: mask 34 (2 + 32) replaces name and imageUrl with null and keeps the other
      // arguments, and mask 256 turns any passed timestamp into 0L. gtin, quantity and type are
      // always taken as passed.
      this(gtin, (mask & 2) != 0 ? null : name, (mask & 4) != 0 ? null : color, (mask & 8) != 0 ? null : size,
            (mask & 16) != 0 ? null : code, (mask & 32) != 0 ? null : imageUrl, quantity, type,
            (mask & 256) != 0 ? 0L : timestamp, (DefaultConstructorMarker)null);
   }

   public ArticleQuantity(String gtin, String name, String color, String size, String code, String imageUrl, int quantity, ArticleType type, long timestamp, DefaultConstructorMarker marker) {
      this(gtin, name, color, size, code, imageUrl, quantity, type, timestamp);
   }
}

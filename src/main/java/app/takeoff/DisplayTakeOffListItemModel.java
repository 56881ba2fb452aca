/*
 * Immutable row model for a take-off list entry. It holds an option code, option name and color
 * name, a star count, a suggestion count and an optional image URL. equals, hashCode and toString
 * cover all six fields. Two rows that differ only in image URL are therefore different, including
 * when one URL is null and the other is set.
 */
package app.takeoff;

import kotlin.jvm.internal.Intrinsics;

public final class DisplayTakeOffListItemModel {
   private final String optionCode;
   private final String optionName;
   private final String colorName;
   private final int stars;
   private final int takeOffSuggestionsCount;
   private final String imageUrl;

   public DisplayTakeOffListItemModel(String optionCode, String optionName, String colorName, int stars, int takeOffSuggestionsCount, String imageUrl) {
      // Only the three text fields are null-checked. imageUrl may be null, and stars and the
      // suggestion count are taken as given, negative values included.
      Intrinsics.checkNotNullParameter(optionCode, "optionCode");
      Intrinsics.checkNotNullParameter(optionName, "optionName");
      Intrinsics.checkNotNullParameter(colorName, "colorName");
      this.optionCode = optionCode;
      this.optionName = optionName;
      this.colorName = colorName;
      this.stars = stars;
      this.takeOffSuggestionsCount = takeOffSuggestionsCount;
      this.imageUrl = imageUrl;
   }

   public final String getImageUrl() {
      return this.imageUrl;
   }

   public final String getOptionCode() {
      return this.optionCode;
   }

   public final String getOptionName() {
      return this.optionName;
   }

   public final int getStars() {
      return this.stars;
   }

   public final int getTakeOffSuggestionsCount() {
      return this.takeOffSuggestionsCount;
   }

   public boolean equals(Object other) {
      // equal is never changed from true, so the last step just returns whether the image URLs
      // match.
      boolean equal = true;
      if (this == other) {
         return true;
      } else if (!(other instanceof DisplayTakeOffListItemModel)) {
         return false;
      } else {
         DisplayTakeOffListItemModel model = (DisplayTakeOffListItemModel)other;
         if (!Intrinsics.areEqual(this.optionCode, model.optionCode)) {
            return false;
         } else if (!Intrinsics.areEqual(this.optionName, model.optionName)) {
            return false;
         } else if (!Intrinsics.areEqual(this.colorName, model.colorName)) {
            return false;
         } else if (this.stars != model.stars) {
            return false;
         } else if (this.takeOffSuggestionsCount != model.takeOffSuggestionsCount) {
            return false;
         } else {
            // Intrinsics.areEqual treats two nulls as equal, so rows without images can still
            // compare equal.
            return Intrinsics.areEqual(this.imageUrl, model.imageUrl) ? equal : false;
         }
      }
   }

   public int hashCode() {
      String url = this.imageUrl;
      int urlHash;
      // A null URL hashes to 0, which keeps hashCode consistent with equals when both URLs are
      // null.
      if (url == null) {
         urlHash = 0;
      } else {
         urlHash = url.hashCode();
      }

      // Folds the fields with multiplier 31 in declaration order. Integer.hashCode returns the int
      // itself, so a stars value of 3 adds exactly 3 before the next multiply.
      return ((((this.optionCode.hashCode() * 31 + this.optionName.hashCode()) * 31 + this.colorName.hashCode()) * 31 + Integer.hashCode(this.stars)) * 31 + Integer.hashCode(this.takeOffSuggestionsCount)) * 31 + urlHash;
   }

   public String toString() {
      StringBuilder builder = new StringBuilder();
      builder.append("DisplayTakeOffListItemModel(optionCode=");
      builder.append(this.optionCode);
      builder.append(", optionName=");
      builder.append(this.optionName);
      builder.append(", colorName=");
      builder.append(this.colorName);
      builder.append(", stars=");
      builder.append(this.stars);
      builder.append(", takeOffSuggestionsCount=");
      builder.append(this.takeOffSuggestionsCount);
      builder.append(", imageUrl=");
      // StringBuilder appends a null URL as the text null.
      builder.append(this.imageUrl);
      builder.append(")");
      return builder.toString();
   }
}

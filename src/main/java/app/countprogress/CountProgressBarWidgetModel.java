/*
 * Immutable display state for a count progress bar: a fractional progress value, whether expected
 * stock is available, and an int resource reference for the accompanying text. Besides the plain
 * constructor, a mask-driven constructor substitutes defaults for chosen arguments.
 * ScannedProgressBarBinder reads only the progress fraction when binding to a view.
 */
package app.countprogress;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.resources.ResourceIds2;

public final class CountProgressBarWidgetModel {
   private final double progressFraction;
   private final boolean expectedStockAvailable;
   private final int expectedStockAvailableText;

   public CountProgressBarWidgetModel(double progressFraction, boolean expectedStockAvailable, int expectedStockAvailableText) {
      this.progressFraction = progressFraction;
      this.expectedStockAvailable = expectedStockAvailable;
      this.expectedStockAvailableText = expectedStockAvailableText;
   }

   /**
    * Each set bit in mask replaces one argument with a default: bit 1 sets progress to 0.0, bit 2
    * sets availability to true, and bit 4 sets the text to ResourceIds2.defaultProgressText. The
    * marker is never read. For example, mask 5 gives progress 0.0 and the default text while
    * keeping the passed availability flag.
    */
   public CountProgressBarWidgetModel(double progressFraction, boolean expectedStockAvailable, int expectedStockAvailableText, int mask,
         DefaultConstructorMarker marker) {
      this((mask & 1) != 0 ? 0.0 : progressFraction, (mask & 2) != 0 ? true : expectedStockAvailable,
            (mask & 4) != 0 ? ResourceIds2.defaultProgressText : expectedStockAvailableText);
   }

   public final boolean isExpectedStockAvailable() {
      return this.expectedStockAvailable;
   }

   public final int getExpectedStockAvailableText() {
      return this.expectedStockAvailableText;
   }

   public final double getProgressFraction() {
      return this.progressFraction;
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof CountProgressBarWidgetModel)) {
         return false;
      } else {
         CountProgressBarWidgetModel other = (CountProgressBarWidgetModel)object;
         // Double.compare is used instead of ==, so NaN equals NaN and 0.0 differs from -0.0,
         // which keeps equals consistent with Double.hashCode in hashCode.
         if (Double.compare(this.progressFraction, other.progressFraction) != 0) {
            return false;
         } else if (this.expectedStockAvailable != other.expectedStockAvailable) {
            return false;
         } else {
            return this.expectedStockAvailableText == other.expectedStockAvailableText;
         }
      }
   }

   @Override
   public int hashCode() {
      return (Double.hashCode(this.progressFraction) * 31 + Boolean.hashCode(this.expectedStockAvailable)) * 31
            + Integer.hashCode(this.expectedStockAvailableText);
   }

   @Override
   public String toString() {
      double progressFraction = this.progressFraction;
      boolean expectedStockAvailable = this.expectedStockAvailable;
      int expectedStockAvailableText = this.expectedStockAvailableText;
      StringBuilder builder = new StringBuilder();
      builder.append("CountProgressBarWidgetModel(progressFraction=");
      builder.append(progressFraction);
      builder.append(", expectedStockAvailable=");
      builder.append(expectedStockAvailable);
      builder.append(", expectedStockAvailableText=");
      builder.append(expectedStockAvailableText);
      builder.append(")");
      return builder.toString();
   }
}

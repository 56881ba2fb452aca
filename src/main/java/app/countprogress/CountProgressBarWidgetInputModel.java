/*
 * Immutable value holding a counted quantity, an expected quantity and whether expected stock has
 * been loaded, used as input for a count progress bar. It can be built directly from the three
 * values or copied from either of two DifferenceListInfoModel types. For both types, getCount,
 * getCountExpected and isExceptedStockLoaded map onto the three fields in that order. Equality and
 * hashing cover all three fields, so two inputs with the same numbers are interchangeable for
 * comparison or as map keys.
 */
package app.countprogress;

import app.stockcount.DifferenceListInfoModel;

public final class CountProgressBarWidgetInputModel {
   private final int count;
   private final int expectedCount;
   private final boolean expectedStockLoaded;

   public CountProgressBarWidgetInputModel(int count, int expectedCount, boolean expectedStockLoaded) {
      this.count = count;
      this.expectedCount = expectedCount;
      this.expectedStockLoaded = expectedStockLoaded;
   }

   /**
    * Copies the three values from the app.stockcount difference list info; a null argument fails
    * with a NullPointerException on the first getter call.
    */
   public CountProgressBarWidgetInputModel(DifferenceListInfoModel differenceListInfoModel) {
      this(differenceListInfoModel.getCount(), differenceListInfoModel.getCountExpected(), differenceListInfoModel.isExceptedStockLoaded());
   }

   /**
    * Same field mapping as the constructor above, for the DifferenceListInfoModel from the other
    * package.
    */
   public CountProgressBarWidgetInputModel(com.galneto.retail.domain.counting.differencelist.DifferenceListInfoModel differenceListInfoModel) {
      this(differenceListInfoModel.getCount(), differenceListInfoModel.getCountExpected(), differenceListInfoModel.isExceptedStockLoaded());
   }

   public final int getCount() {
      return this.count;
   }

   public final int getExpectedCount() {
      return this.expectedCount;
   }

   public final boolean isExpectedStockLoaded() {
      return this.expectedStockLoaded;
   }

   @Override
   public boolean equals(Object object) {
      if (this == object) {
         return true;
      } else if (!(object instanceof CountProgressBarWidgetInputModel)) {
         return false;
      } else {
         CountProgressBarWidgetInputModel other = (CountProgressBarWidgetInputModel)object;
         if (this.count != other.count) {
            return false;
         } else if (this.expectedCount != other.expectedCount) {
            return false;
         } else {
            return this.expectedStockLoaded == other.expectedStockLoaded;
         }
      }
   }

   @Override
   public int hashCode() {
      // Standard 31-multiplier combination over the fields; for count 2, expected 3 and loaded
      // true the result is (2*31+3)*31+1231 = 3246.
      return (Integer.hashCode(this.count) * 31 + Integer.hashCode(this.expectedCount)) * 31 + Boolean.hashCode(this.expectedStockLoaded);
   }

   @Override
   public String toString() {
      int count = this.count;
      int expectedCount = this.expectedCount;
      boolean expectedStockLoaded = this.expectedStockLoaded;
      StringBuilder builder = new StringBuilder();
      builder.append("CountProgressBarWidgetInputModel(count=");
      builder.append(count);
      builder.append(", expectedCount=");
      builder.append(expectedCount);
      builder.append(", isExpectedStockLoaded=");
      builder.append(expectedStockLoaded);
      builder.append(")");
      return builder.toString();
   }
}

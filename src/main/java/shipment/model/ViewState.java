/*
 * Holds three notice counts as an immutable snapshot with value-based equals, hashCode and
 * toString. Two snapshots are equal only when all three counts match.
 */
package shipment.model;

public final class ViewState {
   private final int selectedNoticesCount;
   private final int selectedNoticesItemCount;
   /**
    * This count has no getter, but it still takes part in equals, hashCode and toString.
    */
   private final int totalNoticesCount;

   /**
    * No range checks are made, so zero or negative counts are stored as given.
    */
   public ViewState(int selectedNoticesCount, int selectedNoticesItemCount, int totalNoticesCount) {
      this.selectedNoticesCount = selectedNoticesCount;
      this.selectedNoticesItemCount = selectedNoticesItemCount;
      this.totalNoticesCount = totalNoticesCount;
   }

   public final int getSelectedNoticesCount() {
      return this.selectedNoticesCount;
   }

   public final int getSelectedNoticesItemCount() {
      return this.selectedNoticesItemCount;
   }

   public String toString() {
      return "ViewState(selectedNoticesCount=" + this.selectedNoticesCount + ", selectedNoticesItemCount=" + this.selectedNoticesItemCount + ", totalNoticesCount=" + this.totalNoticesCount + ")";
   }

   public int hashCode() {
      // For counts (1, 2, 3): 1*31 + 2 = 33, then 33*31 + 3 = 1026.
      int result = Integer.hashCode(this.selectedNoticesCount);
      result = result * 31 + Integer.hashCode(this.selectedNoticesItemCount);
      result = result * 31 + Integer.hashCode(this.totalNoticesCount);
      return result;
   }

   public boolean equals(Object other) {
      if (this != other) {
         if (!(other instanceof ViewState)) {
            return false;
         }

         ViewState that = (ViewState)other;
         // All three counts are compared, so states that differ only in the total count are
         // unequal.
         if (this.selectedNoticesCount != that.selectedNoticesCount) {
            return false;
         }

         if (this.selectedNoticesItemCount != that.selectedNoticesItemCount) {
            return false;
         }

         if (this.totalNoticesCount != that.totalNoticesCount) {
            return false;
         }
      }

      return true;
   }
}

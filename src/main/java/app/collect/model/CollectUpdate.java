/*
 * Snapshot of a collect state: a total item count, the per-GTIN totals map and the ArticleChange
 * that produced it. CollectUpdates.of derives the count by summing the map's quantities. Equality
 * and hashing cover all three fields.
 */
package app.collect.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public final class CollectUpdate {
   private final int totalCount;
   /**
    * Expected to map Gtin to ArticleQuantity, since CollectUpdates.of reads its values as
    * ArticleQuantity.
    */
   private final Map totalArticleQuantities;
   private final ArticleChange changes;

   public final int getTotalCount() {
      return this.totalCount;
   }

   public final Map getTotalArticleQuantities() {
      return this.totalArticleQuantities;
   }

   public final ArticleChange getChanges() {
      return this.changes;
   }

   @Override
   public String toString() {
      return "CollectUpdate(totalCount=" + this.totalCount + ", totalArticleQuantities=" + this.totalArticleQuantities + ", changes=" + this.changes + ")";
   }

   @Override
   public int hashCode() {
      int totalCountHash = Integer.hashCode(this.totalCount);
      return (totalCountHash * 31 + this.totalArticleQuantities.hashCode()) * 31 + this.changes.hashCode();
   }

   @Override
   public boolean equals(Object other) {
      if (this != other) {
         if (other instanceof CollectUpdate) {
            CollectUpdate that = (CollectUpdate)other;
            if (this.totalCount == that.totalCount && Intrinsics.areEqual(this.totalArticleQuantities, that.totalArticleQuantities) && Intrinsics.areEqual(this.changes, that.changes)) {
               return true;
            }
         }

         return false;
      } else {
         return true;
      }
   }

   /**
    * The map reference is stored as given, not copied, so later changes to the caller's map show
    * through this object and alter its hash code, while totalCount keeps the value passed here.
    */
   public CollectUpdate(int totalCount, Map totalArticleQuantities, ArticleChange changes) {
      Intrinsics.checkNotNullParameter(totalArticleQuantities, "totalArticleQuantities");
      Intrinsics.checkNotNullParameter(changes, "changes");
      this.totalCount = totalCount;
      this.totalArticleQuantities = totalArticleQuantities;
      this.changes = changes;
   }
}

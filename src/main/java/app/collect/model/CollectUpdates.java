/*
 * Factory that builds a CollectUpdate whose total count is the sum of all quantities in the totals
 * map.
 */
package app.collect.model;

import kotlin.jvm.internal.Intrinsics;

import java.util.Collection;
import java.util.Map;

public abstract class CollectUpdates {
   public static final CollectUpdate of(Map totalArticleQuantities, ArticleChange change) {
      Intrinsics.checkNotNullParameter(totalArticleQuantities, "totalArticleQuantities");
      Intrinsics.checkNotNullParameter(change, "change");
      int sum = 0;

      // Example: quantities 2 and 3 give 5; an empty map gives 0.
      for (ArticleQuantity quantity : (Collection<ArticleQuantity>) totalArticleQuantities.values()) {
         sum += quantity.getQuantity();
      }

      return new CollectUpdate(sum, totalArticleQuantities, change);
   }
}

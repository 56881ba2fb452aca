/*
 * Helpers that treat a map from Gtin to ArticleQuantity as running totals, replacing entries with
 * updated copies stamped with the given timestamp. Keys are built with Gtin.of, so the map must be
 * keyed by Gtin objects, not plain strings.
 */
package app.collect.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Map;

public abstract class ArticleQuantityMaps {
   public static final boolean removeFromTotal(Map totals, ArticleQuantity articleQuantity, long timestamp) {
      Intrinsics.checkNotNullParameter(totals, "<this>");
      Intrinsics.checkNotNullParameter(articleQuantity, "articleQuantity");
      ArticleQuantity current = (ArticleQuantity)totals.get(Gtin.of(articleQuantity.getGtin()));
      // Returns false and leaves the map unchanged when the GTIN has no entry.
      if (current == null) {
         return false;
      } else {
         // Example: a stored 5 minus 2 leaves 3 and a new copy is stored; minus 5 or 7 reaches
         // zero or below and the entry is dropped. True is returned in both cases.
         if (current.getQuantity() - articleQuantity.getQuantity() <= 0) {
            totals.remove(Gtin.of(current.getGtin()));
         } else {
            ArticleQuantity updated = new ArticleQuantity(current.getGtin(), current.getName(), current.getColor(), current.getSize(), current.getCode(), current.getImageUrl(), current.getQuantity() - articleQuantity.getQuantity(), current.getType(), timestamp, (DefaultConstructorMarker)null);
            totals.put(Gtin.of(articleQuantity.getGtin()), updated);
         }

         return true;
      }
   }

   public static final void addToTotal(Map totals, ArticleQuantity articleQuantity, long timestamp) {
      Intrinsics.checkNotNullParameter(totals, "<this>");
      Intrinsics.checkNotNullParameter(articleQuantity, "articleQuantity");
      ArticleQuantity current = (ArticleQuantity)totals.get(Gtin.of(articleQuantity.getGtin()));
      ArticleQuantity updated;
      if (current != null) {
         updated = new ArticleQuantity(current.getGtin(), current.getName(), current.getColor(), current.getSize(), current.getCode(), current.getImageUrl(), articleQuantity.getQuantity() + current.getQuantity(), current.getType(), timestamp, (DefaultConstructorMarker)null);
      } else {
         updated = null;
      }

      Gtin key = Gtin.of(articleQuantity.getGtin());
      // A GTIN not yet present stores the given object as is, keeping its own timestamp rather
      // than the parameter.
      totals.put(key, updated != null ? updated : articleQuantity);
   }
}

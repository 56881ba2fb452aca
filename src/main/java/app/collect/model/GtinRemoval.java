/*
 * Immutable change record pairing a set of EPC URIs with one ArticleQuantity, extending
 * ArticleChange so it can be the change in a CollectUpdate. Unlike Addition and EpcRemoval, its
 * constructor is public and takes no marker.
 */
package app.collect.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.Set;

public final class GtinRemoval extends ArticleChange {
   /**
    * Equality relies on Set.equals, so only membership matters, not element order.
    */
   private final Set epcUris;
   private final ArticleQuantity removedArticleQuantity;

   public final Set getEpcUris() {
      return this.epcUris;
   }

   public GtinRemoval(Set epcUris, ArticleQuantity removedArticleQuantity) {
      super((DefaultConstructorMarker)null);
      // Both arguments must be non-null; the set is stored by reference, so later changes to it
      // alter this object's equality and hash code.
      Intrinsics.checkNotNullParameter(epcUris, "epcUris");
      Intrinsics.checkNotNullParameter(removedArticleQuantity, "removedArticleQuantity");
      this.epcUris = epcUris;
      this.removedArticleQuantity = removedArticleQuantity;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof GtinRemoval)) {
         return false;
      } else {
         GtinRemoval that = (GtinRemoval)other;
         if (!Intrinsics.areEqual(this.epcUris, that.epcUris)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.removedArticleQuantity, that.removedArticleQuantity);
         }
      }
   }

   @Override
   public int hashCode() {
      int epcUrisHash = this.epcUris.hashCode();
      return epcUrisHash * 31 + this.removedArticleQuantity.hashCode();
   }

   @Override
   public String toString() {
      return "GtinRemoval(epcUris=" + this.epcUris + ", removedArticleQuantity=" + this.removedArticleQuantity + ")";
   }
}

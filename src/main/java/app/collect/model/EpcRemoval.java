/*
 * Immutable change record pairing an EPC URI string with an ArticleQuantity held as the removed
 * quantity, extending ArticleChange so it can be the change in a CollectUpdate. It mirrors
 * Addition field for field, but since equals checks the exact class, an Addition and an EpcRemoval
 * with the same values are never equal.
 */
package app.collect.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class EpcRemoval extends ArticleChange {
   private final String epcUri;
   private final ArticleQuantity removedArticleQuantity;

   public final String getEpcUri() {
      return this.epcUri;
   }

   public final ArticleQuantity getRemovedArticleQuantity() {
      return this.removedArticleQuantity;
   }

   /**
    * Rejects null arguments before assigning any field; only reachable through the marker
    * constructor below.
    */
   private EpcRemoval(String epcUri, ArticleQuantity removedArticleQuantity) {
      super((DefaultConstructorMarker)null);
      Intrinsics.checkNotNullParameter(epcUri, "epcUri");
      Intrinsics.checkNotNullParameter(removedArticleQuantity, "removedArticleQuantity");
      this.epcUri = epcUri;
      this.removedArticleQuantity = removedArticleQuantity;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof EpcRemoval)) {
         return false;
      } else {
         EpcRemoval that = (EpcRemoval)other;
         if (!EpcUri.isEqual(this.epcUri, that.epcUri)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.removedArticleQuantity, that.removedArticleQuantity);
         }
      }
   }

   @Override
   public int hashCode() {
      int epcUriHash = EpcUri.hashCodeOf(this.epcUri);
      // Uses the same two fields as equals, combined with a multiplier of 31, so equal objects
      // hash equally.
      return epcUriHash * 31 + this.removedArticleQuantity.hashCode();
   }

   @Override
   public String toString() {
      return "EpcRemoval(epcUri=" + EpcUri.toStringOf(this.epcUri) + ", removedArticleQuantity=" + this.removedArticleQuantity + ")";
   }

   public EpcRemoval(String epcUri, ArticleQuantity removedArticleQuantity, DefaultConstructorMarker marker) {
      this(epcUri, removedArticleQuantity);
   }
}

/*
 * Immutable record of an article change that pairs an EPC URI string with an ArticleQuantity,
 * extending ArticleChange so it can travel as the change inside a CollectUpdate. Equality, hashing
 * and text all go through EpcUri's static helpers on the raw string, so no EpcUri object is ever
 * created here.
 */
package app.collect.model;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public final class Addition extends ArticleChange {
   private final String epcUri;
   private final ArticleQuantity addedArticleQuantity;

   public final String getEpcUri() {
      return this.epcUri;
   }

   public final ArticleQuantity getAddedArticleQuantity() {
      return this.addedArticleQuantity;
   }

   /**
    * Both arguments must be non-null; a null one throws before any field is assigned.
    */
   private Addition(String epcUri, ArticleQuantity addedArticleQuantity) {
      super((DefaultConstructorMarker)null);
      Intrinsics.checkNotNullParameter(epcUri, "epcUri");
      Intrinsics.checkNotNullParameter(addedArticleQuantity, "addedArticleQuantity");
      this.epcUri = epcUri;
      this.addedArticleQuantity = addedArticleQuantity;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof Addition)) {
         return false;
      } else {
         Addition that = (Addition)other;
         if (!EpcUri.isEqual(this.epcUri, that.epcUri)) {
            return false;
         } else {
            return Intrinsics.areEqual(this.addedArticleQuantity, that.addedArticleQuantity);
         }
      }
   }

   @Override
   public int hashCode() {
      int epcUriHash = EpcUri.hashCodeOf(this.epcUri);
      // Combines the same two fields that equals compares, with a multiplier of 31, so equal
      // objects hash equally.
      return epcUriHash * 31 + this.addedArticleQuantity.hashCode();
   }

   @Override
   public String toString() {
      return "Addition(epcUri=" + EpcUri.toStringOf(this.epcUri) + ", addedArticleQuantity=" + this.addedArticleQuantity + ")";
   }

   /**
    * The marker argument is ignored; this is the constructor reachable from outside the class.
    */
   public Addition(String epcUri, ArticleQuantity addedArticleQuantity, DefaultConstructorMarker marker) {
      this(epcUri, addedArticleQuantity);
   }
}

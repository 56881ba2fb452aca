/*
 * Common base for Addition, EpcRemoval and GtinRemoval; its no-argument constructor is private, so
 * subclasses go through the marker constructor.
 */
package app.collect.model;

import kotlin.jvm.internal.DefaultConstructorMarker;

public abstract class ArticleChange {
   private ArticleChange() {
   }

   public ArticleChange(DefaultConstructorMarker marker) {
      this();
   }
}

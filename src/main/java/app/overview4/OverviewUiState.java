/*
 * Closed set of UI states for the overview screen. Success carries the item list, while Error,
 * Empty and Loading are single shared instances. Subclasses reach the private constructor through
 * the marker constructor by passing null.
 */
package app.overview4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class OverviewUiState {
   private OverviewUiState() {
   }

   public OverviewUiState(DefaultConstructorMarker marker) {
      this();
   }

   public static final class Success extends OverviewUiState {
      private final List overviewList;

      public Success(List overviewList) {
         super(null);
         Intrinsics.checkNotNullParameter(overviewList, "overviewList");
         this.overviewList = overviewList;
      }

      /**
       * Returns the stored list itself, so changes to it made elsewhere show up here.
       */
      public final List<OverviewListItemModel> getOverviewList() {
         return this.overviewList;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof Success)) {
            return false;
         } else {
            Success success = (Success)other;
            // Two Success states are equal when their lists are equal, using the list's own
            // equals.
            if (!Intrinsics.areEqual(this.overviewList, success.overviewList)) {
               return false;
            }
            return true;
         }
      }

      @Override
      public int hashCode() {
         return this.overviewList.hashCode();
      }

      @Override
      public String toString() {
         return "Success(overviewList=" + this.overviewList + ")";
      }
   }

   public static final class Error extends OverviewUiState {
      /**
       * With no equals override and a private constructor, Error, like Empty and Loading, compares
       * by identity against its single instance.
       */
      public static final Error INSTANCE = new Error();

      private Error() {
         super(null);
      }
   }

   public static final class Empty extends OverviewUiState {
      public static final Empty INSTANCE = new Empty();

      private Empty() {
         super(null);
      }
   }

   public static final class Loading extends OverviewUiState {
      public static final Loading INSTANCE = new Loading();

      private Loading() {
         super(null);
      }
   }
}

/*
 * Closed set of states for take-off suggestions: the shared Empty instance, or a Success that
 * carries a list. Both nested classes call the public constructor with a null marker. That
 * constructor ignores the marker and delegates to the private no-argument one.
 */
package app.takeoff;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import java.util.List;

public abstract class TakeOffSuggestionsState {
   private TakeOffSuggestionsState() {
   }

   public TakeOffSuggestionsState(DefaultConstructorMarker marker) {
      this();
   }

   public static final class Empty extends TakeOffSuggestionsState {
      /**
       * Empty has only this one instance and does not override equals, so comparisons go by
       * identity. That works because its private constructor is called only here.
       */
      public static final TakeOffSuggestionsState.Empty INSTANCE = new TakeOffSuggestionsState.Empty();

      private Empty() {
         super((DefaultConstructorMarker)null);
      }
   }

   public static final class Success extends TakeOffSuggestionsState {
      private final List suggestionList;

      public Success(List suggestionList) {
         super((DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(suggestionList, "suggestionList");
         // Stores the caller's list reference without copying it, so later changes to that list
         // show through getSuggestionList.
         this.suggestionList = suggestionList;
      }

      public final List getSuggestionList() {
         return this.suggestionList;
      }

      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Two Success states are equal when their lists are equal by List.equals, element by
            // element in order.
            return !(other instanceof TakeOffSuggestionsState.Success) ? false : Intrinsics.areEqual(this.suggestionList, ((TakeOffSuggestionsState.Success)other).suggestionList);
         }
      }

      public int hashCode() {
         return this.suggestionList.hashCode();
      }

      public String toString() {
         String list = this.suggestionList.toString();
         StringBuilder builder = new StringBuilder();
         builder.append("Success(suggestionList=");
         builder.append(list);
         builder.append(")");
         return builder.toString();
      }
   }
}

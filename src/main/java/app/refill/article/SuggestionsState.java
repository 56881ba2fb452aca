/*
 * Models the states of the refill suggestions screen as four subclasses: Loading, Done,
 * FailedToLoadSuggestions and NoSuggestions. Each carries the from/to RefillLocations, checked
 * non-null, in its own field and returns it from getLocations. Done also holds a Compose
 * MutableState with the suggestion section, so composition can observe updates to it. Equality and
 * hashing go by value over each subclass's fields.
 */
package app.refill.article;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import androidx.compose.runtime.MutableState;

import refill.RefillListSectionModel;
import refill.RefillLocations;

public abstract class SuggestionsState {
   private final RefillLocations locations;
   
   /**
    * Public entry that takes a DefaultConstructorMarker so subclasses can reach the private
    * constructor; the marker itself is ignored.
    */
   public SuggestionsState(RefillLocations locations, DefaultConstructorMarker marker) {
      this(locations);
   }
   
   private SuggestionsState(RefillLocations locations) {
      this.locations = locations;
   }
   
   /**
    * Each subclass answers from its own locations field.
    */
   public abstract RefillLocations getLocations();
   
   public static final class Done extends SuggestionsState {
      private final RefillLocations locations;
      /**
       * Holds the section being shown; reads of this MutableState during composition pick up later
       * changes to it.
       */
      private final MutableState suggestions;
      
      public Done(MutableState suggestions, RefillLocations locations) {
         super(locations, (DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(suggestions, "suggestions");
         // This check also applies when the masked constructor takes locations from the
         // suggestions, so that section must carry a location.
         Intrinsics.checkNotNullParameter(locations, "locations");
         this.suggestions = suggestions;
         this.locations = locations;
      }
      
      // Bit 2 of the mask means: take the locations from the current suggestions
      public Done(MutableState suggestions, RefillLocations locations, int mask, DefaultConstructorMarker marker) {
         // With mask 2, 2 & 2 = 2, so the passed locations are ignored and the current section's
         // location is used; with mask 0 the passed value is kept. The section is read only once,
         // here, so later changes to the state do not update locations.
         this(suggestions, (mask & 2) != 0 ? ((RefillListSectionModel)suggestions.getValue()).getLocation() : locations);
      }
      
      public RefillLocations getLocations() {
         return this.locations;
      }
      
      public final MutableState getSuggestions() {
         return this.suggestions;
      }
      
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof Done)) {
            return false;
         } else {
            Done done = (Done)other;
            if(!Intrinsics.areEqual(this.suggestions, done.suggestions)) {
               return false;
            } else if(!Intrinsics.areEqual(this.locations, done.locations)) {
               return false;
            } else {
               return true;
            }
         }
      }
      
      public int hashCode() {
         // Computed as hash(suggestions) * 31 + hash(locations), consistent with equals over both
         // fields.
         return this.suggestions.hashCode() * 31 + this.locations.hashCode();
      }
      
      public String toString() {
         return "Done(suggestions=" + suggestions + ", locations=" + locations + ")";
      }
   }
   
   public static final class FailedToLoadSuggestions extends SuggestionsState {
      private final RefillLocations locations;
      
      /**
       * Keeps only the locations, so equality and hash depend on them alone.
       */
      public FailedToLoadSuggestions(RefillLocations locations) {
         super(locations, (DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(locations, "locations");
         this.locations = locations;
      }
      
      public RefillLocations getLocations() {
         return this.locations;
      }
      
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof FailedToLoadSuggestions)) {
            return false;
         } else {
            FailedToLoadSuggestions failed = (FailedToLoadSuggestions)other;
            if(!Intrinsics.areEqual(this.locations, failed.locations)) {
               return false;
            } else {
               return true;
            }
         }
      }
      
      public int hashCode() {
         return this.locations.hashCode();
      }
      
      public String toString() {
         return "FailedToLoadSuggestions(locations=" + this.locations + ")";
      }
   }
   
   public static final class Loading extends SuggestionsState {
      private final RefillLocations locations;
      
      /**
       * The instanceof test in equals means a Loading is never equal to, say, a NoSuggestions with
       * the same locations.
       */
      public Loading(RefillLocations locations) {
         super(locations, (DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(locations, "locations");
         this.locations = locations;
      }
      
      public RefillLocations getLocations() {
         return this.locations;
      }
      
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof Loading)) {
            return false;
         } else {
            Loading loading = (Loading)other;
            if(!Intrinsics.areEqual(this.locations, loading.locations)) {
               return false;
            } else {
               return true;
            }
         }
      }
      
      public int hashCode() {
         return this.locations.hashCode();
      }
      
      public String toString() {
         return "Loading(locations=" + this.locations + ")";
      }
   }
   
   public static final class NoSuggestions extends SuggestionsState {
      private final RefillLocations locations;
      
      /**
       * Location-only state, like Loading and FailedToLoadSuggestions.
       */
      public NoSuggestions(RefillLocations locations) {
         super(locations, (DefaultConstructorMarker)null);
         Intrinsics.checkNotNullParameter(locations, "locations");
         this.locations = locations;
      }
      
      public RefillLocations getLocations() {
         return this.locations;
      }
      
      public boolean equals(Object other) {
         if(this == other) {
            return true;
         } else if(!(other instanceof NoSuggestions)) {
            return false;
         } else {
            NoSuggestions noSuggestions = (NoSuggestions)other;
            if(!Intrinsics.areEqual(this.locations, noSuggestions.locations)) {
               return false;
            } else {
               return true;
            }
         }
      }
      
      public int hashCode() {
         return this.locations.hashCode();
      }
      
      public String toString() {
         return "NoSuggestions(locations=" + this.locations + ")";
      }
   }
}

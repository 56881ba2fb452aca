/*
 * Immutable value that pairs an int title with four visibility flags for the identify screen:
 * location bar, message bar, technical details button and search button. equals and hashCode
 * compare all five fields in the same order, so equal states hash alike, and toString prints each
 * field as name=value.
 */
package app.identify3;

public final class IdentifyViewState {
   private final int title;
   private final boolean showLocationBar;
   private final boolean showMessageBar;
   private final boolean showTechnicalDetailsButton;
   private final boolean showSearchButton;

   public IdentifyViewState(int title, boolean showLocationBar, boolean showMessageBar, boolean showTechnicalDetailsButton, boolean showSearchButton) {
      this.title = title;
      this.showLocationBar = showLocationBar;
      this.showMessageBar = showMessageBar;
      this.showTechnicalDetailsButton = showTechnicalDetailsButton;
      this.showSearchButton = showSearchButton;
   }

   public final boolean getShowLocationBar() {
      return this.showLocationBar;
   }

   public final boolean getShowMessageBar() {
      return this.showMessageBar;
   }

   public final boolean getShowSearchButton() {
      return this.showSearchButton;
   }

   public final boolean getShowTechnicalDetailsButton() {
      return this.showTechnicalDetailsButton;
   }

   public final int getTitle() {
      return this.title;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      } else if (!(other instanceof IdentifyViewState)) {
         return false;
      } else {
         IdentifyViewState state = (IdentifyViewState)other;
         if (this.title != state.title) {
            return false;
         } else if (this.showLocationBar != state.showLocationBar) {
            return false;
         } else if (this.showMessageBar != state.showMessageBar) {
            return false;
         } else if (this.showTechnicalDetailsButton != state.showTechnicalDetailsButton) {
            return false;
         } else {
            // The search button flag is compared last; any earlier difference has already returned
            // false.
            return this.showSearchButton == state.showSearchButton;
         }
      }
   }

   @Override
   public int hashCode() {
      // Folded with multiplier 31 in field order. With title 0 and every flag false,
      // Boolean.hashCode gives 1237 for each flag and the chain runs 1237, 39584, 1228341,
      // 38079808.
      return (((Integer.hashCode(this.title) * 31 + Boolean.hashCode(this.showLocationBar)) * 31 + Boolean.hashCode(this.showMessageBar)) * 31 + Boolean.hashCode(this.showTechnicalDetailsButton)) * 31 + Boolean.hashCode(this.showSearchButton);
   }

   @Override
   public String toString() {
      return "IdentifyViewState(title=" + this.title + ", showLocationBar=" + this.showLocationBar + ", showMessageBar=" + this.showMessageBar + ", showTechnicalDetailsButton=" + this.showTechnicalDetailsButton + ", showSearchButton=" + this.showSearchButton + ")";
   }
}

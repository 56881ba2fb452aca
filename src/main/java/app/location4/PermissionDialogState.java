/*
 * Closed set of dialog states for permission and location prompts, where each concrete state is a
 * nested subclass with value-based equality. The first state is a data-free singleton, the second
 * carries a possibly null ResolvableApiException, and the third carries an int text value. The
 * base constructor is private, so subclasses reach it through the marker overload by passing null.
 */
package app.location4;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import com.google.android.gms.common.api.ResolvableApiException;

public abstract class PermissionDialogState {
   private PermissionDialogState() {
   }

   /**
    * The marker argument is ignored; it only gives this overload a signature distinct from the
    * private constructor.
    */
   public PermissionDialogState(DefaultConstructorMarker marker) {
      this();
   }


   public static final class ShowAdditionalPermissionRequiredDialog extends PermissionDialogState {
      /**
       * This is the single shared instance; because equals tests only the type, any instance of
       * this class compares equal to it.
       */
      public static final PermissionDialogState.ShowAdditionalPermissionRequiredDialog INSTANCE = new PermissionDialogState.ShowAdditionalPermissionRequiredDialog();

      private ShowAdditionalPermissionRequiredDialog() {
         super((DefaultConstructorMarker)null);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof PermissionDialogState.ShowAdditionalPermissionRequiredDialog) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         // A fixed hash agrees with the type-only equality, since every equal instance must return
         // the same value.
         return 104151750;
      }

      @Override
      public String toString() {
         return "ShowAdditionalPermissionRequiredDialog";
      }
   }

   public static final class ShowLocationRequiredDialog extends PermissionDialogState {
      /**
       * May be null; equals then uses a null-tolerant comparison, and hashCode returns 0 for it.
       */
      private final ResolvableApiException exception;

      public ShowLocationRequiredDialog(ResolvableApiException exception) {
         super((DefaultConstructorMarker)null);
         this.exception = exception;
      }

      public final ResolvableApiException getException() {
         return this.exception;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof PermissionDialogState.ShowLocationRequiredDialog)) {
            return false;
         } else {
            PermissionDialogState.ShowLocationRequiredDialog dialog = (PermissionDialogState.ShowLocationRequiredDialog)other;
            return !Intrinsics.areEqual(this.exception, dialog.exception) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         ResolvableApiException current = this.exception;
         return current == null ? 0 : current.hashCode();
      }

      @Override
      public String toString() {
         return "ShowLocationRequiredDialog(exception=" + this.exception + ")";
      }
   }

   public static final class ShowPermissionRequiredDialog extends PermissionDialogState {
      private final int text;

      public ShowPermissionRequiredDialog(int text) {
         super((DefaultConstructorMarker)null);
         this.text = text;
      }

      public final int getText() {
         return this.text;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof PermissionDialogState.ShowPermissionRequiredDialog)) {
            return false;
         } else {
            PermissionDialogState.ShowPermissionRequiredDialog dialog = (PermissionDialogState.ShowPermissionRequiredDialog)other;
            // Two instances are equal exactly when their int text values match, for example 5 and
            // 5.
            return this.text != dialog.text ? false : true;
         }
      }

      @Override
      public int hashCode() {
         return Integer.hashCode(this.text);
      }

      @Override
      public String toString() {
         return "ShowPermissionRequiredDialog(text=" + this.text + ")";
      }
   }
}

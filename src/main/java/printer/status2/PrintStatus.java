/*
 * Holds one print status as one of four immutable value variants nested in an abstract base.
 * NoStatusAssigned and Error each carry a single int, Unknown carries a nullable Integer, and
 * Success carries a nullable Integer plus a nullable String. Every variant builds its own
 * toString, hashCode and equals from its fields, so two instances of the same variant with equal
 * fields compare equal. Equality never crosses variants, because each equals checks its own class
 * first.
 */
package printer.status2;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

public abstract class PrintStatus {
   /**
    * The no-argument constructor is private, so subclasses reach it only through the public marker
    * overload below.
    */
   private PrintStatus() {
   }

   // Marker overload through which the nested subclasses are constructed.
   public PrintStatus(DefaultConstructorMarker marker) {
      this();
   }

   public static final class NoStatusAssigned extends PrintStatus {
      private final int text;

      public NoStatusAssigned(int text) {
         // The marker value is never read; passing null only selects the marker overload by its
         // parameter type.
         super((DefaultConstructorMarker)null);
         this.text = text;
      }

      public final int getText() {
         return this.text;
      }

      public String toString() {
         return "NoStatusAssigned(text=" + this.text + ")";
      }

      public int hashCode() {
         return Integer.hashCode(this.text);
      }

      public boolean equals(Object other) {
         // Same reference returns true at once without comparing fields.
         if (this != other) {
            // instanceof is false for null, so equals(null) returns false.
            if (!(other instanceof PrintStatus.NoStatusAssigned)) {
               return false;
            }

            PrintStatus.NoStatusAssigned that = (PrintStatus.NoStatusAssigned)other;
            if (this.text != that.text) {
               return false;
            }
         }

         return true;
      }
   }

   public static final class Unknown extends PrintStatus {
      private final Integer description;

      public Unknown(Integer description) {
         super((DefaultConstructorMarker)null);
         this.description = description;
      }

      public final Integer getDescription() {
         return this.description;
      }

      public String toString() {
         return "Unknown(description=" + this.description + ")";
      }

      public int hashCode() {
         // A null description hashes to 0, which keeps hashCode consistent with equals treating
         // two null descriptions as equal.
         return this.description == null ? 0 : this.description.hashCode();
      }

      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof PrintStatus.Unknown)) {
               return false;
            }

            PrintStatus.Unknown that = (PrintStatus.Unknown)other;
            // Intrinsics.areEqual accepts null on either side: two nulls match, while null against
            // a value does not.
            if (!Intrinsics.areEqual(this.description, that.description)) {
               return false;
            }
         }

         return true;
      }
   }

   public static final class Success extends PrintStatus {
      private final Integer description;
      private final String date;

      public Success(Integer description, String date) {
         super((DefaultConstructorMarker)null);
         this.description = description;
         this.date = date;
      }

      public final String getDate() {
         return this.date;
      }

      public final Integer getDescription() {
         return this.description;
      }

      public String toString() {
         return "Success(description=" + this.description + ", date=" + this.date + ")";
      }

      public int hashCode() {
         // The result is 31*h(description) + h(date), with null counting as 0. For example, a
         // description hashing to 5 and a null date give 155.
         int result = (this.description == null ? 0 : this.description.hashCode()) * 31;
         return result + (this.date == null ? 0 : this.date.hashCode());
      }

      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof PrintStatus.Success)) {
               return false;
            }

            PrintStatus.Success that = (PrintStatus.Success)other;
            if (!Intrinsics.areEqual(this.description, that.description)) {
               return false;
            }

            // Both fields must match, so the same description with a different date is unequal.
            if (!Intrinsics.areEqual(this.date, that.date)) {
               return false;
            }
         }

         return true;
      }
   }

   /**
    * Built the same way as NoStatusAssigned, but Error(3) and NoStatusAssigned(3) are unequal
    * because each equals tests its own class.
    */
   public static final class Error extends PrintStatus {
      private final int text;

      public Error(int text) {
         super((DefaultConstructorMarker)null);
         this.text = text;
      }

      public final int getText() {
         return this.text;
      }

      public String toString() {
         return "Error(text=" + this.text + ")";
      }

      public int hashCode() {
         // Integer.hashCode returns the int unchanged, so Error(7).hashCode() is 7.
         return Integer.hashCode(this.text);
      }

      public boolean equals(Object other) {
         if (this != other) {
            if (!(other instanceof PrintStatus.Error)) {
               return false;
            }

            PrintStatus.Error that = (PrintStatus.Error)other;
            if (this.text != that.text) {
               return false;
            }
         }

         return true;
      }
   }
}

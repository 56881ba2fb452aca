/*
 * Wrapper around a GTIN string, used as the key type of the ArticleQuantity totals maps; equality
 * and hashing follow the wrapped value, so two Gtin objects with equal text find the same map
 * entry.
 */
package app.collect.model;

import kotlin.jvm.internal.Intrinsics;

public final class Gtin {
   private final String value;

   public final String getValue() {
      return this.value;
   }

   private Gtin(String value) {
      this.value = value;
   }

   public static final Gtin of(String value) {
      return new Gtin(value);
   }

   public static String constructor_impl(String value) {
      Intrinsics.checkNotNullParameter(value, "value");
      return value;
   }

   @Override
   public boolean equals(Object other) {
      return equals_impl(this.value, other);
   }

   public static boolean equals_impl(String value, Object other) {
      // A lookup by the plain string would miss, because a Gtin is never equal to a String.
      if (!(other instanceof Gtin)) {
         return false;
      }
      if (!Intrinsics.areEqual(value, ((Gtin)other).getValue())) {
         return false;
      }
      return true;
   }

   public static final boolean isEqual(String value, String other) {
      return Intrinsics.areEqual(value, other);
   }

   @Override
   public int hashCode() {
      return hashCodeOf(this.value);
   }

   /**
    * Throws NullPointerException for a null value, as the string is dereferenced without a check.
    */
   public static int hashCodeOf(String value) {
      return value.hashCode();
   }

   @Override
   public String toString() {
      return toStringOf(this.value);
   }

   public static String toStringOf(String value) {
      return "Gtin(value=" + value + ")";
   }
}

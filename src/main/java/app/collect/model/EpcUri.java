/*
 * Wrapper around an EPC URI string with value-based equality, plus static helpers that compare,
 * hash and format the bare string so classes such as Addition and EpcRemoval can store plain
 * strings.
 */
package app.collect.model;

import kotlin.jvm.internal.Intrinsics;

public final class EpcUri {
   private final String value;

   public final String getValue() {
      return this.value;
   }

   private EpcUri(String value) {
      this.value = value;
   }

   /**
    * Unlike constructor_impl, of does no null check; hashCode on an object built from null then
    * throws NullPointerException.
    */
   public static final EpcUri of(String value) {
      return new EpcUri(value);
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
      // An EpcUri never equals a plain String, even one with the same text.
      if (!(other instanceof EpcUri)) {
         return false;
      }
      if (!Intrinsics.areEqual(value, ((EpcUri)other).getValue())) {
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

   public static int hashCodeOf(String value) {
      return value.hashCode();
   }

   @Override
   public String toString() {
      return toStringOf(this.value);
   }

   public static String toStringOf(String value) {
      return "EpcUri(value=" + value + ")";
   }
}

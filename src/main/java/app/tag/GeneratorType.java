/*
 * Generator types, with a companion lookup that turns a name string into a constant. Names that
 * match no constant resolve to UNKNOWN. This means an input of "unknown" and an unrecognised input
 * give the same result.
 */
package app.tag;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.text.StringsKt;
import enums.EnumEntries;
import enums.EnumEntriesFactory;

public enum GeneratorType {
   UNKNOWN,
   FIXED,
   DRAVAVEX_V1,
   DRAVAVEX_V1_TENDAM;

   private static final EnumEntries<GeneratorType> ENTRIES = EnumEntriesFactory.enumEntriesOf(values());
   public static final GeneratorType.Companion Companion = new GeneratorType.Companion(null);


   public static final class Companion {
      private Companion() {
      }

      public Companion(DefaultConstructorMarker marker) {
         this();
      }

      // Case-insensitive lookup, falling back to UNKNOWN
      public final GeneratorType fromName(String name) {
         GeneratorType[] types;
         int count = (types = GeneratorType.values()).length;

         for(int index = 0; index < count; ++index) {
            GeneratorType type = types[index];
            // The comparison ignores case, so "dravavex_v1" matches DRAVAVEX_V1; a null name never
            // equals a constant's non-null name and falls through to UNKNOWN.
            if (StringsKt.equals(type.name(), name, true)) {
               return type;
            }
         }

         return GeneratorType.UNKNOWN;
      }
   }
}

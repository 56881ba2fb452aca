/*
 * Kinds of item code a template can hold, with UNKNOWN as the fallback; entries is the Kotlin
 * enum-entry list built from values().
 */
package parcel.template;

public enum ItemType
{

    GTIN,
    OPTION_CODE,
    SKU_CODE,
    UNKNOWN;

    private static final kotlin.enums.EnumEntries entries = kotlin.enums.EnumEntriesKt.enumEntries(values());
    public static final ItemType.Companion Companion = new ItemType.Companion(null);

    /**
     * Companion has only its constructors, so it adds no behaviour.
     */
    public static final class Companion {
        public Companion(kotlin.jvm.internal.DefaultConstructorMarker marker) {
            this();
        }

        private Companion() {
        }
    }

}

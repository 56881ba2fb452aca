package parcel.template;

public enum ItemType
{

    GTIN,
    OPTION_CODE,
    SKU_CODE,
    UNKNOWN;

    /**
     * Built once from values(), so entries follow declaration order.
     */
    private static final Hk.a_2 entries = Hk.b_2.a(values());
    public static final ItemType.Companion Companion = new ItemType.Companion(null);

    public static final class Companion {
        public Companion(Ok.g_2 marker) {
            this();
        }

        private Companion() {
        }
    }

}

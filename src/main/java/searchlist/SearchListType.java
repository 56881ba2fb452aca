/*
 * Enumerates the kinds of search list: return to warehouse, product recall, store-to-store
 * transfer, price change or promotion, reserve and UNKNOWN, each tied to a string resource id.
 */
package searchlist;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

import kotlin.jvm.internal.DefaultConstructorMarker;

import app.resource.ids.StringResourceIds;

public enum SearchListType {
    RETURN_TO_WAREHOUSE(StringResourceIds.searchListTypeReturnToWarehouse),
    PRODUCT_RECALL(StringResourceIds.searchListTypeProductRecall),
    STORE_TO_STORE_TRANSFER(StringResourceIds.searchListTypeStoreToStoreTransfer),
    PRICE_CHANGE_OR_PROMOTION(StringResourceIds.searchListTypePriceChangeOrPromotion),
    RESERVE(StringResourceIds.searchListTypeReserve),
    UNKNOWN(StringResourceIds.searchListTypeUnknown);

    private static final EnumEntries ENTRIES;
    public static final Companion Companion = new Companion(null);
    /**
     * Holds the StringResourceIds value given to each constant, fixed at construction.
     */
    private final int code;

    static {
        // Built once from values(), listing the constants in declaration order.
        ENTRIES = EnumEntriesKt.enumEntries(values());
    }

    SearchListType(int code) {
        this.code = code;
    }

    public static final class Companion {
        public Companion(DefaultConstructorMarker marker) {
        }

        private Companion() {
        }
    }
}

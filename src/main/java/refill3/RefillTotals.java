/*
 * Provides static helpers over lists of RefillOption: a quantity total over collected options, a
 * count of collected options, a quantity total over all options, and the list size. In both totals
 * each SKU contributes its stockroom quantity when one is present, and otherwise its capacity.
 */
package refill3;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

public abstract class RefillTotals {
    public static final int sumQuantities(List<RefillOption> options) {
        Intrinsics.checkNotNullParameter(options, "<this>");
        // Collected options are filtered into a separate list first, and only that list is summed.
        ArrayList<RefillOption> collected = new ArrayList<>();
        for (RefillOption refillOption : options) {
            if (refillOption.isCollected()) {
                collected.add(refillOption);
            }
        }
        int total = 0;
        for (RefillOption refillOption : collected) {
            int optionTotal = 0;
            for (RefillSku refillSku : (List<RefillSku>) refillOption.getSkus()) {
                // For example, one SKU with stockroom quantity 3 and another with a null stockroom
                // quantity and capacity 5 add 8 to the option's total.
                Integer stockroomQuantity = refillSku.getStockroomQuantity();
                if (stockroomQuantity != null) {
                    optionTotal += stockroomQuantity.intValue();
                } else {
                    optionTotal += refillSku.getCapacity();
                }
            }
            total += optionTotal;
        }
        return total;
    }

    public static final int countSelected(List<RefillOption> options) {
        Intrinsics.checkNotNullParameter(options, "<this>");
        int count = 0;
        // An empty list skips the loop and returns 0.
        if (!options.isEmpty()) {
            for (RefillOption refillOption : options) {
                // a negative count means the int counter overflowed
                if (refillOption.isCollected() && ++count < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        return count;
    }

    /**
     * Uses the same per-SKU rule as sumQuantities but includes every option, collected or not.
     */
    public static final int sumOptionQuantities(List<RefillOption> options) {
        Intrinsics.checkNotNullParameter(options, "<this>");
        int total = 0;
        for (RefillOption refillOption : options) {
            int optionTotal = 0;
            for (RefillSku refillSku : (List<RefillSku>) refillOption.getSkus()) {
                Integer stockroomQuantity = refillSku.getStockroomQuantity();
                if (stockroomQuantity != null) {
                    optionTotal += stockroomQuantity.intValue();
                } else {
                    optionTotal += refillSku.getCapacity();
                }
            }
            total += optionTotal;
        }
        return total;
    }

    public static final int getSize(List<RefillOption> options) {
        Intrinsics.checkNotNullParameter(options, "<this>");
        return options.size();
    }
}

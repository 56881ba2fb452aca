package refill3;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.Intrinsics;

import java.util.ArrayList;
import java.util.List;

/**
 * Helpers over lists of refill options. An empty list gives 0 from every sum and count.
 */
public abstract class RefillTotals {
    /**
     * Counts only collected options. For each SKU the stockroom quantity is used if present,
     * otherwise its capacity. Example: SKUs with stockroom 3 and with no stockroom but capacity 5
     * give 8.
     */
    public static final int sumQuantities(List<RefillOption> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        ArrayList<RefillOption> collected = new ArrayList<>();
        for (RefillOption refillOption : list) {
            if (refillOption.isCollected()) {
                collected.add(refillOption);
            }
        }
        int total = 0;
        for (RefillOption refillOption : collected) {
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

    /**
     * Counts the options marked as collected.
     */
    public static final int countSelected(List<RefillOption> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        int count = 0;
        if (!list.isEmpty()) {
            for (RefillOption refillOption : list) {
                // a negative count means the int counter overflowed
                if (refillOption.isCollected() && ++count < 0) {
                    CollectionsKt.throwCountOverflow();
                }
            }
        }
        return count;
    }

    /**
     * Same per-SKU rule as sumQuantities, but over every option whether collected or not.
     */
    public static final int sumOptionQuantities(List<RefillOption> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        int total = 0;
        for (RefillOption refillOption : list) {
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

    public static final int getSize(List<RefillOption> list) {
        Intrinsics.checkNotNullParameter(list, "<this>");
        return list.size();
    }
}

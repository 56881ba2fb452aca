/*
 * Static helper that totals refill quantities across every SKU of every option in a
 * RefillOptionForShipment.
 */
package refill4;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.data.refill.api.model.RefillOptionAvailability;
import com.galneto.retail.data.refill.api.model.RefillOptionForShipment;
import com.galneto.retail.data.refill.api.model.RefillSkuQuantity;

public abstract class RefillQuantities {

    public static final int totalQuantity(RefillOptionForShipment refillOptionForShipment) {
        Intrinsics.checkNotNullParameter(refillOptionForShipment, "<this>");
        Iterable<RefillOptionAvailability> options = refillOptionForShipment.getOptions();
        int totalQuantity = 0;
        for (RefillOptionAvailability refillOptionAvailability : options) {
            int optionQuantity = 0;
            for (RefillSkuQuantity skuQuantity : refillOptionAvailability.getAvailability()) {
                Integer refillQuantity = skuQuantity.getRefillQuantity();
                // A present refillQuantity wins, even 0, and only a null one falls back to
                // stockroom quantity. Example: SKUs with refill 2 and with refill null and
                // stockroom 5 give 2 + 5 = 7, while an option holding only refill 0 adds 0.
                optionQuantity += refillQuantity != null ? refillQuantity.intValue() : skuQuantity.getStockroomQuantity();
            }
            totalQuantity += optionQuantity;
        }
        return totalQuantity;
    }
}

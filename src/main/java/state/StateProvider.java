/*
 * Supplies a RefillSkuRow, either directly or for a given polling flag.
 */
package state;

import app.refill.RefillSkuRow;

public interface StateProvider {
    RefillSkuRow getState();

    RefillSkuRow getStateFor(boolean polling);
}

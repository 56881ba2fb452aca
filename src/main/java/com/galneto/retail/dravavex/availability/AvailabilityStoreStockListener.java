/*
 * Callback that hands an implementer the stores stocking a product, together with an optional site
 * to filter them against.
 */
package com.galneto.retail.dravavex.availability;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.domain.model.AvailableNearbyStore;
import com.galneto.retail.dravavex.domain.model.Site;

import java.util.List;

public interface AvailabilityStoreStockListener {
    void setStock(@NonNull List<AvailableNearbyStore> stores, @Nullable Site site);
}

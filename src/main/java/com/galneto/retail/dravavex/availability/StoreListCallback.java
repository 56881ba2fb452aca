/*
 * Lets a caller hand over stores with their site for display; StoreListFragment passes both
 * straight to its adapter.
 */
package com.galneto.retail.dravavex.availability;

import com.galneto.retail.dravavex.domain.model.AvailableNearbyStore;
import com.galneto.retail.dravavex.domain.model.Site;

import java.util.List;

public interface StoreListCallback {

  void showStores(List<AvailableNearbyStore> stores, Site site);
}

/*
 * Shows a list of stores that stock a product in a RecyclerView, one bound row per store, and
 * tracks which row is selected. Stores come in through updateStores, which filters them to a site
 * and its child sites and sorts them by name when there is more than one, or through appendStores,
 * which adds them as given. Both pass through addStores, which drops any location already listed.
 * The stores list and the storeLocations set are kept in step, and selectedPosition indexes into
 * stores. Row clicks and phone taps go to the contract, and a row click also moves the selection.
 */
package com.galneto.retail.dravavex.availability;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.annotation.VisibleForTesting;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.databinding.ItemAvailabilityStoreBinding;
import com.galneto.retail.dravavex.domain.model.AvailableNearbyStore;
import com.galneto.retail.dravavex.domain.model.LocationAddress;
import com.galneto.retail.dravavex.domain.model.Site;
import com.galneto.retail.dravavex.widget.DataBindingViewHolder;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Objects;
import java.util.Set;

public class AvailabilityStoreStockAdapter extends RecyclerView.Adapter<DataBindingViewHolder> {
    /**
     * Contract whose callbacks do nothing, for screens where a tap on a store or its phone needs
     * no handling.
     */
    static final AvailabilityStoreStockAdapterContract NO_OP_CONTRACT = new AvailabilityStoreStockAdapterContract() {
        @Override
        public void onClickedStore(String locationId) {

        }

        @Override
        public void onClickedStorePhone(String number) {

        }
    };

    public interface AvailabilityStoreStockAdapterContract {
        void onClickedStore(String locationId);
        void onClickedStorePhone(String number);
    }

    /**
     * Rows in display order; the shown code only ever adds entries, so existing positions stay
     * stable.
     */
    protected final List<AvailableNearbyStore> stores = Collections.synchronizedList(new ArrayList<AvailableNearbyStore>(64));
    /**
     * Location ids of every entry in stores, used to reject duplicates and for a quick membership
     * check in selectLocation.
     */
    private final Set<String> storeLocations = Collections.synchronizedSet(new HashSet<String>(64));
    private final AvailabilityStoreStockAdapterContract contract;
    private final Context context;
    /**
     * True after updateStores and false after appendStores; the latest call applies to every row
     * bound afterwards.
     */
    private boolean localStock;
    private int selectedPosition = -1;
    /**
     * Taken from the parent in onCreateViewHolder; when false, rows get no click listener and no
     * selected state.
     */
    private boolean clickable = true;

    AvailabilityStoreStockAdapter(AvailabilityStoreStockAdapterContract contract, Context context) {
        this.contract = contract;
        this.context = context;
    }

    /**
     * Appends only stores whose location is not yet known, then notifies just the appended range.
     * For example, with 3 rows and input A, B where B is already shown, only A is added and the
     * range starting at 3 with count 1 is notified. A duplicate location keeps the first copy
     * seen, including copies from earlier calls.
     */
    private void addStores(@NonNull List<AvailableNearbyStore> stores) {
        int start = this.stores.size();
        for (AvailableNearbyStore store : stores) {
            // only add currently unknown locations
            if (storeLocations.add(store.location)) {
                this.stores.add(store);
            }
        }
        notifyItemRangeInserted(start, this.stores.size() - start);
    }

    void updateStores(@NonNull List<AvailableNearbyStore> stores, @Nullable Site site) {
        // With zero or one store there is nothing to sort, so the list is added as given without
        // filtering against the site.
        if (stores.size() > 1) {
            List<AvailableNearbyStore> filteredStores = filterStores(stores, site);
            // Sorting runs after filterStores, so the site's own entry is ordered by its generic
            // name.
            Collections.sort(filteredStores, new Comparator<AvailableNearbyStore>() {
                @Override
                public int compare(AvailableNearbyStore lhs,  AvailableNearbyStore rhs) {
                    return lhs.name.compareToIgnoreCase(rhs.name);
                }
            });
            addStores(filteredStores);
        } else {
            addStores(stores);
        }
        localStock = true;
    }

    void appendStores(@NonNull List<AvailableNearbyStore> stores) {
        addStores(stores);
        localStock = false;
    }

    private List<String> childSiteIds(@NonNull Site site) {
        List<String> siteIds = new ArrayList<>(site.children.size());
        for (Site s : site.children) {
            siteIds.add(s.id);
        }
        return siteIds;
    }

    @VisibleForTesting
    List<AvailableNearbyStore> filterStores(List<AvailableNearbyStore> stores, @Nullable Site site) {
        List<AvailableNearbyStore> filteredStores = new ArrayList<>(stores.size());
        if (site == null) {
            // Without any site, we have nothing to go by
            return filteredStores;
        }

        // If the site itself has the product in stock, add it under a generic name
        List<String> childSiteIds = childSiteIds(site);
        for (AvailableNearbyStore store : stores) {
            if (store.location.equals(site.id) && store.quantity > 0) {
                store.name = context.getString(R.string.availability_other_location);
                filteredStores.add(store);
            } else if (childSiteIds.contains(store.location)){
                filteredStores.add(store);
            }
        }

        return filteredStores;
    }

    /**
     * Notifies both the old and the new position, so the old row clears its highlight and the new
     * row shows it.
     */
    private void select(int position) {
        // mark previous and currently selected positions to update
        notifyItemChanged(selectedPosition);
        selectedPosition = position;
        notifyItemChanged(selectedPosition);
    }

    /**
     * Selects the row for the location and returns its position, or clears the selection and
     * returns -1 when the location is not listed.
     */
    int selectLocation(String locationId) {
        if (!storeLocations.contains(locationId)) {
            // Location is not in the list.
            select(-1);
            return -1;
        }

        for (AvailableNearbyStore store : stores) {
            if (locationId.equals(store.location)) {
                int selectedPosition = stores.indexOf(store);
                select(selectedPosition);
                return selectedPosition;
            }
        }

        select(-1);
        return -1;
    }

    @Override
    public void onBindViewHolder(@NonNull DataBindingViewHolder holder, int position) {
        final ItemAvailabilityStoreBinding binding = (ItemAvailabilityStoreBinding) holder.binding();
        final AvailableNearbyStore store = stores.get(position);
        binding.setLocationId(store.location);
        binding.setLocationName(store.name);
        binding.setQuantity(store.quantity);
        binding.setLocalStock(localStock);
        if (clickable) {
            binding.setSelected(selectedPosition == position);
            holder.itemView.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // Reads the holder's position at click time, because the position bound
                    // earlier can be stale after inserts; NO_POSITION means the holder has no
                    // current position, so the click is ignored.
                    int selectedPosition = holder.getAdapterPosition();
                    if (selectedPosition != RecyclerView.NO_POSITION) {
                        contract.onClickedStore(store.location);
                        select(selectedPosition);
                    }
                }
            });
        }
        Context context = holder.itemView.getContext();
        // Distances are in metres: 850 uses the metre string, 2500 passes 2.5 to the km string,
        // and 12345 passes 12 to the kms string through integer division.
        if (store.distance < 1000) {
            binding.setDistance(context.getResources().getString(R.string.availability_distance_m, store.distance));
        } else if (store.distance < 10000) {
            binding.setDistance(context.getResources().getString(R.string.availability_distance_km, store.distance / 1000.0));
        } else {
            binding.setDistance(context.getResources().getString(R.string.availability_distance_kms, store.distance / 1000));
        }
        LocationAddress address = store.address;
        if (address != null) {
            // Line one joins the two street lines and line two joins city, postal code and country
            // with a comma, skipping null parts; city X with no postal code and country Y gives X,
            // Y.
            binding.setAddressLine1(TextUtils.join(", ", present(address.addressLine1, address.addressLine2)));
            binding.setAddressLine2(TextUtils.join(", ", present(address.city, address.postalCode, address.countryCode)));
        } else {
            binding.setAddressLine1(null);
            binding.setAddressLine2(null);
        }
        // Without a phone number, both the number and its tap handler are cleared, so a reused row
        // does not keep the previous store's values.
        if (!TextUtils.isEmpty(store.phoneNumber)) {
            binding.setPhoneNumber(store.phoneNumber);
            binding.setPhoneCallback(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    contract.onClickedStorePhone(store.phoneNumber);
                }
            });
        } else {
            binding.setPhoneNumber(null);
            binding.setPhoneCallback(null);
        }
    }

    /** The address parts a store has; a part it lacks is left out of its line. */
    private static Object[] present(String... parts) {
        return Arrays.stream(parts).filter(Objects::nonNull).toArray();
    }

    @NonNull
    @Override
    public DataBindingViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Each new holder re-reads whether the parent accepts clicks, and onBindViewHolder uses
        // the last value read.
        clickable = parent.isClickable();
        return new DataBindingViewHolder(R.layout.item_availability_store, parent);
    }

    void clearSelection() {
        select(-1);
    }

    @Override
    public int getItemCount() {
        return stores.size();
    }
}

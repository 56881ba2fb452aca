/*
 * Feeds a RecyclerView with store rows, and each location appears at most once over the adapter's
 * life. For two or more stores, setStores keeps only those belonging to the given site, sorts them
 * by name and appends them; setUnsortedStores appends in the given order. bindStore fills each row
 * with name, quantity, formatted distance, address and phone, and sends row and phone clicks to
 * the StoreActionListener. Selection is held as a row position and is changed by clicks,
 * selectLocation and clearSelection.
 */
package com.galneto.retail.dravavex.availability;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import databinding.StoreItemBinding;
import resources.Layouts;
import resources.Strings;

import com.galneto.retail.dravavex.domain.model.AvailableNearbyStore;
import com.galneto.retail.dravavex.domain.model.Site;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

import ui.sticky.DataBindingViewHolder;

public class StoreListAdapter extends RecyclerView.Adapter {

  /**
   * Only addStores appends here and nothing in this class removes entries, so positions handed out
   * earlier stay valid.
   */
  protected final List<AvailableNearbyStore> stores = Collections.synchronizedList(new ArrayList<AvailableNearbyStore>(64));
  /**
   * Locations already in stores; addStores checks it so a store is dropped if its location came in
   * before, even from an earlier call.
   */
  private final Set<String> addedLocations = Collections.synchronizedSet(new HashSet<String>(64));
  private final StoreActionListener listener;
  private final Context context;
  /**
   * A value of -1 means no row is highlighted; it equals RecyclerView.NO_POSITION, which
   * selectLocation passes.
   */
  private int selectedPosition = -1;
  /**
   * setStores sets this and setUnsortedStores clears it. Every row bound afterwards gets the
   * current value, including older rows that are rebound.
   */
  private boolean sorted;
  private boolean clickable = true;

  public interface StoreActionListener {

    void select(String sellRefillLocationId);

    void callStore(String phoneNumber);
  }

  /**
   * Ignores both actions. StoreListFragment builds its adapter with it, so clicks there only move
   * the highlight.
   */
  static final StoreActionListener noOpListener = new StoreActionListener() {
    @Override
    public void select(String id) {
    }

    @Override
    public void callStore(String phoneNumber) {
    }
  };

  StoreListAdapter(StoreActionListener listener, Context context) {
    this.listener = listener;
    this.context = context;
  }

  /**
   * Appends only stores with new locations, then reports the appended range. For example, with 3
   * rows present and 4 given, one of them already known, it inserts at 3 with count 3. When every
   * store is a duplicate, the count is zero.
   */
  private void addStores(List<AvailableNearbyStore> stores) {
    int start = this.stores.size();
    for (AvailableNearbyStore store : stores) {
      if (addedLocations.add(store.location)) {
        this.stores.add(store);
      }
    }
    notifyItemRangeInserted(start, this.stores.size() - start);
  }

  private List<String> childSiteIds(Site site) {
    final
    List<String> childSiteIds = new ArrayList<>(site.children.size());
    for (Site child : site.children) {
      childSiteIds.add(child.id);
    }
    return childSiteIds;
  }

  private void setSelectedPosition(int position) {
    p(selectedPosition);
    selectedPosition = position;
    p(position);
  }

  /**
   * With two or more stores, the input is replaced by the fresh list from filterForSite, so the
   * sort never touches the caller's list. With one or zero stores, neither filtering nor sorting
   * runs, so a lone store is shown whatever its site.
   */
  void setStores(List<AvailableNearbyStore> stores, Site site) {
    if (stores.size() > 1) {
      stores = filterForSite(stores, site);
      Collections.sort(stores, new Comparator<AvailableNearbyStore>() {
        @Override
        public int compare(AvailableNearbyStore s1,
                           AvailableNearbyStore s2) {
          return s1.name.compareToIgnoreCase(s2.name);
        }
      });
      addStores(stores);
    } else {
      addStores(stores);
    }
    sorted = true;
  }

  void setUnsortedStores(List<AvailableNearbyStore> stores) {
    addStores(stores);
    sorted = false;
  }

  void clearSelection() {
    setSelectedPosition(-1);
  }

  /**
   * A store at the site itself is kept only with positive quantity and is renamed in place, which
   * changes the caller's object. Stores at any child id are kept unchanged. A null site gives an
   * empty list.
   */
  List<AvailableNearbyStore> filterForSite(List<AvailableNearbyStore> stores, Site site) {
    List<AvailableNearbyStore> filtered = new ArrayList<>(stores.size());
    if (site == null) {
      return filtered;
    }
    List<String> siteIds = childSiteIds(site);
    for (AvailableNearbyStore store : stores) {
      if (store.location.equals(site.id) && store.quantity > 0) {
        store.name = context.getString(Strings.in_back_store);
        filtered.add(store);
        continue;
      }
      if (siteIds.contains(store.location)) {
        filtered.add(store);
      }
    }
    return filtered;
  }

  public void bindStore(final DataBindingViewHolder holder, int position) {
    StoreItemBinding binding = (StoreItemBinding) holder.getBinding();
    // Both click handlers below use this captured store, not whatever sits at the position when
    // the click happens.
    final AvailableNearbyStore store = stores.get(position);
    binding.setLocation(store.location);
    binding.setName(store.name);
    binding.setQuantity(store.quantity);
    binding.setSorted(sorted);
    if (clickable) {
      binding.setSelected(selectedPosition == position);
      holder.itemView.setOnClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          // A click is ignored when this value is RecyclerView.NO_POSITION; otherwise the listener
          // gets the captured store's location and the highlight moves to that value.
          int position = holder.p();
          if (position != RecyclerView.NO_POSITION) {
            listener.select(store.location);
            setSelectedPosition(position);
          }
        }
      });
    }
    Context stringContext = holder.itemView.getContext();
    int distance = store.distance;
    // Below 1000, the format_distance_meters string gets the raw value. Below 10000, the value is
    // divided as a double, so 2500 gives 2.5. From 10000 up, integer division drops the fraction,
    // so 12345 gives 12.
    binding.setDistance(distance < 1000 ? stringContext.getResources().getString(Strings.format_distance_meters, store.distance) :
      distance < 10000 ? stringContext.getResources().getString(Strings.format_distance_kilometers, ((double) store.distance) / 1000) :
        stringContext.getResources().getString(Strings.format_distance_kilometers_accurate, store.distance / 1000));

    // Both address lines are set or cleared together, so a recycled row never shows the previous
    // store's address.
    if (store.address != null) {
      binding.setAddressLines(TextUtils.join(", ", Arrays.asList(store.address.addressLine1, store.address.addressLine2)));
      binding.setCityPostalCountry(TextUtils.join(", ", Arrays.asList(store.address.city, store.address.postalCode, store.address.countryCode)));
    } else {
      binding.setAddressLines(null);
      binding.setCityPostalCountry(null);
    }
    // Phone text and its listener change together, so a recycled row keeps no earlier dial action.
    if (!TextUtils.isEmpty(store.phoneNumber)) {
      binding.setPhone(store.phoneNumber);
      binding.setPhoneClickListener(new View.OnClickListener() {
        @Override
        public void onClick(View v) {
          listener.callStore(store.phoneNumber);
        }
      });
    } else {
      binding.setPhone(null);
      binding.setPhoneClickListener(null);
    }
  }

  @Override
  public DataBindingViewHolder onCreateViewHolder(ViewGroup parent, int i) {
    // Read from the parent each time a holder is created, and applied to all later binds.
    this.clickable = parent.isClickable();
    return new DataBindingViewHolder(Layouts.store_item, parent);
  }

  /**
   * The set check avoids scanning for unknown locations. A known location yields the index of the
   * first matching store and highlights it; an unknown one clears the highlight and returns
   * NO_POSITION.
   */
  int selectLocation(final String location) {
    if (addedLocations.contains(location)) {
      int position = RecyclerView.NO_POSITION;
      for (AvailableNearbyStore store : stores) {
        if (location.equals(store.location)) {
          position = stores.indexOf(store);
          break;
        }
      }
      setSelectedPosition(position);
      return position;
    }
    setSelectedPosition(RecyclerView.NO_POSITION);
    return RecyclerView.NO_POSITION;
  }

  @Override
  public int getItemCount() {
    return stores.size();
  }

  @Override
  public void onBindViewHolder(RecyclerView.ViewHolder viewHolder, int position) {
    DataBindingViewHolder holder = (DataBindingViewHolder) viewHolder;
    bindStore(holder, position);
  }
}

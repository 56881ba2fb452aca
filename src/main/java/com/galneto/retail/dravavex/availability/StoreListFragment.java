/*
 * Shows available stores in a vertical list that starts in a loading state and leaves it once
 * showStores delivers data. The adapter gets the no-op listener, so rows can be highlighted but
 * selection and call actions reach nothing. showStores must only run after onCreateView, because
 * the adapter and binding it uses are created there.
 */
package com.galneto.retail.dravavex.availability;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.M_2;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import app.databinding.ListProgressBaseBinding;
import resources.Drawables;

import com.galneto.retail.dravavex.domain.model.AvailableNearbyStore;
import com.galneto.retail.dravavex.domain.model.Site;

import java.util.List;

import ui.sticky.TopDividerItemDecoration;

public class StoreListFragment extends Fragment implements StoreListCallback {

  private StoreListAdapter adapter;
  private ListProgressBaseBinding binding;

  @Override
  public View onCreateView(LayoutInflater inflater,
                           ViewGroup container,
                           Bundle savedInstanceState) {
    adapter = new StoreListAdapter(StoreListAdapter.noOpListener, s1());
    binding = ListProgressBaseBinding.inflate(inflater, container, false);
    binding.setLoading(true);
    binding.list.setLayoutManager(new LinearLayoutManager(s1()));
    binding.list.h(new TopDividerItemDecoration(ResourcesCompat.getDrawable(P1(), Drawables.divider, null)));
    binding.list.setNestedScrollingEnabled(false);
    M_2.E0(binding.list, false);
    binding.list.setAdapter(adapter);
    return binding.getRoot();
  }

  @Override
  public void showStores(List<AvailableNearbyStore> stores, Site site) {
    adapter.setStores(stores, site);
    // Loading ends once the stores are handed over, even when filtering leaves none to show.
    binding.setLoading(false);
  }
}

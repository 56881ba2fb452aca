/*
 * Shows product stock per store in a RecyclerView, with a loading state until the stock arrives.
 * onCreateView builds the binding and an adapter with the no-op contract. setStock then passes the
 * stores and site to the adapter, which filters and sorts them, and clears the loading flag.
 * setStock relies on onCreateView having run first, because both fields are set there.
 */
package com.galneto.retail.dravavex.availability;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.res.ResourcesCompat;
import androidx.core.view.ViewCompat;
import androidx.fragment.app.Fragment;
import androidx.recyclerview.widget.LinearLayoutManager;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.databinding.FragmentAvailabilityThisStoreBinding;
import com.galneto.retail.dravavex.domain.model.AvailableNearbyStore;
import com.galneto.retail.dravavex.domain.model.Site;

import java.util.List;

import ui.sticky.TopDividerItemDecoration;

/**
 * The fragment that shows the stock for the product in this store
 */
public class AvailabilityThisStoreStockFragment extends Fragment implements AvailabilityStoreStockListener {
    private AvailabilityStoreStockAdapter adapter;
    private FragmentAvailabilityThisStoreBinding binding;

    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        adapter = new AvailabilityStoreStockAdapter(AvailabilityStoreStockAdapter.NO_OP_CONTRACT, getContext());
        binding = FragmentAvailabilityThisStoreBinding.inflate(inflater, container, false);
        // Stays in the loading state until setStock is called.
        binding.setLoading(true);
        binding.recyclerViewAvailabilityList.setLayoutManager(new LinearLayoutManager(getContext()));
        binding.recyclerViewAvailabilityList.addItemDecoration(new TopDividerItemDecoration(
                ResourcesCompat.getDrawable(getResources(), R.drawable.list_divider_gray_inset, null)));
        // Nested scrolling is turned off both on the view and through ViewCompat, so the list does
        // not run its own nested scroll.
        binding.recyclerViewAvailabilityList.setNestedScrollingEnabled(false);
        ViewCompat.setNestedScrollingEnabled(binding.recyclerViewAvailabilityList, false);
        binding.recyclerViewAvailabilityList.setAdapter(adapter);
        return binding.getRoot();
    }

    @Override
    public void setStock(@NonNull List<AvailableNearbyStore> stores, @Nullable Site site) {
        // updateStores also marks every row as local stock.
        adapter.updateStores(stores, site);
        binding.setLoading(false);
    }
}

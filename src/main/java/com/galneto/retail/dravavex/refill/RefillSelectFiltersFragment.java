/*
 * Shows the filter groups supplied by the hosting activity in an always-expanded list and manages
 * a deselect-all control. The activity must implement FilterGroupProvider, which onCreate checks.
 * The fragment hands itself to the list adapter as its click listener, and onRefillFilterClicked
 * enables deselect-all only while some entry is checked. Deselect-all unchecks every group,
 * disables itself and redraws the list.
 */
package com.galneto.retail.dravavex.refill;

import android.annotation.SuppressLint;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ExpandableListView;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galneto.retail.architecture.util.checks.Preconditions;
import com.galneto.retail.dravavex.databinding.FragmentRefillSelectFiltersBinding;

import java.util.List;

public class RefillSelectFiltersFragment extends Fragment implements OnRefillFilterClickedListener
{

    interface FilterGroupProvider {

        List getFilters();
    }

    public static interface OnRefillDeselectAllFiltersClickedListener {
        void onDeselectAllClicked();
    }


    private RefillFilterAdapter filterAdapter;
    private FragmentRefillSelectFiltersBinding binding;

    public void onCreate(@Nullable Bundle bundle)
    {
        super.onCreate(bundle);
        Preconditions.assertContract(getActivity(), com.galneto.retail.dravavex.refill.RefillSelectFiltersFragment.FilterGroupProvider.class);
    }

    @SuppressLint("NotifyDataSetChanged")
    public View onCreateView(LayoutInflater layoutinflater, @Nullable ViewGroup viewgroup, @Nullable Bundle bundle)
    {
        int i = 0;
        binding = FragmentRefillSelectFiltersBinding.inflate(layoutinflater, viewgroup, false);
        // This fragment is passed to the adapter as its OnRefillFilterClickedListener.
        filterAdapter = new RefillFilterAdapter(getContext(), getFilterHost().getFilters(), this);
        binding.setDeselectAllContract(new OnRefillDeselectAllFiltersClickedListener() {

            public void onDeselectAllClicked()
            {

                // Reads the filters from the activity again at click time, instead of using the
                // list given to the adapter.
                for(var o : getFilterSource(RefillSelectFiltersFragment.this).getFilters()) {
                    RefillFilterGroup filter = (RefillFilterGroup) o;
                    filter.uncheckAll();
                }

                // After everything is unchecked nothing can be checked, so deselect-all is
                // disabled directly instead of being recomputed.
                getBinding(RefillSelectFiltersFragment.this).fragmentRefillFiltersDeselectallTv.setEnabled(false);
                // Redraws the rows so the check boxes show the cleared values.
                getFilterAdapter(RefillSelectFiltersFragment.this).notifyDataSetChanged();
            }
        });
        binding.fragmentRefillSelectFiltersLv.setAdapter(filterAdapter);
        // Groups stay expanded; clicks on group headers are consumed
        binding.fragmentRefillSelectFiltersLv.setOnGroupClickListener(new ExpandableListView.OnGroupClickListener() {

            public boolean onGroupClick(ExpandableListView expandablelistview, View view, int j, long l)
            {
                return true;
            }

        });
        // Must run after the binding is inflated, because it writes to the deselect-all view. It
        // sets the initial enabled state from any filters that are already checked.
        onRefillFilterClicked();
        while (i < filterAdapter.getGroupCount()) {
            binding.fragmentRefillSelectFiltersLv.expandGroup(i);
            i++;
        }

        return binding.getRoot();
    }

    public void onRefillFilterClicked()
    {
        boolean flag = false;

        // Stops at the first group with a checked entry. No groups, or no checked entries, leave
        // the control disabled.
        for(var o : getFilterHost().getFilters())
        {
            RefillFilterGroup refillfiltergroup = (RefillFilterGroup)o;
            if(refillfiltergroup.hasCheckedEntry())
            {
                flag = true;
                break;
            }
        }

        binding.fragmentRefillFiltersDeselectallTv.setEnabled(flag);
    }

    /**
     * These static accessors let the anonymous listener reach private state of the enclosing
     * fragment.
     */
    static FragmentRefillSelectFiltersBinding getBinding(RefillSelectFiltersFragment refillselectfiltersfragment)
    {
        return refillselectfiltersfragment.binding;
    }

    static RefillFilterAdapter getFilterAdapter(RefillSelectFiltersFragment refillselectfiltersfragment)
    {
        return refillselectfiltersfragment.filterAdapter;
    }

    static FilterGroupProvider getFilterSource(RefillSelectFiltersFragment refillselectfiltersfragment)
    {
        return refillselectfiltersfragment.getFilterHost();
    }

    /**
     * Relies on the activity implementing FilterGroupProvider; otherwise the cast throws
     * ClassCastException.
     */
    private FilterGroupProvider getFilterHost()
    {
        return (FilterGroupProvider)getActivity();
    }
}

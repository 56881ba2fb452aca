/*
 * Shows a single filter button that is enabled when some filter group has values and activated
 * when some value is checked. Clicks are forwarded to the hosting activity, which must implement
 * FilterButtonListener; otherwise onCreate throws IllegalStateException.
 */
package com.galneto.retail.dravavex.refill;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galneto.retail.dravavex.databinding.FragmentSelectFilterButtonBinding;

import java.util.ArrayList;
import java.util.List;

public class RefillSelectFilterButtonFragment extends Fragment implements OnRefillFilterClickedListener
{
    interface FilterButtonListener {
        void filterButtonClicked();
    }

    private FragmentSelectFilterButtonBinding binding;

    /**
     * Expects a list of RefillFilterGroup and a created view, since it writes to the binding. For
     * example, the groups [no entries] and [Men checked] enable and activate the button, while
     * all-empty groups leave it disabled and not activated.
     */
    void updateButtonState(List list)
    {
        boolean flag = false;
        boolean flag1 = false;

        var arraylist = new ArrayList(list);
        for (var o : arraylist) {
            RefillFilterGroup refillfiltergroup = (RefillFilterGroup)o;
            if(refillfiltergroup.getEntryCount() > 0)
            {
                flag = true;
            }
            // Once a checked entry has been found, later groups are only tested for having
            // entries.
            if(!flag1)
            {
                flag1 = refillfiltergroup.hasCheckedEntry();
            }
        }

        binding.fragmentRefillSelectFilterButtonCb.setEnabled(flag);
        binding.fragmentRefillSelectFilterButtonCb.setActivated(flag1);
    }

    public void onCreate(@Nullable Bundle bundle)
    {
        super.onCreate(bundle);
        if(!(getActivity() instanceof FilterButtonListener))
        {
            throw new IllegalStateException(getActivity() + " does not implement " + String.valueOf(FilterButtonListener.class));
        } else
        {
            return;
        }
    }

    public View onCreateView(LayoutInflater layoutinflater, @Nullable ViewGroup viewgroup, @Nullable Bundle bundle)
    {
        binding = FragmentSelectFilterButtonBinding.inflate(layoutinflater, viewgroup, false);
        binding.setCallback(this);
        // Starts disabled until updateButtonState reports a group with entries.
        binding.fragmentRefillSelectFilterButtonCb.setEnabled(false);
        return binding.getRoot();
    }

    private FilterButtonListener getListener()
    {
        return (FilterButtonListener)getActivity();
    }

    public void onRefillFilterClicked()
    {
        getListener().filterButtonClicked();
    }
}

/*
 * Wraps the root of the overview layout, a RecyclerView, for the filter summary. The constructor
 * does all the work, and DataBindingUtil.inflate builds the binding from the layout id.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;

/**
 * The filter summary's overview: one list, the layout's root, with nothing bound.
 */
public class Solvotra2FilterSummaryOverviewFragmentBinding extends ViewDataBinding {

    @NonNull
    public final RecyclerView overviewList;

    public Solvotra2FilterSummaryOverviewFragmentBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // One slot and no id table: index 0 is the root, cast to RecyclerView.
        overviewList = (RecyclerView) mapBindings(bindingComponent, root, 1, null, null)[0];
        // Removes the binding tag the layout gave the list, now that it is mapped.
        overviewList.setTag(null);
        setRootTag(root);
    }

    @NonNull
    public static Solvotra2FilterSummaryOverviewFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // DataBindingUtil picks the binding class from the layout id, and the return type comes
        // from inference.
        return DataBindingUtil.inflate(inflater, R.layout.solvotra2_filter_summary_overview_fragment, root, attachToRoot);
    }

    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}

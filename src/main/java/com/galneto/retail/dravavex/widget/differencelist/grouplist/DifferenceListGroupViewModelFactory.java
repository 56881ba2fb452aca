/*
 * Creates the difference list group widget's GroupViewModel from string resources, a percent
 * format and three flags read from the host. Both the host and the format come through
 * DifferenceListGroupViewModelHelper, so its lookup and its format builder each run once per model
 * creation. release is called when the result is a BaseViewModel.
 */
package com.galneto.retail.dravavex.widget.differencelist.grouplist;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.text.NumberFormat;

import app.groupview.GroupViewModel;

import app.lifecycle.BaseViewModel;

import app.resources5.FilterRepositoryProvider;
import app.resources5.StringResources;

public final class DifferenceListGroupViewModelFactory implements ViewModelProvider.Factory {
    final DifferenceListGroupWidgetFragment fragment;

    public DifferenceListGroupViewModelFactory(DifferenceListGroupWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // requireContext throws IllegalStateException if the fragment is detached. The resource
        // provider gets the application context, which outlives the fragment.
        final Context context = fragment.requireContext().getApplicationContext();
        DifferenceListGroupWidgetFragment.GroupWidgetCallbacks host = DifferenceListGroupViewModelHelper.resolveCallbacks(DifferenceListGroupViewModelHelper.INSTANCE, fragment);
        StringResources resources = FilterRepositoryProvider.INSTANCE.create(context);
        // The flags are read once, when the model is first built. The provider reuses the stored
        // model afterwards, so later host changes to selectability, multi-select or expansion do
        // not reach it.
        boolean selectable = host.isGroupSelectable();
        boolean multiSelect = host.isMultiSelect();
        NumberFormat percentFormat = DifferenceListGroupViewModelHelper.getPercentFormat(DifferenceListGroupViewModelHelper.INSTANCE);
        boolean expanded = host.isGroupExpanded();
        // GroupViewModel takes the three booleans by position. Swapping selectable, multiSelect
        // and expanded would still compile, so their order must match the constructor.
        ViewModel modelClass_ = new GroupViewModel(
                resources,
                selectable,
                multiSelect,
                percentFormat,
                expanded
        );
        if (modelClass_ instanceof BaseViewModel) {
            ((BaseViewModel) modelClass_).release();
        }
        return modelClass_;
    }
}

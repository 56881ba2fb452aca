/*
 * Creates the filter group view model for a fragment and connects its group selected event to a
 * contract found from the parent fragment. getViewModel supplies SelectFilterGroupFactory, which
 * ViewModelProvider calls only when the fragment's store lacks the view model. The factory reads
 * the contract's edit mode and resource config and takes the shared FilterBuilder from
 * FilterBuilderModule.
 */
package com.galneto.retail.dravavex.widget.selectfilter.group;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.filterbuilder.FilterBuilder;
import lookup.ViewModelLookup;

import com.galneto.retail.domain.filterbuilder.FilterBuilderModule;

public final class SelectFilterGroupBinder {
    public static final SelectFilterGroupBinder instance = new SelectFilterGroupBinder();

    private SelectFilterGroupBinder() {
    }

    public final void bind(SelectFilterGroupWidgetFragment fragment) {
        getListener(fragment).connectOnGroupSelectedEvent(getViewModel(fragment).getGroupSelectedEvent());
    }

    public final SelectFilterGroupWidgetViewModel getViewModel(SelectFilterGroupWidgetFragment fragment) {
        return new ViewModelProvider(fragment, new SelectFilterGroupFactory(fragment)).get(
                SelectFilterGroupWidgetViewModel.class);
    }

    public final SelectFilterGroupWidgetFragment.Contract getListener(SelectFilterGroupWidgetFragment fragment) {
        // getParentFragment returns null for a fragment with no parent, and that null is passed to
        // ViewModelLookup.find as it is.
        return ViewModelLookup.find(fragment.getParentFragment(),
                SelectFilterGroupWidgetFragment.Contract.class);
    }

    public static final class SelectFilterGroupFactory implements ViewModelProvider.Factory {

        final SelectFilterGroupWidgetFragment fragment;

        public SelectFilterGroupFactory(SelectFilterGroupWidgetFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            SelectFilterGroupBinder binder = instance;
            // Listener values are captured only when the store first creates the view model.
            SelectFilterGroupWidgetFragment.Contract contract = binder.getListener(fragment);
            return new SelectFilterGroupWidgetViewModel(
                    (FilterBuilder) FilterBuilderModule.INSTANCE.getInstance(),
                    contract.isEditMode(),
                    contract.getSelectFilterGroupWidgetResourceConfig());

        }
    }
}

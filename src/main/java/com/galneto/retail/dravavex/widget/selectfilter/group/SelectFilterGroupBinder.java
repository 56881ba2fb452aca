package com.galneto.retail.dravavex.widget.selectfilter.group;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.filterbuilder.FilterBuilder;
import app.filter.FilterGroupViewModel;
import app.lifecycle.BaseViewModel;
import lookup.ViewModelLookup;

import com.galneto.retail.domain.filterbuilder.FilterBuilderModule;

public final class SelectFilterGroupBinder {
    public static final SelectFilterGroupBinder instance = new SelectFilterGroupBinder();

    private SelectFilterGroupBinder() {
    }

    public final void bind(SelectFilterGroupWidgetFragment fragment) {
        getListener(fragment).observeItems(getViewModel(fragment).getGroupEvent());
    }

    public final FilterGroupViewModel getViewModel(SelectFilterGroupWidgetFragment fragment) {
        // The factory runs only on the first lookup per fragment store. bind and later calls share
        // that instance.
        return new ViewModelProvider(fragment, new SelectFilterGroupFactory(fragment)).get(
                FilterGroupViewModel.class);
    }

    public final SelectFilterGroupWidgetFragment.ViewModelHost getListener(SelectFilterGroupWidgetFragment fragment) {
        return ViewModelLookup.find(fragment.getParentFragment(),
                SelectFilterGroupWidgetFragment.ViewModelHost.class);
    }

    public static final class SelectFilterGroupFactory implements ViewModelProvider.Factory {

        final SelectFilterGroupWidgetFragment fragment;

        public SelectFilterGroupFactory(SelectFilterGroupWidgetFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            SelectFilterGroupBinder binder = instance;
            // Listener values are captured only when the store first creates the view model. The
            // cast throws ClassCastException if the module instance is not a FilterBuilder.
            BaseViewModel viewModel = new FilterGroupViewModel(
                    binder.getListener(fragment).getViewModel(),
                    binder.getListener(fragment).isReady(),
                    (FilterBuilder) FilterBuilderModule.INSTANCE.getInstance());
            // Runs once per new instance, before the provider stores it.
            viewModel.release();
            return viewModel;

        }
    }
}

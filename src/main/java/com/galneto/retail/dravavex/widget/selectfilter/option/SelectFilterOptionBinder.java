/*
 * Creates a FilterOptionViewModel for an option widget fragment from the shared FilterBuilder and
 * the group name given by a TitleProvider that is found through the fragment's activity.
 * getViewModel hands SelectFilterOptionFactory to a ViewModelProvider scoped to the fragment, so
 * the factory and its listener lookup run only the first time that store is asked. The static
 * listenerOf is how the nested factory reaches the private getListener.
 */
package com.galneto.retail.dravavex.widget.selectfilter.option;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.filterbuilder.FilterBuilder;
import app.lifecycle.BaseViewModel;
import lookup.ViewModelLookup;

import com.galneto.retail.domain.filterbuilder.FilterBuilderModule;

import filterselect.FilterOptionViewModel;

public final class SelectFilterOptionBinder {
    public static final SelectFilterOptionBinder instance = new SelectFilterOptionBinder();

    private SelectFilterOptionBinder() {
    }

    /** Accessor for the private listener lookup, used by the factory. */
    public static final SelectFilterOptionWidgetFragment.TitleProvider listenerOf(
            SelectFilterOptionBinder binder, SelectFilterOptionWidgetFragment fragment) {
        return binder.getListener(fragment);
    }

    /**
     * The search starts from the activity rather than a parent fragment, and the fragment must be
     * attached, as requireActivity throws IllegalStateException otherwise.
     */
    private final SelectFilterOptionWidgetFragment.TitleProvider getListener(
            SelectFilterOptionWidgetFragment fragment) {
        return ViewModelLookup.findInContext(fragment.requireActivity(),
                SelectFilterOptionWidgetFragment.TitleProvider.class);
    }

    public final FilterOptionViewModel getViewModel(SelectFilterOptionWidgetFragment fragment) {
        return new ViewModelProvider(fragment, new SelectFilterOptionFactory(fragment)).get(
                FilterOptionViewModel.class);
    }

    public static final class SelectFilterOptionFactory implements ViewModelProvider.Factory {

        final SelectFilterOptionWidgetFragment fragment;

        public SelectFilterOptionFactory(SelectFilterOptionWidgetFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            SelectFilterOptionWidgetFragment.TitleProvider listener = SelectFilterOptionBinder.listenerOf(
                    SelectFilterOptionBinder.instance, fragment);
            FilterOptionViewModel viewModel = new FilterOptionViewModel(
                    listener.getGroupName(),
                    (FilterBuilder) FilterBuilderModule.INSTANCE.getInstance());
            // release runs only when the view model is a BaseViewModel; the casts through Object
            // allow the instanceof test whatever FilterOptionViewModel's declared supertype is.
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }
}

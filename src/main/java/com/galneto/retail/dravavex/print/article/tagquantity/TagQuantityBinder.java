/*
 * Binds a tag-quantity widget fragment to the fragment that contains it rather than to the
 * activity, since the Callbacks host is looked up from the parent fragment. bind gets the widget's
 * own TagQuantityViewModel and forwards its print trigger, result data and quantity data to the
 * host. The factory builds that view model from a settings model created with the fragment's
 * context.
 */
package com.galneto.retail.dravavex.print.article.tagquantity;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import app.printtask.SettingsModelFactory;

import tagquantity.TagQuantityViewModel;

import app.lifecycle.BaseViewModel;

public final class TagQuantityBinder {

    public static final TagQuantityBinder instance = new TagQuantityBinder();

    private TagQuantityBinder() {}

    public final void bind(TagQuantityWidgetFragment fragment) {
        // requireParentFragment throws IllegalStateException when the widget is not nested inside
        // another fragment, so it must be added as a child fragment before bind runs.
        TagQuantityWidgetFragment.Callbacks host = (TagQuantityWidgetFragment.Callbacks) ViewModelLookup.fromParent(fragment.requireParentFragment(),
                TagQuantityWidgetFragment.Callbacks.class);
        TagQuantityViewModel viewModel = createViewModel(fragment);
        host.onMessageBarEvent(viewModel.getPrintTrigger());
        host.onQuantityEvent(viewModel.getResultLiveData());
        host.onIntegerEvent(viewModel.getQuantityLiveData());
    }

    public final TagQuantityViewModel createViewModel(TagQuantityWidgetFragment fragment) {
        TagQuantityViewModelFactory factory = new TagQuantityViewModelFactory(fragment);
        // Scoped to the widget fragment, so each widget instance has its own view model and the
        // factory runs only when none is stored for it yet.
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment, factory);
        TagQuantityViewModel viewModel = (TagQuantityViewModel) viewModelProvider.get(TagQuantityViewModel.class);
        return viewModel;
    }


    public static final class TagQuantityViewModelFactory implements ViewModelProvider.Factory {

        final TagQuantityWidgetFragment fragment;

        public TagQuantityViewModelFactory(TagQuantityWidgetFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Context context = fragment.requireContext();

            TagQuantityViewModel created = new TagQuantityViewModel(SettingsModelFactory.createSettingsModel(context));
            if ((Object) created instanceof BaseViewModel) {
                ((BaseViewModel) (Object) created).release();
            }
            return created;
        }
    }
}

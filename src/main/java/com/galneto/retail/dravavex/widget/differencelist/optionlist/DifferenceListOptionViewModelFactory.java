/*
 * Builds the difference list option widget's view model. It reads a style config and six boolean
 * flags from the host and takes a text provider through DifferenceListOptionViewModelHelper. These
 * are passed, with the Kotlin IO coroutine dispatcher, to a new
 * DifferenceListOptionWidgetViewModel, and release is called when the model is a BaseViewModel.
 */
package com.galneto.retail.dravavex.widget.differencelist.optionlist;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.difference.DifferenceListOptionResourceConfig;

import app.lifecycle.BaseViewModel;

import com.galneto.retail.architecture.util.textprovider.TextProvider;

import kotlinx.coroutines.Dispatchers;

public final class DifferenceListOptionViewModelFactory implements ViewModelProvider.Factory {
    final DifferenceListOptionWidgetFragment fragment;

    public DifferenceListOptionViewModelFactory(DifferenceListOptionWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // requireContext throws IllegalStateException if the fragment is detached. The text
        // provider is built from the application context.
        final Context context = fragment.requireContext().getApplicationContext();
        DifferenceListOptionWidgetFragment.OptionWidgetCallbacks host =
                DifferenceListOptionViewModelHelper.resolveCallbacks(
                        DifferenceListOptionViewModelHelper.INSTANCE, fragment);
        TextProvider resources = DifferenceListOptionViewModelHelper.resolveService(
                DifferenceListOptionViewModelHelper.INSTANCE, context);
        // The style and flags are captured only when the provider holds no stored model, so host
        // changes afterwards are not seen by an existing model.
        DifferenceListOptionResourceConfig resourceConfig = host.getOptionStyle();
        boolean checked = host.isOptionChecked();
        boolean expanded = host.isOptionExpanded();
        boolean groupExpanded = host.isGroupExpanded();
        boolean dragEnabled = host.isDragEnabled();
        boolean optionEnabled = host.isOptionEnabled();
        boolean swipeEnabled = host.isSwipeEnabled();
        // The six booleans follow the config by position. Swapping any two still compiles, so
        // their order must match the constructor exactly. The last argument hands the model the IO
        // dispatcher from outside.
        ViewModel modelClass_ = new DifferenceListOptionWidgetViewModel(
                resources,
                resourceConfig,
                checked,
                expanded,
                groupExpanded,
                dragEnabled,
                optionEnabled,
                swipeEnabled,
                Dispatchers.getIO()
        );
        if (modelClass_ instanceof BaseViewModel) {
            ((BaseViewModel) modelClass_).release();
        }
        return modelClass_;
    }
}

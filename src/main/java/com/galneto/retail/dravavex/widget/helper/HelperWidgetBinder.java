/*
 * Wires an optional helper widget fragment to a host. The host is looked up in the parent
 * fragment, or in the activity when there is no parent fragment, and an IllegalStateException from
 * the lookup leaves the widget unbound. When a host exists, bindState creates or reuses a
 * fragment-scoped HelperViewModel fed by ReaderHub's connected-reader LiveData, then registers its
 * action and selection sources with the host. parseAnimationName separately maps a layout
 * attribute to a WorkflowAction constant.
 */
package com.galneto.retail.dravavex.widget.helper;

import kotlin.jvm.internal.Intrinsics;

import android.util.AttributeSet;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

import app.reader2.ReaderHub;

import actions.WorkflowAction;

import widget.helper.HelperViewModel;

import lookup.ViewModelLookup;

public final class HelperWidgetBinder {

    public static final HelperWidgetBinder INSTANCE = new HelperWidgetBinder();

    private HelperWidgetBinder() {
    }

    // We make the widget 'optional' here
    private final HelperWidgetFragment.Callbacks getHost(HelperWidgetFragment fragment) {
        HelperWidgetFragment.Callbacks result = null;
        try {
            // getParentFragment returns null for a fragment placed directly in an activity; in
            // that case the activity is searched instead.
            result =
                    ViewModelLookup.fromFragment(fragment.getParentFragment() != null ? fragment.getParentFragment() : fragment.getActivity(), HelperWidgetFragment.Callbacks.class);

        } catch (IllegalStateException ignore) {
        }
        // Null means no host was found, and callers must handle it as bindState does.
        return result;
    }

    public final void bindState(HelperWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        HelperWidgetFragment.Callbacks host = getHost(fragment);
        // Without a host the view model is never created, so nothing is observed.
        if (host != null) {
            final HelperViewModel viewModel = INSTANCE.getViewModel(fragment);

            host.observeActions(viewModel.getActionSource());
            host.observeSelection(viewModel.getSelectionSource());
        }
    }

    public final HelperViewModel getViewModel(final HelperWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // The factory runs only while the fragment's ViewModelStore holds no HelperViewModel;
        // after that get returns the stored one.
        return new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                // requireContext throws IllegalStateException if the fragment is not attached when
                // the model is first built.
                final LiveData connectedReader =
                        ReaderHub.getInstance(fragment.requireContext())
                                .getConnectedReader();
                final ViewModel viewModel = new HelperViewModel(connectedReader);
                if (viewModel instanceof BaseViewModel) {
                    ((BaseViewModel) viewModel).release();
                }
                return modelClass.cast(viewModel);
            }
        }).get(HelperViewModel.class);
    }

    public final WorkflowAction parseAnimationName(AttributeSet attrs) {
        Intrinsics.checkNotNullParameter(attrs, "attrs");

        // Reads the animationName attribute from the app's own res-auto namespace;
        // getAttributeValue returns null when the attribute is absent.
        String animationAttribValue = attrs.getAttributeValue(
                "http://schemas.android.com/apk/res-auto", "animationName");
        if (animationAttribValue != null) {
            // valueOf needs the exact constant name, case included. Any other text throws
            // IllegalArgumentException, while an absent attribute yields null.
            return WorkflowAction.valueOf(animationAttribValue);
        } else {
            return null;
        }
    }
}

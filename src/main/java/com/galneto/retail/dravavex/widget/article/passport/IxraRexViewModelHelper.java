/*
 * Finds the passport widget's host and its view model and connects them. bindPassport looks up the
 * host, gets the model through a ViewModelProvider scoped to the fragment, and hands the model's
 * results to the host. When the model is first built, the factory calls back into
 * resolveCallbacks, so the host lookup runs a second time.
 */
package com.galneto.retail.dravavex.widget.article.passport;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import ixrarex.IxraRexViewModel;

/* Helpers for the article passport widget fragment */
public final class IxraRexViewModelHelper {
    public static final IxraRexViewModelHelper INSTANCE = new IxraRexViewModelHelper();

    private IxraRexViewModelHelper() {
    }

    /**
     * Shared with IxraRexViewModelFactory, which needs the same host lookup while it
     * builds the model.
     */
    public static final IxraRexWidgetFragment.PassportHost resolveCallbacks(IxraRexViewModelHelper helper, IxraRexWidgetFragment widgetFragment) {
        // Static bridge that lets the factory reach the private lookup.
        return helper.findCallbacks(widgetFragment);
    }

    private final IxraRexWidgetFragment.PassportHost findCallbacks(
            IxraRexWidgetFragment fragment) {
        try {
            // Any IllegalStateException thrown here sends the search to the activity. That
            // includes the one requireParentFragment throws when the fragment sits directly in an
            // activity. An exception from the activity search is not caught.
            return (IxraRexWidgetFragment.PassportHost) ViewModelLookup.findInFragment(fragment.requireParentFragment(), IxraRexWidgetFragment.PassportHost.class);
        } catch (IllegalStateException nfe) {
            // Fall back to the hosting activity
            return (IxraRexWidgetFragment.PassportHost) ViewModelLookup.findInActivity(fragment.requireActivity(), IxraRexWidgetFragment.PassportHost.class);
        }
    }

    public final void bindPassport(IxraRexWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        IxraRexWidgetFragment.PassportHost host = findCallbacks(fragment);
        // The model comes from the fragment's store, so repeated binds read results from the same
        // model instance while that store keeps it.
        host.bindPassportData(createViewModel(fragment).getResults());
    }

    public final IxraRexViewModel createViewModel(
            IxraRexWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        IxraRexViewModelFactory modelFactory = new IxraRexViewModelFactory(
                fragment);
        ViewModelProvider provider = new ViewModelProvider(
                fragment,
                modelFactory
        );
        // get returns the model already held in the fragment's ViewModelStore for this class. It
        // calls the factory only when none exists, so each new factory object here is used at most
        // once.
        return provider.get(IxraRexViewModel.class);
    }
}

/*
 * Binds the offsite requirements screen to an OffsiteStorageViewModel that is built on a site
 * repository and kept per fragment. bind resolves the RequirementsCallback from the fragment's
 * activity and passes it the source returned by getSingleLiveEvent. getLiveEvents exposes the
 * model's loading state to the caller.
 */
package com.galneto.retail.dravavex.offsite.checkrequirements;

import kotlin.jvm.internal.Intrinsics;

import site.storage.OffsiteStorageViewModel;

import app.site4.SiteRepositoryProvider;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

public final class CheckRequirementsBinder {
    public static final CheckRequirementsBinder INSTANCE = new CheckRequirementsBinder();

    private CheckRequirementsBinder() {
    }

    /**
     * Takes an activity, so callers resolve it with requireActivity first; that call throws if the
     * fragment is detached.
     */
    private final CheckOffsiteRequirementsFragment.RequirementsCallback getHost(FragmentActivity activity) {
        return (CheckOffsiteRequirementsFragment.RequirementsCallback) ViewModelLookup.lookup(activity,
                CheckOffsiteRequirementsFragment.RequirementsCallback.class);
    }

    public final void bind(CheckOffsiteRequirementsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The model is obtained before the host lookup, so it is already stored in the fragment
        // even if the lookup then fails.
        OffsiteStorageViewModel viewModel = obtainViewModel(fragment);
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        CheckOffsiteRequirementsFragment.RequirementsCallback host = getHost(activity);
        host.onRequirementsChecked(viewModel.getSingleLiveEvent());
    }

    public final OffsiteStorageViewModel obtainViewModel(CheckOffsiteRequirementsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ViewModelProvider.Factory factory = new CheckRequirementsViewModelFactory();
        return (OffsiteStorageViewModel) new ViewModelProvider(fragment, factory).get(OffsiteStorageViewModel.class);
    }

    public final LiveData getLiveEvents(CheckOffsiteRequirementsFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Goes through obtainViewModel, which returns the fragment's held model once it exists, so
        // this call does not build a second one.
        return obtainViewModel(fragment).getLoadingState();
    }

    public static final class CheckRequirementsViewModelFactory implements ViewModelProvider.Factory {
        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            OffsiteStorageViewModel viewModel = new OffsiteStorageViewModel(SiteRepositoryProvider.Companion.getInstance()
                    .createSiteRepository());
            viewModel.release();
            return viewModel;
        }
    }
}

package com.galneto.retail.dravavex.program.menu;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModelProvider;

import app.location.LocationProvider;
import app.site4.SiteRepositoryProvider;
import widget.selectsublocation.SublocationLoader;
import lookup.ViewModelLookup;

/**
 * Stateless singleton that connects ProgramMenuFragment to its view model and to the host's
 * navigation.
 */
public final class ProgramMenuBinder {
    public static final ProgramMenuBinder INSTANCE = new ProgramMenuBinder();

    private ProgramMenuBinder() {
    }

    private final ProgramMenuFragment.MenuNavigation getActivityListener(ProgramMenuFragment fragment) {
        // The host is found through ViewModelLookup by interface type, not by casting the
        // activity.
        return (ProgramMenuFragment.MenuNavigation) ViewModelLookup.find(fragment.requireActivity(), ProgramMenuFragment.MenuNavigation.class);
    }

    /**
     * The view model is built before the host is looked up, and each of its event sources is then
     * passed to the matching navigation call.
     */
    public final void bind(ProgramMenuFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ProgramMenuViewModel viewModel = createViewModel(fragment);
        ProgramMenuFragment.MenuNavigation activityListener = getActivityListener(fragment);
        // The event's tag is an EpcTag, a Parcelable, which is what the scanner is given.
        activityListener.openScanner((LiveData) viewModel.getScanEvent());
        activityListener.openArticleList(viewModel.getListEvent());
        activityListener.openManualEntry(viewModel.getManualEvent());
        activityListener.openSubLocation(viewModel.getMenuEvent());
    }

    /**
     * The provider is scoped to the fragment, so the factory runs only once. Later calls return
     * the same instance with the sublocations and location id captured at that time.
     */
    public final ProgramMenuViewModel createViewModel(ProgramMenuFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Context applicationContext = fragment.requireContext().getApplicationContext();
        SublocationLoader sublocationLoader = new SublocationLoader(SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository());
        // The session must already have a location when the menu is built.
        String id = LocationProvider.getInstance().createRepository().getLocationId();
        return (ProgramMenuViewModel) new ViewModelProvider(fragment, new ProgramMenuViewModelFactory(applicationContext, sublocationLoader, fragment, id)).get(ProgramMenuViewModel.class);
    }
}

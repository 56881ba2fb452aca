/*
 * Feeds EPC data to the product fragment's parent. loadData looks up the Listener on the parent
 * fragment and calls onChanged with the data source of the fragment-scoped EpcViewModel.
 */
package app.fragment;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

public final class DetailsFragmentHelper {

    public static final DetailsFragmentHelper INSTANCE = new DetailsFragmentHelper();

    private DetailsFragmentHelper() {
    }

    public final void loadData(ProductFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ((ProductFragment.Listener) ViewModelLookup.findListener(fragment.requireParentFragment(), ProductFragment.Listener.class)).onChanged(getViewModel(fragment).getEpcData());
    }

    public final EpcViewModel getViewModel(ProductFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Repeated calls for the same fragment return the stored view model; the factory runs only
        // the first time.
        return (EpcViewModel) new ViewModelProvider(fragment, new EpcViewModelFactory()).get(EpcViewModel.class);
    }
}

package app.home;

import lookup.ViewModelLookup;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import org.jetbrains.annotations.NotNull;

public final class HomeViewModelHelper {
    @NotNull
    public static final HomeViewModelHelper INSTANCE = new HomeViewModelHelper();


    private HomeViewModelHelper() {
    }

    /**
     * Hands the view model's results to the results host looked up on the activity;
     * requireActivity throws if the fragment is not attached.
     */
    public final void applyState(@NotNull CheckMatrixFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        ((CheckMatrixFragment.ResultsHost) ViewModelLookup.get(activity, CheckMatrixFragment.ResultsHost.class)).attachResults(getViewModel(fragment).getResults());
    }

    @NotNull
    public final CheckMatrixViewModel getViewModel(@NotNull CheckMatrixFragment fragment) {
        // Scoped to the fragment: the factory runs only when no CheckMatrixViewModel is stored
        // yet, and later calls return the stored one.
        return (CheckMatrixViewModel) (new ViewModelProvider(fragment, new HomeViewModelFactory(fragment))).get(CheckMatrixViewModel.class);
    }
}

/*
 * Singleton helper that gets the CrashViewModel tied to a given CrashFragment.
 */
package app.crashtest;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.status.debug.crash.CrashFragment;

public final class CrashViewModelProvider {
    public static final CrashViewModelProvider INSTANCE = new CrashViewModelProvider();

    private CrashViewModelProvider() {
    }

    public final CrashViewModel getViewModel(CrashFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // ViewModelProvider hands back the fragment's existing instance if one is stored, so the
        // factory runs only on the first request.
        CrashViewModel viewModel = new ViewModelProvider(fragment, new CrashViewModelFactory()).get(CrashViewModel.class);
        return viewModel;
    }
}

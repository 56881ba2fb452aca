/*
 * Hands out a GtinViewModel scoped to the given activity. ViewModelProvider returns the instance
 * already stored for that activity, so its fragments share one model, and the factory runs only
 * when none exists yet.
 */
package app.viewmodel2;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;

public final class SharedViewModelProvider {

    public static final SharedViewModelProvider INSTANCE = new SharedViewModelProvider();

    private SharedViewModelProvider() {}

    public final GtinViewModel getViewModel(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");

        return new ViewModelProvider(activity, new ModelFactory()).get(GtinViewModel.class);
    }

    public static final class ModelFactory implements ViewModelProvider.Factory {

        @Override // androidx.lifecycle.ViewModelProvider.Factory
        public <T extends ViewModel> T create(Class<T> modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");

            // modelClass is ignored and a GtinViewModel is always built, so the unchecked cast on
            // return holds only when GtinViewModel is the requested class.
            ViewModel vm = new GtinViewModel();

            // A new model that is a BaseViewModel gets release() called once before it is
            // returned.
            if (vm instanceof BaseViewModel) {
                ((BaseViewModel)vm).release();
            }

            return (T)vm;
        }
    }
}

/*
 * Returns the ResultViewModel scoped to the given activity through ViewModelProvider. The factory
 * runs only when the activity has no ResultViewModel yet. It then builds one from the strategy
 * that PermissionStrategyFactory selects for the activity and store, and calls release() on it
 * before handing it over.
 */
package app.permission;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.permissions.PermissionStrategyFactory;
import app.permissions2.PermissionsStore;

public final class PermissionViewModelProvider {
    public static final PermissionViewModelProvider INSTANCE = new PermissionViewModelProvider();

    private PermissionViewModelProvider() {
    }

    public final ResultViewModel getViewModel(FragmentActivity activity, PermissionsStore store) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intrinsics.checkNotNullParameter(store, "store");

        // A new factory object is made on every call, but it is used only when no view model is
        // stored yet.
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                BaseViewModel vm = new ResultViewModel(PermissionStrategyFactory.INSTANCE.create(activity, store).selectStrategy());
                vm.release();
                return (T) vm;
            }
        }).get(ResultViewModel.class);
    }
}

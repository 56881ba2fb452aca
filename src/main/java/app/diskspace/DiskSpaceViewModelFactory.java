/*
 * Builds the StorageViewModel for DiskSpaceModule.getViewModel around a new DirectoryLister.
 */
package app.diskspace;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.dirlist.DirectoryLister;
import app.lifecycle.BaseViewModel;

import com.galneto.retail.dravavex.status.debug.diskspace.DiskSpaceFragment;

public final class DiskSpaceViewModelFactory implements ViewModelProvider.Factory {
    final DiskSpaceFragment fragment;

    public DiskSpaceViewModelFactory(DiskSpaceFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * modelClass is only null-checked; a StorageViewModel is returned for any requested class.
     */
    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // requireContext throws when the fragment is not attached; the application context is
        // passed on, so the lister is not given the fragment's own context.
        Context context = this.fragment.requireContext().getApplicationContext();
        DiskSpaceModule diskSpaceModule = DiskSpaceModule.instance;
        Intrinsics.checkNotNull(context);
        DirectoryLister directoryLister = DiskSpaceModule.provideRepository(diskSpaceModule, context);
        StorageViewModel viewModel = new StorageViewModel(directoryLister);
        // release runs only when the model is a BaseViewModel; otherwise the model is returned as
        // built.
        if ((Object) viewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) viewModel).release();
        }
        return viewModel;
    }
}

/*
 * Wires the disk-space screen: getViewModel obtains a StorageViewModel scoped to the
 * DiskSpaceFragment through DiskSpaceViewModelFactory, which calls provideRepository for the
 * DirectoryLister the model is built on.
 */
package app.diskspace;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.ViewModelProvider;

import app.dirlist.DirectoryLister;

import com.galneto.retail.dravavex.status.debug.diskspace.DiskSpaceFragment;

public final class DiskSpaceModule {
    public static final DiskSpaceModule instance = new DiskSpaceModule();

    private DiskSpaceModule() {
    }

    /**
     * Static entry that the factory calls with the singleton module.
     */
    public static final DirectoryLister provideRepository(DiskSpaceModule module, Context context) {
        return module.createRepository(context);
    }

    private final DirectoryLister createRepository(Context context) {
        // Each call builds a fresh DirectoryLister; none is shared between view models.
        return new DirectoryLister(context, null, null, 6, null);
    }

    public final StorageViewModel getViewModel(DiskSpaceFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (StorageViewModel) new ViewModelProvider(fragment, new DiskSpaceViewModelFactory(fragment)).get(StorageViewModel.class);
    }
}

/*
 * Gives the write screen its view model, kept in the activity's view model store so that the
 * activity's fragments and its configuration changes share one instance, built with a message bar
 * repository from MessageBarRepositoryModule.
 */
package com.galneto.retail.dravavex.program.write;

import androidx.annotation.NonNull;
import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.messagebar.MessageBarRepositoryModule;

public final class ProgramWriteModule {

    private ProgramWriteModule() {
    }

    /**
     * Scoped to the activity: the factory runs only when its store holds no view model yet.
     */
    public static ProgramWriteViewModel currentViewModel(FragmentActivity activity) {
        return new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @NonNull
            @Override
            @SuppressWarnings("unchecked")
            public <T extends ViewModel> T create(@NonNull Class<T> modelClass) {
                // The factory ignores modelClass, which is why the cast is unchecked; it only ever
                // serves the get call for ProgramWriteViewModel.
                return (T) new ProgramWriteViewModel(MessageBarRepositoryModule.getInstance().createMessageBarRepository());
            }
        }).get(ProgramWriteViewModel.class);
    }
}

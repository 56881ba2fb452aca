/*
 * Gives the upload screen a SyncViewModel built around a SyncTaskAggregator that LoggerProvider
 * creates from the application. The view model's task list events are forwarded to the activity's
 * UploadListener. submitUpload resolves the listener through a private lookup helper, then takes
 * the view model from the fragment-scoped provider, so the factory runs only on the first request
 * for a given fragment.
 */
package com.galneto.retail.dravavex.status.synchronization.overview.upload;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.logging.LoggerProvider;
import app.sync.tasks.SyncTaskAggregator;
import app.lifecycle.BaseViewModel;

import lookup.ViewModelLookup;

import synchronization.SyncViewModel;

public final class UploadFragmentHelper {
    public static final UploadFragmentHelper INSTANCE = new UploadFragmentHelper();

    private UploadFragmentHelper() {
    }

    /**
     * Returns what ViewModelLookup finds for UploadListener on the activity, cast to that
     * interface, which throws ClassCastException on a mismatch.
     */
    private final UploadFragment.UploadListener getListener(FragmentActivity activity) {
        return (UploadFragment.UploadListener) ViewModelLookup.lookup(activity, UploadFragment.UploadListener.class);
    }

    public final void submitUpload(UploadFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // The listener is resolved first, so a failing lookup stops before the view model is
        // created.
        getListener(requireActivity).observeTasks(getViewModel(fragment).getTaskListEvents());
    }

    public final SyncViewModel getViewModel(UploadFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The factory is only used when no SyncViewModel is stored for this fragment yet.
        return (SyncViewModel) new ViewModelProvider(fragment, new UploadViewModelFactory(fragment)).get(SyncViewModel.class);
    }

    public static final class UploadViewModelFactory implements ViewModelProvider.Factory {
        final UploadFragment fragment;

        public UploadViewModelFactory(UploadFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // Only the Application, not the activity, is passed on to createLogger, and
            // requireActivity throws if the fragment is detached.
            Application application = this.fragment.requireActivity().getApplication();
            LoggerProvider loggerProvider = LoggerProvider.INSTANCE;
            // Throws if getApplication returned null, before createLogger receives it.
            Intrinsics.checkNotNull(application);
            SyncTaskAggregator aggregator = loggerProvider.createLogger(application);
            SyncViewModel viewModel = new SyncViewModel(aggregator);
            if ((Object) viewModel instanceof BaseViewModel) {
                BaseViewModel baseViewModel = (BaseViewModel) (Object) viewModel;
                baseViewModel.release();
            }
            return viewModel;
        }
    }
}

/*
 * Creates the LoadingController behind the loading widget and hands out the activity-scoped
 * LoadingWidgetViewModel, whose factory calls back into createComponent.
 */
package app.loading;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModelProvider;

import sync.LoadingController;
import sync.SyncRunnerFactory;

public final class ViewModelProviders {

    public static final ViewModelProviders INSTANCE = new ViewModelProviders();

    private ViewModelProviders() {
    }

    public static final LoadingController createComponent(ViewModelProviders viewModelProviders, Application application) {
        return viewModelProviders.buildComponent(application);
    }

    /**
     * Builds the controller by adding the clock, retrying and queued sync steps to a
     * SyncRunnerFactory builder in that order, then calling build().
     */
    private final LoadingController buildComponent(Application application) {
        return new SyncRunnerFactory.Builder(application)
                .addSyncWithClock()
                .addRetryingSync()
                .addQueuedSync()
                .build();
    }

    public final LoadingWidgetViewModel provideViewModel(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // The provider is scoped to the activity, so repeated calls from the same activity return
        // the stored model and only the first call reaches ViewModelFactory.create.
        return (LoadingWidgetViewModel) new ViewModelProvider(activity, new ViewModelFactory(activity)).get(LoadingWidgetViewModel.class);
    }
}

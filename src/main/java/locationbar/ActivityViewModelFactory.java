/*
 * Builds the view model for an activity-scoped provider: each create call wires a new
 * SiteLinkViewModel to a site repository and to a filter repository made from the held activity.
 */
package locationbar;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.resources5.FilterRepositoryProvider;
import app.site4.SiteRepositoryProvider;

import kotlin.jvm.internal.Intrinsics;

public final class ActivityViewModelFactory implements ViewModelProvider.Factory {
    final ComponentActivity activity;

    public ActivityViewModelFactory(ComponentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // Whatever class is requested, the result is a SiteLinkViewModel, and the filter
        // repository gets the activity itself rather than its application context.
        SiteLinkViewModel viewModel = new SiteLinkViewModel(SiteRepositoryProvider.getInstance().createSiteRepository(), FilterRepositoryProvider.INSTANCE.create(this.activity));
        if ((Object) viewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) viewModel).release();
        }
        return viewModel;
    }
}

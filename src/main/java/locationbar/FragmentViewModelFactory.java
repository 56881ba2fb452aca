/*
 * Builds the view model for a fragment-scoped provider the same way the activity factory does,
 * except that the filter repository is made from the application context of the held fragment.
 */
package locationbar;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.resources5.FilterRepositoryProvider;
import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;

import com.galneto.retail.dravavex.widget.locationbar.LocationBarWidgetFragment;

import kotlin.jvm.internal.Intrinsics;

public final class FragmentViewModelFactory implements ViewModelProvider.Factory {
    final LocationBarWidgetFragment fragment;

    public FragmentViewModelFactory(LocationBarWidgetFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // requireContext throws IllegalStateException when the fragment is not attached, so create
        // must run only while it is attached.
        Context applicationContext = fragment.requireContext().getApplicationContext();
        SiteRepositoryProvider companion = SiteRepositoryProvider.getInstance();
        SiteViewModel siteRepository = companion.createSiteRepository();
        FilterRepositoryProvider filterRepositoryProvider = FilterRepositoryProvider.INSTANCE;
        // Throws NullPointerException before any view model exists if the application context is
        // null.
        Intrinsics.checkNotNull(applicationContext);
        // modelClass only gets a null check, so every request yields a SiteLinkViewModel.
        SiteLinkViewModel viewModel = new SiteLinkViewModel(siteRepository, filterRepositoryProvider.create(applicationContext));
        if ((Object) viewModel instanceof BaseViewModel) {
            ((BaseViewModel) (Object) viewModel).release();
        }
        return viewModel;
    }
}

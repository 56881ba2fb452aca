/*
 * Wires the compliance loading screen. A ViewModelProvider scoped to the DisplayLoadingFragment
 * itself builds a ComplianceLoadingViewModel. Its Factory combines a GardaVio repository with a
 * LoadingController configured through SyncRunnerFactory.Builder. bindLoading hands the view
 * model's navigation event to the activity's LoadingCallback. The view model lives in the
 * fragment's own ViewModelStore, so it is not shared with sibling fragments.
 */
package com.galneto.retail.dravavex.displays.compliance.loading;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.display.loading.ComplianceLoadingViewModel;

import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;

import app.displays.compliance.GardaVioModule;

import com.galneto.retail.domain.displays.compliance.GardaVioRepository;

import sync.LoadingController;
import sync.SyncRunnerFactory;

import lookup.ViewModelLookup;

public final class LoadingViewModels {
    public static final LoadingViewModels instance = new LoadingViewModels();

    private LoadingViewModels() {
    }

    /**
     * Java evaluates the receiver before the argument, so the activity lookup and cast run before
     * the view model is obtained or created.
     */
    public final void bindLoading(DisplayLoadingFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ((DisplayLoadingFragment.LoadingCallback) ViewModelLookup.getViewModel(fragment.requireActivity(), DisplayLoadingFragment.LoadingCallback.class))
                .onLoaded(obtainLoadingViewModel(fragment).getNavigationEvent());
    }

    /**
     * A second call from the same fragment returns the stored instance, and the new Factory it
     * builds goes unused.
     */
    public final ComplianceLoadingViewModel obtainLoadingViewModel(DisplayLoadingFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ViewModelProvider vmStore = new ViewModelProvider(fragment, new Factory(fragment));
        return (ComplianceLoadingViewModel) vmStore.get(ComplianceLoadingViewModel.class);
    }

    /**
     * Public and also called by the Factory. Each call asks SiteRepositoryProvider for a fresh
     * site repository and hands it, with the context, to the GardaVio singleton.
     */
    public final GardaVioRepository createComplianceService(Context context) {
        Intrinsics.checkNotNullParameter(context, "context");
        SiteViewModel siteProvider = SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository();

        GardaVioModule instances = GardaVioModule.Companion.getInstance();
        return instances.createRepository(siteProvider, context);
    }

    public static final class Factory implements ViewModelProvider.Factory {
        final DisplayLoadingFragment fragment;

        public Factory(DisplayLoadingFragment fragment) {
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            FragmentActivity activity = fragment.requireActivity();
            Application application = activity.getApplication();
            LoadingViewModels instance = LoadingViewModels.instance;
            // The context comes from the Application rather than from the fragment or activity, so
            // the repository is never handed a screen-level context.
            Context applicationContext = application.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            GardaVioRepository repo = instance.createComplianceService(applicationContext);
            Intrinsics.checkNotNull(application);
            // The Builder receives the Application. The two add calls configure it before build(),
            // and the resulting controller goes to the view model together with the repository.
            SyncRunnerFactory.Builder builder = new SyncRunnerFactory.Builder(application);
            LoadingController controller = builder.addDateTimeOfflineCheck()
                    .addDalbeDor()
                    .build();

            ComplianceLoadingViewModel viewModel = new ComplianceLoadingViewModel(repo, controller);
            // release() is called without a type check because the concrete type is known here; it
            // runs before the provider stores the instance.
            viewModel.release();
            return viewModel;
        }
    }
}

/*
 * Builds the registration view model and links it to the screen's navigator. getRegisterViewModel
 * creates an activity-scoped RegisterViewModel through an anonymous factory that assembles an
 * AppInitializer, an account repository and a sign-up service from the application context.
 * bindRegisterScreen then passes the view model's site-selection and scan streams to the navigator
 * found for the activity. Creating the view model calls getProviderClient twice, once directly and
 * once inside buildLoginService.
 */
package com.galneto.retail.dravavex.register;

import app.account.AccountRepositoryFactory;
import app.account.SyncAccountManager;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.login.SignUpService;

import app.init.AppInitializer;
import lookup.ViewModelLookup;
import resources.AppIds;

public final class RegisterHelper {
    public static final RegisterHelper INSTANCE = new RegisterHelper();

    private RegisterHelper() {
    }

    public static final RegisterViewModel getRegisterViewModel(FragmentActivity activity) {
        return (RegisterViewModel) new ViewModelProvider(activity, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                // The application context is used so the objects handed to the view model do not
                // keep the activity alive after it is destroyed.
                Context applicationContext = activity.getApplicationContext();
                // the trailing arguments leave the remaining parameters at their defaults
                T viewModel = (T) new RegisterViewModel(new AppInitializer(applicationContext), RegisterHelper.getProviderClient(applicationContext), RegisterHelper.getLoginService(RegisterHelper.INSTANCE, applicationContext));
                ((RegisterViewModel) viewModel).release();
                return viewModel;
            }
        }).get(RegisterViewModel.class);
    }

    public static final void bindRegisterScreen(FragmentActivity activity) {
        RegisterFragment.Navigator navigator = (RegisterFragment.Navigator) ViewModelLookup.find(activity, RegisterFragment.Navigator.class);
        // The provider returns the instance already stored for this activity when there is one, so
        // binding again reuses the same view model.
        RegisterViewModel registerViewModel = getRegisterViewModel(activity);
        navigator.onSiteSelectionRequested(registerViewModel.getOnSiteSelection());
        navigator.onScanRequested(registerViewModel.getOnScanRequested());
    }

    public static final SyncAccountManager getProviderClient(Context context) {
        // The authority string and the AppIds flag are fixed here, so every caller gets a
        // repository for the same provider.
        return AccountRepositoryFactory.create(context, "com.galneto.retail.dravavex.provider", AppIds.isProviderEnabled());
    }

    private final SignUpService buildLoginService(Context context) {
        return AccountRepositoryFactory.INSTANCE.createLoginInteractor(getProviderClient(context));
    }

    /**
     * Static entry point that delegates to the given helper's private builder; the factory above
     * passes INSTANCE.
     */
    public static final SignUpService getLoginService(RegisterHelper registerHelper, Context context) {
        return registerHelper.buildLoginService(context);
    }
}

/*
 * Builds the LoadingWidgetViewModel for a ViewModelProvider from the activity's application, using
 * a LoadingController from ViewModelProviders, string resources from FilterRepositoryProvider and
 * a settings repository from SettingsModule. Every create call returns a LoadingWidgetViewModel,
 * whatever class was requested, and builds all three dependencies anew.
 */
package app.loading;

import kotlin.jvm.internal.Intrinsics;

import android.app.Application;
import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.resources5.FilterRepositoryProvider;
import app.resources5.StringResources;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import sync.LoadingController;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    final FragmentActivity activity;

    public ViewModelFactory(FragmentActivity activity) {
        this.activity = activity;
    }

    @Override
    public ViewModel create(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        // The application must be non-null; if it is null, checkNotNull below throws before any
        // dependency is built.
        Application application = this.activity.getApplication();
        ViewModelProviders viewModelProviders = ViewModelProviders.INSTANCE;
        Intrinsics.checkNotNull(application);
        // Goes through the static createComponent because the builder method on ViewModelProviders
        // is private.
        LoadingController loadingController = ViewModelProviders.createComponent(viewModelProviders, application);
        FilterRepositoryProvider filterRepositoryProvider = FilterRepositoryProvider.INSTANCE;
        Context applicationContext = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
        // Both this and the settings repository below get the application context, not the
        // activity itself.
        StringResources stringResources = filterRepositoryProvider.getStringResources(applicationContext);
        Context applicationContext2 = application.getApplicationContext();
        Intrinsics.checkNotNullExpressionValue(applicationContext2, "getApplicationContext(...)");
        SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext2);
        LoadingWidgetViewModel model = new LoadingWidgetViewModel(loadingController, stringResources, settingsRepository);
        if ((Object) model instanceof BaseViewModel) {
            ((BaseViewModel) (Object) model).release();
        }
        return model;
    }
}

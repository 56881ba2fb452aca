/*
 * Creates the PutOnSuggestionViewModel for one DisplaySuggestionFragment. The compliance
 * repository and article settings come from the application context, and the takeoff id comes from
 * the intent reached through the fragment, all through DisplaySuggestionFactory's static helpers.
 */
package app.compliance2;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;
import android.content.Intent;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.article6.ArticleRepositoryImpl;
import app.lifecycle.BaseViewModel;

import com.galneto.retail.domain.displays.compliance.GardaVioRepository;
import com.galneto.retail.dravavex.displays.compliance.takeoffdetails.suggestion.DisplaySuggestionFragment;

public final class ViewModelFactory implements ViewModelProvider.Factory {
    /**
     * Kept so that a() can read the context and intent when the view model is created rather than
     * when the factory is built.
     */
    final DisplaySuggestionFragment fragment;

    public ViewModelFactory(DisplaySuggestionFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public ViewModel a(Class modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");

        // The application context is used so the repositories built from it hold no reference to
        // the fragment's own, shorter-lived context.
        Context appContext = fragment.E3().getApplicationContext();

        DisplaySuggestionFactory factory = DisplaySuggestionFactory.INSTANCE;

        Intrinsics.checkNotNull(appContext);
        Context context = appContext;
        GardaVioRepository gardaVioRepository = DisplaySuggestionFactory.complianceRepositoryFor(factory, context);
        ArticleRepositoryImpl settings = DisplaySuggestionFactory.settingsFor(factory, context);

        // If getIntent() returns null, the check below throws before readOptionCode is reached.
        Intent intent = fragment.D3().getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");

        String takeoffId = DisplaySuggestionFactory.takeoffIdFrom(factory, intent);

        PutOnSuggestionViewModel putOnSuggestionViewModel = new PutOnSuggestionViewModel(gardaVioRepository, settings, takeoffId);
        BaseViewModel baseViewModel = putOnSuggestionViewModel instanceof BaseViewModel ?
                (BaseViewModel) putOnSuggestionViewModel :
                null;

        if (baseViewModel != null) {
            baseViewModel.release();
        }

        return putOnSuggestionViewModel;
    }
}

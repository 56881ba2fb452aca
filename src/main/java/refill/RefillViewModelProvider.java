/*
 * Supplies the refill list ViewModel for an activity through the AndroidX ViewModelProvider. Its
 * factory wires the ViewModel to the refill suggestions source, a site repository, and an item
 * builder backed by the article database and the settings repository.
 */
package refill;

import kotlin.jvm.internal.Intrinsics;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.article6.ArticleStore;
import app.refill2.RefillModule;
import app.refill2.RefillSuggestions;
import app.settings2.SettingsModule;
import app.site4.SiteRepositoryProvider;

public final class RefillViewModelProvider {
    public static final RefillViewModelProvider INSTANCE = new RefillViewModelProvider();

    private RefillViewModelProvider() {
    }

    public final RefillListWidgetViewModel getViewModel(ComponentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // A new factory is made on every call, but the provider returns any ViewModel already
        // stored for this activity, so create runs only when none exists yet.
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, new RefillViewModelFactory(activity));
        return viewModelProvider.get(RefillListWidgetViewModel.class);
    }

    public static final class RefillViewModelFactory implements ViewModelProvider.Factory {
        final ComponentActivity activity;

        public RefillViewModelFactory(ComponentActivity activity) {
            this.activity = activity;
        }

        @Override
        public ViewModel create(Class modelClass) {
            // modelClass is checked for null but not otherwise consulted, so the factory always
            // builds a RefillListWidgetViewModel.
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            RefillListWidgetViewModel refillListWidgetViewModel = new RefillListWidgetViewModel((RefillSuggestions) RefillModule.INSTANCE.getInstance(), SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository(), new RefillItemBuilder(ArticleStore.INSTANCE.getDatabase(this.activity), SettingsModule.createSettingsRepository(this.activity)));
            refillListWidgetViewModel.release();
            return refillListWidgetViewModel;
        }
    }
}

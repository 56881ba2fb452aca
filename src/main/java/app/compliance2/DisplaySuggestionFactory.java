/*
 * Stateless singleton that assembles the put-on suggestion screen's dependencies. viewModelFor
 * hands the fragment and a ViewModelFactory to a ViewModelProvider. That factory then calls the
 * three static helpers back on INSTANCE to get the compliance repository, the article settings
 * database and the takeoff id, and each helper forwards to a private reader below. createNavigator
 * stands apart from that path and returns the access-token provider as an ImageLoader.
 */
package app.compliance2;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;
import app.displays.compliance.GardaVioModule;
import app.glide.AccessTokenProviders;
import app.glide.ImageLoader;
import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;

import androidx.lifecycle.ViewModelProvider;

import android.content.Context;
import android.content.Intent;

import com.galneto.retail.domain.displays.compliance.GardaVioRepository;
import com.galneto.retail.dravavex.displays.compliance.takeoffdetails.TakeOffDetailsViewModels;
import com.galneto.retail.dravavex.displays.compliance.takeoffdetails.suggestion.DisplaySuggestionFragment;

import kotlin.jvm.internal.Intrinsics;

public final class DisplaySuggestionFactory {
    public static final DisplaySuggestionFactory INSTANCE = new DisplaySuggestionFactory();

    private DisplaySuggestionFactory() {
    }

    /**
     * The three static helpers take the factory as an explicit argument and give ViewModelFactory,
     * a separate class, its only route to the private methods they wrap.
     */
    public static final ArticleRepositoryImpl settingsFor(DisplaySuggestionFactory factory, Context context) {
        return factory.readSettings(context);
    }

    public static final String takeoffIdFrom(DisplaySuggestionFactory factory, Intent intent) {
        return factory.readTakeoffId(intent);
    }

    public static final GardaVioRepository complianceRepositoryFor(DisplaySuggestionFactory factory, Context context) {
        return factory.createComplianceRepository(context);
    }

    /**
     * The fragment serves as the view model's store owner and, through ViewModelFactory, as the
     * source of the context and intent the view model is built from.
     */
    public final PutOnSuggestionViewModel viewModelFor(DisplaySuggestionFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        return (PutOnSuggestionViewModel) new ViewModelProvider(fragment, new ViewModelFactory(fragment)).a(PutOnSuggestionViewModel.class);
    }

    private final ArticleRepositoryImpl readSettings(Context context) {
        return ArticleStore.instance.getDatabase(context);
    }

    public final ImageLoader createNavigator() {
        return AccessTokenProviders.createAccessTokenProvider();
    }

    private final String readTakeoffId(Intent intent) {
        return TakeOffDetailsViewModels.instance.readOptionCode(intent);
    }

    private final GardaVioRepository createComplianceRepository(Context context) {
        SiteViewModel siteViewModel = SiteRepositoryProvider.Companion.a().b();
        return GardaVioModule.Companion.getInstance10().createRepository(siteViewModel, context);
    }
}

package app.print3;

import Ok.Intrinsics;

import android.content.Context;
import android.content.res.AssetManager;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;

import client.ApiClient;

import app.passwords.PasswordLoader;
import app.passwords.PasswordSet;

import printer.label.LabelPrinterApi;

import rfid.password.TagPasswordCalculator;

import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;

import app.tdt.TdtModule;
import app.tdt.TdtModuleProvider;

/**
 * Builds the print service and its dependencies. Only the application context, never the caller's
 * context, is handed to them.
 */
public final class PrintServiceFactory {
    public static final PrintServiceFactory instance = new PrintServiceFactory();

    private TagPasswordCalculator createPrinterRepository(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Throws if the context has no application context.
        Intrinsics.checkNotNull(applicationContext);
        PasswordSet passwordSet = PasswordLoader.loadPasswords(applicationContext);
        return new TagPasswordCalculator(passwordSet);
    }

    private TemplateLoader createTemplateLoader(Context context) {
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
        AssetManager assets = applicationContext.getAssets();
        Intrinsics.checkNotNullExpressionValue(assets, "getAssets(...)");

        return new TemplateLoader(settingsRepository, assets);
    }

    public LanvaRiaListViewState createPrintService(Context context) {
        Context applicationContext = context.getApplicationContext();
        LabelPrinterApi api = ApiClient.Companion.getInstance().getLabelaryApi();
        // This check runs after the API client is fetched, so ApiClient is touched even when this
        // check throws.
        Intrinsics.checkNotNull(applicationContext);

        TemplateLoader templateLoader = createTemplateLoader(applicationContext);
        TdtModule tdt = TdtModuleProvider.Companion.getInstance().getModule();
        TagPasswordCalculator passwordCalculator = createPrinterRepository(applicationContext);
        SiteViewModel site = SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository();
        SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
        ArticleRepositoryImpl articleLoader = ArticleStore.instance.getDatabase(applicationContext);

        // Mask 128 is 2^7, so the null at zero-based position 7 is replaced by its default value.
        return new LanvaRiaListViewState(
                api, templateLoader, tdt, passwordCalculator, site, settingsRepository, articleLoader,
                null, 128, null
        );
    }

    /**
     * Each call builds a completely new print service.
     */
    public NoticesViewModelProvider createPrintController(Context context) {
        return new NoticesViewModelProvider(createPrintService(context));
    }

    private PrintServiceFactory() {
        super();
    }
}

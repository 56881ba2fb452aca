/*
 * Wires the ZPL print service and its controller from the application context and several
 * singletons. createPrintService gathers the label printer API client, a TemplateLoader, the TDT
 * module, a tag password calculator built from loaded passwords, a site object, settings and the
 * article repository. It also passes ZplTemplate's constructor as the template factory.
 * createPrintController wraps a fresh service, so each call runs the whole wiring again. Only the
 * application context is passed on.
 */
package app.print3;

import kotlin.jvm.internal.Intrinsics;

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

import zpl.template.ZplTemplate;

public final class PrintServiceFactory {
    public static final PrintServiceFactory instance = new PrintServiceFactory();

    /**
     * Loads the password set from the application context and builds a TagPasswordCalculator from
     * it.
     */
    private TagPasswordCalculator createPrinterRepository(Context context) {
        Context applicationContext = context.getApplicationContext();
        // Throws NullPointerException if the context has no application context.
        Intrinsics.checkNotNull(applicationContext);
        PasswordSet passwordSet = PasswordLoader.loadPasswords(applicationContext);
        return new TagPasswordCalculator(passwordSet);
    }

    private TemplateLoader createTemplateLoader(Context context) {
        Context applicationContext = context.getApplicationContext();
        Intrinsics.checkNotNull(applicationContext);
        // The settings repository lets TemplateLoader prefer configured templates over the bundled
        // assets.
        SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
        AssetManager assets = applicationContext.getAssets();
        Intrinsics.checkNotNullExpressionValue(assets, "getAssets(...)");

        return new TemplateLoader(settingsRepository, assets);
    }

    public ZplRepository createPrintService(Context context) {
        Context applicationContext = context.getApplicationContext();
        // The API client is fetched before the context null check below, so a null application
        // context fails only after this lookup.
        LabelPrinterApi api = ApiClient.Companion.getInstance().getLabelaryApi();
        Intrinsics.checkNotNull(applicationContext);

        // Helpers receive the application context; each one calls getApplicationContext on it
        // again.
        TemplateLoader templateLoader = createTemplateLoader(applicationContext);
        TdtModule tdt = TdtModuleProvider.Companion.getInstance().getModule();
        TagPasswordCalculator passwordCalculator = createPrinterRepository(applicationContext);
        SiteViewModel site = SiteRepositoryProvider.Companion.getSiteRepository().createSiteRepository();
        SettingsRepository settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
        ArticleRepositoryImpl articleLoader = ArticleStore.instance.getDatabase(applicationContext);

        // The template parser is ZplTemplate's own constructor.
        return new ZplRepository(
                api, templateLoader, tdt, passwordCalculator, site, settingsRepository, articleLoader,
                ZplTemplate::new
        );
    }

    public ZplService createPrintController(Context context) {
        // Every controller gets its own newly built service; nothing is cached in this factory.
        return new ZplService(createPrintService(context));
    }

    private PrintServiceFactory() {
        super();
    }
}

/*
 * Builds a new EpcTagFilter from three list settings (the prefixes for ignoring hard tags, empty
 * tag prefixes and program encoding GTINs), the article database and the module from
 * TdtModuleProvider. Each call reads the settings again, so a changed setting shows up in the next
 * filter built.
 */
package app.tags;

import kotlin.jvm.internal.Intrinsics;

import app.article6.ArticleStore;
import app.settings2.SettingsModule;
import app.tdt.TdtModuleProvider;

import android.content.Context;

import com.galneto.retail.domain.settings.model.Settings;

import java.util.List;

public final class TagSettingsFactory {
    public static final TagSettingsFactory INSTANCE = new TagSettingsFactory();

    private TagSettingsFactory() {}

    public final EpcTagFilter create(Context appContext) {
        Intrinsics.checkNotNullParameter(appContext, "appContext");
        // A new settings repository is created for each of the three reads. Each value is cast to
        // a raw List, so a setting of any other type throws ClassCastException here.
        return new EpcTagFilter(
                (List)SettingsModule.createSettingsRepository(appContext).get(Settings.PrefixToIgnoreHardTagsWith.INSTANCE),
                (List)SettingsModule.createSettingsRepository(appContext).get(Settings.EmptyTagPrefixes.INSTANCE),
                (List)SettingsModule.createSettingsRepository(appContext).get(Settings.ProgramEncodingGtins.INSTANCE),
                ArticleStore.instance.getDatabase(appContext),
                TdtModuleProvider.getInstance().getModule()
        );
    }
}

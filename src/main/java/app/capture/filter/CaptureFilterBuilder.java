/*
 * Assembles the article filter used during capture. A disposition filter built from the
 * whitelisted dispositions is always included, and a sync filter is appended when the
 * ignore-unknown-labels setting is on. The Kotlin defaults constructor can supply the shared
 * FilterFactory and a settings repository built for the context.
 */
package app.capture.filter;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import app.rfid.filter.ArticleFilter2;
import app.rfid.filter.CompositeFilter;
import app.rfid.filter.FilterFactory;

import app.settings2.SettingsRepository;
import app.settings2.SettingsModule;

import android.content.Context;

import com.galneto.retail.domain.settings.model.Settings;

import java.util.ArrayList;
import java.util.List;

/**
 * A "Filter" to prevent articles from being added based on the
 * disposition of the article.
 */
public final class CaptureFilterBuilder {

    private final Context context;

    private final List whitelistedDispositions;

    private final FilterFactory filterModule;

    private final SettingsRepository settingsRepository;

    public CaptureFilterBuilder(
            final Context context,
            final List whitelistedDispositions,
            final FilterFactory filterModule,
            final SettingsRepository settingsRepository
    ) {
        Intrinsics.checkNotNullParameter(context, "context");
        Intrinsics.checkNotNullParameter(whitelistedDispositions, "whitelistedDispositions");
        Intrinsics.checkNotNullParameter(filterModule, "filterModule");
        Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");

        this.context = context;
        this.whitelistedDispositions = whitelistedDispositions;
        this.filterModule = filterModule;
        this.settingsRepository = settingsRepository;
    }

    /**
     * Bit 4 of the mask substitutes FilterFactory.INSTANCE for filterModule, and bit 8 substitutes
     * a repository from SettingsModule.createSettingsRepository(context); in those cases the
     * passed values are ignored.
     */
    public CaptureFilterBuilder(final Context context, final List whitelistedDispositions, final FilterFactory filterModule, final SettingsRepository settingsRepository, final int mask, final DefaultConstructorMarker $constructor_marker) {
        this(
                context,
                whitelistedDispositions,
                (mask & 4) != 0 ? FilterFactory.INSTANCE : filterModule,
                (mask & 8) != 0 ? SettingsModule.createSettingsRepository(context) : settingsRepository
                );
    }

    /**
     * The setting is read on every call, so a changed setting takes effect on the next build() and
     * not in CompositeFilter instances already built.
     */
    public CompositeFilter build() {
        final ArrayList<ArticleFilter2> filters = CollectionsKt.arrayListOf(
                this.filterModule.createDispositionFilter(
                        this.context,
                        this.whitelistedDispositions
                )
        );

        // The cast value is unboxed by the if below, so a null setting value would throw
        // NullPointerException there.
        final Boolean isIgnoreUnknownLabelsEnabled = (Boolean) this.settingsRepository.getSettingValue(Settings.IsIgnoreUnknownLabelsEnabled.INSTANCE);
        if (isIgnoreUnknownLabelsEnabled) {
            // The sync filter is added after the disposition filter, keeping that order in the
            // list given to the composite.
            filters.add(this.filterModule.createSyncFilter(this.context));
        }

        return new CompositeFilter(filters);
    }
}

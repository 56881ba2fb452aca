/*
 * Builds the composite RFID tag filter for a refill or move transfer from the transfer config, a
 * filter factory and stored settings. buildFilter adds filters to a list in a fixed order: hex
 * code and absent-label filters first, then optional sync and article-ignore filters, then move
 * and SyneTor filters, then an optional GTIN whitelist. The factory's createListFilter then wraps
 * that list. Both settings are read through the repository on each buildFilter call, not once at
 * construction.
 */
package app.move2;

import kotlin.collections.CollectionsKt;

import kotlin.jvm.internal.DefaultConstructorMarker;
import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import app.rfid.filter.CompositeFilter;
import app.rfid.filter.FilterFactory;
import app.settings2.SettingsModule;
import app.settings2.SettingsRepository;

import com.galneto.retail.domain.settings.model.Settings;

import java.util.List;

public final class RefillFilterBuilder {

  /**
   * Source of the app context, move-to location id, use case, GTIN whitelist and master-data flag
   * read by buildFilter.
   */
  private final TransferLauncher.Config config;
  private final FilterFactory filterModule;
  private final SettingsRepository settingsRepository;

  public RefillFilterBuilder(TransferLauncher.Config config, FilterFactory filterModule,
      SettingsRepository settingsRepository) {
    Intrinsics.checkNotNullParameter(config, "config");
    Intrinsics.checkNotNullParameter(filterModule, "filterModule");
    Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
    this.config = config;
    this.filterModule = filterModule;
    this.settingsRepository = settingsRepository;
  }

  /**
   * Kotlin default-argument constructor. Mask bit 2 means FilterFactory.INSTANCE replaces
   * filterFactory, and bit 4 means a settings repository is built from the application context.
   * For example, mask = 6 replaces both. The config has no default.
   */
  public RefillFilterBuilder(TransferLauncher.Config transferConfig,
      FilterFactory filterFactory, SettingsRepository settingsRepository, int mask,
      DefaultConstructorMarker defaultConstructorMarker) {
    if ((mask & 2) != 0) {
      filterFactory = FilterFactory.INSTANCE;
    }
    if ((mask & 4) != 0) {
      Context applicationContext = transferConfig.getApp().getApplicationContext();
      Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
      settingsRepository = SettingsModule.createSettingsRepository(applicationContext);
    }
    this.config = transferConfig;
    this.filterModule = filterFactory;
    this.settingsRepository = settingsRepository;
  }

  public CompositeFilter buildFilter() {
    // Local copy of the same factory field, used at the end to wrap the list.
    FilterFactory filterFactory = this.filterModule;
    List filters = CollectionsKt.createListBuilder();
    filters.add(this.filterModule.createHexCodeFilter());
    Context applicationContext = this.config.getApp().getApplicationContext();
    Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
    filters.add(this.filterModule.createLabelAbsentFilter(applicationContext));
    // The setting comes back untyped, so it is cast and unboxed. The sync filter is added only
    // when ignoring unknown labels is enabled.
    if (((Boolean)
            this.settingsRepository.getSettingValue(
                Settings.IsIgnoreUnknownLabelsEnabled.INSTANCE))) {
      filters.add(this.filterModule.createSyncFilter(this.config.getApp()));
    }
    // This filter comes from FilterFactory.INSTANCE, not the injected factory, so a factory passed
    // to the constructor does not supply it.
    if (this.config.getLantaTecByMasterData()) {
      filters.add(
          FilterFactory.INSTANCE.createArticleIgnoreFilter(this.config.getApp()));
    }
    filters.add(this.filterModule.createMoveFilter(this.config.getMoveToLocationId()));
    filters.add(this.filterModule.createSyneTorFilter());
    // Both conditions must hold. With the setting on, REFILL_IN_STORE, REFILL_FROM_BARCODE or
    // REFILL_FROM_SHIPMENT adds the whitelist, and MOVE never does.
    if (((Boolean)
            this.settingsRepository.getSettingValue(
                Settings.IsRefillMoveScanCollectedOnly.INSTANCE))
        && this.config.getUseCase() != RefillType.MOVE) {
      filters.add(this.filterModule.createGtinWhitelistFilter(this.config.getGtinWhiteList()));
    }
    // build turns the builder list into the final list, keeping the order in which filters were
    // added.
    return filterFactory.createListFilter(CollectionsKt.build(filters));
  }
}

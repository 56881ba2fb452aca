/*
 * Assembles the tag-read filters for a search into one composite. build reads the label filter
 * mode and the post-filtering flag from the search config and, unless post-filtering is ignored,
 * adds a hard tag filter followed by at most one label filter chosen by mode or by the
 * ignore-unknown-labels setting. It always appends the GTIN whitelist last and passes the list to
 * the supplied compose function. The filters themselves come from factory functions, each called
 * anew on every build.
 */
package scan;

import app.rfid.filter.CompositeFilter;
import app.settings2.SettingsRepository;

import com.galneto.retail.domain.settings.model.Settings;

import java.util.ArrayList;
import java.util.List;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;

import reader2.ReaderConstants;

public final class ReadFilterBuilder {
   private final SearchModule.Config config;
   private final SettingsRepository settingsRepository;
   /**
    * Each filter is supplied as a factory so every build call gets the instance the factory
    * returns at that moment.
    */
   private final Function0 hardTagFilter;
   private final Function0 emptyOrReservedGtinWhiteListFilter;
   private final Function0 emptyLabelsWhiteListFilter;
   private final Function0 knownGtinWhitelistFilter;
   private final Function0 gtinWhiteListFilter;
   /**
    * Receives the ordered filter list and returns the combined CompositeFilter.
    */
   private final Function1 composeFilter;

   public ReadFilterBuilder(SearchModule.Config config, SettingsRepository settingsRepository, Function0 hardTagFilter, Function0 emptyOrReservedGtinWhiteListFilter, Function0 emptyLabelsWhiteListFilter, Function0 knownGtinWhitelistFilter, Function0 gtinWhiteListFilter, Function1 composeFilter) {
      Intrinsics.checkNotNullParameter(config, "config");
      Intrinsics.checkNotNullParameter(settingsRepository, "settingsRepository");
      Intrinsics.checkNotNullParameter(hardTagFilter, "hardTagFilter");
      Intrinsics.checkNotNullParameter(emptyOrReservedGtinWhiteListFilter, "emptyOrReservedGtinWhiteListFilter");
      Intrinsics.checkNotNullParameter(emptyLabelsWhiteListFilter, "emptyLabelsWhiteListFilter");
      Intrinsics.checkNotNullParameter(knownGtinWhitelistFilter, "knownGtinWhitelistFilter");
      Intrinsics.checkNotNullParameter(gtinWhiteListFilter, "gtinWhiteListFilter");
      Intrinsics.checkNotNullParameter(composeFilter, "composeFilter");
      this.config = config;
      this.settingsRepository = settingsRepository;
      this.hardTagFilter = hardTagFilter;
      this.emptyOrReservedGtinWhiteListFilter = emptyOrReservedGtinWhiteListFilter;
      this.emptyLabelsWhiteListFilter = emptyLabelsWhiteListFilter;
      this.knownGtinWhitelistFilter = knownGtinWhitelistFilter;
      this.gtinWhiteListFilter = gtinWhiteListFilter;
      this.composeFilter = composeFilter;
   }

   /**
    * The hard tag filter is always added first here; at most one label filter follows it.
    */
   private final void addLabelFilters(List filters, ReaderConstants.LabelFilter labelFilter, SettingsRepository settingsRepository) {
      filters.add(this.hardTagFilter.invoke());
      // EmptyAndReservedGtinLabels and EmptyLabels each pick their own whitelist and skip the
      // settings lookup entirely.
      if (labelFilter == ReaderConstants.LabelFilter.EmptyAndReservedGtinLabels) {
         filters.add(this.emptyOrReservedGtinWhiteListFilter.invoke());
      } else if (labelFilter == ReaderConstants.LabelFilter.EmptyLabels) {
         filters.add(this.emptyLabelsWhiteListFilter.invoke());
      } else if ((Boolean)settingsRepository.getSettingValue(Settings.IsIgnoreUnknownLabelsEnabled.INSTANCE)) {
         filters.add(this.knownGtinWhitelistFilter.invoke());
      }

   }

   // The GTIN whitelist always applies; the hard tag and label filters only when the config allows them.
   public final CompositeFilter build() {
      ReaderConstants.LabelFilter labelFilter = this.config.getSearchFilter();
      List filters = new ArrayList<>();
      // With post-filtering kept and mode EmptyLabels, the list becomes hard tag, empty labels,
      // then GTIN whitelist; with post-filtering ignored, only the GTIN whitelist remains.
      if (!this.config.getIgnorePostFiltering()) {
         this.addLabelFilters(filters, labelFilter, this.settingsRepository);
      }

      filters.add(this.gtinWhiteListFilter.invoke());
      // The cast assumes the compose function returns a CompositeFilter; any other result throws
      // ClassCastException.
      return (CompositeFilter)this.composeFilter.invoke(filters);
   }
}

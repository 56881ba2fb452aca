/*
 * Singleton that builds IdentifyConfig presets for the identify screen, plus the intent and Config
 * that start a scan leading back to it. The default and whitelisted states nest a second config
 * from createState inside their ArticleInfoWidget as its pass-through state. createState picks its
 * item set from activeRules or inactiveRules. Each call builds new sets and widget objects, so
 * callers never share instances, apart from the singleton items.
 */
package app.identify3;

import kotlin.collections.CollectionsKt;
import kotlin.collections.SetsKt;

import scanning.CodeType;
import scanning.ScannerType;

import kotlin.jvm.internal.Intrinsics;

import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget;
import app.barcodes.FragmentScreen;
import app.fragment.ShipmentTab;
import app.home.HomeScreen;
import app.resources.ResourceIds2;
import app.suggestions.SuggestionsTab;
import com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidget;
import com.galneto.retail.dravavex.widget.article.prices.BrateTraWidget;
import com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidget;
import barcode.BarcodeNavigation;
import identify.IdentifyConfig;
import navigation.IdentifyItem;

import android.content.Context;
import android.content.Intent;

import com.galneto.retail.dravavex.identify.IdentifyActivity;
import com.galneto.retail.dravavex.identify.IdentifyScanDestination;
import com.galneto.retail.dravavex.scan.Config;
import com.galneto.retail.dravavex.scan.ScanActivity;
import com.galneto.retail.dravavex.scan.ScanType;

import java.util.LinkedHashSet;
import java.util.List;
import java.util.Set;

import kotlin.NoWhenBranchMatchedException;

public final class IdentifyStateFactory {
   public static final IdentifyStateFactory INSTANCE = new IdentifyStateFactory();

   private IdentifyStateFactory() {
   }

   // Uses an empty message list when bit 2 of the mask is set.
   public static IdentifyConfig createWhitelistedState$default(IdentifyStateFactory factory, int title, List whitelistedMessageBarMessages, int mask, Object marker) {
      if ((mask & 2) != 0) {
         whitelistedMessageBarMessages = CollectionsKt.emptyList();
      }

      // The marker argument is ignored. For example, mask 3 still replaces the list, because bit 2
      // is set, while mask 1 keeps the caller's list.
      return factory.createWhitelistedState(title, whitelistedMessageBarMessages);
   }

   /**
    * The nested pass-through state uses activeRules. Unlike createWhitelistedState, the item set
    * here ends with ArticleColorsWidget.
    */
   public static final IdentifyConfig createDefaultState(int title) {
      LinkedHashSet properties = ArticleInfoWidget.Companion.allPropertiesSet();
      // Passing true selects activeRules, so the nested state carries the full property set plus
      // BrateTraWidget and FragmentScreen.
      IdentifyConfig passThroughState = INSTANCE.createState(title, true);
      // A linked set keeps the listing order: info widget, size widget, colors widget.
      LinkedHashSet items = SetsKt.linkedSetOf(new IdentifyItem[]{new ArticleInfoWidget(properties, passThroughState), new TallaNixWidget(true), ArticleColorsWidget.INSTANCE});
      // No whitelist is passed here (null), whereas createWhitelistedState always passes a list,
      // empty by default.
      return new IdentifyConfig(title, true, true, null, true, items, 8, null);
   }

   // Kotlin callers leave the list out: no message bar message is whitelisted.
   public final IdentifyConfig createWhitelistedState(int title) {
      return createWhitelistedState(title, CollectionsKt.emptyList());
   }

   public final IdentifyConfig createWhitelistedState(int title, List whitelistedMessageBarMessages) {
      Intrinsics.checkNotNullParameter(whitelistedMessageBarMessages, "whitelistedMessageBarMessages");
      LinkedHashSet properties = ArticleInfoWidget.Companion.allPropertiesSet();
      // Passing false selects inactiveRules, so this nested state shows only the short property
      // set and FragmentScreen.
      IdentifyConfig passThroughState = this.createState(title, false);
      return new IdentifyConfig(title, true, true, whitelistedMessageBarMessages, true, SetsKt.linkedSetOf(new IdentifyItem[]{new ArticleInfoWidget(properties, passThroughState), new TallaNixWidget(true)}));
   }

   /**
    * true yields activeRules and false yields inactiveRules. The result has its second and fifth
    * flags false and no whitelist, unlike the outer states that embed it.
    */
   public final IdentifyConfig createState(int title, boolean handlePassThrough) {
      LinkedHashSet rules;
      if (handlePassThrough) {
         rules = this.activeRules();
      } else {
         if (handlePassThrough) {
            throw new NoWhenBranchMatchedException();
         }

         rules = this.inactiveRules();
      }

      return new IdentifyConfig(title, false, true, null, false, rules, 8, null);
   }

   public final IdentifyConfig createScanOnlyState(int title) {
      LinkedHashSet properties = ArticleInfoWidget.Companion.shortPropertySet();
      // The info widget gets no pass-through state (null), unlike the default and whitelisted
      // states.
      return new IdentifyConfig(title, true, true, null, false, SetsKt.linkedSetOf(new IdentifyItem[]{new ArticleInfoWidget(properties, null), new TallaNixWidget(true)}), 8, null);
   }

   public final Intent createScanIntent(Context context) {
      Intrinsics.checkNotNullParameter(context, "context");
      Intent intent = new Intent(context, ScanActivity.class);
      // The receiving activity has to read the same two keys, EXTRA_CONFIG and EXTRA_DESTINATION;
      // the destination is passed as a class name string.
      intent.putExtra("EXTRA_CONFIG", INSTANCE.createScanConfig());
      intent.putExtra("EXTRA_DESTINATION", IdentifyScanDestination.class.getName());
      return intent;
   }

   public final Config createScanConfig() {
      int title = ResourceIds2.identifyTitle;
      String canonicalName = IdentifyActivity.class.getCanonicalName();
      // getCanonicalName returns null for local or anonymous classes; this check throws instead of
      // putting null into the destination set.
      Intrinsics.checkNotNull(canonicalName);
      Set destinations = SetsKt.setOf(canonicalName);
      // Two scan types are listed, RFID first and then barcode with the camera scan methods and
      // the empty scan methods, together with ScannerType.RFID, CodeType.GTIN and a final true.
      return new Config(title, null, CollectionsKt.listOf(new ScanType[]{ScanType.RfidScanType.INSTANCE, new ScanType.BarcodeScanType(ScanType.cameraScanMethods, ScanType.emptyScanMethods)}), ScannerType.RFID, destinations, CodeType.GTIN, null, null, true);
   }

   public final IdentifyConfig createInactiveState() {
      // Both display flags are false, and the only item is barcode navigation.
      return new IdentifyConfig(ResourceIds2.identifyTitle, false, false, null, false, SetsKt.linkedSetOf(new IdentifyItem[]{BarcodeNavigation.INSTANCE}), 8, null);
   }

   public final LinkedHashSet activeRules() {
      // Each call builds a new ArticleInfoWidget with the full property set and no pass-through
      // state.
      return SetsKt.linkedSetOf(new IdentifyItem[]{new ArticleInfoWidget(ArticleInfoWidget.Companion.allPropertiesSet(), null), BrateTraWidget.INSTANCE, FragmentScreen.instance});
   }

   public final LinkedHashSet inactiveRules() {
      // Same shape as activeRules, but with the short property set and without BrateTraWidget.
      return SetsKt.linkedSetOf(new IdentifyItem[]{new ArticleInfoWidget(ArticleInfoWidget.Companion.shortPropertySet(), null), FragmentScreen.instance});
   }

   public final IdentifyConfig createErrorState() {
      // Offers three navigation targets, shipment tab, suggestions tab and home screen, in that
      // order, with both display flags false.
      return new IdentifyConfig(ResourceIds2.identifyTitle, false, false, null, false, SetsKt.linkedSetOf(new IdentifyItem[]{ShipmentTab.INSTANCE, SuggestionsTab.INSTANCE, HomeScreen.INSTANCE}), 8, null);
   }
}

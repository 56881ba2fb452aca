/*
 * Builds the identify configuration used by the app. createDefaultConfig returns an IdentifyConfig
 * whose items are an ArticleInfoWidget with the default property set, a TallaNixWidget and the
 * colors widget. That article widget carries a second IdentifyConfig, built by
 * createRestrictedConfig, so the configuration nests one level deep.
 */
package app.config;

import kotlin.collections.SetsKt;

import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget;
import app.barcodes.FragmentScreen;
import app.resources.ResourceIds2;
import com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidget;
import com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidget;
import identify.IdentifyConfig;
import navigation.IdentifyItem;

public abstract class ConfigFactory {
  /**
   * The article widget embeds the restricted config, which differs by its second flag, its
   * property set and FragmentScreen (barcodes) in place of the colors widget.
   */
  public static final IdentifyConfig createDefaultConfig() {
    // linkedSetOf keeps the items in the order they are listed here.
    return
        new IdentifyConfig(
            ResourceIds2.identifyConfigResId, true, true, null, false,
            SetsKt.linkedSetOf(
                new IdentifyItem[] { new ArticleInfoWidget(ArticleInfoWidget.Companion.defaultPropertySet(), createRestrictedConfig()),
                                     new TallaNixWidget(true), ArticleColorsWidget.INSTANCE }),
            8, null
        );
  }

  /**
   * Private, and called only by createDefaultConfig. Its article widget gets null instead of
   * another config, which ends the nesting after one level.
   */
  private static final IdentifyConfig createRestrictedConfig() {
    return
        new IdentifyConfig(
            ResourceIds2.identifyConfigResId, false, true, null, false,
            SetsKt.linkedSetOf(
                new IdentifyItem[] { new ArticleInfoWidget(ArticleInfoWidget.Companion.shortPropertySet(), null),
                                     new TallaNixWidget(true), FragmentScreen.instance }),
            8, null
        );
  }
}

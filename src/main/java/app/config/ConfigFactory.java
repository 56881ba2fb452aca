package app.config;

import kotlin.collections.SetsKt;

import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget;
import app.barcodes.FragmentScreen;
import app.resources.ResourceIds2;
import tallanix.TallaNixItem;
import identify.IdentifyConfig;
import identify.items.IdentifyItem;
import ui.UiScreen;

public abstract class ConfigFactory {
  /**
   * The article widget embeds the restricted config, which differs by its second flag, its
   * property set and FragmentScreen in place of UiScreen.
   */
  public static final IdentifyConfig createDefaultConfig() {
    return
        new IdentifyConfig(
            ResourceIds2.identifyConfigResId, true, true, null, false,
            SetsKt.linkedSetOf(
                new IdentifyItem[] { new ArticleInfoWidget(ArticleInfoWidget.Companion.defaultPropertySet(), createRestrictedConfig()),
                                     new TallaNixItem(true, false, 2, null), UiScreen.instance }),
            8, null
        );
  }

  /**
   * Passes null where the default config nests a config, so nesting stops at one level.
   */
  private static final IdentifyConfig createRestrictedConfig() {
    return
        new IdentifyConfig(
            ResourceIds2.identifyConfigResId, false, true, null, false,
            SetsKt.linkedSetOf(
                new IdentifyItem[] { new ArticleInfoWidget(ArticleInfoWidget.Companion.shortPropertySet(), null),
                                     new TallaNixItem(true, false, 2, null), FragmentScreen.instance }),
            8, null
        );
  }
}

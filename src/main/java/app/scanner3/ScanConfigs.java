/*
 * Builds the identify configuration used for scanning, threading one scan-rate value into both the
 * config and the ArticleInfoWidget it contains.
 */
package app.scanner3;

import kotlin.collections.SetsKt;
import kotlin.collections.CollectionsKt;

import app.message.WarningWithClassFilter;
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget;
import app.identify3.IdentifyStateFactory;
import com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidget;
import com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidget;
import identify.IdentifyConfig;
import navigation.IdentifyItem;

public abstract class ScanConfigs {

    /**
     * The widgets go into a linked set, so they keep the insertion order ArticleInfoWidget,
     * TallaNixWidget, then ArticleColorsWidget. maxScansPerSecond reaches both the config and the
     * info widget's state.
     */
    public static final IdentifyConfig createScanConfig(final int maxScansPerSecond) {

        return new IdentifyConfig(maxScansPerSecond,
                false,
                true,
                CollectionsKt.listOf(WarningWithClassFilter.class),
                false,
                SetsKt.linkedSetOf(new IdentifyItem[]{
                        createReaderSettings(maxScansPerSecond),
                        new TallaNixWidget(true),
                        ArticleColorsWidget.INSTANCE}));
    }

    public static final ArticleInfoWidget createReaderSettings(final int maximumScansPerSecond) {
        // Each call builds a new ArticleInfoWidget with the default property set and a state that
        // IdentifyStateFactory creates from the given rate and false.
        return new ArticleInfoWidget(ArticleInfoWidget.Companion.defaultPropertySet(),
                IdentifyStateFactory.INSTANCE.createState(maximumScansPerSecond, false));
    }

}

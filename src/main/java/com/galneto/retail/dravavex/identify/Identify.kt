/*
 * Builds the configurations for the Identify feature. It makes IdentifyConfig objects that list
 * their widgets in insertion order, the ScanActivity Config that allows RFID and camera barcode
 * scanning, and the Intent that opens ScanActivity with that Config. The default and find-article
 * configs each embed a second, more detailed IdentifyConfig inside their ArticleInfoWidget. One
 * flag picks the widget set of that nested config.
 */
package com.galneto.retail.dravavex.identify

import android.content.Context
import android.content.Intent
import androidx.annotation.VisibleForTesting
import com.galneto.retail.dravavex.R
import identify.IdentifyConfig
import com.galneto.retail.dravavex.identify.widgets.IdentifySubWidget
import com.galneto.retail.dravavex.identify.widgets.currentdisposition.CurrentDispositionWidget
import com.galneto.retail.dravavex.identify.widgets.datamatrix.DataMatrixCheckWidget
import com.galneto.retail.dravavex.identify.widgets.showbarcode.ShowBarcodeWidget
import scanning.CodeType as BarcodeResolveStrategy
import com.galneto.retail.dravavex.scan.Config
import com.galneto.retail.dravavex.scan.ScanActivity
import scanning.ScannerType
import com.galneto.retail.dravavex.scan.ScanType
import app.barcodes.FragmentScreen
import com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidget
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import com.galneto.retail.dravavex.widget.article.prices.BrateTraWidget
import com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidget
import app.fragment.ShipmentTab
import navigation.IdentifyItem
import kotlin.jvm.JvmStatic

object Identify {

    @JvmStatic
    @Suppress("unused")
    fun getFindArticleConfig(title: Int) = IdentifyConfig(
        title,
        true,
        true, emptyList<Class<*>>(),
        true,
        linkedSetOf(
            ArticleInfoWidget(
                ArticleInfoWidget.shortPropertySet(),
                getDefaultMoreArticleInfoConfig(title, allPropertiesInDetails = true)
            ),
            TallaNixWidget(true),
            ArticleColorsWidget
        )
    )

    fun getDefaultConfig(title: Int) = IdentifyConfig(
        title,
        true,
        true, emptyList<Class<*>>(),
        true,
        linkedSetOf(
            ArticleInfoWidget(
                ArticleInfoWidget.shortPropertySet(),
                getDefaultMoreArticleInfoConfig(title, allPropertiesInDetails = false)
            ),
            TallaNixWidget(false)
        )
    )

    /**
     * With allPropertiesInDetails true, the detail widgets are the all-properties info set plus
     * BrateTraWidget. With false, they are the default info set without BrateTraWidget. Unlike the
     * top-level configs, the second and fifth arguments are false here.
     */
    fun getDefaultMoreArticleInfoConfig(
        title: Int,
        allPropertiesInDetails: Boolean
    ): IdentifyConfig {
        return IdentifyConfig(
            title,
            false,
            true, emptyList<Class<*>>(),
            false,
            if (allPropertiesInDetails) {
                getSubWidgetsForAllDetails()
            } else {
                getSubWidgetsForDefaultDetails()
            }
        )
    }

    /**
     * Unlike the other article configs, the info widget gets only the default property set and no
     * nested details config, and the fifth argument is false.
     */
    fun getExtendedArticleConfig(title: Int) = IdentifyConfig(
        title,
        true,
        true, emptyList<Class<*>>(),
        false,
        linkedSetOf(
            ArticleInfoWidget(
                ArticleInfoWidget.defaultPropertySet()
            ),
            TallaNixWidget(true)
        )
    )

    fun getIntent(context: Context): Intent {
        return Intent(context, ScanActivity::class.java).apply {
            putExtra("EXTRA_CONFIG", getScanConfig())
            // The destination goes in as the fully qualified class name of IdentifyScanDestination
            // as a string, not as a Class object.
            putExtra("EXTRA_DESTINATION", IdentifyScanDestination::class.java.name)
        }
    }

    /**
     * Config for ScanActivity used by the Identify feature.
     */
    @VisibleForTesting
    fun getScanConfig(): Config {
        // canonicalName is non-null for a top-level class, so the !! throws only for an anonymous
        // or local class. RFID is preferred at start, while camera barcode scanning stays allowed.
        return Config(
            title = R.string.identify_header_title,
            backgroundScanActivities = setOf(IdentifyActivity::class.java.canonicalName!!),
            barcodeResolveStrategy = BarcodeResolveStrategy.GTIN,
            // No barcode types listed: every type is taken.
            allowedScanTypes = listOf(
                ScanType.RfidScanType.INSTANCE,
                ScanType.BarcodeScanType(ScanType.cameraScanMethods, emptySet<Any>())
            ),
            preferredInitialScanMethod = ScannerType.RFID
        )
    }

    /**
     * Config to show the barcodes of a chosen article.
     */
    fun getShowBarcodeConfig(): IdentifyConfig = IdentifyConfig(
        R.string.identify_header_title,
        false,
        false, emptyList<Class<*>>(),
        false,
        linkedSetOf(ShowBarcodeWidget)
    )

    /**
     * Both detail sets keep the listed order and end with FragmentScreen.instance, so that screen
     * always comes after the info widgets.
     */
    @VisibleForTesting
    fun getSubWidgetsForAllDetails(): LinkedHashSet<IdentifyItem> = linkedSetOf(
        ArticleInfoWidget(
            ArticleInfoWidget.allPropertiesSet()
        ),
        BrateTraWidget,
        FragmentScreen.instance
    )

    fun getSubWidgetsForDefaultDetails(): LinkedHashSet<IdentifyItem> = linkedSetOf(
        ArticleInfoWidget(
            ArticleInfoWidget.defaultPropertySet()
        ),
        FragmentScreen.instance
    )

    /**
     * Config to show technical details of the tag and the DataMatrixCheck status.
     * This config is for Identify
     */
    @Suppress("unused")
    fun getTechnicalTagDetailsConfig(): IdentifyConfig = IdentifyConfig(
        R.string.identify_header_title,
        false,
        false, emptyList<Class<*>>(),
        false,
        linkedSetOf(
            ShipmentTab.INSTANCE,
            CurrentDispositionWidget,
            DataMatrixCheckWidget
        )
    )
}

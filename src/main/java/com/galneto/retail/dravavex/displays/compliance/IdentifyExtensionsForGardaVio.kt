/*
 * Builds the two identify configurations used for display compliance. The public article overview
 * config embeds a freshly built default config in its article info widget, so the default config
 * is only reachable through it.
 */
package com.galneto.retail.dravavex.displays.compliance

import com.galneto.retail.dravavex.R
import identify.IdentifyConfig
import com.galneto.retail.dravavex.widget.article.barcodes.ArticleBarcodesWidget
import com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidget
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidget

/**
 * Unlike the overview config, this one passes false as its second flag, uses the default property
 * set, limits sizes and shows barcodes instead of colors.
 */
private fun createDefaultConfig(): IdentifyConfig {
    return IdentifyConfig(
        R.string.display_header_title,
        false,
        true, emptyList<Class<*>>(),
        false,
        linkedSetOf(
            ArticleInfoWidget(ArticleInfoWidget.defaultPropertySet()),
            TallaNixWidget(showAllSizes = false),
            ArticleBarcodesWidget
        ))
}

/**
 * Each call builds a new config; linkedSetOf keeps the three widgets in the listed order.
 */
fun getArticleOverviewConfig(): IdentifyConfig {
    return IdentifyConfig(
        R.string.display_header_title,
        true,
        true, emptyList<Class<*>>(),
        false,
        linkedSetOf(
            ArticleInfoWidget(ArticleInfoWidget.shortPropertySet(), createDefaultConfig()),
            TallaNixWidget(showAllSizes = true),
            ArticleColorsWidget
        ))
}

package com.galneto.retail.dravavex.displays.compliance

import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.identify.model.IdentifyConfig
import com.galneto.retail.dravavex.widget.article.barcodes.ArticleBarcodesWidget
import com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidget
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget
import com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidget

/**
 * Detail config with search hidden, default info properties and showAllSizes false. The overview's
 * info widget receives it below.
 */
private fun createDefaultConfig(): IdentifyConfig {
    return IdentifyConfig(
        title = R.string.display_header_title,
        showSearchButton = false,
        showLocationBar = true,
        showTechnicalDetailsButton = false,
        subWidgets = linkedSetOf(
            ArticleInfoWidget(ArticleInfoWidget.defaultPropertySet()),
            TallaNixWidget(showAllSizes = false),
            ArticleBarcodesWidget
        ))
}

/**
 * Overview config with search, short info properties, all sizes and colors. linkedSetOf keeps the
 * widgets in the order they are listed.
 */
fun getArticleOverviewConfig(): IdentifyConfig {
    return IdentifyConfig(
        title = R.string.display_header_title,
        showSearchButton = true,
        showLocationBar = true,
        showTechnicalDetailsButton = false,
        subWidgets = linkedSetOf(
            ArticleInfoWidget(ArticleInfoWidget.shortPropertySet(), createDefaultConfig()),
            TallaNixWidget(showAllSizes = true),
            ArticleColorsWidget
        ))
}

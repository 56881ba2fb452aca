/*
 * Pairs an IdentifyInput with the ArticleInfoWidget configuration so both travel together as one
 * value.
 */
package com.galneto.retail.dravavex.widget.article.info.model

import com.galneto.retail.dravavex.identify.model.IdentifyInput
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidget

data class ArticleInfoWidgetInputModel(
    val input: IdentifyInput,
    val config: ArticleInfoWidget
)

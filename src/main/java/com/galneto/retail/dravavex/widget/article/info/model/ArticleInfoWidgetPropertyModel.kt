/*
 * Holds a string-resource title id and a nullable text value.
 */
package com.galneto.retail.dravavex.widget.article.info.model

import androidx.annotation.StringRes

data class ArticleInfoWidgetPropertyModel(
    @StringRes val title: Int,
    val value: String?
)

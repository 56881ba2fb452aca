package com.galneto.retail.dravavex.widget.article.util

import com.galneto.retail.domain.article.model.Article
import formatting.SizeAndColorFormatter

/**
 * The article texts of the article widgets and scan lists.
 */
class ArticleFormatter {

    /**
     * The article's non-blank name and colour, joined with a space, e.g. "Shirt Red"; the
     * placeholder when both are missing.
     */
    fun formatNameAndColorDescription(article: Article, placeholder: String): String =
        listOf(article.name, article.color).filterNot { it.isNullOrBlank() }.joinToString(" ").ifEmpty { placeholder }

    /**
     * The colour and size of a row, joined with the separator, e.g. ("Red", "M", "-") gives "Red-M";
     * a missing or blank part is left out.
     */
    fun formatSizeAndColorDescription(color: String?, size: String?, separator: String): String =
        SizeAndColorFormatter().format(color, size, separator)
}

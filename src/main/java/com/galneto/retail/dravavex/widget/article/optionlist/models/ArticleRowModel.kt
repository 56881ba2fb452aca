/*
 * Holds one article line of an option list: the article, its description, a mutable count and the
 * counted-amount text. Equality, hashing and ordering all use articleDescription alone.
 */
package com.galneto.retail.dravavex.widget.article.optionlist.models

import com.galneto.dravavex.sizesorting.compareToSize
import com.galneto.retail.domain.article.model.Article

data class ArticleRowModel(
  val article: Article?,
  val articleDescription: String,
  var count: Int,
  val amountCountedText: String
) : Comparable<ArticleRowModel> {

    override fun compareTo(other: ArticleRowModel): Int {
        // Sorting goes through compareToSize on the descriptions rather than plain string order.
        return this.articleDescription.compareToSize(other.articleDescription)
    }

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as ArticleRowModel
        // Rows with the same description are equal whatever their article or count.
        return this.articleDescription == other.articleDescription
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + articleDescription.hashCode()
        return result
    }

}

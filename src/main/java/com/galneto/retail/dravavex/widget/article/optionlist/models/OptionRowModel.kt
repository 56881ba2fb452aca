/*
 * Holds one option group of the list: its name, expanded flag, count, counted-amount text, nested
 * article rows and a related GTIN. Equality and hashing use the name and expanded state, while
 * sorting uses the name only.
 */
package com.galneto.retail.dravavex.widget.article.optionlist.models

data class OptionRowModel(
        var expanded: Boolean = false,
        val optionName: String,
        var count: Int,
        val amountCountedText: String,
        val articleRowModels: List<ArticleRowModel>?,
        val relatedGtin: String?
) : Comparable<OptionRowModel> {

    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other?.javaClass != javaClass) return false
        other as OptionRowModel
        // Toggling expanded makes an otherwise identical row unequal, and hashCode mirrors this by
        // adding 1 or 0.
        return optionName == other.optionName &&
                expanded == other.expanded
    }

    override fun hashCode(): Int {
        var result = 17
        result = 31 * result + optionName.hashCode()
        result = 31 * result + (if (expanded) 1 else 0)
        return result
    }

    override fun compareTo(other: OptionRowModel) : Int {
        return compareByName(other)
    }

    private fun compareByName(other: OptionRowModel) : Int {
        // Plain lexicographic string order, so "B" sorts before "a".
        return optionName.compareTo(other.optionName)
    }
}

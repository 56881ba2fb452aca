package com.galneto.retail.domain.filterbuilder

/**
 * An entry in the FilterGroup
 *
 * @param name    the clear text name of this entry
 * @param amount  the amount of articles for this entry; entries with amount 0 are struck through when formatted
 * @param isSelected set to true when the entry is selected
 * @param isSelectable true when the entry can be selected
 */
data class FilterEntryModel(
        val name: String,
        val amount: Int,
        var isSelected: Boolean,
        val isSelectable: Boolean
)

package com.galneto.retail.domain.filterbuilder

import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.style.StrikethroughSpan
import androidx.annotation.StringRes

/**
 * A group of filter entries, such as brand, season, gender or category.
 *
 * @param filterName The name of this group
 * @param readableName the String resource with the human readable group name
 * @param amount       The amount for this group
 * @param isSelectable whether this group can be selected
 * @param entries      The entries you can choose from
 * @param getSpannableStringBuilder The lambda that creates the SpannableStringBuilder used by getFormattedSelectedEntries.
 */
data class FilterGroupModel (
        val filterName:String,
        @StringRes val readableName:Int,
        val amount:Int,
        val isSelectable:Boolean,
        private val entries: List<FilterEntryModel>,
        private val getSpannableStringBuilder:() -> SpannableStringBuilder = { SpannableStringBuilder() }
){
    fun getSelectedEntries(): List<FilterEntryModel> = entries.filter { it.isSelected }
    fun getSelectedAndSelectableEntries():List<FilterEntryModel> = entries.filter { it.isSelected || it.isSelectable }
    // Counts only entries that are both selected and selectable, while hasSelections counts any
    // selected entry.
    fun getNumberOfSelectedItems():Int = entries.filter { it.isSelected && it.isSelectable }.size
    fun hasSelections():Boolean = entries.any {
        it.isSelected
    }
    fun hasSelectionsWithItems():Boolean = entries.any {
        // False when every selected entry has amount 0.
        it.isSelected && it.amount > 0
    }
    fun getFormattedSelectedEntries(): SpannableStringBuilder{
        val formatted = getSpannableStringBuilder()
        val selectedEntries = getSelectedEntries()
        selectedEntries.forEachIndexed { index, entry ->
            formatted.append(entry.name)
            if(entry.amount == 0){
                // The span starts at the current length minus the name length, so only the
                // just-appended name is struck, never the ", " separator.
                formatted.setSpan(StrikethroughSpan(),formatted.length - entry.name.length,formatted.length,Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
            }
            // The separator goes only between entries, for example "A, B" with no trailing comma;
            // no selection gives an empty builder.
            if( index < selectedEntries.size -1) formatted.append(", ")
        }
        return formatted
    }
}

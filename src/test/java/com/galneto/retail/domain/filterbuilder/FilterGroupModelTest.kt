/*
 * Builds a FilterGroupModel from three entries and checks its selection counts and the styled text
 * of its selections. Robolectric supplies the Android text classes behind the spanned result.
 */
package com.galneto.retail.domain.filterbuilder

import android.text.style.StrikethroughSpan
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class FilterGroupModelTest {

    @Test
    fun selectedEntriesAreCountedAndShownWithEmptyOnesStruckThrough() {
        val group = FilterGroupModel(
            "brand", 0, 3, true,
            listOf(
                FilterEntryModel("Alpha", 4, isSelected = true, isSelectable = true),
                FilterEntryModel("Beta", 0, isSelected = true, isSelectable = false),
                FilterEntryModel("Gamma", 2, isSelected = false, isSelectable = true),
            )
        )

        // Beta is also selected, but with a count of 0 and not selectable it is left out, so the
        // count is 1.
        assertEquals(1, group.getNumberOfSelectedItems())
        assertEquals(listOf("Alpha", "Beta", "Gamma"), group.getSelectedAndSelectableEntries().map { it.name })
        assertTrue(group.hasSelectionsWithItems())

        val text = group.getFormattedSelectedEntries()
        // Both selected entries are listed in entry order and joined by ", ". The single
        // strikethrough span covers only Beta's name.
        assertEquals("Alpha, Beta", text.toString())
        val struck = text.getSpans(0, text.length, StrikethroughSpan::class.java).single()
        assertEquals("Beta", text.substring(text.getSpanStart(struck), text.getSpanEnd(struck)))

        // A group whose only selection has a count of 0 has selections, but none with items.
        val onlyEmpty = FilterGroupModel("season", 0, 0, true, listOf(FilterEntryModel("Winter", 0, true, true)))
        assertTrue(onlyEmpty.hasSelections())
        assertFalse(onlyEmpty.hasSelectionsWithItems())
    }
}

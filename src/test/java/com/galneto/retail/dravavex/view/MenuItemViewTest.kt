/*
 * Builds a MenuItemView from an attribute set holding only a text and a highlighted flag, then
 * checks its inflated data binding. The checks cover the shown text, the absence of an icon, the
 * highlight background and text colours, the top and bottom padding converted from dp to pixels,
 * and the class of the text view.
 */
package com.galneto.retail.dravavex.view

import android.graphics.drawable.ColorDrawable
import androidx.appcompat.R as AppCompatR
import com.galneto.retail.dravavex.R
import databinding.MenuItemViewBinding
import androidx.databinding.DataBindingUtil
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config

@RunWith(RobolectricTestRunner::class)
@Config(application = android.app.Application::class)
class MenuItemViewTest {

    /**
     * The application context gets an AppCompat theme before any view is built, so theme
     * attributes resolve when MenuItemView inflates its layout.
     */
    private val context = RuntimeEnvironment.getApplication().apply { setTheme(AppCompatR.style.Theme_AppCompat_Light) }

    @Test
    fun highlightedItemShowsItsTextOnTheHighlightColoursWithTheTallerPadding() {
        val attrs = Robolectric.buildAttributeSet()
            .addAttribute(R.attr.text, "Count")
            .addAttribute(R.attr.highlighted, "true")
            .build()

        val view = MenuItemView(context, attrs)
        // The binding's root is the view's first child; executePendingBindings applies the bound
        // values right away instead of on the next frame.
        val binding = DataBindingUtil.getBinding<MenuItemViewBinding>(view.getChildAt(0))!!
        binding.executePendingBindings()

        assertEquals("Count", binding.itemText.text.toString())
        // No icon attribute is given, so the icon view has no drawable.
        assertNull(binding.itemIcon.drawable)
        val background = binding.itemLayout.background as ColorDrawable
        assertEquals(context.getColor(R.color.menu_item_highlight_background), background.color)
        assertEquals(context.getColor(R.color.menu_item_highlight_text), binding.itemText.currentTextColor)
        val density = context.resources.displayMetrics.density
        // Padding is given in dp and rounded to pixels: at density 1.0, 8dp gives 8, and at
        // density 1.5 it gives 12.5 + 0.5 truncated to 13.
        assertEquals((8 * density + 0.5).toInt(), binding.itemContent.paddingTop)
        assertEquals((32 * density + 0.5).toInt(), binding.itemContent.paddingBottom)
        assertTrue(binding.itemText is TypeFacedTextView)
    }
}

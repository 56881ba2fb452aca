/*
 * Sets the visibility of row layouts and picks the header icon drawables for SuggestionsAdapter.
 * toggleLayout shows or hides a row's content and decoration from its expansion flags and its
 * place in the list. Each of the three icon updaters picks a coloured, a highlighted grey or a
 * plain grey drawable. All drawables are loaded through the replaceable getDrawable function.
 */
package com.galneto.retail.dravavex.displays.discover.suggestions

import android.content.Context
import android.graphics.drawable.Drawable
import android.view.View
import androidx.appcompat.widget.AppCompatImageView
import androidx.core.content.ContextCompat
import com.galneto.retail.dravavex.R

object SuggestionsAdapterHelper {

    /**
     * Defaults to ContextCompat, and the internal setter lets code in this module replace the
     * loader.
     */
    var getDrawable: (context: Context, id: Int) -> Drawable? = { context, id: Int ->
        ContextCompat.getDrawable(context, id)
    }
        internal set

    /**
     * Runs only for expanded rows. The decoration block appears under the last row of an expanded
     * group, and the spacer is hidden only on the list's final item, for example position 4 of 5
     * items.
     */
    private fun updateDecorationVisibility(
        adapterPosition: Int,
        itemsSize: Int,
        isLastExpandedRowItem: Boolean,
        decorationContainer: View,
        decorationSpace: View
    ) {
        decorationContainer.visibility = if (isLastExpandedRowItem) View.VISIBLE else View.GONE
        decorationSpace.visibility =
            if (adapterPosition == itemsSize - 1) View.GONE else View.VISIBLE
    }

    fun toggleLayout(
        adapterPosition: Int,
        itemsSize: Int,
        isExpanded: Boolean,
        isLastExpandedRowItem: Boolean,
        layoutExpand: View,
        decorationContainer: View,
        decorationSpace: View
    ) {
        if (isExpanded) {
            layoutExpand.visibility = View.VISIBLE
            updateDecorationVisibility(
                adapterPosition,
                itemsSize,
                isLastExpandedRowItem,
                decorationContainer,
                decorationSpace
            )
        } else {
            // When collapsed, decorationSpace is not touched and keeps the visibility it was last
            // given.
            layoutExpand.visibility = View.GONE
            decorationContainer.visibility = View.GONE
        }
    }

    fun updateQuantitiesIcon(
        imageView: AppCompatImageView,
        highlightedBackground: Boolean,
        enabled: Boolean
    ) {
        // enabled is checked first, so an available feature shows the coloured icon whether or not
        // the header is expanded. highlightedBackground, which the adapter passes as the expanded
        // state, only chooses between the two grey icons.
        val icon = when {
            enabled -> R.drawable.inline_discover_inline_discover_amount
            highlightedBackground -> R.drawable.inline_discover_amount_grey_on_highlighted
            else -> R.drawable.inline_discover_amount_grey
        }
        imageView.setImageDrawable(getDrawable(imageView.context, icon))
    }

    fun updateSeasonIcon(
        imageView: AppCompatImageView,
        highlightedBackground: Boolean,
        enabled: Boolean
    ) {
        // Uses the same precedence as the quantities icon.
        val icon = when {
            enabled -> R.drawable.inline_discover_inline_discover_season
            highlightedBackground -> R.drawable.inline_discover_season_grey_on_highlighted
            else -> R.drawable.inline_discover_season_grey
        }
        imageView.setImageDrawable(getDrawable(imageView.context, icon))
    }

    fun updateSizesIcon(
        imageView: AppCompatImageView,
        highlightedBackground: Boolean,
        enabled: Boolean
    ) {
        // Uses the same precedence as the quantities icon.
        val icon = when {
            enabled -> R.drawable.inline_discover_inline_discover_sizes
            highlightedBackground -> R.drawable.inline_discover_sizes_grey_on_highlighted
            else -> R.drawable.inline_discover_sizes_grey
        }
        imageView.setImageDrawable(getDrawable(imageView.context, icon))
    }
}

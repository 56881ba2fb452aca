/*
 * Helpers for list screens. configure sets up a SearchView that filters an adapter only after
 * items have loaded. getMultipleDividerDecoration gives each RecyclerView item either a gray or a
 * transparent divider.
 */
package com.galneto.retail.dravavex.util

import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.widget.Filterable

import androidx.appcompat.widget.SearchView
import androidx.core.content.ContextCompat
import androidx.recyclerview.widget.RecyclerView

import com.galneto.retail.dravavex.R
import ui.sticky.AbstractDividerItemDecoration

import java.util.concurrent.atomic.AtomicBoolean

private fun SearchView.clearFocusIfEmpty(): Boolean {
    return if (query.isEmpty()) {
        clearFocus()
        true
    } else false
}

fun SearchView.configure(itemsLoaded: AtomicBoolean, adapter: Filterable) {
    isFocusable = false
    isIconified = false
    clearFocus()
    setOnQueryTextListener(
        object : SearchView.OnQueryTextListener {
            override fun onQueryTextSubmit(query: String): Boolean {
                return false
            }

            override fun onQueryTextChange(query: String): Boolean {
                if (itemsLoaded.get()) {
                    adapter.filter.filter(query.trim())
                } else {
                    // Before loading finishes, typed text is wiped. setQuery with an empty string
                    // calls this listener again, which then takes the empty branch.
                    if (query.isNotEmpty()) {
                        setQuery("", false)
                        clearFocus()
                    }
                }
                return true
            }
        }
    )

    // Returning true when the query is empty overrides SearchView's default close, so the view
    // stays open and only loses focus.
    setOnCloseListener { clearFocusIfEmpty() }
}

/**
 * The default predicate gives every item except the last a gray divider and reads itemCount on
 * each call. With 3 items, positions 0 and 1 get gray and position 2 gets transparent.
 */
fun <VH : RecyclerView.ViewHolder> RecyclerView.Adapter<VH>.getMultipleDividerDecoration(
    context: Context,
    hasFollowingDivider: (Int) -> Boolean = { position ->
        position < (itemCount - 1)
    }
): AbstractDividerItemDecoration {
    val transparentDivider = ColorDrawable(Color.TRANSPARENT)
    // The !! throws NullPointerException if the drawable cannot be loaded.
    val divider = ContextCompat.getDrawable(context, R.drawable.list_divider_gray_inset)!!
    return object : AbstractDividerItemDecoration() {
        override fun getItemDivider(adapterPosition: Int): Drawable {
            return if (hasFollowingDivider.invoke(adapterPosition)) divider else transparentDivider
        }
    }
}

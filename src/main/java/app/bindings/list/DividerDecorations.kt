package app.bindings.list

import android.content.Context
import androidx.recyclerview.widget.RecyclerView
import ui.sticky.AbstractDividerItemDecoration

/**
 * Kotlin form of [SearchViews.createDividerDecoration]: by default every row but the last one gets
 * a divider.
 */
fun RecyclerView.Adapter<*>.createDividerDecoration(
    context: Context,
    hasFollowingDivider: (Int) -> Boolean = { it < itemCount - 1 }
): AbstractDividerItemDecoration = SearchViews.createDividerDecoration(this, context, hasFollowingDivider)

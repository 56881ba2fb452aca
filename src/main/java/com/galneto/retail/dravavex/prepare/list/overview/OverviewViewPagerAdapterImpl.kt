/*
 * Keeps the pager's fragments in insertion order, so a page's position is the order it was added.
 * It maps positions 0 and 1 to the current and archived title strings.
 */
package com.galneto.retail.dravavex.prepare.list.overview

import android.content.Context
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import com.galneto.retail.dravavex.R

/**
 * Uses [fragments] to determine which fragment/title for what position.
 */
class OverviewViewPagerAdapterImpl(private val context: Context) {

    private val fragments = ArrayList<Fragment>(2)

    fun addFragment(fragment: Fragment) {
        fragments.add(fragments.size, fragment)
    }

    @VisibleForTesting
    fun getPageTitle(position: Int): CharSequence? {
        // Any other position has no title and yields null.
        return when (position) {
            CURRENT -> context.resources.getString(R.string.prepare_lobby_current)
            ARCHIVED -> context.resources.getString(R.string.prepare_lobby_archived)
            else -> null
        }
    }

    /**
     * A position that has not been added throws IndexOutOfBoundsException.
     */
    fun createFragment(position: Int) = fragments[position]

    fun getItemCount() = fragments.size

    companion object {
        const val CURRENT = 0
        const val ARCHIVED = 1
    }
}

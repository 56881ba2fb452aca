/*
 * Supplies the overview's ViewPager2 pages from a list filled by addFragment, and builds custom
 * tab views for a TabLayout. Pages appear in insertion order. Tab i is styled as open only when i
 * equals OPEN (0); every other index gets the closed title and icon. setupTabViews only decorates
 * tabs the TabLayout already holds, so the tabs must exist before it is called.
 */
package com.galneto.retail.dravavex.shipments.outgoing.overview

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.view.TypeFacedTextView
import java.util.ArrayList

class OverviewViewPagerAdapter(private val fragmentActivity: FragmentActivity) :
    FragmentStateAdapter(fragmentActivity) {

    companion object {
        const val OPEN = 0
    }

    /**
     * The 2 is only the initial capacity; addFragment can grow the list past it.
     */
    private val fragments = ArrayList<Fragment>(2)

    private fun getPageTitle(position: Int): CharSequence {
        // Only index 0 maps to the open title; any other position, such as 1 or 5, gets the closed
        // one.
        return if (position == OPEN) {
            fragmentActivity.resources.getString(R.string.shipments_overview_open)
        } else {
            fragmentActivity.resources.getString(R.string.shipments_overview_closed)
        }
    }

    private fun getTabIcon(position: Int): Int {
        return if (position == OPEN) {
            R.drawable.shipments_overview_tab_open_selector
        } else {
            R.drawable.shipments_overview_tab_closed_selector
        }
    }

    private fun createTabView(position: Int): View {
        // R.id.content is passed as the parent only to resolve layout params; attachToRoot is
        // false so the TabLayout can take the view as a custom view.
        LayoutInflater.from(fragmentActivity).inflate(
            R.layout.shipments_outgoing_overview_tab_view,
            fragmentActivity.findViewById<ViewGroup>(R.id.content),
            false
        ).apply {
            findViewById<TypeFacedTextView>(R.id.shipments_overview_tab_title_tv).text =
                getPageTitle(position)
            findViewById<ImageView>(R.id.shipments_overview_tab_title_iv).setBackgroundResource(
                getTabIcon(position)
            )
        }.also {
            // Non-local return from the inline also block, handing the configured view back as
            // createTabView's result.
            return it
        }
    }

    fun addFragment(fragment: Fragment) {
        // Inserting at index size appends, so a fragment's page position equals the number of
        // fragments added before it.
        fragments.add(fragments.size, fragment)
    }

    fun setupTabViews(tabLayout: TabLayout) {
        tabLayout.tabCount.also { tabCount ->
            for (i in 0 until tabCount) {
                tabLayout.getTabAt(i)?.also { tab ->
                    tab.customView = createTabView(i)
                }
            }
        }
    }

    override fun createFragment(position: Int): Fragment {
        // Returns the stored instance, so position 1 always yields the second fragment passed to
        // addFragment.
        return fragments[position]
    }

    override fun getItemCount(): Int {
        return fragments.size
    }
}

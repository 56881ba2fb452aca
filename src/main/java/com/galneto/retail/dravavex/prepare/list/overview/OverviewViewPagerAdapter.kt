/*
 * Feeds a ViewPager2 with the pages and titles kept by OverviewViewPagerAdapterImpl. It also
 * replaces each tab's default view with an inflated layout showing that title. Pages must be added
 * through addFragment before the pager asks for them. setupTabViews only affects tabs that already
 * exist, since it walks tabCount.
 */
package com.galneto.retail.dravavex.prepare.list.overview

import android.view.LayoutInflater
import android.view.View
import androidx.annotation.VisibleForTesting
import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter
import com.google.android.material.tabs.TabLayout
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.view.TypeFacedTextView

/**
 * Uses [overviewViewPagerAdapterImpl] to determine which fragment/title for what position. Also has logic for setting
 * proper views to [TabLayout.Tab] objects from [overviewViewPagerAdapterImpl].
 */
class OverviewViewPagerAdapter(
    private val fragmentActivity: FragmentActivity,
    private val overviewViewPagerAdapterImpl: OverviewViewPagerAdapterImpl = OverviewViewPagerAdapterImpl(fragmentActivity)
) : FragmentStateAdapter(fragmentActivity) {

    override fun createFragment(position: Int) = overviewViewPagerAdapterImpl.createFragment(position)

    override fun getItemCount() = overviewViewPagerAdapterImpl.getItemCount()

    fun addFragment(fragment: Fragment) = overviewViewPagerAdapterImpl.addFragment(fragment)

    fun setupTabViews(tabLayout: TabLayout) {
        // A tab past position 1 gets a view with a null title, because the impl names only CURRENT
        // and ARCHIVED.
        repeat(tabLayout.tabCount) { index ->
            tabLayout.getTabAt(index)?.customView = createTabView(index)
        }
    }

    @VisibleForTesting
    fun getPageTitle(position: Int): CharSequence? = overviewViewPagerAdapterImpl.getPageTitle(position)

    private fun createTabView(position: Int): View {
        // The view is inflated with no parent and not attached, and it joins the hierarchy once it
        // is set as the tab's customView.
        val view = LayoutInflater.from(fragmentActivity).inflate(R.layout.prepare_overview_tab_view, null, false)

        val title: TypeFacedTextView = view.findViewById(R.id.tab_title_tv)
        title.text = getPageTitle(position)

        return view
    }

}

/*
 * Pager adapter that serves fragments from a list filled in order by addFragment. Position n
 * returns the nth fragment added, and the item count is the list size.
 */
package com.galneto.retail.dravavex.tutorial.steps

import androidx.fragment.app.Fragment
import androidx.fragment.app.FragmentActivity
import androidx.viewpager2.adapter.FragmentStateAdapter

class TutorialStepsPagerAdapter(
    fragmentActivity: FragmentActivity
) : FragmentStateAdapter(fragmentActivity) {

    private val fragments: ArrayList<Fragment> = ArrayList(6)


    fun addFragment(fragment: Fragment) {
        fragments.add(index = fragments.size, element = fragment)
    }

    override fun createFragment(position: Int): Fragment = fragments[position]

    override fun getItemCount(): Int = fragments.size

    companion object
}

package com.galneto.retail.dravavex.identify.widgets

import androidx.fragment.app.Fragment
import navigation.IdentifyItem

/**
 * A widget the identify screen shows in one of its placeholders. Each read of [fragment] builds a
 * new fragment, which is what [createFragment] hands to the screen.
 */
interface IdentifySubWidget : IdentifyItem {

    val fragment: Fragment

    override fun createFragment(): Fragment = fragment
}

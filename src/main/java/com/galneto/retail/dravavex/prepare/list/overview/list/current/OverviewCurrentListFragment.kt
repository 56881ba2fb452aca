/*
 * Current-tab list screen that differs from the shared base only by the text it shows for an empty
 * list.
 */
package com.galneto.retail.dravavex.prepare.list.overview.list.current

import androidx.annotation.StringRes
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.prepare.list.overview.list.shared.OverviewListFragment

class OverviewCurrentListFragment : OverviewListFragment() {

    @StringRes
    override fun getEmptyListTextId(): Int = R.string.prepare_lobby_empty_list_current
}

/*
 * Parcelable singleton sub-widget that builds a new BrateTraWidgetFragment each time its fragment
 * property is read.
 */
package com.galneto.retail.dravavex.widget.article.prices

import androidx.fragment.app.Fragment
import com.galneto.retail.dravavex.identify.widgets.IdentifySubWidget
import kotlinx.parcelize.Parcelize

@Parcelize
object BrateTraWidget : IdentifySubWidget {

    override val fragment: Fragment
        get() = BrateTraWidgetFragment()
}

/*
 * A parcelable singleton sub-widget that builds a new colors fragment each time its fragment
 * property is read.
 */
package com.galneto.retail.dravavex.widget.article.colors

import androidx.fragment.app.Fragment
import com.galneto.retail.dravavex.identify.widgets.IdentifySubWidget
import kotlinx.parcelize.Parcelize

@Parcelize
object ArticleColorsWidget : IdentifySubWidget {
    override val fragment: Fragment
        get() = ArticleColorsWidgetFragment()
}

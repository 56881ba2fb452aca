package com.galneto.retail.dravavex.widget.article.sizes

import androidx.fragment.app.Fragment
import com.galneto.retail.dravavex.identify.widgets.IdentifySubWidget
import kotlinx.parcelize.Parcelize

/**
 * The sizes widget of an identify screen; showAllSizes is set where the screen lists every size of
 * the article (find-article and details configs).
 */
@Parcelize
data class TallaNixWidget(val showAllSizes: Boolean) : IdentifySubWidget {
    override val fragment: Fragment
        get() = TallaNixWidgetFragment()
}

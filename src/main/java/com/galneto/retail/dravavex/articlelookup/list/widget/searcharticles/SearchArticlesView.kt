package com.galneto.retail.dravavex.articlelookup.list.widget.searcharticles

import android.content.Context
import android.util.AttributeSet
import android.widget.LinearLayout

/** The root of the article list widget's layout: its search field, help text and list in a column. */
class SearchArticlesView(context: Context, attrs: AttributeSet?) : LinearLayout(context, attrs) {
    init {
        orientation = VERTICAL
    }
}

package com.galneto.retail.dravavex.articlelookup.list.widget.searcharticles

import androidx.fragment.app.Fragment

/**
 * The article list widget of the article lookup. Its host implements [ArticleSelectionListener]
 * and gets the GTIN of the article picked from the list.
 */
class SearchArticlesFragment : Fragment() {

    interface ArticleSelectionListener {
        fun onArticleSelected(gtin: String)
    }
}

/*
 * Searches the local article store each time the search field's text changes and shows the hits as
 * an expandable list of options, each opening to its sizes. A text change first cancels the
 * running search Job, so only the latest query fills the list, and an empty query clears the list.
 * Tapping a size hands its GTIN to the host's ArticleSelectionListener, looked up through
 * ViewModelLookup.
 */
package com.galneto.retail.dravavex.articlelookup.list.widget.searcharticles

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ExpandableListAdapter
import android.widget.SimpleExpandableListAdapter
import androidx.core.widget.doAfterTextChanged
import androidx.fragment.app.Fragment
import androidx.lifecycle.lifecycleScope
import app.article6.ArticleStore
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.WidgetArticleLookupNameListFragmentBinding
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import lookup.ViewModelLookup

/**
 * The article list widget of the article lookup: the articles of the local article database whose
 * fields match the typed words, one row per option that opens to its sizes. Its host
 * implements [ArticleSelectionListener] and gets the GTIN of the size picked from the list.
 */
class SearchArticlesFragment : Fragment() {

    interface ArticleSelectionListener {
        fun onArticleSelected(gtin: String)
    }

    /**
     * The search now running, kept so that the next text change can cancel it; it is null before
     * the first search.
     */
    private var search: Job? = null

    override fun onCreateView(inflater: LayoutInflater, container: ViewGroup?, savedInstanceState: Bundle?): View {
        val binding = WidgetArticleLookupNameListFragmentBinding.inflate(inflater, container, false)
        binding.articleLookupResultsHelpText.setText(R.string.search_articles_by_name)
        binding.articleLookupResultsPb.visibility = View.GONE
        // Trimming makes a text of only spaces count as empty, so it resets the list instead of
        // starting a search.
        binding.articleLookupSearchEt.doAfterTextChanged { search(binding, it.toString().trim()) }
        // Each child row is a map built in search, and every such map holds a GTIN key. Returning
        // true marks the tap as handled.
        binding.articleLookupResultsList.setOnChildClickListener { list, _, group, child, _ ->
            @Suppress("UNCHECKED_CAST")
            val size = list.expandableListAdapter.getChild(group, child) as Map<String, String>
            ViewModelLookup.get(requireActivity(), ArticleSelectionListener::class.java).onArticleSelected(size.getValue(GTIN))
            true
        }
        return binding.root
    }

    private fun search(binding: WidgetArticleLookupNameListFragmentBinding, words: String) {
        search?.cancel()
        if (words.isEmpty()) {
            binding.articleLookupResultsPb.visibility = View.GONE
            binding.articleLookupResultsHelpText.setText(R.string.search_articles_by_name)
            // The cast picks ExpandableListView's ExpandableListAdapter overload of setAdapter for
            // the null.
            binding.articleLookupResultsList.setAdapter(null as ExpandableListAdapter?)
            return
        }
        binding.articleLookupResultsPb.visibility = View.VISIBLE
        // The view's lifecycle scope cancels this coroutine when the view is destroyed, so it does
        // not run on against a binding whose view is gone.
        search = viewLifecycleOwner.lifecycleScope.launch {
            val lookup = ArticleStore.createLookup(requireContext())
            // LIMIT caps the articles, not the groups. Articles with the same option code share a
            // group, and an article with no option code is grouped under its GTIN: option codes A,
            // A and null give two groups.
            val options = withContext(Dispatchers.IO) { lookup.searchArticles(words, LIMIT) }
                .groupBy { it.optionCode ?: it.gtin }.values
            binding.articleLookupResultsPb.visibility = View.GONE
            binding.articleLookupResultsHelpText.setText(if (options.isEmpty()) R.string.no_articles_found else R.string.search_articles_by_name)
            // Group i and its children come from the same entry of options. The header shows the
            // first article's option, else its name, else an empty text. A child shows its size
            // description, or its name when that is empty, then its GTIN: size M with GTIN 123
            // reads "M 123".
            binding.articleLookupResultsList.setAdapter(SimpleExpandableListAdapter(
                requireContext(),
                options.map { mapOf(NAME to (it.first().option ?: it.first().name).orEmpty()) },
                android.R.layout.simple_expandable_list_item_1, arrayOf(NAME), intArrayOf(android.R.id.text1),
                options.map { sizes -> sizes.map { mapOf(NAME to "${it.sizeDescription.ifEmpty { it.name.orEmpty() }} ${it.gtin}", GTIN to it.gtin) } },
                android.R.layout.simple_list_item_1, arrayOf(NAME), intArrayOf(android.R.id.text1),
            ))
        }
    }

    private companion object {
        const val NAME = "name"
        const val GTIN = "gtin"
        const val LIMIT = 100
    }
}

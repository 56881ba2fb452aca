/*
 * Holds destination list rows for a RecyclerView and narrows them by a text query. updateItems
 * turns a view state into sorted rows and stores them in two lists. allItems holds every row, and
 * visibleItems holds the rows on screen. The Filter reads a locked snapshot of allItems on its
 * worker thread, then swaps the matching rows into visibleItems. Each row is bound to the shared
 * view model.
 */
package app.destinations

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ItemDestinationListBinding
import destination.DestinationModel
import java.util.Locale
import ui.sticky.DataBindingViewHolder

class DestinationListAdapter constructor(private val viewModel: DestinationListViewModel) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>(), Filterable {

    /**
     * Every row, whether or not it matches the query. It is locked on each access because
     * performFiltering reads it off the main thread.
     */
    val allItems = ArrayList<DestinationListItemModel>()
    /**
     * The rows the RecyclerView shows. Only updateItems and publishResults change this list.
     */
    private val visibleItems = ArrayList<DestinationListItemModel>()

    /**
     * Destinations without a name are dropped before mapping, because toListItemModel
     * force-unwraps the name.
     */
    private fun buildSortedItems(destinations: List<DestinationModel>) = destinations
        .filter { it.name != null }
        .map { toListItemModel(it) }
        .sortedWith(DestinationNameComparator())

    /**
     * The address joins the non-blank parts. City "Oslo" with code "NO" gives "Oslo, NO", a blank
     * city gives "NO", and both null give "".
     */
    private fun toListItemModel(model: DestinationModel) = DestinationListItemModel(
        model.locationId,
        model.name!!,
        listOfNotNull(model.address?.city, model.address?.countryCode)
            .filter(String::isNotBlank)
            .joinToString(separator = ", ")
    )

    /**
     * Position 2 of 3 visible rows returns false, and every earlier position returns true.
     */
    fun isNotLastPosition(position: Int): Boolean = position + 1 != visibleItems.size

    fun bindItem(holder: DataBindingViewHolder, position: Int) {
        (holder as DestinationViewHolder).bind(visibleItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder = DestinationViewHolder(parent)

    /**
     * Loaded adds its sorted rows to both lists. Any other state empties both lists.
     */
    fun updateItems(widgetViewState: DestinationListViewState) {
        if (widgetViewState is DestinationListViewState.Loaded) {
            buildSortedItems(widgetViewState.destinations).run {
                synchronized(allItems) { allItems.addAll(this) }
                visibleItems.addAll(this)
            }
        } else {
            synchronized(allItems) { allItems.clear() }
            visibleItems.clear()
        }
    }

    override fun getFilter(): Filter {
        return object : Filter() {
            /**
             * The query is lowercased with Locale.US, so matching ignores case. "ber" matches the
             * name "Berlin" or the address "Bern, CH".
             */
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                val query = charSequence.toString()
                val constraint: CharSequence = query.lowercase(Locale.US)
                val filteredList = mutableListOf<DestinationListItemModel>()
                // The copy is taken under the lock so a concurrent updateItems cannot change the
                // list during iteration.
                val snapshot = synchronized(allItems) { ArrayList(allItems) }

                // An empty query keeps every row.
                if (constraint.isEmpty()) {
                    filteredList.clear()
                    filteredList.addAll(snapshot)

                } else {
                    for (item in snapshot) {
                        val name = item.name.lowercase(Locale.US)
                        val address = item.address?.lowercase(Locale.US)
                        if (name.contains(constraint) || address?.contains(constraint) == true) {
                            filteredList.add(item)
                        }
                    }
                }

                val filterResults = FilterResults()
                filterResults.values = filteredList
                filterResults.count = filteredList.size
                return filterResults
            }

            /**
             * Runs on the main thread. It replaces the shown rows and redraws the whole list.
             */
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                visibleItems.clear()
                visibleItems.addAll(filterResults.values as List<DestinationListItemModel>)
                notifyDataSetChanged()
            }
        }
    }

    override fun getItemCount(): Int = visibleItems.size

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        bindItem(holder as DataBindingViewHolder, position)
    }

    private inner class DestinationViewHolder(viewGroup: ViewGroup) : DataBindingViewHolder(R.layout.item_destination_list, viewGroup) {

        /**
         * The layout gets both the view model and the row model.
         */
        fun bind(itemListModel: DestinationListItemModel) {
            val itemBinding = binding as ItemDestinationListBinding
            itemBinding.viewModel = viewModel
            itemBinding.setSecondItem(itemListModel)
        }
    }

    /**
     * Uses plain String order, which is case-sensitive, so "Zurich" sorts before "amsterdam".
     */
    class DestinationNameComparator : Comparator<DestinationListItemModel> {
        override fun compare(o1: DestinationListItemModel, o2: DestinationListItemModel): Int {
            return compareValues(o1.name, o2.name)
        }
    }
}

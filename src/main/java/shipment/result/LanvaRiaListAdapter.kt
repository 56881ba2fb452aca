/*
 * Shows template names in a RecyclerView and narrows them with a case-insensitive substring
 * filter. setViewState fills both a master list and a visible list from a Success state, and
 * empties both for any other state. The filter copies the master list under the adapter's lock on
 * the Filter worker thread. publishResults then swaps the visible list on the main thread. Each
 * row binds the shared view model and its own item through data binding.
 */
package shipment.result

import android.view.ViewGroup
import android.widget.Filter
import android.widget.Filterable
import androidx.recyclerview.widget.RecyclerView
import app.databinding.LanvaRiaListItemBinding
import app.resources.AppIds
import parcel.template.LanvaRiaModel
import java.util.Locale
import ui.sticky.DataBindingViewHolder

class LanvaRiaListAdapter(
    private val viewModel: LanvaRiaListViewModel
) : RecyclerView.Adapter<DataBindingViewHolder>(), Filterable {
    /**
     * Master list that the filter reads. Only visibleItems feeds getItemCount and binding.
     */
    val allItems = ArrayList<LanvaRiaListItemModel>()
    private val visibleItems = ArrayList<LanvaRiaListItemModel>()

    override fun getItemCount(): Int = visibleItems.size

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // This cast holds because onCreateViewHolder only ever creates LanvaRiaViewHolder.
        val viewHolder = holder as LanvaRiaViewHolder
        viewHolder.bind(visibleItems[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return LanvaRiaViewHolder(parent)
    }

    private inner class LanvaRiaViewHolder(viewGroup: ViewGroup) :
        DataBindingViewHolder(
            AppIds.parcel_template_list_item,
            viewGroup
        ) {
        fun bind(item: LanvaRiaListItemModel) {
            binding.let {
                (it as LanvaRiaListItemBinding).apply {
                    viewModel = this@LanvaRiaListAdapter.viewModel
                    this.item = item
                }
            }
        }
    }

    /**
     * Shares the adapter lock with performFiltering, so a filter pass never copies allItems while
     * it is half cleared. Any state other than Success leaves both lists empty.
     */
    @Synchronized
    fun setViewState(widgetViewState: LanvaRiaListViewState) {
        allItems.clear()
        visibleItems.clear()

        if (widgetViewState is LanvaRiaListViewState.Success) {
            val parcelTemplates = mapToItems(widgetViewState.lanvaRiaModels)

            allItems.addAll(parcelTemplates)
            visibleItems.addAll(parcelTemplates)
        }
    }

    /**
     * Each item keeps only the template's name, the one field the filter matches on.
     */
    private fun mapToItems(list: List<LanvaRiaModel>): List<LanvaRiaListItemModel> =
        list.map { LanvaRiaListItemModel(it.getName()) }

    override fun getFilter(): Filter {
        return object : Filter() {
            override fun performFiltering(charSequence: CharSequence): FilterResults {
                // Query and names are both lowercased with Locale.US, so matching does not depend
                // on the device locale. For example, "ab" matches a row named "Lab Pack".
                val charString = charSequence.toString().lowercase(Locale.US)
                val copyOfList = ArrayList<LanvaRiaListItemModel>()
                // The snapshot is taken under the lock, so setViewState can replace allItems while
                // the loop below runs.
                val items = synchronized(this@LanvaRiaListAdapter) { ArrayList(allItems) }

                // An empty query returns every item.
                if (charString.isEmpty()) {
                    copyOfList.clear()
                    copyOfList.addAll(items)
                } else {
                    for (row in items) {
                        if (row.name.lowercase(Locale.US).contains(charString)) {
                            copyOfList.add(row)
                        }
                    }
                }

                val filterResults = FilterResults()
                filterResults.values = copyOfList
                filterResults.count = copyOfList.size
                return filterResults
            }

            /**
             * Replaces the visible rows with the filtered copy and redraws the whole list.
             */
            override fun publishResults(charSequence: CharSequence, filterResults: FilterResults) {
                visibleItems.clear()
                @Suppress("UNCHECKED_CAST")
                visibleItems.addAll(filterResults.values as List<LanvaRiaListItemModel>)
                notifyDataSetChanged()
            }
        }
    }
}

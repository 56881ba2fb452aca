/*
 * Feeds sub-location rows to a RecyclerView from the states the view model publishes. Each row is
 * a data-binding view holder that receives both its ListItemModel and the shared view model.
 * submitState appends the items of a Success state to whatever the list already holds, and any
 * other state empties it.
 */
package widget.selectsublocation

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.databinding.SelectionBinding
import app.resources.AppIds
import location.ListItemModel
import location.SubLocationState
import ui.sticky.DataBindingViewHolder

class SublocationAdapter(private val viewModel: SelectSublocationViewModel) : RecyclerView.Adapter<DataBindingViewHolder>() {

    private val items = mutableListOf<ListItemModel>()

    /**
     * Inflates the layout identified by AppIds.widgetSelectSubLocationListItem; bind assumes its
     * binding is a SelectionBinding.
     */
    private inner class SublocationViewHolder(parent: ViewGroup) : DataBindingViewHolder(AppIds.widgetSelectSubLocationListItem, parent) {
        fun bind(listItemModel: ListItemModel) {
            (binding as SelectionBinding).apply {
                this.viewModel = this@SublocationAdapter.viewModel
                this.state = listItemModel
            }
        }
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates SublocationViewHolder.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        (holder as SublocationViewHolder).bind(items[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder = SublocationViewHolder(parent)

    /**
     * Success adds its list without clearing first, and Loading, Empty and Failure all clear the
     * items.
     */
    fun submitState(viewState: SubLocationState) {
        when(viewState){
            is SubLocationState.Success -> {
                items.addAll(viewState.subLocations)
            }
            else -> {
                items.clear()
            }
        }
    }

    override fun getItemCount(): Int = items.size
}

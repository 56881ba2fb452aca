/*
 * Shows a list of DatabaseDetailsItemUiModel rows in a RecyclerView. Each row is inflated from
 * item_diagnostics_database_details and gets its model through the generated data-binding class.
 * setItems replaces the whole list, and onBindViewHolder hands each row's model to its holder.
 */
package debug.database

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import com.galneto.retail.dravavex.databinding.ItemDiagnosticsDatabaseDetailsBinding
import ui.sticky.DataBindingViewHolder

class HeaderAdapter : RecyclerView.Adapter<DataBindingViewHolder>() {
    private val items = ArrayList<DatabaseDetailsItemUiModel>()

    /**
     * The view type is ignored, so every position gets a HeaderViewHolder, which is why the cast
     * in onBindViewHolder holds.
     */
    override fun onCreateViewHolder(parent: ViewGroup, type: Int): DataBindingViewHolder = HeaderViewHolder(parent)

    override fun getItemCount() = items.size

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        (holder as HeaderViewHolder).bind(items[position])
    }
    fun setItems(items: List<DatabaseDetailsItemUiModel>) {
        this.items.clear()
        this.items.addAll(items)
    }

    private class HeaderViewHolder(parent: ViewGroup) : DataBindingViewHolder(R.layout.item_diagnostics_database_details, parent) {
        fun bind(item: DatabaseDetailsItemUiModel) {
            (binding as ItemDiagnosticsDatabaseDetailsBinding).setViewModel(item)
        }
    }
}

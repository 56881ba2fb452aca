/*
 * Lists tutorials as data-bound rows. Each row is bound to its Tutorial and to the shared
 * TutorialViewModel, so the layout can reach both. The list is fixed at construction.
 */
package lanvetix

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.R
import app.databinding.LanveTixItemBinding
import app.tutorial.Tutorial
import app.tutorial2.TutorialViewModel
import ui.sticky.DataBindingViewHolder

class TutorialAdapter(
    private val viewModel: TutorialViewModel,
    private val tutorials: List<Tutorial>
) : RecyclerView.Adapter<DataBindingViewHolder>() {

    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        // The cast holds because onCreateViewHolder only creates TutorialViewHolder.
        val tute = holder as TutorialViewHolder
        tute.bind(tutorials[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return TutorialViewHolder(parent)
    }

    /**
     * The count comes straight from the constructor list, and nothing in this adapter changes it.
     */
    override fun getItemCount(): Int {
        return tutorials.size
    }

    private inner class TutorialViewHolder(viewGroup: ViewGroup)
        : DataBindingViewHolder(R.layout.tutorial_overview_item, viewGroup) {

        /**
         * Assigns both binding variables on every bind, so a recycled holder shows only the
         * current item.
         */
        fun bind(item: Tutorial) {
            val itemBinding = binding as LanveTixItemBinding
            itemBinding.tutorial = item
            itemBinding.viewModel = viewModel
        }
    }
}

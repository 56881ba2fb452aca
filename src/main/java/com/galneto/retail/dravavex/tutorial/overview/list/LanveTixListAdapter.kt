/*
 * Shows a fixed list of tutorials as data-bound rows, and each row's binding gets its Tutorial and
 * the shared LanveTixViewModel. The list is taken at construction and never changed, so the item
 * count and positions stay stable.
 */
package com.galneto.retail.dravavex.tutorial.overview.list

import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.LanveTixItemBinding
import app.tutorial.Tutorial
import com.galneto.retail.dravavex.tutorial.overview.LanveTixViewModel
import com.galneto.retail.dravavex.widget.DataBindingViewHolder

class LanveTixListAdapter(private val viewModel: LanveTixViewModel, private val tutorials: List<Tutorial>) :
    RecyclerView.Adapter<DataBindingViewHolder>() {

    private inner class ViewHolder constructor(viewGroup: ViewGroup) :
            DataBindingViewHolder(R.layout.tutorial_overview_item, viewGroup) {

        /**
         * Needs binding() to be a LanveTixItemBinding, otherwise the cast throws
         * ClassCastException.
         */
        fun bind(item: Tutorial) {
            (binding() as LanveTixItemBinding).run {
                itemModel = item
                viewModel = this@LanveTixListAdapter.viewModel
            }
        }
    }

    override fun getItemCount(): Int {
        return tutorials.size
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder {
        return ViewHolder(parent)
    }

    /**
     * The cast holds because onCreateViewHolder only ever creates ViewHolder, whatever the
     * viewType.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) {
        (holder as ViewHolder).bind(tutorials[position])
    }
}

/*
 * Shows DatabaseDetailsItemUiModel rows in a RecyclerView, binding each one to
 * item_diagnostics_database_details through data binding. setItems fills the backing list that
 * getItemCount and onBindViewHolder read.
 */
package com.galneto.retail.dravavex.status.debug.database

import android.view.ViewGroup
import androidx.annotation.VisibleForTesting
import androidx.recyclerview.widget.RecyclerView
import com.galneto.retail.dravavex.R
import com.galneto.retail.dravavex.databinding.ItemDiagnosticsDatabaseDetailsBinding
import com.galneto.retail.dravavex.widget.DataBindingViewHolder

class DatabaseDetailsAdapter : RecyclerView.Adapter<DataBindingViewHolder>() {

    @VisibleForTesting
    val databaseItems = ArrayList<DatabaseDetailsItemUiModel>()

    /**
     * Clears the list and then copies the items in, so later changes to the caller's list don't
     * reach the adapter; an empty list leaves zero rows.
     */
    fun setItems(items: List<DatabaseDetailsItemUiModel>) {
        databaseItems.clear()
        databaseItems.addAll(items)
    }

    /**
     * The cast holds because onCreateViewHolder creates a DatabaseDetailsViewHolder for every
     * viewType.
     */
    override fun onBindViewHolder(holder: DataBindingViewHolder, position: Int) =
        (holder as DatabaseDetailsViewHolder).bindItem(databaseItems[position])

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): DataBindingViewHolder =
        DatabaseDetailsViewHolder(parent)

    override fun getItemCount(): Int = databaseItems.count()

    private class DatabaseDetailsViewHolder constructor(
        viewGroup: ViewGroup
    ) : DataBindingViewHolder(R.layout.item_diagnostics_database_details, viewGroup) {

        fun bindItem(item: DatabaseDetailsItemUiModel) {
            (binding() as ItemDiagnosticsDatabaseDetailsBinding).viewModel = item
        }
    }
}

/*
 * Holds a section header row and shows its status title through data binding, running the pending
 * binding at once so the title is in place before the row is drawn.
 */
package com.galneto.retail.dravavex.printqueue;

import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.databinding.ItemPrintQueueSectionBinding;

/**
 * Section view holder for the section items in the print queue.
 */
public class PrintQueueItemSectionViewHolder extends RecyclerView.ViewHolder {
	private final ItemPrintQueueSectionBinding binding;

	PrintQueueItemSectionViewHolder(View view) {
		super(view);
		binding = ItemPrintQueueSectionBinding.bind(view);
	}

	public void setTitle(String title) {
		binding.setTitle(title);
		binding.executePendingBindings();
	}
}

package com.galneto.retail.dravavex.printqueue;

import android.text.format.DateFormat;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.domain.print.PrintJob;
import com.galneto.retail.dravavex.databinding.ItemPrintQueueBinding;

/**
 * Print queue item view holder to display a {@link PrintJob} item in the print queue.
 */
public class PrintQueueItemViewHolder extends RecyclerView.ViewHolder {
	private final ItemPrintQueueBinding binding;

	/**
	 * Constructor return a new {@link PrintQueueItemViewHolder}.
	 *
	 * @param view     the view.
	 * @param listener the {@link PrintQueueItemListener}.
	 */
	public PrintQueueItemViewHolder(View view, PrintQueueItemListener listener) {
		super(view);
		binding = ItemPrintQueueBinding.bind(view);
		// Bound once per holder; the adapter passes itself, so taps and long presses route back
		// through it.
		binding.setListener(listener);
	}

	/**
	 * Set the {@link PrintJob} for this view.
	 *
	 * @param printJob {@link PrintJob}.
	 */
	public void setPrintJob(PrintJob printJob) {
		binding.setPrintJob(printJob);
		binding.setPrintJobStatus(PrintJobStatusMapper.getStatusLabel(printJob.getStatus()));
		binding.setPrintJobStatusColor(PrintJobStatusMapper.getStatusColor(printJob.getStatus()));
		// Date and time are formatted separately, using the device's locale and 12/24-hour
		// setting, then joined with one space.
		String date = DateFormat.getMediumDateFormat(itemView.getContext()).format(printJob.getUpdatedDate());
		String time = DateFormat.getTimeFormat(itemView.getContext()).format(printJob.getUpdatedDate());
		binding.setDate(String.format("%s %s", date, time));
	}

	/**
	 * Set this view to select mode.
	 *
	 * @param isSelectMode <code>true</code> to set select mode.
	 */
	void setSelectMode(boolean isSelectMode) {
		binding.setSelectMode(isSelectMode);
	}

	/**
	 * Executes all pending bind operations (See {@link ItemPrintQueueBinding#executePendingBindings()}).
	 */
	public void executePendingBindings() {
		binding.executePendingBindings();
	}

	/**
	 * Set this view to <code>selected</code>.
	 *
	 * @param selected <code>true</code> if should be set to selected.
	 */
	public void setSelected(boolean selected) {
		// Uses the view's own selected state so selector drawables in the layout show it; it is
		// not part of the data binding.
		itemView.setSelected(selected);
	}
}

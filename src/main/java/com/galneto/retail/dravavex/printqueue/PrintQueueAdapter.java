/*
 * Flattens a map of print jobs keyed by status into one list in which each status header is
 * followed by its jobs, and binds that list to a RecyclerView with section rows and job rows. Job
 * rows call back into this adapter, which toggles ids in a selection set and forwards taps and
 * selection-mode changes to a PrintQueueAdapterListener. Selection mode and the selected ids are
 * shared state: every bind reads them, and every change rebinds the whole list with
 * notifyDataSetChanged.
 */
package com.galneto.retail.dravavex.printqueue;

import android.annotation.SuppressLint;
import android.content.res.Resources;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.domain.print.PrintJob;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.domain.model.PrintJobStatus;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * The adapter for the {@link androidx.recyclerview.widget.RecyclerView} to display the print queue {@link PrintJob}s
 * grouped into sections.
 */
@SuppressLint("NotifyDataSetChanged")
public class PrintQueueAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> implements PrintQueueItemListener {

	/**
	 * A mixed list of PrintJobStatus headers and PrintJob rows; the class of each entry decides
	 * its view type and holder.
	 */
	private final List items = new ArrayList();
	/**
	 * Holds the get_id() values of the selected jobs; setPrintJobs does not clear it, so a
	 * selected id stays selected after the list is refreshed.
	 */
	private final Set selectedIds = new HashSet<>();
	private final PrintQueueAdapterListener listener;
	/**
	 * True while rows show their selection state; onStartSelectionMode turns it on, and it goes
	 * off when the set empties or clearSelection runs.
	 */
	private boolean selectionMode;

	PrintQueueAdapter(PrintQueueAdapterListener listener) {
		this.listener = listener;
	}

	void clearSelection() {
		selectionMode = false;
		selectedIds.clear();
		notifyDataSetChanged();
	}

	/**
	 * True only when the entry is a job and the next entry exists and is also a job. For example,
	 * with [S, j1, j2], position 1 is true and position 2 is false because nothing follows it.
	 */
	boolean isLastInSection(int position) {
		return items.get(position) instanceof PrintJob &&
			   position + 1 < items.size() &&
			   !(items.get(position + 1) instanceof PrintJobStatus);
	}

	void selectAll() {
		for (Object item : items) {
			if (item instanceof PrintJob) {
				PrintJob printJob = (PrintJob) item;
				selectedIds.add(printJob.get_id());
			}
		}
		notifyDataSetChanged();
	}

	/**
	 * Headers follow the declaration order of PrintJobStatus, not the map's order, and a status
	 * with no key in the map gets neither a header nor rows. For example, a map {X: [j1, j2]}
	 * gives the list [X, j1, j2].
	 */
	void setPrintJobs(Map<PrintJobStatus, List<PrintJob>> printJobsMap) {
		items.clear();

		for (PrintJobStatus status : PrintJobStatus.values()) {
			if (printJobsMap.containsKey(status)) {
				items.add(status);
				//noinspection unchecked
				items.addAll(printJobsMap.get(status));
			}
		}
		notifyDataSetChanged();
	}

	@Override
	public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
		if (holder instanceof PrintQueueItemSectionViewHolder) {
			PrintJobStatus status = (PrintJobStatus) items.get(position);
			Resources res = holder.itemView.getResources();
			String statusString = res.getString(PrintJobStatusMapper.getTitleRes(status));
			((PrintQueueItemSectionViewHolder) holder).setTitle(statusString);
		} else if (holder instanceof PrintQueueItemViewHolder) {
			PrintJob printJob = (PrintJob) items.get(position);
			PrintQueueItemViewHolder printQueueItemViewHolder = (PrintQueueItemViewHolder) holder;
			printQueueItemViewHolder.setPrintJob(printJob);
			printQueueItemViewHolder.setSelectMode(selectionMode);
			printQueueItemViewHolder.setSelected(selectedIds.contains(printJob.get_id()));
			printQueueItemViewHolder.executePendingBindings();
		}
	}

	/**
	 * Toggles the job's id and reports the change; once the set is empty it also leaves selection
	 * mode and tells the listener, so deselecting the last job ends the action mode.
	 */
	@Override
	public void onChangeSelection(PrintJob printJob) {
		if (selectedIds.contains(printJob.get_id())) {
			selectedIds.remove(printJob.get_id());
		} else {
			selectedIds.add(printJob.get_id());
		}
		listener.onSelectionChanged(printJob);
		if (selectedIds.size() == 0) {
			selectionMode = false;
			listener.onSelectionModeEnded();
		}
		notifyDataSetChanged();
	}

	@NonNull
	@Override
	public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
		LayoutInflater inflater = LayoutInflater.from(parent.getContext());

		// View types are the hashCode of the entry's class, as returned by getItemViewType, so
		// these checks must use the same two classes that the list holds.
		if (viewType == PrintJobStatus.class.hashCode()) {
			return new PrintQueueItemSectionViewHolder(
				inflater.inflate(R.layout.item_print_queue_section, parent, false));
		}

		if (viewType == PrintJob.class.hashCode()) {
			return new PrintQueueItemViewHolder(
				inflater.inflate(R.layout.item_print_queue, parent, false), this);
		}

		throw new IllegalArgumentException("Invalid viewType " + viewType);
	}

	/**
	 * The listener is told first so that the fragment's action mode exists before
	 * onChangeSelection reports the change. That call sets the title to the count, for example 1
	 * after starting on an unselected job. This method always returns true.
	 */
	@Override
	public boolean onStartSelectionMode(PrintJob printJob) {
		listener.onSelectionModeStarted();
		selectionMode = true;
		onChangeSelection(printJob);
		return true;
	}

	int getSelectedCount() {
		return selectedIds.size();
	}

	/**
	 * Returns a copy, so a set handed to the print queue is not emptied by the clearSelection the
	 * fragment calls right after it.
	 */
	Set getSelectedIds() {
		return new HashSet<>(selectedIds);
	}

	@Override
	public int getItemCount() {
		return items.size();
	}

	@Override
	public int getItemViewType(int position) {
		Object item = items.get(position);
		return item.getClass().hashCode();
	}

	@Override
	public void onPrintJobTapped(PrintJob printJob) {
		listener.onPrintJobTapped(printJob);
	}

	public interface PrintQueueAdapterListener {
		void onPrintJobTapped(PrintJob printJob);

		void onSelectionModeStarted();

		void onSelectionChanged(PrintJob printJob);

		void onSelectionModeEnded();
	}
}

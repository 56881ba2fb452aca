/*
 * Shows a list of print jobs in a RecyclerView, one print-queue row per job. The whole list is
 * replaced through setPrintJobs, which triggers a full rebind. Each row is inflated from the queue
 * item layout and bound to its job.
 */
package com.galneto.retail.dravavex.printstation;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.domain.print.PrintJob;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.printqueue.PrintQueueItemViewHolder;

import java.util.ArrayList;
import java.util.List;

public class PrintStationQueueAdapter extends RecyclerView.Adapter<PrintQueueItemViewHolder> {
    /**
     * Starts as an empty list so getItemCount returns zero before any jobs are set.
     */
    private List<PrintJob> printJobs = new ArrayList<>(0);

    @SuppressLint("NotifyDataSetChanged")
    public void setPrintJobs(List<PrintJob> printJobs) {
        // The caller's list is held as is, not copied.
        this.printJobs =  printJobs;
        // Refreshes every row with no per-item diffing, which is why the lint warning is
        // suppressed above.
        this.notifyDataSetChanged();
    }

    @Override
    public void onBindViewHolder(@NonNull PrintQueueItemViewHolder holder, int position) {
        holder.setPrintJob(printJobs.get(position));
        // Makes the binding apply now, so a recycled row shows its new job immediately instead of
        // on the next frame.
        holder.executePendingBindings();
    }

    @NonNull
    @Override
    public PrintQueueItemViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        return new PrintQueueItemViewHolder(inflater.inflate(R.layout.item_print_queue, parent, false), null);
    }

    @Override
    public int getItemCount() {
        return printJobs.size();
    }
}

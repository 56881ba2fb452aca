/*
 * Feeds a RecyclerView with discovered RFID printers, keeping one row per distinct address.
 * Callers add printers one at a time or clear them all, and every change triggers a full
 * notifyDataSetChanged redraw. Each row is bound through data binding with its printer, an icon,
 * the shared listener and the adapter-wide selected printer. Taps therefore reach
 * Listener.onSelectPrinter, and every row can compare itself against the current selection.
 */
package com.galneto.retail.dravavex.status.printer.select;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.printer.PrinterIcons;
import com.galneto.retail.dravavex.printer.RfidPrinter;

import com.galneto.retail.dravavex.databinding.ItemPrinterBinding;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import resources.R;

public final class PrinterAdapter extends RecyclerView.Adapter {

    private final Listener listener;
    private final List<RfidPrinter> printers = new ArrayList<>();
    /**
     * Starts as RfidPrinter.NONE and is handed to every row as the printer being connected.
     */
    private RfidPrinter selectedPrinter;

    public PrinterAdapter(Listener mListener) {
        this.listener = mListener;
        this.selectedPrinter = RfidPrinter.NONE;
    }

    public void addPrinter(RfidPrinter rfidPrinter) {
        // Duplicates are found by address with Objects.equals. A second printer with an already
        // listed address, including two null addresses, is dropped, and no redraw is triggered.
        boolean containsAddress = false;

        for (RfidPrinter printer : printers) {
            if (Objects.equals(printer.getAddress(), rfidPrinter.getAddress())) {
                containsAddress = true;
                break;
            }
        }

        if (!containsAddress) {
            printers.add(rfidPrinter);
            notifyDataSetChanged();
        }
    }

    public void clearPrinters() {
        printers.clear();
        notifyDataSetChanged();
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        View rfidListView = LayoutInflater
                .from(parent.getContext())
                .inflate(R.layout.item_printer, parent, false);

        return new PrinterViewHolder(rfidListView);
    }

    public void bindPrinter(PrinterViewHolder holder, int position) {
        RfidPrinter printer = printers.get(position);

        holder.bind(printer);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast holds because onCreateViewHolder only ever creates PrinterViewHolder.
        bindPrinter((PrinterViewHolder) holder, position);
    }

    @Override
    public int getItemCount() {
        return printers.size();
    }

    public void setSelectedPrinter(RfidPrinter selectedPrinter) {
        this.selectedPrinter = selectedPrinter;
        // Every row is rebound, not only the old and new selection, because each row receives the
        // selected printer.
        notifyDataSetChanged();
    }

    public interface Listener {
        void onSelectPrinter(RfidPrinter item);
    }

    /**
     * Declared as an inner class so it can read the adapter's listener and selectedPrinter at bind
     * time.
     */
    public final class PrinterViewHolder extends RecyclerView.ViewHolder {
        private final ItemPrinterBinding binding;

        public PrinterViewHolder(View itemView) {
            super(itemView);

            this.binding = ItemPrinterBinding.bind(itemView);
        }

        public void bind(RfidPrinter printer) {
            // setPrinter receives this row's printer, while setConnecting receives the adapter's
            // selected printer.
            binding.setPrinter(printer);
            binding.setPrinterIcon(PrinterIcons.getIcon(itemView.getContext(), printer));
            binding.setListener(listener);
            binding.setConnecting(selectedPrinter);
        }
    }
}

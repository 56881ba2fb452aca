/*
 * Backs a selectable list of Bluetooth readers: devices maps each address to a DeviceEntry, and
 * every change made through updateDevice, clear or removeStaleDevices ends in the overridden
 * notifyDataSetChanged, which rebuilds visibleDevices sorted oldest first before the list redraws.
 * getView binds each row's name, manufacturer, form-factor image and selection state from that
 * sorted list. The selected address and the busy flag drive row highlighting and the connecting
 * spinner, and busy disables every row. A simulated reader, keyed "sim" with no BluetoothDevice,
 * survives clear and stale pruning.
 */
package com.galneto.retail.dravavex.status.readerselect;

import android.annotation.SuppressLint;
import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.annotation.RequiresPermission;
import androidx.collection.ArrayMap;
import androidx.databinding.DataBindingUtil;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.databinding.ItemBluetoothDeviceBinding;
import com.galneto.retail.dravavex.reader.idhandv2sdk.util.IdHandHelper;
import com.galneto.retail.dravavex.readers.RfidReaderConnectorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

@SuppressLint("NotifyDataSetChanged")
public class BluetoothDeviceAdapter extends BaseAdapter {
    private final LayoutInflater inflater;
    /**
     * Sorted snapshot read by getCount, getItem and getView; rebuilt only in notifyDataSetChanged.
     */
    private final List<DeviceEntry> visibleDevices = new ArrayList<>(16);
    /**
     * Keyed by address, so seeing a device again replaces its entry and refreshes its timestamp.
     */
    private final Map<String, DeviceEntry> devices = new ArrayMap<>(16);
    private boolean busy;
    private String selectedAddress;
    /**
     * Elapsed-realtime millis at the start of the current scan, compared against entry ages when
     * pruning.
     */
    private long scanStartTime;

    BluetoothDeviceAdapter(Context context) {
        inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    @Override
    public int getCount() {
        return visibleDevices.size();
    }

    @Override
    public DeviceEntry getItem(int position) {
        return visibleDevices.get(position);
    }

    @Override
    public long getItemId(int position) {
        // Ids are positions, so they change whenever re-sorting moves an entry.
        return position;
    }


    void setBusy(boolean busy) {
        this.busy = busy;
        // Redraw so the selected row switches between state text and spinner.
        notifyDataSetChanged();
    }

    /**
     * Get selected address.
     *
     * @return the MAC of the selected device
     */
    String getSelectedAddress() {
        return selectedAddress;
    }

    void setSelectedAddress(String value) {
        this.selectedAddress = value;
        notifyDataSetChanged();
    }

    void resetScanTime() {
        scanStartTime = SystemClock.elapsedRealtime();
    }

    @Override
    public boolean isEnabled(int position) {
        // While busy every row is disabled, regardless of position.
        return !busy;
    }


    /**
     * Removes all devices, adds a simulated reader if there was one.
     */
    public void clear() {
        // Remember whether the simulated reader was listed so it can be re-added after the wipe.
        boolean simReader = devices.containsKey("sim");
        devices.clear();
        if (simReader) {
            addSimulatedReader();
        }

        notifyDataSetChanged();
    }

    /**
     * Removes devices older than the last scan start.
     */
    void removeStaleDevices() {
        boolean changed = false;
        for (DeviceEntry entry : visibleDevices) {
            // An age greater than the time since scan start means the entry was created before
            // resetScanTime; e.g. a scan started 5000 ms ago drops an entry aged 8000 ms but keeps
            // one aged 2000 ms. The simulated and selected entries are never dropped.
            if (!"sim".equals(entry.getAddress())
                    && !entry.getAddress().equals(selectedAddress)
                    && entry.age() > (SystemClock.elapsedRealtime() - scanStartTime)) {
                // Removal matches by identity, since DeviceEntry keeps Object.equals; the loop
                // walks visibleDevices, so changing devices here does not disturb the iteration.
                devices.values().remove(entry);
                changed = true;
            }
        }

        if (changed) {
            notifyDataSetChanged();
        }
    }

    private void addSimulatedReader() {
        // Null device and bond state 0; getAddress reports "sim" for it.
        devices.put("sim",
                new DeviceEntry(null, "Simulated RFID Reader", 0));
    }

    @RequiresPermission(android.Manifest.permission.BLUETOOTH_CONNECT)
    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View view = convertView;
        // Inflate only when there is no recycled row; the holder travels in the view's tag.
        if (view == null) {
            view = inflater.inflate(R.layout.item_bluetooth_device, parent, false);
            view.setTag(new DeviceViewHolder(view));
        }

        DeviceViewHolder holder = (DeviceViewHolder) view.getTag();
        DeviceEntry groundItem = getItem(position);

        bindName(groundItem, holder);
        bindFormFactor(groundItem.device, holder);
        bindSelection(groundItem.getAddress(), holder);

        return view;
    }

    /**
     * The selected row gets image level 1; while busy its state text turns INVISIBLE, keeping its
     * space, and the spinner shows. Other rows get level 0 with both hidden.
     */
    private void bindSelection(String address, DeviceViewHolder holder) {
        if (address != null && address.equals(this.selectedAddress)) {
            holder.setSignalLevel(1);
            if (busy) {
                holder.setStateVisibility(View.INVISIBLE);
                holder.setConnectingVisibility(View.VISIBLE);
            } else {
                holder.setStateVisibility(View.VISIBLE);
                holder.setConnectingVisibility(View.GONE);
            }
        } else {
            holder.setSignalLevel(0);
            holder.setStateVisibility(View.INVISIBLE);
            holder.setConnectingVisibility(View.GONE);
        }
    }

    /**
     * Falls back to the address when the name is empty, so unnamed devices show their address.
     */
    private void bindName(DeviceEntry entry, DeviceViewHolder holder) {
        if (!TextUtils.isEmpty(entry.name)) {
            holder.setDeviceName(entry.name);
        } else if (!TextUtils.isEmpty(entry.getAddress())) {
            holder.setDeviceName(entry.getAddress());
        }

        String manufacturerName = RfidReaderConnectorFactory.getManufacturerName(entry.device);
        if (!TextUtils.isEmpty(manufacturerName)) {
            holder.setManufacturer(manufacturerName);
        } else {
            holder.setManufacturer(null);
        }
    }

    private void bindFormFactor(BluetoothDevice device, DeviceViewHolder holder) {

        // A null device, the simulated reader, uses the IdHand image.
        holder.setFormFactor( device==null || IdHandHelper.isIdHand(device) );
    }

    static class DeviceViewHolder {

        private final ItemBluetoothDeviceBinding binding;

        DeviceViewHolder(View view) {
            // Binds the row view already inflated by getView.
            binding = DataBindingUtil.bind(view);
        }

        void setConnectingVisibility(int visibility) {
            binding.viewBluetoothConnectingProgress.setVisibility(visibility);
        }

        void setStateVisibility(int visibility) {
            binding.viewBluetoothDeviceStateTv.setVisibility(visibility);
        }

        void setDeviceName(String name) {
            binding.setDeviceName(name);
        }

        void setFormFactor(boolean idHand) {
            binding.setFormFactorImage(idHand ? R.drawable.levellist_status_idhand : R.drawable.levellist_status_gun);
        }

        void setSignalLevel(int level) {
            binding.viewBluetoothDeviceIv.setImageLevel(level);
        }

        void setManufacturer(String manufacturerName) {
            binding.setManufacturerName(manufacturerName);
        }
    }

    /**
     * Clear and refill list of visible devices, sorted by time, oldest first.
     */
    @Override
    public void notifyDataSetChanged() {
        // Every mutation funnels through here, so the visible list always mirrors devices; sorting
        // uses DeviceEntry.compareTo, by timestamp.
        visibleDevices.clear();
        visibleDevices.addAll(devices.values());
        Collections.sort(visibleDevices);

        super.notifyDataSetChanged();
    }

    /**
     * Add a device, even if we already have it.
     *
     * @param device   the device to add, or null to add the simulated reader
     */
    @RequiresPermission(android.Manifest.permission.BLUETOOTH_CONNECT)
    public void updateDevice(BluetoothDevice device) {
        // Re-adding a known address creates a new entry with a fresh timestamp, moving it to the
        // end of the order and past the stale check.
        if (device == null) {
            addSimulatedReader();
        } else {
            devices.put(device.getAddress(),
                    new DeviceEntry(device, device.getName(), device.getBondState()));
        }

        notifyDataSetChanged();
    }


    /**
     * Bluetooth device wrapper.
     * <p>
     * Wraps a {@link BluetoothDevice}, tags a reception time and optional friendly name, and sorts with first received first.
     */
    static class DeviceEntry implements Comparable {
        /* package */ final long timestamp;
        /* package */
        final int bondState;
        /* package */
        final String name;
        public final BluetoothDevice device;

        /**
         * The timestamp is taken at construction in elapsed-realtime millis, so sorting and age
         * follow creation order.
         */
        DeviceEntry(BluetoothDevice device, String name, int bondState) {
            this.device = device;
            this.bondState = bondState;
            this.name = name;
            this.timestamp = SystemClock.elapsedRealtime();
        }

        long age() {
            return SystemClock.elapsedRealtime() - timestamp;
        }

        public int compareByTimestamp(DeviceEntry rhs) {
            return Long.compare(this.timestamp, rhs.timestamp);
        }

        /**
         * Get the wrapped device's address, or "sim" if it's a simulation
         *
         * @return the address
         */
        String getAddress() {
            return device == null ? "sim" : device.getAddress();
        }

        @Override
        public int compareTo(Object rhs) {
            // Raw Comparable: any non-DeviceEntry argument throws ClassCastException.
            return compareByTimestamp((DeviceEntry) rhs);
        }
    }
}

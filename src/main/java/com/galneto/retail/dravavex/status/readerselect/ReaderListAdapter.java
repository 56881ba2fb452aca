/*
 * Keeps Bluetooth readers, plus an optional simulated entry under the key "sim", in a map keyed by
 * address, and shows them as list rows ordered by when each was last added. deviceMap holds the
 * entries; each notifyDataSetChanged call rebuilds and sorts the devices list from it, and
 * getCount, getItem and getView read only that list. Selection and connecting state are kept here,
 * and getView reads them to choose which status views to show. markScanStart must be called at the
 * start of each scan pass so removeStaleDevices can drop entries that were not added again since
 * then.
 */
package com.galneto.retail.dravavex.status.readerselect;

import app.resources.ResourceIdsBlockOne;
import app.resources.ActionIcons;

import android.bluetooth.BluetoothDevice;
import android.content.Context;
import android.os.SystemClock;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import androidx.databinding.DataBindingUtil;

import app.rfid6.HandDeviceDetector;
import app.rfid6.ReaderConnectorFactory;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.Map;

import app.databinding.TitledProgressRowBinding;

public class ReaderListAdapter extends BaseAdapter {
    /**
     * Keyed by Bluetooth address or "sim". Adding the same address again replaces the entry and
     * its timestamp.
     */
    private final Map deviceMap = new androidx.collection.ArrayMap(16);
    /**
     * Sorted copy of the deviceMap values that the row methods index into. Only
     * notifyDataSetChanged writes it.
     */
    private final List devices = new ArrayList(16);
    private final LayoutInflater inflater;
    private String selectedAddress;
    private boolean connecting;
    /**
     * Zero until markScanStart runs. Until then removeStaleDevices compares ages against the whole
     * elapsed-realtime uptime, so it removes nothing.
     */
    private long scanStartTime;

    ReaderListAdapter(final Context context) {
        this.inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
    }

    /**
     * Each call creates a new item with a new timestamp, so repeated calls move the simulated row
     * to the end of the sorted list.
     */
    private void addSimulatedEntry() {
        deviceMap.put("sim", new DeviceItem(null, "Simulated RFID Reader", 0));
    }

    /**
     * Rows that are not selected get image level 0 with both status views hidden. The selected row
     * gets level 1 and shows the progress bar while connecting, or the detail view otherwise.
     * Every branch sets every view because rows are recycled.
     */
    private void bindSelection(final String address, final ViewHolder holder) {
        if (address == null || !address.equals(selectedAddress)) {
            holder.setSignalLevel(0);
            holder.setStatusVisibility(View.INVISIBLE);
            holder.setCheckVisibility(View.GONE);
            return;
        }

        holder.setSignalLevel(1);
        if (connecting) {
            holder.setStatusVisibility(View.INVISIBLE);
            holder.setCheckVisibility(View.VISIBLE);
        } else {
            holder.setStatusVisibility(View.VISIBLE);
            holder.setCheckVisibility(View.GONE);
        }
    }

    /**
     * Uses the device name first and falls back to the address; when both are empty, neither is
     * set. The subtitle is always written, and "" clears it when no manufacturer name is found.
     */
    private void bindDeviceName(final DeviceItem deviceItem, final ViewHolder holder) {
        if (!TextUtils.isEmpty(deviceItem.name)) {
            holder.setNameText(deviceItem.name);
        } else if (!TextUtils.isEmpty(deviceItem.getAddress())) {
            holder.setNameText(deviceItem.getAddress());
        }

        final String productName = ReaderConnectorFactory.getManufacturerName(deviceItem.device);
        if (!TextUtils.isEmpty(productName)) {
            holder.setSubtitle(productName);
        } else {
            holder.setSubtitle("");
        }
    }

    /**
     * The simulated entry (null device) and hand devices get the reader icon; other devices get
     * the generic device icon.
     */
    private void bindPairing(final BluetoothDevice device, final ViewHolder holder) {
        holder.setPairedText(device == null || HandDeviceDetector.isHandDevice(device));
    }

    /**
     * Clears discovered devices but re-adds the simulated entry, with a new timestamp, if it was
     * present.
     */
    public void reset() {
        final boolean hasSimulated = deviceMap.containsKey("sim");
        deviceMap.clear();
        if (hasSimulated) {
            addSimulatedEntry();
        }
        notifyDataSetChanged();
    }

    String getSelectedAddress() {
        return selectedAddress;
    }

    @Override
    public DeviceItem getItem(final int position) {
        return (DeviceItem) devices.get(position);
    }

    void markScanStart() {
        scanStartTime = SystemClock.elapsedRealtime();
    }

    // Drops devices that have not been seen since the current scan started.
    void removeStaleDevices() {
        boolean removedDevice = false;

        // The loop walks the snapshot while removing from deviceMap, so removals do not disturb
        // it. The snapshot is rebuilt only if something was removed.
        for (final DeviceItem device : (List<DeviceItem>) devices) {
            if ("sim".equals(device.getAddress())) {
                continue;
            }

            // The simulated entry and the selected reader are kept whatever their age.
            if (device.getAddress().equals(selectedAddress)) {
                continue;
            }

            // Removes items last added before the scan started. For example, with a scan started
            // 4000 ms ago, an item aged 6000 ms is removed and one aged 3000 ms stays.
            if (device.getAgeMillis() > SystemClock.elapsedRealtime() - scanStartTime) {
                // Removes the map entry whose value equals this item. Because DeviceItem does not
                // override equals, the match is by identity.
                deviceMap.values().remove(device);
                removedDevice = true;
            }
        }

        if (removedDevice) {
            notifyDataSetChanged();
        }
    }

    void setConnecting(final boolean connecting) {
        this.connecting = connecting;
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return devices.size();
    }

    @Override
    public long getItemId(final int position) {
        // Positions serve as ids because items carry no stable id.
        return position;
    }

    @Override
    public View getView(final int position, final View row, final ViewGroup parent) {
        View resultView = row;
        // Inflates only when no recycled row is passed in; the ViewHolder stored in the tag is
        // reused on later binds.
        if (resultView == null) {
            resultView = inflater.inflate(ResourceIdsBlockOne.readerListItem, parent, false);
            resultView.setTag(new ViewHolder(resultView));
        }

        final ViewHolder holder = (ViewHolder) resultView.getTag();
        final DeviceItem deviceItem = getItem(position);
        bindDeviceName(deviceItem, holder);
        bindPairing(deviceItem.device, holder);
        bindSelection(deviceItem.getAddress(), holder);

        return resultView;
    }

    void setSelected(final String selectedAddress) {
        this.selectedAddress = selectedAddress;
        notifyDataSetChanged();
    }

    @Override
    public boolean isEnabled(final int position) {
        // Every row is disabled while a connection is in progress, so clicks are ignored.
        return !connecting;
    }

    /**
     * A null device means the simulated reader.
     */
    public void addDevice(final BluetoothDevice device) {
        if (device == null) {
            addSimulatedEntry();
        } else {
            deviceMap.put(device.getAddress(), new DeviceItem(device, device.getName(), device.getBondState()));
        }

        notifyDataSetChanged();
    }

    @Override
    public void notifyDataSetChanged() {
        devices.clear();
        devices.addAll(deviceMap.values());
        Collections.sort(devices);
        super.notifyDataSetChanged();
    }

    /**
     * One row's device, with the name and bond state captured when it was added. seenAt drives
     * both the ordering and the staleness check.
     */
    static class DeviceItem implements Comparable {
        public final BluetoothDevice device;
        public final String name;
        final int bondState;
        final long seenAt;

        DeviceItem(final BluetoothDevice device, final String name, final int bondState) {
            this.device = device;
            this.bondState = bondState;
            this.name = name;
            this.seenAt = SystemClock.elapsedRealtime();
        }

        long getAgeMillis() {
            return SystemClock.elapsedRealtime() - seenAt;
        }

        @Override
        public int compareTo(final Object o) {
            return compareSeen((DeviceItem) o);
        }

        public int compareSeen(final DeviceItem another) {
            return Long.compare(seenAt, another.seenAt);
        }

        /**
         * Simulated items have no device, so they report "sim", the same key used in deviceMap.
         */
        String getAddress() {
            return device == null ? "sim" : device.getAddress();
        }
    }

    /**
     * Wraps the row's data binding; each setter writes one bound property or view.
     */
    static class ViewHolder {
        private final TitledProgressRowBinding binding;

        ViewHolder(final View root) {
            binding = (TitledProgressRowBinding) DataBindingUtil.bind(root);
        }

        void setCheckVisibility(final int visibility) {
            binding.progressBar.setVisibility(visibility);
        }

        void setStatusVisibility(final int visibility) {
            binding.detailView.setVisibility(visibility);
        }

        void setNameText(final String name) {
            binding.setSubtitle(name);
        }

        void setPairedText(final boolean isPaired) {
            final int iconRes = isPaired ? ActionIcons.readerIcon : ActionIcons.deviceIcon;
            binding.setIconRes(iconRes);
        }

        void setSignalLevel(final int level) {
            // Chooses which level of the icon drawable is shown; bindSelection uses 0 and 1.
            binding.iconView.setImageLevel(level);
        }

        void setSubtitle(final String subtitle) {
            binding.setTitle(subtitle);
        }
    }
}

/*
 * Shows whether the device's Wi-Fi is disconnected through the binding's disconnected flag. The
 * flag is refreshed once when a3 runs and again on each connectivity broadcast received until b3
 * unregisters the receiver.
 */
package com.galneto.retail.dravavex.status;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import databinding.PrinterWifiStatusBinding;

public class PrinterWifiStatusFragment extends Fragment {
    private PrinterWifiStatusBinding binding;
    private final BroadcastReceiver wifiReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            PrinterWifiStatusFragment.this.updateWifiStatus();
        }
    };

    private void updateWifiStatus() {
        ConnectivityManager connectivityManager = (ConnectivityManager) m1().getSystemService("connectivity");
        if (connectivityManager != null) {
            // Type 1 is ConnectivityManager.TYPE_WIFI
            this.binding.setDisconnected(!connectivityManager.getNetworkInfo(1).isConnected());
        } else {
            // With no ConnectivityManager, the screen shows Wi-Fi as not disconnected.
            this.binding.setDisconnected(false);
        }
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = PrinterWifiStatusBinding.inflate(inflater, container, false);
        return this.binding.getRoot();
    }

    @Override
    public void a3() {
        super.a3();
        // The status is read before the receiver is registered, so the view is filled before any
        // broadcast arrives.
        updateWifiStatus();
        m1().registerReceiver(this.wifiReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void b3() {
        // This unregisters the receiver that a3 registered. Without a prior a3, unregisterReceiver
        // throws IllegalArgumentException.
        m1().unregisterReceiver(this.wifiReceiver);
        super.b3();
    }
}

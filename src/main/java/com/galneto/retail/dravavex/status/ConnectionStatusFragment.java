package com.galneto.retail.dravavex.status;

import app.account.SyncAccountManager;
import app.databinding.ConnectionStatusBinding;
import app.resources.ResourceIds2;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.Fragment;

import com.galneto.retail.dravavex.register.RegisterHelper;
import com.galneto.retail.dravavex.status.synchronization.overview.SynchronizationActivity;

/**
 * Shows the network type and connection state, together with the account's QR code base URL and
 * system id suffix.
 */
public class ConnectionStatusFragment extends Fragment {
    private ConnectionStatusBinding binding;
    private final SyncListener syncListener = new SyncListener() {
        @Override
        public void onSyncRequested() {
            ConnectionStatusFragment.this.requireActivity().startActivity(new Intent(ConnectionStatusFragment.this.s1(), SynchronizationActivity.class));
        }
    };
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectionStatusFragment.this.updateConnectionStatus();
        }
    };

    private void updateConnectionStatus() {
        // A null active network means no connection, so only the "no network" status is shown,
        // with an empty subtitle.
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) requireActivity().getApplicationContext().getSystemService("connectivity")).getActiveNetworkInfo();
        if (activeNetworkInfo == null) {
            showStatus(getString(ResourceIds2.noNetwork), "");
        } else {
            // Type 1 is ConnectivityManager.TYPE_WIFI
            showStatus(activeNetworkInfo.getType() == 1 ? getString(ResourceIds2.networkWifi) : getString(ResourceIds2.networkOther), getString(ResourceIds2.networkConnected));
        }
    }

    /**
     * The parameters named title and message go to status and subtitle. The binding's title and
     * message always show the account's QR code base URL and system id suffix.
     */
    private void showStatus(String title, String message) {
        SyncAccountManager providerClient = RegisterHelper.getProviderClient(requireContext());
        this.binding.setTitle(providerClient.getQrCodeBaseUrl());
        this.binding.setMessage(providerClient.getSystemIdSuffix());
        this.binding.setStatus(title);
        this.binding.setSubtitle(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.binding = ConnectionStatusBinding.inflate(inflater, container, false);
        this.binding.setConnectionState(this.syncListener);
        return this.binding.getRoot();
    }

    @Override
    public void a3() {
        super.a3();
        // Registered here and unregistered in b3. Keep the two paired, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        requireContext().registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void b3() {
        requireContext().unregisterReceiver(this.connectivityReceiver);
        super.b3();
    }

    public interface SyncListener {
        void onSyncRequested();
    }
}

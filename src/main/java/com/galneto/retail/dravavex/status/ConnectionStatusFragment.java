/*
 * Shows the device's network state together with the registered account's endpoint and client id,
 * and opens the synchronization screen when the binding's listener reports a click. A connectivity
 * broadcast receiver, registered from onStart until onStop, calls updateConnectionStatus on each
 * change. That method reads the active network from ConnectivityManager and passes title and
 * message strings to showStatus, which fills the binding.
 */
package com.galneto.retail.dravavex.status;

import app.account.SyncAccountManager;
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

import com.galneto.retail.dravavex.databinding.FragmentStatusConnectionBinding;
import com.galneto.retail.dravavex.register.RegisterHelper;
import com.galneto.retail.dravavex.status.synchronization.overview.SynchronizationActivity;

public class ConnectionStatusFragment extends Fragment {
    private FragmentStatusConnectionBinding binding;
    /**
     * Given to the binding in onCreateView. A synchronization click starts SynchronizationActivity
     * from the fragment's activity.
     */
    private final Listener syncListener = new Listener() {
        @Override
        public void onSynchronizationClicked() {
            ConnectionStatusFragment.this.requireActivity().startActivity(new Intent(ConnectionStatusFragment.this.requireContext(), SynchronizationActivity.class));
        }
    };
    /**
     * Each connectivity broadcast refreshes the whole status, including the endpoint and client
     * id.
     */
    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            ConnectionStatusFragment.this.updateConnectionStatus();
        }
    };

    private void updateConnectionStatus() {
        NetworkInfo activeNetworkInfo = ((ConnectivityManager) requireActivity().getApplicationContext().getSystemService(Context.CONNECTIVITY_SERVICE)).getActiveNetworkInfo();
        // With no active network, the title shows the no-network text and the authentication
        // message is empty.
        if (activeNetworkInfo == null) {
            showStatus(getString(ResourceIds2.noNetwork), "");
        } else {
            // Type 1 is ConnectivityManager.TYPE_WIFI
            showStatus(activeNetworkInfo.getType() == 1 ? getString(ResourceIds2.networkWifi) : getString(ResourceIds2.networkOther), getString(ResourceIds2.networkConnected));
        }
    }

    /**
     * The parameters named title and message go to the connection and authentication status. The
     * binding's endpoint and client id always show the account's QR code base URL and system id
     * suffix.
     */
    private void showStatus(String title, String message) {
        // The account values are read again on every status update.
        SyncAccountManager providerClient = RegisterHelper.getProviderClient(requireContext());
        this.binding.setApiEndpoint(providerClient.getQrCodeBaseUrl());
        this.binding.setClientId(providerClient.getSystemIdSuffix());
        this.binding.setConnectionStatus(title);
        this.binding.setAuthenticationStatus(message);
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // binding is set here, so showStatus can only work after onCreateView has run.
        this.binding = FragmentStatusConnectionBinding.inflate(inflater, container, false);
        this.binding.setListener(this.syncListener);
        return this.binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        // Registered here and unregistered in onStop. Keep the two paired, because unregistering a
        // receiver that was never registered throws IllegalArgumentException.
        requireContext().registerReceiver(this.connectivityReceiver, new IntentFilter("android.net.conn.CONNECTIVITY_CHANGE"));
    }

    @Override
    public void onStop() {
        // The receiver is unregistered before super.onStop, so no further broadcast updates the
        // binding once the fragment stops.
        requireContext().unregisterReceiver(this.connectivityReceiver);
        super.onStop();
    }

    public interface Listener {
        void onSynchronizationClicked();
    }
}

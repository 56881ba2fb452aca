/*
 * Shows whether the device has network connectivity and keeps that state current. onCreateView
 * sets the first value from the active network. A broadcast receiver, registered in onStart and
 * removed in onStop, then updates the binding on each connectivity change. The receiver writes to
 * the binding, so it relies on onCreateView having run before onStart.
 */
package com.galneto.retail.dravavex.connectivity;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galneto.retail.dravavex.databinding.FragmentConnectivityStatusBinding;

public class ConnectivityStatusFragment extends Fragment {
    private FragmentConnectivityStatusBinding binding;

    private final BroadcastReceiver connectivityReceiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            if (ConnectivityManager.CONNECTIVITY_ACTION.equals(intent.getAction())) {
                // A missing extra reads as false, so the view shows connected unless the broadcast
                // reports no connectivity.
                boolean noConnectivity = intent.getBooleanExtra(ConnectivityManager.EXTRA_NO_CONNECTIVITY, false);
                binding.setConnected(!noConnectivity);
            }
        }
    };

    // The Android's way
    private boolean isConnected2() {
        ConnectivityManager connectivityManager = (ConnectivityManager) getContext().
                getSystemService(Context.CONNECTIVITY_SERVICE);
        // Connected only when there is an active network and it reports itself connected; no
        // active network counts as offline.
        return connectivityManager.getActiveNetworkInfo() != null &&
                connectivityManager.getActiveNetworkInfo().isConnected();
    }


    @Nullable
    @Override
    public View onCreateView(LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        binding = FragmentConnectivityStatusBinding.inflate(inflater, container, false);

        binding.setConnected(isConnected2());

        return binding.getRoot();
    }

    @Override
    public void onStart() {
        super.onStart();
        getActivity().registerReceiver(connectivityReceiver, new IntentFilter(ConnectivityManager.CONNECTIVITY_ACTION));
    }

    @Override
    public void onStop() {
        // Unregistered to pair with the registration in onStart, so updates stop while the
        // fragment is not started.
        getActivity().unregisterReceiver(connectivityReceiver);
        super.onStop();
    }
}

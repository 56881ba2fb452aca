/*
 * Shows a connected bar for two seconds when the reader reconnects after a disconnect. A
 * configuration observer set up in onCreateView updates two atomic flags to decide when, and
 * showConnectedBar sets the binding flags and schedules the hide; the binding is shared with the
 * disconnected subclass.
 */
package com.galneto.retail.dravavex.readerdisconnected;

import android.animation.LayoutTransition;
import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;
import androidx.lifecycle.Observer;

import app.reader2.ReaderHub;
import app.configuration.ConfigurationDetails;
import com.galneto.retail.dravavex.databinding.FragmentStatusChangeBarBinding;

import java.util.concurrent.atomic.AtomicBoolean;

/**
 * Fragment that pops up a small status bar ontop of the activity to inform the user when the reader is connected.
 */
@Deprecated
public class ReaderConnectedStatusFragment extends Fragment {

    private final Handler handler = new Handler();
    protected FragmentStatusChangeBarBinding binding;
    // only display when was on and it turned off
    private final AtomicBoolean toggleState = new AtomicBoolean(false);
    /**
     * Set once the bar has shown for the current connection and cleared by every disconnected
     * update.
     */
    private final AtomicBoolean connectedState = new AtomicBoolean(false);

    private void observeConfiguration() {
        final ReaderHub component = ReaderHub.getInstance(requireContext());
        component.getCore().getDetails().observe(getViewLifecycleOwner(), new Observer<ConfigurationDetails>() {
            @Override
            public void onChanged(ConfigurationDetails configurationDetails) {
                // Flips the toggle, keeping the old value. From false/false, a first connected
                // update only sets the toggle and the next one shows the bar; a disconnected
                // update forces the toggle true, so the next connected update shows it at once, if
                // the reader is not active.
                final boolean oldToggle = toggleState.getAndSet(!toggleState.get());
                final boolean connected = configurationDetails.getReaderConnected();
                if (!connected) {
                    connectedState.set(false);
                    toggleState.set(true);
                }

                // if is now connected and the last state should have been turned off
                if (connected && oldToggle && connectedState.get() != connected) {
                    // only show the bar while the reader is not active
                    if (!configurationDetails.getReaderActive()) {
                        connectedState.set(true);
                        notifyReaderConnected(configurationDetails.getReaderNumber());
                    }
                }
            }
        });
    }

    private void showConnectedBar(String readerNumber) {
        binding.setReader(readerNumber);
        binding.setShowDisconnected(false);
        binding.setShowConnected(true);

        // A null token removes every pending hide, so a repeated show restarts the two-second
        // timer.
        handler.removeCallbacksAndMessages(null);
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                binding.setShowConnected(false);
            }
        }, 2000L);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        binding = FragmentStatusChangeBarBinding.inflate(inflater, container, false);
        View view = binding.getRoot();
        // The root starts GONE; the observer registered next is tied to the view lifecycle and is
        // removed when this view is destroyed.
        view.setVisibility(View.GONE);
        observeConfiguration();
        return view;
    }

    @Override
    public void onResume() {
        // Needs the view attached to a ViewGroup parent; a zero CHANGE_DISAPPEARING delay lets
        // siblings move as soon as the bar starts to disappear.
        ViewGroup viewGroup = (ViewGroup) getView().getParent();
        LayoutTransition transition = viewGroup.getLayoutTransition();
        if (transition != null) {
            transition.setStartDelay(LayoutTransition.CHANGE_DISAPPEARING, 0);
        }
        super.onResume();
    }

    @Override
    public void onPause() {
        super.onPause();
    }

    private void notifyReaderConnected(String readerConnected) {
        showConnectedBar(readerConnected);
    }
}

/*
 * Hosts a reader status view driven by a ReaderStatusPresenter whose status source is the host
 * activity. The presenter is created in onCreate, then attached to the inflated view and started
 * in onCreateView, and stopped in onDestroy. Between those points, callers can show short messages
 * through it.
 */
package com.galneto.retail.dravavex.program.barcode;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.ColorInt;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.fragment.app.Fragment;

import com.galneto.retail.architecture.util.checks.Preconditions;
import com.galneto.retail.architecture.util.scheduler.SchedulerProviderModule;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.readers.status.ReaderStatusProvider;

public class ReaderStatusFragment extends Fragment {

    private ReaderStatusPresenter statusPresenter;

    @Override
    public void onCreate(@Nullable Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // The host must implement ReaderStatusProvider, because getStatusProvider casts the
        // activity to it.
        Preconditions.assertContract(getActivity(), ReaderStatusProvider.class);
        this.statusPresenter = new ReaderStatusPresenter(getStatusProvider(), SchedulerProviderModule.getSchedulerProvider());
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container,
                             Bundle savedInstanceState) {

        // The root of fragment_status must be a ReaderStatusView, or this cast throws
        // ClassCastException.
        ReaderStatusView view = (ReaderStatusView) inflater.inflate(R.layout.fragment_status, container, false);
        statusPresenter.attachView(view);
        statusPresenter.start();
        return view;
    }

    @Override
    public void onDestroy() {
        statusPresenter.stop();
        super.onDestroy();

    }

    public void showMessageAutoHide(String message, @ColorInt int textColor, @ColorInt int backgroundColor) {
        // Guards against calls made before onCreate, when the presenter does not exist yet.
        if (statusPresenter != null) {
            statusPresenter.showMessage(message, textColor, backgroundColor);
        }
    }


    private ReaderStatusProvider getStatusProvider() {
        return (ReaderStatusProvider) getActivity();
    }
}

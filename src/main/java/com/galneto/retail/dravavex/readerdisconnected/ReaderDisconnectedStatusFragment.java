/*
 * Adds the disconnected bar to the connected-bar fragment: from onResume to onStop it follows the
 * current RFID connector's connection state and sets the inherited binding's disconnected flag to
 * its inverse, on the main thread.
 */
package com.galneto.retail.dravavex.readerdisconnected;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.devices.domain.connectors.RfidReaderConnector;
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule;

import rx.Observable;
import rx.Subscription;
import rx.android.schedulers.AndroidSchedulers;
import rx.functions.Action1;
import rx.functions.Func1;
import rx.schedulers.Schedulers;
import rx.subscriptions.Subscriptions;

/**
 * Fragment that pops up a status ontop of the activity to inform the user the reader is not connected anymore.
 */
@Deprecated
public class ReaderDisconnectedStatusFragment extends ReaderConnectedStatusFragment {
    /**
     * Starts empty so the first unsubscribe in onResume does nothing.
     */
    private Subscription subscription = Subscriptions.empty();

    @NonNull
    private Observable<Boolean> observeConnectionState() {
        // Follows the connection state of the latest connector the manager emits.
        return RfidReaderManagerModule.get(requireContext())
                .getRfidReaderManager()
                .getRfidReaderConnector()
                .switchMap(new Func1<RfidReaderConnector, Observable<Boolean>>() {
                    @Override
                    public Observable<Boolean> call(RfidReaderConnector rfidReaderConnector) {
                        // switchMap unsubscribes from the previous connector's state once a new
                        // connector is emitted.
                        return rfidReaderConnector.getConnectionState();
                    }
                });
    }


    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        // Adds the navigation behaviour to the view lifecycle on each view creation.
        getViewLifecycleOwner().getLifecycle().addObserver(NavigateToConnectReaderBehaviourModule.INSTANCE.provideBehaviour(requireActivity()));
        // The superclass inflates the binding and registers the configuration observer, so both
        // fragments' logic runs on the same view.
        return super.onCreateView(inflater, container, savedInstanceState);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Dropping the old subscription first keeps only one active if the fragment resumes again
        // before stopping.
        subscription.unsubscribe();
        subscription =
                observeConnectionState()
                        .distinctUntilChanged()
                        .subscribeOn(Schedulers.io())
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(new Action1<Boolean>() {
                                       @Override
                                       public void call(Boolean connected) {
                                           updateDisconnected(connected);
                                       }
                                   },
                                new Action1<Throwable>() {
                                    @Override
                                    public void call(Throwable throwable) {
                                        // An error is shown as disconnected, and the stream ends
                                        // there, so no more updates arrive until the next
                                        // onResume.
                                        updateDisconnected(false);
                                    }
                                });
    }

    @Override
    public void onStop() {
        subscription.unsubscribe();
        super.onStop();
    }

    private void updateDisconnected(boolean connected) {
        setDisconnectedBar(connected);
    }

    private void setDisconnectedBar(boolean show) {
        // The argument is the connection state, so it is inverted: true hides the disconnected
        // bar, false shows it.
        binding.setShowDisconnected(!show);
    }
}

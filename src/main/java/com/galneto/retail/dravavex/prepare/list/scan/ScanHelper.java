/*
 * Gives the prepare-list scan screen an activity-scoped RfidReaderViewModel and hands its input
 * event to the activity's ScanFragment.Listener. On the first request, PrepareScanViewModelFactory
 * builds the model from five inputs: the reader connector's connection-state LiveData, the shared
 * search-list session, a wall-clock supplier, a two-second value and an ItemMapper from
 * ScanListHelper. Later requests from the same activity reuse the stored model, so the factory
 * reads these inputs only once per activity store.
 */
package com.galneto.retail.dravavex.prepare.list.scan;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.dravavex.prepare.list.scan.list.ScanListHelper;

import app.expectedstock6.ExpectedStockLoader;
import app.expectedstock6.SearchListSession;

import java.util.Date;
import java.util.concurrent.TimeUnit;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lookup.ViewModelLookup;

import app.proximity.ItemMapper;

import app.rfid6.ReaderConnector;

import rfidreader.RfidReaderViewModel;

import app.lifecycle.BaseViewModel;

/**
 * Helper for getting rfidreader view model and giving it back to the activity.
 */
public final class ScanHelper {

    public static final ScanHelper INSTANCE = new ScanHelper();

    private ScanHelper() {
    }

    /**
     * Static entry point that lets the nested factory reach the private createDatabase.
     */
    public static LiveData getDatabase(ScanHelper helper, Context context) {
        return helper.createDatabase(context);
    }

    private LiveData createDatabase(Context context) {
        return ReaderConnector.Companion.getInstance(context).getConnectionStates();
    }

    public void bindScanList(ScanFragment fragment) {
        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        ScanFragment.Listener listener = (ScanFragment.Listener) ViewModelLookup.fromActivity(activity, ScanFragment.Listener.class);
        RfidReaderViewModel prepareViewModel = getPrepareViewModel(activity);
        listener.onScanRequested(prepareViewModel.getInputEvent());
    }

    /**
     * Scoped to the activity, so everything in that activity that asks through here shares one
     * reader model. The factory keeps the activity only to read its application context in create.
     */
    public RfidReaderViewModel getPrepareViewModel(FragmentActivity activity) {
        return new ViewModelProvider(activity, new PrepareScanViewModelFactory(activity)).get(RfidReaderViewModel.class);
    }

    public static final class PrepareScanViewModelFactory implements ViewModelProvider.Factory {
        
        final FragmentActivity activity;

        public PrepareScanViewModelFactory(FragmentActivity fragmentActivity) {
            this.activity = fragmentActivity;
        }
        
        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            ScanHelper scanHelper = ScanHelper.INSTANCE;
            Context applicationContext = activity.getApplicationContext();
            Intrinsics.checkNotNullExpressionValue(applicationContext, "getApplicationContext(...)");
            LiveData connectionStates = ScanHelper.getDatabase(scanHelper, applicationContext);
            SearchListSession session = (SearchListSession) ExpectedStockLoader.INSTANCE.getInstance();
            ScanTimeSupplier scanTimeSupplier = ScanTimeSupplier.INSTANCE;
            // TimeUnit converts 2 seconds to 2000L milliseconds for the constructor.
            long millis = TimeUnit.SECONDS.toMillis(2L);
            ScanListHelper scanListHelper = ScanListHelper.INSTANCE;
            // createSource returns a new ItemMapper backed by RssiDistanceCalculator on each call.
            ItemMapper createSource = scanListHelper.createSource();
            RfidReaderViewModel viewModel = new RfidReaderViewModel(connectionStates, session, scanTimeSupplier, millis, createSource);
            // release runs only for BaseViewModel subclasses, once, before the provider stores the
            // model.
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }

    /**
     * Reads the current epoch milliseconds on each invoke, so the model gets the time as of each
     * request.
     */
    static final class ScanTimeSupplier extends Lambda implements Function0 {
        public static final ScanTimeSupplier INSTANCE = new ScanTimeSupplier();

        ScanTimeSupplier() {
            super(0);
        }

        @Override
        public Long invoke() {
            return Long.valueOf(new Date().getTime());
        }
    }
}

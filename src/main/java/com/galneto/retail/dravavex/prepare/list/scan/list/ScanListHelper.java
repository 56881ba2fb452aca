/*
 * Connects the scan list fragment to its own fragment-scoped ScanListViewModel and to a listener
 * found on the parent fragment rather than the activity. bindViewModel forwards three of the
 * model's LiveData streams to that listener. createAdapter feeds ScannedItemsAdapter the same
 * stored model, the view lifecycle, an image access-token provider and a diff function. The
 * factory builds the model from the reader hub's connected-reader LiveData, and createSource also
 * supplies ScanHelper's factory with an RSSI-based item mapper.
 */
package com.galneto.retail.dravavex.prepare.list.scan.list;

import android.content.Context;

import androidx.fragment.app.Fragment;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;
import androidx.recyclerview.widget.DiffUtil;

import imageloading.AccessTokenProvider;
import app.glide.AccessTokenProviders;

import kotlin.jvm.functions.Function1;
import kotlin.jvm.internal.Intrinsics;
import kotlin.jvm.internal.Lambda;

import lookup.ViewModelLookup;

import app.proximity.ItemMapper;
import app.proximity.RssiDistanceCalculator;

import app.reader2.ReaderHub;

import app.lifecycle.BaseViewModel;

/**
 * Helper for getting scan list view model and giving it back to the parent fragment.
 */
public final class ScanListHelper {

    public static final ScanListHelper INSTANCE = new ScanListHelper();

    private ScanListHelper() {
    }

    /**
     * requireParentFragment throws IllegalStateException when the fragment is not nested in
     * another. The option-code, item and view-state streams go to onScanRequested, onDismissEvent
     * and onListEvent respectively.
     */
    public void bindViewModel(ScanListFragment fragment) {
        Fragment parentFragment = fragment.requireParentFragment();
        Intrinsics.checkNotNullExpressionValue(parentFragment, "requireParentFragment(...)");
        ScanListFragment.ListListener listener = (ScanListFragment.ListListener) ViewModelLookup.fromFragment(parentFragment, ScanListFragment.ListListener.class);
        ScanListViewModel scanListViewModel = getScanListViewModel(fragment);
        listener.onScanRequested(scanListViewModel.getOptionCodeEvent());
        listener.onDismissEvent(scanListViewModel.getItemEvent());
        listener.onListEvent(scanListViewModel.getMutableViewState());
    }

    /**
     * Keyed on this fragment, so bindViewModel and createAdapter get the same instance while the
     * fragment's store keeps it.
     */
    public ScanListViewModel getScanListViewModel(ScanListFragment fragment) {
        return new ViewModelProvider(fragment, new ScanListViewModelFactory(fragment)).get(ScanListViewModel.class);
    }

    /**
     * Needs the view to exist: getViewLifecycleOwner throws IllegalStateException outside the
     * view's lifetime, so call this between onCreateView and onDestroyView.
     */
    public ScannedItemsAdapter createAdapter(ScanListFragment fragment) {
        ScanListViewModel scanListViewModel = getScanListViewModel(fragment);
        LifecycleOwner viewLifecycleOwner = fragment.getViewLifecycleOwner();
        Intrinsics.checkNotNullExpressionValue(viewLifecycleOwner, "getViewLifecycleOwner(...)");
        AccessTokenProvider createAccessTokenProvider = AccessTokenProviders.createAccessTokenProvider();
        return new ScannedItemsAdapter(scanListViewModel, viewLifecycleOwner, createAccessTokenProvider, DiffResultMapper.INSTANCE);
    }

    public ItemMapper createSource() {
        return new ItemMapper(RssiDistanceCalculator.INSTANCE);
    }

    public static final class ScanListViewModelFactory implements ViewModelProvider.Factory {
        
        final ScanListFragment fragment;

        public ScanListViewModelFactory(ScanListFragment fragment) {
            this.fragment = fragment;
        }
        
        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            ReaderHub.ReaderHubFactory factory = ReaderHub.factory;
            // requireContext throws IllegalStateException if the fragment is not attached when the
            // provider first asks for the model.
            Context context = fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(context, "requireContext(...)");
            LiveData connectedReader = factory.instanceFor(context).getConnectedReader();
            ScanListViewModel viewModel = new ScanListViewModel(connectedReader);
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }

    static final class DiffResultMapper extends Lambda implements Function1 {
        public static final DiffResultMapper INSTANCE = new DiffResultMapper();

        DiffResultMapper() {
            super(1);
        }

        /**
         * Runs DiffUtil.calculateDiff with move detection on, synchronously on the calling thread,
         * so its cost grows with the list sizes the callback reports.
         */
        public DiffUtil.DiffResult invoke(ScannedItemsAdapter.DiffCallback callback) {
            Intrinsics.checkNotNullParameter(callback, "diffCallback");
            DiffUtil.DiffResult calculateDiff = DiffUtil.calculateDiff(callback);
            Intrinsics.checkNotNullExpressionValue(calculateDiff, "calculateDiff(...)");
            return calculateDiff;
        }

        @Override
        public Object invoke(Object o) {
            return invoke((ScannedItemsAdapter.DiffCallback) o);
        }
    }
}

/*
 * Builds the pickups screen's view model and passes its events to the hosting activity.
 * createViewModel asks a fragment-scoped ViewModelProvider for a PickupsViewModel. Only when none
 * is stored yet does ScanViewModelFactory build one from the shared pickups session, the status
 * repository, the reader LiveData and createDefaultParams as a supplier. postEvent hands a
 * LiveData to the Callback that ViewModelLookup.find returns for the activity, so the fragment
 * must be attached when it runs.
 */
package com.galneto.retail.dravavex.pickups.scan;

import android.app.Application;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.resources3.CounterItem;

import kotlin.jvm.internal.Intrinsics;

import kotlinx.coroutines.Dispatchers;

import lookup.ViewModelLookup;

import com.galneto.retail.domain.pickups.session.PickupsSession;
import com.galneto.retail.domain.pickups.session.PickupsSessionModule;
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule;

import app.pickups.ui.PickupsViewModel;

import resources.ResourceIds;

import app.epc.state.RetailComponent;
import app.epc.state.StatusRepository;


/**
 * Helper for creating the pickups view model and passing events on to the activity.
 */
public final class ScanFragmentHelper {

    public static final ScanFragmentHelper INSTANCE = new ScanFragmentHelper();

    private ScanFragmentHelper() {
    }

    private ScanFragment.Callback getActivityScanViewModel(FragmentActivity activity) {
        return ViewModelLookup.find(activity, ScanFragment.Callback.class);
    }

    /**
     * If a model is already stored for this fragment, the provider returns it, so the factory and
     * its release call run only on the first request. requireActivity throws IllegalStateException
     * when the fragment is detached.
     */
    public PickupsViewModel createViewModel(ScanFragment fragment) {
        return new ViewModelProvider(fragment, new ScanViewModelFactory(fragment.requireActivity().getApplication())).get(PickupsViewModel.class);
    }

    public void postEvent(ScanFragment fragment, LiveData liveData) {
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        getActivityScanViewModel(requireActivity).onOptionSelected(liveData);
    }

    /**
     * Both resource arguments are pickupsCounter. Each call builds a new CounterItem, so every
     * call the view model makes to this supplier yields its own object.
     */
    public CounterItem createDefaultParams() {
        return new CounterItem(ResourceIds.pickupsCounter, ResourceIds.pickupsCounter, null, false);
    }

    public static final class ScanViewModelFactory implements ViewModelProvider.Factory {

        /**
         * create checks this with Intrinsics.checkNotNull, so a null application makes it throw
         * NullPointerException before the repository is fetched.
         */
        final Application application;

        public ScanViewModelFactory(Application application) {
            this.application = application;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            PickupsSession context = PickupsSessionModule.INSTANCE.getInstance();
            Intrinsics.checkNotNull(application);
            StatusRepository repository = RetailComponent.FACTORY.get(application).getRepository();
            Application application2 = this.application;
            Intrinsics.checkNotNull(application2);
            LiveData connectionStates = RfidReaderManagerModule.get(application2).getCurrentRfidReaderV2();
            // The defaults of the Kotlin constructor: a 10 s take-out interval, this helper's overlay and
            // the IO dispatcher.
            PickupsViewModel it = new PickupsViewModel(context, repository, connectionStates, 10_000L, INSTANCE::createDefaultParams, Dispatchers.getIO());
            // release runs once on the new instance before the provider stores it; models served
            // from the store later never come back through here.
            it.release();
            return it;
        }
    }
}

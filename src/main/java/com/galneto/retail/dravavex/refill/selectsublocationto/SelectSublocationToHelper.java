/*
 * Connects the sublocation-to selection screen to its host and to a view model. The singleton
 * looks up a SelectSublocationToFragment.Host registered for the activity through ViewModelLookup,
 * and each public query or selection call forwards to that host. The view model is a
 * SingleEventViewModel scoped to the fragment and built by the nested factory, so repeated
 * getViewModel calls for the same fragment return the same instance.
 */
package com.galneto.retail.dravavex.refill.selectsublocationto;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import java.util.List;

import com.galneto.retail.dravavex.domain.model.Site;

import app.lifecycle.BaseViewModel;
import app.liveevent.SingleEventViewModel;
import lookup.ViewModelLookup;

public final class SelectSublocationToHelper {
    public static final SelectSublocationToHelper INSTANCE = new SelectSublocationToHelper();

    private SelectSublocationToHelper() {
    }

    /**
     * The host is looked up again on every call rather than cached here.
     */
    private final SelectSublocationToFragment.Host findListener(FragmentActivity activity) {
        return (SelectSublocationToFragment.Host) ViewModelLookup.find(activity, SelectSublocationToFragment.Host.class);
    }

    public static final class SelectSublocationToFactory implements ViewModelProvider.Factory {
        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // The requested class is not consulted: a SingleEventViewModel is created regardless,
            // and release is called on it only when it is also a BaseViewModel.
            T t = (T) new SingleEventViewModel();
            if (t instanceof BaseViewModel) {
                ((BaseViewModel) t).release();
            }
            return t;
        }
    }

    public final SingleEventViewModel getViewModel(SelectSublocationToFragment selectSublocationToFragment) {
        return (SingleEventViewModel) new ViewModelProvider(selectSublocationToFragment, new SelectSublocationToFactory()).get(SingleEventViewModel.class);
    }

    public final boolean hasSelection(FragmentActivity activity) {
        return findListener(activity).isIncomingShipments();
    }

    public final List<Site.SubType> getSubLocations(FragmentActivity activity) {
        return findListener(activity).getSubLocationTypes();
    }

    public final void selectSubLocation(SelectSublocationToFragment selectSublocationToFragment, String locationId) {
        // requireActivity throws IllegalStateException when the fragment is not attached, so a
        // selection made before attach or after detach fails here.
        FragmentActivity activity = selectSublocationToFragment.requireActivity();
        findListener(activity).selectLocation(locationId);
    }
}

/*
 * Passes a fragment's sub-location LiveData to the hosting activity. It resolves the activity-side
 * SubLocationListener through ViewModelLookup.fromActivity and hands the data to its
 * onSubLocationsChanged.
 */
package com.galneto.retail.dravavex.pickups.selectsublocation;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import kotlin.jvm.internal.Intrinsics;

import lookup.ViewModelLookup;

/**
 * Helper for passing sub-location events on to the activity.
 */
public final class SelectSubLocationHelper {

    public static final SelectSubLocationHelper INSTANCE = new SelectSubLocationHelper();

    private SelectSubLocationHelper() {
    }

    private SelectSubLocationFragment.SubLocationListener getSubLocationViewModel(FragmentActivity activity) {
        return (SelectSubLocationFragment.SubLocationListener) ViewModelLookup.fromActivity(activity, SelectSubLocationFragment.SubLocationListener.class);
    }

    /**
     * requireActivity throws IllegalStateException when the fragment is detached, and the cast in
     * getSubLocationViewModel throws ClassCastException if the lookup returns another type.
     */
    public void forwardEvent(SelectSubLocationFragment fragment, LiveData liveData) {
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        getSubLocationViewModel(requireActivity).onSubLocationsChanged(liveData);
    }
}

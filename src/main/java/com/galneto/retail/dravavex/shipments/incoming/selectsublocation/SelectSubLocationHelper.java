/*
 * Passes the location-tapped event to the event handler that ViewModelLookup returns for the
 * fragment's activity. The caller supplies the LiveData, and the helper only routes it to the
 * handler.
 */
package com.galneto.retail.dravavex.shipments.incoming.selectsublocation;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;

import lookup.ViewModelLookup;

public final class SelectSubLocationHelper {
    public static final SelectSubLocationHelper INSTANCE = new SelectSubLocationHelper();

    private SelectSubLocationHelper() {
    }

    private final SelectSubLocationFragment.EventHandler getSubLocationFragmentModel(FragmentActivity fragmentActivity) {
        return (SelectSubLocationFragment.EventHandler) ViewModelLookup.get(fragmentActivity, SelectSubLocationFragment.EventHandler.class);
    }

    public final void bindSubLocationFragment(SelectSubLocationFragment fragment, LiveData onLocationTappedEvent) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(onLocationTappedEvent, "onLocationTappedEvent");
        // requireActivity throws IllegalStateException when the fragment is not attached, so bind
        // only while it is attached.
        FragmentActivity fragmentActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(fragmentActivity, "requireActivity(...)");
        // The handler is resolved again on every bind, so each call hands the given LiveData to
        // the handler found at that moment.
        getSubLocationFragmentModel(fragmentActivity).onEvent(onLocationTappedEvent);
    }
}

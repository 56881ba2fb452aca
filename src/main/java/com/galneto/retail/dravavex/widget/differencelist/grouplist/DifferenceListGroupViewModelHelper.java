/*
 * Serves the difference list group widget. It finds the host in the parent fragment, builds a
 * whole-number percent format that rounds down, and gets the fragment-scoped GroupViewModel.
 * bindDifferenceListGroup hands the model's events and source groups to the host. The static
 * bridges let the factory reuse the private lookup and the format builder.
 */
package com.galneto.retail.dravavex.widget.differencelist.grouplist;

import kotlin.jvm.internal.Intrinsics;

import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import java.math.RoundingMode;
import java.text.NumberFormat;
import java.util.Locale;

import app.groupview.GroupViewModel;

/* Helpers for the difference list group widget fragment */
public final class DifferenceListGroupViewModelHelper {
    public static final DifferenceListGroupViewModelHelper INSTANCE = new DifferenceListGroupViewModelHelper();

    private DifferenceListGroupViewModelHelper() {
    }

    /**
     * Static bridge to the private lookup, used by the factory to read the host's flags.
     */
    public static final DifferenceListGroupWidgetFragment.GroupWidgetCallbacks resolveCallbacks(DifferenceListGroupViewModelHelper helper, DifferenceListGroupWidgetFragment widgetFragment) {
        return helper.findCallbacks(widgetFragment);
    }

    /**
     * Each call builds a new NumberFormat; no instance is kept on the helper.
     */
    public static final NumberFormat getPercentFormat(DifferenceListGroupViewModelHelper helper) {
        return helper.createPercentFormat();
    }

    private final DifferenceListGroupWidgetFragment.GroupWidgetCallbacks findCallbacks(
            DifferenceListGroupWidgetFragment fragment) {
        // requireParentFragment throws IllegalStateException when there is no parent fragment; no
        // activity fallback exists here.
        return (DifferenceListGroupWidgetFragment.GroupWidgetCallbacks) ViewModelLookup.findInFragment(
                fragment.requireParentFragment(), DifferenceListGroupWidgetFragment.GroupWidgetCallbacks.class);
    }

    private final NumberFormat createPercentFormat() {
        // The device's default locale is read at call time, so the symbol and its placement follow
        // it. For example, 0.25 prints as 25% in an English locale.
        NumberFormat format = NumberFormat.getPercentInstance(Locale.getDefault());
        // FLOOR rounds toward negative infinity. With no fraction digits, 0.999 prints as 99%
        // rather than 100%, and -0.005 prints as -1%.
        format.setRoundingMode(RoundingMode.FLOOR);
        format.setMaximumFractionDigits(0);
        return format;
    }

    public final void bindDifferenceListGroup(
            DifferenceListGroupWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        DifferenceListGroupWidgetFragment.GroupWidgetCallbacks host = findCallbacks(
                fragment);
        GroupViewModel viewModel = createViewModel(fragment);

        // The event stream and the group list both come from one stored model instance.
        host.onGroupEvent(viewModel.getEvents());
        host.bindGroups(viewModel.getSourceGroups());
    }

    public final GroupViewModel createViewModel(
            DifferenceListGroupWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The factory runs only when the fragment's store has no GroupViewModel; otherwise the
        // stored one is returned.
        return (GroupViewModel) new ViewModelProvider(
                fragment,
                new DifferenceListGroupViewModelFactory(fragment)
        ).get(GroupViewModel.class);
    }
}

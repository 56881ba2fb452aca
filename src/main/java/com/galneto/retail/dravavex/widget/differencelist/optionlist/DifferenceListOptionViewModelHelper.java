package com.galneto.retail.dravavex.widget.differencelist.optionlist;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.D_2;
import androidx.lifecycle.H_2;
import androidx.lifecycle.ViewModelProvider;

import app.difference.DifferenceListViewModel;

import app.resources3.CounterItem;
import app.resources5.FilterRepositoryProvider;
import app.resources5.StringResources;

import lookup.ViewModelLookup;

/* Helpers for the difference list option widget fragment */
public final class DifferenceListOptionViewModelHelper {
    public static final DifferenceListOptionViewModelHelper INSTANCE = new DifferenceListOptionViewModelHelper();

    private DifferenceListOptionViewModelHelper() {
    }

    public static final DifferenceListOptionWidgetFragment.OptionWidgetCallbacks resolveCallbacks(DifferenceListOptionViewModelHelper helper, DifferenceListOptionWidgetFragment widgetFragment) {
        return helper.findCallbacks(widgetFragment);
    }

    /**
     * Used by DifferenceListOptionViewModelFactory, which passes the application context.
     */
    public static final StringResources resolveService(DifferenceListOptionViewModelHelper helper, Context context) {
        return helper.createService(context);
    }

    /**
     * Requires a parent fragment, or requireParentFragment throws IllegalStateException. Every
     * dispatch method repeats this lookup, so each one throws if called while the fragment has no
     * parent.
     */
    private final DifferenceListOptionWidgetFragment.OptionWidgetCallbacks findCallbacks(
            DifferenceListOptionWidgetFragment fragment) {
        return (DifferenceListOptionWidgetFragment.OptionWidgetCallbacks) ViewModelLookup.findInFragment(
                fragment.requireParentFragment(), DifferenceListOptionWidgetFragment.OptionWidgetCallbacks.class);
    }

    private final StringResources createService(Context context) {
        return FilterRepositoryProvider.INSTANCE.get(context);
    }

    /**
     * Six streams from one view model are handed to the host. The model comes from the
     * fragment-scoped provider, so rebinding uses the same model.
     */
    public final void bindDifferenceListOption(DifferenceListOptionWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        DifferenceListOptionWidgetFragment.OptionWidgetCallbacks host = findCallbacks(fragment);
        DifferenceListViewModel viewModel = createViewModel(fragment);

        host.bindEvent(viewModel.getEvent());
        host.bindItems(viewModel.getItems());
        host.bindSections(viewModel.getSections());
        host.bindCounts(viewModel.getCounts());
        host.bindLoading(viewModel.getLoading());
        host.bindEmptyState(viewModel.getEmptyState());
    }

    public final DifferenceListViewModel createViewModel(
            DifferenceListOptionWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return (DifferenceListViewModel) new ViewModelProvider(
                fragment,
                new DifferenceListOptionViewModelFactory(fragment)
        ).get(DifferenceListViewModel.class);
    }

    /**
     * The host is looked up afresh on each call rather than cached, so a replaced parent fragment
     * is picked up.
     */
    public final void dispatchEvent(
            DifferenceListOptionWidgetFragment fragment,
            H_2 event
    ) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(event, "event");
        findCallbacks(fragment).bindEvent(event);
    }

    public final void dispatchOptionEvent(
            DifferenceListOptionWidgetFragment fragment,
            D_2 event
    ) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(event, "event");
        findCallbacks(fragment).bindOptionEvent(event);
    }

    /**
     * Takes the same event type as dispatchOptionEvent but routes it to bindSelection instead of
     * bindOptionEvent.
     */
    public final void dispatchSelection(
            DifferenceListOptionWidgetFragment fragment,
            D_2 event
    ) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(event, "event");
        findCallbacks(fragment).bindSelection(event);
    }

    /**
     * Read from the host on each call, not from the view model.
     */
    public final CounterItem getOptions(DifferenceListOptionWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        return findCallbacks(fragment).getOptions();
    }
}

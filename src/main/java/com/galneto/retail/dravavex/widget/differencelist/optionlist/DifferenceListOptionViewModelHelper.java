/*
 * Connects the difference list option widget to the host in its parent fragment, both at setup and
 * for later events. bindDifferenceListOption gets the fragment-scoped model and passes six of its
 * streams to the host. The dispatch methods forward overlay and option LiveData to other host
 * methods, and getOptions reads the host's option state. Every public method repeats the host
 * lookup instead of caching it, so each call needs the fragment still nested in a parent fragment.
 * The factory uses resolveCallbacks and resolveService to build the model.
 */
package com.galneto.retail.dravavex.widget.differencelist.optionlist;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.MediatorLiveData;
import androidx.lifecycle.ViewModelProvider;

import app.resources3.CounterItem;
import app.stockcount.DifferenceListInfoModel;

import com.galneto.retail.architecture.util.textprovider.TextProvider;
import com.galneto.retail.architecture.util.textprovider.TextProviderModule;

import lookup.ViewModelLookup;

/* Helpers for the difference list option widget fragment */
public final class DifferenceListOptionViewModelHelper {
    public static final DifferenceListOptionViewModelHelper INSTANCE = new DifferenceListOptionViewModelHelper();

    private DifferenceListOptionViewModelHelper() {
    }

    /**
     * Static bridge that lets the factory read the host's style and flags through the private
     * lookup.
     */
    public static final DifferenceListOptionWidgetFragment.OptionWidgetCallbacks resolveCallbacks(DifferenceListOptionViewModelHelper helper, DifferenceListOptionWidgetFragment widgetFragment) {
        return helper.findCallbacks(widgetFragment);
    }

    /**
     * Static bridge to the text provider builder, called by the factory with the application
     * context.
     */
    public static final TextProvider resolveService(DifferenceListOptionViewModelHelper helper, Context context) {
        return helper.createService(context);
    }

    private final DifferenceListOptionWidgetFragment.OptionWidgetCallbacks findCallbacks(
            DifferenceListOptionWidgetFragment fragment) {
        // requireParentFragment throws IllegalStateException when there is no parent fragment.
        // Nothing here catches it, so every public method that looks up the host fails the same
        // way.
        return (DifferenceListOptionWidgetFragment.OptionWidgetCallbacks) ViewModelLookup.findInFragment(
                fragment.requireParentFragment(), DifferenceListOptionWidgetFragment.OptionWidgetCallbacks.class);
    }

    private final TextProvider createService(Context context) {
        // Delegates to TextProviderModule; the factory reaches this once per model creation.
        return TextProviderModule.provideTextProvider(context);
    }

    public final void bindDifferenceListOption(DifferenceListOptionWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        // The host is found first, so a missing parent fragment throws before the model or its
        // factory is touched.
        DifferenceListOptionWidgetFragment.OptionWidgetCallbacks host = findCallbacks(fragment);
        DifferenceListOptionWidgetViewModel viewModel = createViewModel(fragment);

        // Each host method receives the stream from the getter in its argument. For example,
        // onOptionDismissed gets the header-tapped event and onOptionRemoved gets the
        // over-long-press event. This call list is the only place that pairs them, so check both
        // sides before renaming or reordering.
        host.onOptionInput(viewModel.getDifferenceListInput());
        host.onOptionResult(viewModel.getSelectedGroupInput());
        host.onOptionDismissed(viewModel.getHeaderTappedEvent());
        host.onOptionRemoved(viewModel.getOverLongPressedEvent());
        host.onOptionDrop(viewModel.getOptionLongPressedEvent());
        host.onOptionAction(viewModel.getOptionItemTappedEvent());
    }

    public final DifferenceListOptionWidgetViewModel createViewModel(
            DifferenceListOptionWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Returns the model held in the fragment's ViewModelStore when there is one; only
        // otherwise does the factory read the host's flags.
        return (DifferenceListOptionWidgetViewModel) new ViewModelProvider(
                fragment,
                new DifferenceListOptionViewModelFactory(fragment)
        ).get(DifferenceListOptionWidgetViewModel.class);
    }

    public final void dispatchEvent(
            DifferenceListOptionWidgetFragment fragment,
            MediatorLiveData<DifferenceListInfoModel> event
    ) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(event, "event");
        // Both arguments are checked for null first. The host is then looked up again, and the
        // mediator is passed to onOverlayInput unchanged.
        findCallbacks(fragment).onOverlayInput(event);
    }

    public final void dispatchOptionEvent(
            DifferenceListOptionWidgetFragment fragment,
            LiveData<CounterItem> event
    ) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(event, "event");
        // The option LiveData goes to onOptionChanged as given. A fresh host lookup on each call
        // means a detached widget throws here.
        findCallbacks(fragment).onOptionChanged(event);
    }

    /**
     * Hands the overlay's update event to the host's onScanned.
     */
    public final void dispatchSelection(
            DifferenceListOptionWidgetFragment fragment,
            LiveData<kotlin.Unit> event
    ) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(event, "event");
        // Null checks run before the lookup, so a null event fails with the "event" name before
        // the host is searched.
        findCallbacks(fragment).onScanned(event);
    }

    public final void dispatchRefresh(
            DifferenceListOptionWidgetFragment fragment,
            MediatorLiveData<CounterItem> target
    ) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(target, "target");
        // The mediator is handed over as is; this helper adds no sources to it.
        findCallbacks(fragment).onOverlayRefresh(target);
    }

    public final CounterItem getOptions(DifferenceListOptionWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Reads the host's option state on every call and keeps nothing. Two calls return
        // different items if the host's state changes between them.
        return findCallbacks(fragment).getOptionState();
    }
}

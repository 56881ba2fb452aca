/*
 * Ties the offsite location selection screen to the activity's SelectLocationListener and to a
 * Counter model built from an OffsiteUseCase carried in the activity's launch Intent under
 * EXTRA_USE_CASE. getUseCase reads that extra, and the factory passes it to the Counter
 * constructor. getLocations maps it through LocationMapper into a list. If the extra is missing or
 * of the wrong type, model creation and getLocations fail with IllegalStateException.
 */
package com.galneto.retail.dravavex.offsite.selectlocation;

import kotlin.jvm.internal.Intrinsics;

import offsitelocation.Counter;
import offsitelocation.LocationMapper;

import app.inventory.sync.OffsiteUseCase;
import app.lifecycle.BaseViewModel;

import android.content.Intent;
import android.os.Build;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import java.io.Serializable;
import java.util.List;

public final class SelectLocationBinder {
    public static final SelectLocationBinder INSTANCE = new SelectLocationBinder();

    private SelectLocationBinder() {
    }

    private final SelectLocationFragment.SelectLocationListener getHost(SelectLocationFragment fragment) {
        // requireActivity throws if the fragment is detached, so handleEvent needs the fragment
        // attached.
        return (SelectLocationFragment.SelectLocationListener) ViewModelLookup.lookup(fragment.requireActivity(),
                SelectLocationFragment.SelectLocationListener.class);
    }

    public final Counter obtainViewModel(SelectLocationFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        ViewModelProvider.Factory factory = new SelectLocationViewModelFactory(fragment);
        // The factory, and with it the Intent read, runs only when this fragment holds no Counter
        // yet.
        return (Counter) new ViewModelProvider(fragment, factory).get(Counter.class);
    }

    public final List getLocations(SelectLocationFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        LocationMapper mapper = LocationMapper.INSTANCE;
        FragmentActivity requireActivity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
        // Reads the use case from the activity's Intent on every call, so it throws just as
        // getUseCase does when the extra is absent.
        return mapper.mapLocations(getUseCase(requireActivity));
    }

    public final OffsiteUseCase getUseCase(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        Intent intent = activity.getIntent();
        Intrinsics.checkNotNullExpressionValue(intent, "getIntent(...)");

        OffsiteUseCase useCase;
        // API 33 added the typed getSerializableExtra overload, and older releases use the untyped
        // one, where the instanceof check turns a value of another type into null. For example, on
        // API 30 an extra holding a String yields null, and the check below throws.
        if (Build.VERSION.SDK_INT >= 33) {
            useCase = (OffsiteUseCase) intent.getSerializableExtra("EXTRA_USE_CASE", OffsiteUseCase.class);
        } else {
            Serializable extra = intent.getSerializableExtra("EXTRA_USE_CASE");
            useCase = extra instanceof OffsiteUseCase ? (OffsiteUseCase) extra : null;
        }

        // A missing extra is treated as an error here rather than replaced with a default.
        if (useCase == null) {
            throw new IllegalStateException("No use case present in Intent!".toString());
        }
        return useCase;
    }

    public final void handleEvent(SelectLocationFragment fragment, LiveData event) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(event, "event");
        getHost(fragment).onLocationSelected(event);
    }

    public static final class SelectLocationViewModelFactory implements ViewModelProvider.Factory {
        final SelectLocationFragment fragment;

        public SelectLocationViewModelFactory(SelectLocationFragment fragment) {
            super();
            this.fragment = fragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            SelectLocationBinder binder = SelectLocationBinder.INSTANCE;
            FragmentActivity requireActivity = fragment.requireActivity();
            Intrinsics.checkNotNullExpressionValue(requireActivity, "requireActivity(...)");
            OffsiteUseCase useCase = binder.getUseCase(requireActivity);
            Counter viewModel = new Counter(useCase);
            if ((Object) viewModel instanceof BaseViewModel) {
                ((BaseViewModel) (Object) viewModel).release();
            }
            return viewModel;
        }
    }
}

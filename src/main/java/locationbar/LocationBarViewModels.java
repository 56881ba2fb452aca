/*
 * Resolves the SiteLinkViewModel for an activity or a fragment, each through a ViewModelProvider
 * with its own factory. bindFragment finds a StateReceiver from the parent fragment and hands it
 * the fragment-scoped view model's input trigger, so the parent holds the very LiveData that view
 * model owns.
 */
package locationbar;

import androidx.activity.ComponentActivity;
import androidx.lifecycle.MutableLiveData;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;

import com.galneto.retail.dravavex.widget.locationbar.LocationBarWidgetFragment;

import kotlin.jvm.internal.Intrinsics;

public final class LocationBarViewModels {
    public static final LocationBarViewModels instance = new LocationBarViewModels();


    // Implemented by the host that receives the fragment view model's state
    public interface StateReceiver {
        public void deliverState(MutableLiveData<LocationSelection> state);
    }

    private LocationBarViewModels() {
    }

    public final void bindFragment(LocationBarWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The receiver is resolved from the fragment's requireParentFragment(), not from the fragment
        // itself.
        StateReceiver receiver = (StateReceiver) ViewModelLookup.resolve(fragment.requireParentFragment(), StateReceiver.class);
        SiteLinkViewModel fragmentViewModel = fragmentViewModel(fragment);

        receiver.deliverState(fragmentViewModel.getInputTrigger());
    }


    public final SiteLinkViewModel activityViewModel(ComponentActivity activity) {

        Intrinsics.checkNotNullParameter(activity, "activity");
        // ViewModelProvider returns the instance already stored for the activity if one exists, so
        // the factory runs only on the first request per activity store.
        ViewModelProvider viewModelProvider = new ViewModelProvider(activity, new ActivityViewModelFactory(activity));
        return (SiteLinkViewModel) viewModelProvider.get(SiteLinkViewModel.class);
    }


    public final SiteLinkViewModel fragmentViewModel(LocationBarWidgetFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Scoped to the fragment, so this is a different instance from the one activityViewModel
        // returns, even within the same activity.
        ViewModelProvider viewModelProvider = new ViewModelProvider(fragment, new FragmentViewModelFactory(fragment));
        return (SiteLinkViewModel) viewModelProvider.get(SiteLinkViewModel.class);
    }
}

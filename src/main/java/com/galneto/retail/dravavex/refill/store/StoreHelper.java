/*
 * Connects the refill store screen to a RefillViewModel held at activity scope. obtainViewModel
 * creates or reuses the view model through StoreViewModelFactory, which builds it from a settings
 * repository, the message bar repository and the refill module instance. bindViewModel then hands
 * three of the view model's LiveData streams to the StoreScreen found for the activity, so the
 * view model has to be obtained before binding.
 */
package com.galneto.retail.dravavex.refill.store;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import lookup.ViewModelLookup;
import app.message.MessageBarModule;
import app.refill.store.RefillViewModel;
import app.settings2.SettingsModule;
import app.refill2.RefillModule;
import app.refill2.RefillSuggestions;
import app.gtin4.MoveGtinWhitelist;

import kotlin.Unit;

public final class StoreHelper {
    public static final StoreHelper INSTANCE = new StoreHelper();

    private StoreHelper() {
    }

    private final StoreScreen resolveStoreScreen(FragmentActivity activity) {
        return (StoreScreen) ViewModelLookup.find(activity, StoreScreen.class);
    }

    /**
     * Receiver for the view model's streams, resolved per activity through ViewModelLookup.
     */
    public interface StoreScreen {
        void setItems(LiveData<MoveGtinWhitelist> liveData);

        void setSelection(LiveData<Unit> liveData);

        void setStatus(LiveData<Unit> liveData);
    }

    public static final class StoreViewModelFactory implements ViewModelProvider.Factory {
        final FragmentActivity activity;

        public StoreViewModelFactory(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public <T extends ViewModel> T create(Class<T> modelClass) {
            // The requested class is not consulted: a RefillViewModel is built every time, and the
            // activity passed to the constructor supplies the settings repository.
            T t = (T) new RefillViewModel(SettingsModule.createSettingsRepository(this.activity), MessageBarModule.Companion.getInstance().createRepository(), (RefillSuggestions) RefillModule.INSTANCE.getInstance());
            ((RefillViewModel) t).release();
            return t;
        }
    }

    public final void bindViewModel(FragmentActivity activity, RefillViewModel refillViewModel) {
        StoreScreen resolveStoreScreen = resolveStoreScreen(activity);
        // The names differ on each side: the dismiss signal feeds setStatus, the navigate signal
        // feeds setSelection and the whitelist feeds setItems, so this mapping is where to check
        // when either side is renamed.
        resolveStoreScreen.setStatus(refillViewModel.getDismissSignal());
        resolveStoreScreen.setSelection(refillViewModel.getNavigateSignal());
        resolveStoreScreen.setItems(refillViewModel.getWhitelistLiveData());
    }

    public final RefillViewModel obtainViewModel(FragmentActivity activity) {
        return (RefillViewModel) new ViewModelProvider(activity, new StoreViewModelFactory(activity)).get(RefillViewModel.class);
    }
}

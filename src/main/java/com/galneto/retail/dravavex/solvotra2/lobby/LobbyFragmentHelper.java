/*
 * Wires the lobby screen. Its view model combines the reader connector's connection states, three
 * streams and the whole StockCountViewModel from ExpectedStockModule, and the team count session's
 * status. bindLobby registers the dialog and reload events with the activity's NavigationListener.
 * getLocationData and getService read the counted stock stream and the site view model directly.
 * The factory holds the fragment because the reader connector is obtained with the fragment's
 * context.
 */
package com.galneto.retail.dravavex.solvotra2.lobby;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.lifecycle.BaseViewModel;
import app.site4.SiteRepositoryProvider;
import app.site4.SiteViewModel;
import app.expectedstock5.ExpectedStockModule;
import app.expectedstock5.StockCountViewModel;
import app.rfid6.ReaderConnector;
import app.teamcount.SessionModule;
import app.teamcount.TeamCountSession;

import teamcount.lobby.LobbyViewModel;

import lookup.ViewModelLookup;

public final class LobbyFragmentHelper {
    public static final LobbyFragmentHelper INSTANCE = new LobbyFragmentHelper();

    private LobbyFragmentHelper() {
    }

    public final void bindLobby(LobbyFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // The listener is resolved before the view model is fetched, so a failing lookup or cast
        // stops before any view model is created.
        LobbyFragment.NavigationListener listener = (LobbyFragment.NavigationListener) ViewModelLookup.lookup(fragment.requireActivity(), LobbyFragment.NavigationListener.class);
        LobbyViewModel viewModel = getViewModel(fragment);
        // The dialog event goes to onCheckRequested, and the reload event goes to
        // onCloseRequested.
        listener.onCheckRequested(viewModel.getDialogEvent());
        listener.onCloseRequested(viewModel.getReloadEvent());
    }

    public final LobbyViewModel getViewModel(LobbyFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        // Each call makes a new factory holding this fragment, but ViewModelProvider uses it only
        // when no LobbyViewModel is stored for the fragment yet.
        return (LobbyViewModel) new ViewModelProvider(fragment, new LobbyViewModelFactory(fragment)).get(LobbyViewModel.class);
    }

    public final LiveData getLocationData() {
        // Returns the counted stock stream, which is also one of the inputs the factory gives the
        // view model.
        return ((StockCountViewModel) ExpectedStockModule.INSTANCE.getInstance()).getCountedStockLiveData();
    }

    public final SiteViewModel getService() {
        return SiteRepositoryProvider.Companion.get().getSiteViewModel();
    }

    public static final class LobbyViewModelFactory implements ViewModelProvider.Factory {
        /**
         * Kept only to obtain a context in create, which runs later, when the provider first needs
         * a LobbyViewModel.
         */
        final LobbyFragment fragment;

        public LobbyViewModelFactory(LobbyFragment lobbyFragment) {
            this.fragment = lobbyFragment;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            StockCountViewModel instance = (StockCountViewModel) ExpectedStockModule.INSTANCE.getInstance();
            ReaderConnector.Companion companion = ReaderConnector.Companion;
            // requireContext throws IllegalStateException if the fragment is not attached, so
            // create must run while the fragment has a context.
            Context requireContext = this.fragment.requireContext();
            Intrinsics.checkNotNullExpressionValue(requireContext, "requireContext(...)");
            LobbyViewModel viewModel = new LobbyViewModel(companion.getInstance(requireContext).getConnectionStates(), instance.getTeamCountLiveData(), instance.getCountedStockLiveData(), instance.getTeamSelectionLiveData(), instance, ((TeamCountSession) SessionModule.INSTANCE.getInstance()).getStatusLiveData());
            if ((Object) viewModel instanceof BaseViewModel) {
                BaseViewModel baseViewModel = (BaseViewModel) (Object) viewModel;
                baseViewModel.release();
            }
            return viewModel;
        }
    }
}

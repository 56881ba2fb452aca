/*
 * Wires the destroy-target screen. An activity-scoped ViewModelProvider builds a
 * DestroyTargetViewModel through a Factory. Its inputs are the reader connector's connection-state
 * LiveData, a module taken from a lazily obtained TDT provider, and the article database.
 * bindTargetLabel fetches the activity's listener and hands it two events from that one view
 * model. Before the Factory returns the new view model, it calls release() on it when it is a
 * BaseViewModel.
 */
package com.galneto.retail.dravavex.destroy.target;

import kotlin.jvm.internal.Intrinsics;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import android.content.Context;

import app.destroy.target.DestroyTargetViewModel;

import app.article6.ArticleRepositoryImpl;
import app.article6.ArticleStore;

import app.tdt.TdtModule;
import app.tdt.TdtModuleProvider;

import app.rfid6.ReaderConnector;

import app.lifecycle.BaseViewModel;

import lookup.ViewModelLookup;

public final class TargetViewModels {
    public static final TargetViewModels instance = new TargetViewModels();

    private TargetViewModels() {
    }

    public final void bindTargetLabel(TargetLabelFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        // The cast fails with a ClassCastException if the activity's lookup yields an object that
        // is not a TargetLabelListener.
        TargetLabelFragment.TargetLabelListener listener = (TargetLabelFragment.TargetLabelListener) ViewModelLookup.getViewModel(activity, TargetLabelFragment.TargetLabelListener.class);
        DestroyTargetViewModel viewModel = obtainTargetViewModel(activity);
        // getIdentifyInputEvent goes to onOpenKill and getNavigateEvent goes to onFinish; both
        // come from the same activity-scoped instance.
        listener.onOpenKill(viewModel.getIdentifyInputEvent());
        listener.onFinish(viewModel.getNavigateEvent());
    }

    public final DestroyTargetViewModel obtainTargetViewModel(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        // Scoped to the activity, so other fragments of that activity share this view model.
        ViewModelProvider vmStore = new ViewModelProvider(activity, new Factory(activity));
        return (DestroyTargetViewModel) vmStore.get(DestroyTargetViewModel.class);
    }

    public static final class Factory implements ViewModelProvider.Factory {
        final FragmentActivity activity;

        public Factory(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            Context applicationContext = activity.getApplicationContext();
            Intrinsics.checkNotNull(applicationContext);
            // The connector is fetched per application context, and only its connection-state
            // LiveData is passed to the view model.
            ReaderConnector readerConnector = ReaderConnector.Companion.getInstance(applicationContext);
            LiveData dao = readerConnector.getConnectionStates();

            // getModule is called on the provider right away, so the module is resolved when the
            // view model is created.
            TdtModuleProvider tdtModuleProvider = TdtModuleProvider.Companion.getModuleLazy();
            TdtModule tdtModule = tdtModuleProvider.getModule();

            ArticleStore articleStore = ArticleStore.instance;
            ArticleRepositoryImpl articleRepository = articleStore.getDatabase(applicationContext);

            DestroyTargetViewModel viewModel = new DestroyTargetViewModel(dao, tdtModule, articleRepository);
            // Casting through Object lets the instanceof check compile whatever the static type
            // is. release() runs once, before the provider stores the instance and returns it to
            // the first caller.
            if ((Object) viewModel instanceof BaseViewModel) {
                BaseViewModel baseViewModel = (BaseViewModel) (Object) viewModel;
                baseViewModel.release();
            }
            return viewModel;
        }
    }
}

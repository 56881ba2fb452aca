package com.galneto.retail.dravavex.destroy.kill;

import kotlin.jvm.internal.Intrinsics;

import app.message.MessageBarModule;
import app.message.MessageBus;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import app.rfid6.ReaderConnector;

import app.lifecycle.BaseViewModel;

import app.destroy.ReaderDestroyController;
import app.destroy.ReaderSessionFactory;

import app.passwords.PasswordLoader;
import app.passwords.PasswordSet;

import capture.CaptureFactory;
import capture.CaptureRepository;

import destroy.KillViewModel;

import lookup.ViewModelLookup;

import site.selection.SiteSelectionPreferences;
import site.selection.SiteSelectionPreferencesFactory;

/**
 * Builds the kill screen's view models and connects their events to the hosting activity. It keeps
 * no state of its own and is reached only through instance.
 */
public final class KillViewModels {
    public static final KillViewModels instance = new KillViewModels();

    private KillViewModels() {
    }

    /**
     * Scoped to the activity. ViewModelProvider returns the instance already in the activity's
     * store, so Factory runs only on the first request. Later calls, including bindKillLabel,
     * share one KillViewModel.
     */
    public final KillViewModel obtainKillViewModel(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ViewModelProvider vmStore = new ViewModelProvider(activity, new Factory(activity));
        return (KillViewModel) vmStore.get(KillViewModel.class);
    }

    private final KillLabelFragment.KillLabelListener obtainLabelViewModel(FragmentActivity activity) {
        return (KillLabelFragment.KillLabelListener) ViewModelLookup.getViewModel(activity, KillLabelFragment.KillLabelListener.class);
    }

    private final CaptureRepository createLabelStore(Context context) {
        return CaptureFactory.create(context);
    }

    private final LiveData createDao(Context context) {
        ReaderConnector readerConnector = ReaderConnector.Companion.getInstance(context);
        return readerConnector.getConnectionStates();
    }

    /**
     * Asks ReaderConnector for its connection states again instead of reusing the dao from
     * createDao, and pairs them with the passwords loaded from context.
     */
    private final ReaderDestroyController createKillUseCase(Context context) {
        ReaderConnector readerConnector = ReaderConnector.Companion.getInstance(context);
        PasswordSet passwordSet = PasswordLoader.loadPasswords(context);
        return ReaderSessionFactory.INSTANCE.createSession(readerConnector.getConnectionStates(), passwordSet);
    }

    private final MessageBus createKillRepository() {
        return MessageBarModule.Companion.getInstance().createRepository();
    }

    private final SiteSelectionPreferences createLabelSource(Context context) {
        return SiteSelectionPreferencesFactory.create(context);
    }

    public static final class Factory implements ViewModelProvider.Factory {
        final FragmentActivity activity;

        public Factory(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            // Every dependency gets the application context, not the activity, because the view
            // model outlives activity recreation.
            Context applicationContext = activity.getApplicationContext();
            KillViewModels instance = KillViewModels.instance;
            Intrinsics.checkNotNull(applicationContext);
            LiveData dao = instance.createDao(applicationContext);
            ReaderDestroyController readerDestroyController = instance.createKillUseCase(applicationContext);
            MessageBus repository = instance.createKillRepository();
            CaptureRepository labelStore = instance.createLabelStore(applicationContext);
            SiteSelectionPreferences labelSource = instance.createLabelSource(applicationContext);
            KillViewModel viewModel = new KillViewModel(dao, readerDestroyController, repository, labelStore, labelSource);
            // release() runs on the new view model before the provider stores it, and only when it
            // is a BaseViewModel.
            if ((Object) viewModel instanceof BaseViewModel) {
                BaseViewModel baseViewModel = (BaseViewModel) (Object) viewModel;
                baseViewModel.release();
            }
            return viewModel;
        }
    }

    /**
     * The activity must already hold a KillLabelListener view model. Its onNavigate receives the
     * kill view model's finish event.
     */
    public final void bindKillLabel(KillLabelFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        KillLabelFragment.KillLabelListener viewModel = obtainLabelViewModel(activity);
        KillViewModel killViewModel = obtainKillViewModel(activity);
        viewModel.onNavigate(killViewModel.getFinishEvent());
    }
}

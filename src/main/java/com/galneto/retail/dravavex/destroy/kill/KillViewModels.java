/*
 * Wires the kill-label screen. A singleton builds a KillLabelViewModel through a ViewModelProvider
 * scoped to the host activity. The provider's Factory assembles the view model's five dependencies
 * from the application context. bindKillLabel then looks up the activity's listener and passes it
 * the event that the view model exposes through getOnEpcUriKilledEvent. Because the provider is
 * scoped to the activity, every fragment of one activity gets the same view model, and the Factory
 * runs only while the store holds none.
 */
package com.galneto.retail.dravavex.destroy.kill;

import kotlin.jvm.internal.Intrinsics;

import android.content.Context;

import androidx.fragment.app.FragmentActivity;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.capture.repository.CaptureRepository;
import com.galneto.retail.domain.capture.repository.CaptureRepositoryModule;
import com.galneto.retail.domain.destroy.passwords.settings.TagPasswordSettingsModule;
import com.galneto.retail.domain.destroy.session.DestroySession;
import com.galneto.retail.domain.destroy.session.DestroySessionModule;
import com.galneto.retail.domain.messagebar.MessageBarRepository;
import com.galneto.retail.domain.messagebar.MessageBarRepositoryModule;
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepository;
import com.galneto.retail.domain.site.selectedsite.SelectedSiteRepositoryModule;
import com.galneto.retail.dravavex.readers.RfidReaderManagerModule;

import lookup.ViewModelLookup;

public final class KillViewModels {
    /**
     * Eager singleton; the Factory reaches the private builder methods through this instance.
     */
    public static final KillViewModels instance = new KillViewModels();

    private KillViewModels() {
    }

    /**
     * A new provider and Factory are built on every call, but the ViewModelStore returns the
     * stored instance when one exists, so the Factory is consulted at most once per activity
     * store.
     */
    public final KillLabelViewModel obtainKillViewModel(FragmentActivity activity) {
        Intrinsics.checkNotNullParameter(activity, "activity");
        ViewModelProvider vmStore = new ViewModelProvider(activity, new Factory(activity));
        return vmStore.get(KillLabelViewModel.class);
    }

    /**
     * The lookup result is cast to the listener type, so a result of any other type fails here
     * with a ClassCastException.
     */
    private final KillLabelFragment.KillLabelListener obtainLabelViewModel(FragmentActivity activity) {
        return (KillLabelFragment.KillLabelListener) ViewModelLookup.getViewModel(activity, KillLabelFragment.KillLabelListener.class);
    }

    private final CaptureRepository createLabelStore(Context context) {
        return CaptureRepositoryModule.createCaptureRepository(context);
    }

    /**
     * Returns the reader manager's current-reader LiveData, untyped, which the view model receives
     * unchanged as its first constructor argument.
     */
    private final LiveData createDao(Context context) {
        return RfidReaderManagerModule.Companion.get(context).getCurrentRfidReaderV2();
    }

    /**
     * Asks the reader manager for its current reader again instead of reusing the dao from
     * createDao, and pairs it with the kill passwords of the settings.
     */
    private final DestroySession createKillUseCase(Context context) {
        return DestroySessionModule.INSTANCE.provideDestroySession(createDao(context), TagPasswordSettingsModule.provideTagPasswordSettings(context));
    }

    private final MessageBarRepository createKillRepository() {
        return MessageBarRepositoryModule.getInstance().createMessageBarRepository();
    }

    private final SelectedSiteRepository createLabelSource(Context context) {
        return SelectedSiteRepositoryModule.INSTANCE.provideSelectSiteRepository(context);
    }

    /**
     * Keeps the activity only to reach its application context, which is what every builder below
     * is given.
     */
    public static final class Factory implements ViewModelProvider.Factory {
        final FragmentActivity activity;

        public Factory(FragmentActivity activity) {
            this.activity = activity;
        }

        @Override
        public ViewModel create(Class modelClass) {
            Intrinsics.checkNotNullParameter(modelClass, "modelClass");
            Context applicationContext = activity.getApplicationContext();
            KillViewModels instance = KillViewModels.instance;
            // Fails with a null-pointer exception before any dependency is built if the activity
            // returns no application context.
            Intrinsics.checkNotNull(applicationContext);
            // dao and destroySession each ask the reader manager separately, so the session does
            // not receive this exact dao object.
            LiveData dao = instance.createDao(applicationContext);
            DestroySession destroySession = instance.createKillUseCase(applicationContext);
            MessageBarRepository repository = instance.createKillRepository();
            CaptureRepository labelStore = instance.createLabelStore(applicationContext);
            SelectedSiteRepository labelSource = instance.createLabelSource(applicationContext);
            return new KillLabelViewModel(dao, destroySession, repository, labelStore, labelSource);
        }
    }

    /**
     * Must run while the fragment is attached, because requireActivity throws
     * IllegalStateException otherwise.
     */
    public final void bindKillLabel(KillLabelFragment fragment) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");

        FragmentActivity activity = fragment.requireActivity();
        Intrinsics.checkNotNullExpressionValue(activity, "requireActivity(...)");
        KillLabelFragment.KillLabelListener viewModel = obtainLabelViewModel(activity);
        KillLabelViewModel killViewModel = obtainKillViewModel(activity);
        // The listener receives the LiveData object itself rather than its current value, so it
        // can keep observing later emissions.
        viewModel.onNavigate(killViewModel.getOnEpcUriKilledEvent());
    }
}

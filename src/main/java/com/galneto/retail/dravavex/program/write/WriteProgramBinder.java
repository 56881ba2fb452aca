/*
 * Assembles the label-writing stack for a ProgramFragment and connects it to the activity. Tag
 * prefixes and GTINs from settings feed an EpcTagFilter. The filter, the allowed-label set and the
 * ignore-hard-tags flag form an AllowedLabelChecker, which a LabelWriter combines with capture,
 * tag scoring, the TDT module and the IO dispatcher. The fragment-scoped ProgramWriter joins that
 * writer to the reader's connection states and the program parameters. bind passes the
 * ProgramWriter's resume, interrupt and parameters events to the activity's ProgramListener.
 */
package com.galneto.retail.dravavex.program.write;

import capture.CaptureFactory;

import kotlin.jvm.internal.Intrinsics;

import app.tdt.TdtModuleProvider;

import app.labels.AllowedLabelChecker;
import app.labels.LabelWriter;
import app.labels.ProgramWriter;

import android.content.Context;

import androidx.lifecycle.FlowLiveDataConversions;
import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

import com.galneto.retail.domain.settings.model.Settings;

import app.rfid6.ReaderConnector;

import java.util.List;
import java.util.Set;

import app.article6.ArticleStore;
import app.tags.EpcTagFilter;
import app.settings2.SettingsModule;
import app.lifecycle.BaseViewModel;
import tag.EpcTag;
import com.galneto.retail.tagscorer.TagScorerModule;
import kotlinx.coroutines.Dispatchers;
import lookup.ViewModelLookup;

public final class WriteProgramBinder {
    public static final WriteProgramBinder INSTANCE = new WriteProgramBinder();

    private WriteProgramBinder() {
    }

    /**
     * Each setting is read through a freshly created settings repository, five in all. The List,
     * Set and Boolean casts assume the stored values have those types and throw ClassCastException
     * otherwise.
     */
    private final LabelWriter createWriteViewModel(Context context) {
        TdtModuleProvider.Companion companion;
        // companion is assigned inside the EpcTagFilter argument list. This statement must
        // therefore stay before the return, which reads companion again for the LabelWriter's
        // module.
        EpcTagFilter tagFilter = new EpcTagFilter((List) SettingsModule.createSettingsRepository(context).getSettingValue(Settings.PrefixToIgnoreHardTagsWith.INSTANCE), (List) SettingsModule.createSettingsRepository(context).getSettingValue(Settings.EmptyTagPrefixes.INSTANCE), (List) SettingsModule.createSettingsRepository(context).getSettingValue(Settings.ProgramEncodingGtins.INSTANCE), ArticleStore.Companion.getDatabase(context), (companion = TdtModuleProvider.Companion).getInstance().getModule());
        AllowedLabelChecker allowedLabelChecker = new AllowedLabelChecker((Set) SettingsModule.createSettingsRepository(context).getSettingValue(Settings.ProgramAllowedLabels.INSTANCE), tagFilter, (Boolean) SettingsModule.createSettingsRepository(context).getSettingValue(Settings.IsIgnoreHardTagsEnabled.INSTANCE));
        return new LabelWriter(allowedLabelChecker, CaptureFactory.create(context), TagScorerModule.INSTANCE.provideTagScorer(), companion.getInstance().getModule(), Dispatchers.getIO());
    }

    public final void bind(ProgramFragment fragment, EpcTag programParameters) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(programParameters, "programParameters");
        ProgramFragment.ProgramListener listener = (ProgramFragment.ProgramListener) ViewModelLookup.find(fragment.requireActivity(), ProgramFragment.ProgramListener.class);
        ProgramWriter viewModel = getViewModel(fragment, programParameters);
        // Resume events drive onPassportClosed, interrupt events drive onPassportOpened and
        // parameter events drive onPassportRefreshed.
        listener.onPassportClosed(viewModel.getResumeEvent());
        listener.onPassportOpened(viewModel.getInterruptEvent());
        listener.onPassportRefreshed(viewModel.getParametersEvent());
    }

    /**
     * Static, so callers can reach the same fragment-scoped ProgramWriter without going through
     * bind. The anonymous factory runs only on the first request for this fragment, so the reader,
     * writer and parameters are fixed at that point.
     */
    public static final ProgramWriter getViewModel(ProgramFragment fragment, EpcTag programParameters) {
        Intrinsics.checkNotNullParameter(fragment, "fragment");
        Intrinsics.checkNotNullParameter(programParameters, "programParameters");
        return (ProgramWriter) new ViewModelProvider(fragment, new ViewModelProvider.Factory() {
            @Override
            public <T extends ViewModel> T create(Class<T> modelClass) {
                Intrinsics.checkNotNullParameter(modelClass, "modelClass");
                // requireActivity throws IllegalStateException when the fragment is detached at
                // the moment of first creation.
                Context applicationContext = fragment.requireActivity().getApplicationContext();
                Intrinsics.checkNotNull(applicationContext);
                // The connector is obtained per application context through its companion
                // getInstance, and its connection-state LiveData becomes the ProgramWriter's first
                // argument.
                ReaderConnector tagReader = ReaderConnector.Companion.getInstance(applicationContext);
                // Reader connection states are consumed as a Flow; the two timers keep their
                // defaults.
                BaseViewModel viewModel = new ProgramWriter(FlowLiveDataConversions.asFlow(tagReader.getConnectionStates()), WriteProgramBinder.INSTANCE.createWriteViewModel(applicationContext), programParameters);
                viewModel.release();
                return (T) viewModel;
            }
        }).get(ProgramWriter.class);
    }
}

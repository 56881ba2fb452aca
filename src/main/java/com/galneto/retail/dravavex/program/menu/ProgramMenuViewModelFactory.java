package com.galneto.retail.dravavex.program.menu;

import kotlin.jvm.internal.Intrinsics;

import app.program.ProgramLauncherFactory;
import app.settings2.SettingsModule;
import widget.selectsublocation.SublocationLoader;
import tag.EpcTag;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

/**
 * Ignores modelClass and always builds a ProgramMenuViewModel, so it must only be requested for
 * that class.
 */
public final class ProgramMenuViewModelFactory implements ViewModelProvider.Factory {
    final Context context;
    final ProgramMenuFragment fragment;
    final String id;
    final SublocationLoader sublocationLoader;

    public ProgramMenuViewModelFactory(Context context, SublocationLoader sublocationLoader, ProgramMenuFragment programMenuFragment, String id) {
        this.context = context;
        this.sublocationLoader = sublocationLoader;
        this.fragment = programMenuFragment;
        this.id = id;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        Object companion = ProgramMenuViewModel.Companion;
        Context context = this.context;
        // Throws NullPointerException here if no context was supplied.
        Intrinsics.checkNotNull(context);
        // Only the location id is given to EpcTag. The mask 2 (binary 10) leaves the second
        // argument at its default.
        ProgramMenuViewModel viewModel = new ProgramMenuViewModel(SettingsModule.createSettingsRepository(context), sublocationLoader, ProgramLauncherFactory.create(fragment.requireContext()), new EpcTag(id, null, 2, null));
        return (T) viewModel;
    }
}

/*
 * Builds a menu.ProgramMenuViewModel from a program launcher for the stored context and the given
 * program parameters. Every requested class receives this type, and no release call is made on the
 * new model.
 */
package com.galneto.retail.dravavex.program.selectsublocation;

import kotlin.jvm.internal.Intrinsics;

import app.program.ProgramLauncherFactory;
import menu.ProgramMenuViewModel;
import tag.EpcTag;

import android.content.Context;

import androidx.lifecycle.ViewModel;
import androidx.lifecycle.ViewModelProvider;

public final class SelectSubLocationViewModelFactory implements ViewModelProvider.Factory {
    final Context context;
    final EpcTag programParameters;

    public SelectSubLocationViewModelFactory(Context context, EpcTag epcTag) {
        this.context = context;
        this.programParameters = epcTag;
    }

    @Override
    public <T extends ViewModel> T create(Class<T> modelClass) {
        Intrinsics.checkNotNullParameter(modelClass, "modelClass");
        ProgramMenuViewModel viewModel = new ProgramMenuViewModel(ProgramLauncherFactory.create(context), programParameters);
        return (T) viewModel;
    }
}

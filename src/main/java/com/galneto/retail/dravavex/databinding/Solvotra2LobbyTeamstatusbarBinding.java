/*
 * Declares the team status bar binding. The static bind and inflate methods load the
 * solvotra2_lobby_teamstatusbar layout and return the concrete subclass, and setViewModel stores
 * the model in the shared mViewModel field. The subclass reads that field when it rebinds the team
 * size text and again when the container is tapped, so the stored model decides where taps go.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.solvotra2.lobby.teamstatusbar.TeamStatusBarViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding for the solvotra2_lobby_teamstatusbar layout: an icon, a tappable container and the
 * team size text. It holds one variable, the view model.
 */
public abstract class Solvotra2LobbyTeamstatusbarBinding extends ViewDataBinding {
    @NonNull
    public final ImageView imageView;
    @NonNull
    public final ConstraintLayout teamStatusBarContainer;
    @NonNull
    public final TypeFacedTextView teamStatusBarTv;
    /**
     * Written by the subclass setter. A null value makes taps do nothing and shows the team size
     * as zero after a rebind.
     */
    protected TeamStatusBarViewModel mViewModel;

    /**
     * The int goes to ViewDataBinding as the number of observed local fields; the subclass passes
     * one, for the team size LiveData.
     */
    protected Solvotra2LobbyTeamstatusbarBinding(Object obj, View view, int i, ImageView imageView2, ConstraintLayout constraintLayout, TypeFacedTextView typeFacedTextView) {
        super(obj, view, i);
        this.imageView = imageView2;
        this.teamStatusBarContainer = constraintLayout;
        this.teamStatusBarTv = typeFacedTextView;
    }

    /**
     * Binds an existing view of this layout with the default binding component.
     */
    public static Solvotra2LobbyTeamstatusbarBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Solvotra2LobbyTeamstatusbarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        // Inflates with the default component; when the boolean is true, the root is attached to
        // the given parent.
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Solvotra2LobbyTeamstatusbarBinding bind(@NonNull View view, @Nullable Object obj) {
        return (Solvotra2LobbyTeamstatusbarBinding) ViewDataBinding.bind(obj, view, R.layout.solvotra2_lobby_teamstatusbar);
    }

    @Deprecated
    @NonNull
    public static Solvotra2LobbyTeamstatusbarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (Solvotra2LobbyTeamstatusbarBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.solvotra2_lobby_teamstatusbar, viewGroup, z, obj);
    }

    @NonNull
    public static Solvotra2LobbyTeamstatusbarBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Solvotra2LobbyTeamstatusbarBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates detached, with no parent, and leaves attaching the root to the caller.
        return (Solvotra2LobbyTeamstatusbarBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.solvotra2_lobby_teamstatusbar, null, false, obj);
    }

    @Nullable
    public TeamStatusBarViewModel getViewModel() {
        return this.mViewModel;
    }

    public abstract void setViewModel(@Nullable TeamStatusBarViewModel teamStatusBarViewModel);
}

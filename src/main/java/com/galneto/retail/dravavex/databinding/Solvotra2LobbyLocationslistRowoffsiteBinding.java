/*
 * Declares the binding for a row that shows a greyed-out location's name and status. Callers get
 * an instance from the static bind or inflate methods, which load the
 * solvotra2_lobby_locationslist_rowoffsite layout and return the concrete subclass, and then pass
 * a model to setLocationModel. The subclass writes that model into the shared mLocationModel field
 * and copies its name and reason into the two text views on the next rebind. getLocationModel
 * reads the field back.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.solvotra2.lobby.selectsublocation.models.ListItem;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding for the solvotra2_lobby_locationslist_rowoffsite layout. It exposes the location
 * name and status text views and holds one variable, the greyed-out location model.
 */
public abstract class Solvotra2LobbyLocationslistRowoffsiteBinding extends ViewDataBinding {
    /**
     * Written by the subclass setter and read during each rebind; it stays null until a model is
     * set.
     */
    protected ListItem.GreyedOutLocation mLocationModel;
    @NonNull
    public final TypeFacedTextView selectSubLocationName;
    @NonNull
    public final TypeFacedTextView selectSubLocationStatusText;

    /**
     * The int goes to ViewDataBinding as the number of observed local fields. The two text views
     * arrive already found in the inflated layout.
     */
    protected Solvotra2LobbyLocationslistRowoffsiteBinding(Object obj, View view, int i, TypeFacedTextView typeFacedTextView, TypeFacedTextView typeFacedTextView2) {
        super(obj, view, i);
        this.selectSubLocationName = typeFacedTextView;
        this.selectSubLocationStatusText = typeFacedTextView2;
    }

    /**
     * Binds an already inflated view of this layout with the default binding component, so callers
     * need not supply one.
     */
    public static Solvotra2LobbyLocationslistRowoffsiteBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static Solvotra2LobbyLocationslistRowoffsiteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z) {
        return inflate(layoutInflater, viewGroup, z, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static Solvotra2LobbyLocationslistRowoffsiteBinding bind(@NonNull View view, @Nullable Object obj) {
        return (Solvotra2LobbyLocationslistRowoffsiteBinding) ViewDataBinding.bind(obj, view, R.layout.solvotra2_lobby_locationslist_rowoffsite);
    }

    @Deprecated
    @NonNull
    public static Solvotra2LobbyLocationslistRowoffsiteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean z, @Nullable Object obj) {
        return (Solvotra2LobbyLocationslistRowoffsiteBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.solvotra2_lobby_locationslist_rowoffsite, viewGroup, z, obj);
    }

    @NonNull
    public static Solvotra2LobbyLocationslistRowoffsiteBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static Solvotra2LobbyLocationslistRowoffsiteBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return (Solvotra2LobbyLocationslistRowoffsiteBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.solvotra2_lobby_locationslist_rowoffsite, null, false, obj);
    }

    @Nullable
    public ListItem.GreyedOutLocation getLocationModel() {
        return this.mLocationModel;
    }

    public abstract void setLocationModel(@Nullable ListItem.GreyedOutLocation greyedOutLocation);
}

/*
 * Declares a binding that holds one title view, with static inflate methods that inflate the
 * titleOnly layout through ViewDataBinding.inflateInternal and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.AppIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class TitleOnlyBinding extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView titleView;

    protected TitleOnlyBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypeFacedTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.titleView = titleView;
    }

    @NonNull
    public static TitleOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }
    @NonNull
    public static TitleOnlyBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast holds only if the binding created for titleOnly is a TitleOnlyBinding; root may
        // be null when attachToRoot is false.
        return (TitleOnlyBinding)ViewDataBinding.inflateInternal(inflater, AppIds.ResourceIdsBlockOne.titleOnly, root, attachToRoot, bindingComponent);
    }
}

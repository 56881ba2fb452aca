/*
 * Holds references to the views of an item_put_on_suggestion row, together with the two values
 * bound into it: a suggestion model and an adapter listener. The views are a check box, color,
 * name and remark texts, an icon, a main image and a relative layout. Callers get an instance from
 * bind on an existing row or from the inflate overloads, then set the values through the abstract
 * setters. A subclass stores them in the protected fields that the getters return and refreshes
 * the views.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnAdapter;
import com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnListItemModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ItemPutOnSuggestionBinding extends ViewDataBinding {
    @NonNull
    public final CheckBox checkBox;

    @NonNull
    public final TypeFacedTextView putOnSuggestionArticleColorTv;

    @NonNull
    public final TypeFacedTextView putOnSuggestionArticleNameTv;

    @NonNull
    public final TypeFacedTextView putOnSuggestionArticleRemarkTv;

    @NonNull
    public final ImageView putOnSuggestionImageIconIv;

    @NonNull
    public final ImageView putOnSuggestionImageIv;

    @NonNull
    public final RelativeLayout relativeLayout;

    /**
     * Holds the last listener stored by setListener; it is null until set.
     */
    protected DisplayPutOnAdapter.Listener mListener;

    /**
     * Holds the last model stored by setSuggestion; it is null until set.
     */
    protected DisplayPutOnListItemModel mSuggestion;

    /**
     * Each view argument is stored unchanged in its public final field, so the references stay
     * fixed for the binding's lifetime.
     */
    protected ItemPutOnSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        CheckBox checkBox, TypeFacedTextView putOnSuggestionArticleColorTv,
        TypeFacedTextView putOnSuggestionArticleNameTv,
        TypeFacedTextView putOnSuggestionArticleRemarkTv, ImageView putOnSuggestionImageIconIv,
        ImageView putOnSuggestionImageIv, RelativeLayout relativeLayout) {
        super(_bindingComponent, _root, _localFieldCount);
        this.checkBox = checkBox;
        this.putOnSuggestionArticleColorTv = putOnSuggestionArticleColorTv;
        this.putOnSuggestionArticleNameTv = putOnSuggestionArticleNameTv;
        this.putOnSuggestionArticleRemarkTv = putOnSuggestionArticleRemarkTv;
        this.putOnSuggestionImageIconIv = putOnSuggestionImageIconIv;
        this.putOnSuggestionImageIv = putOnSuggestionImageIv;
        this.relativeLayout = relativeLayout;
    }

    /**
     * getListener returns mListener, so it reports this value only after an implementation has
     * stored it there.
     */
    public abstract void setListener(@Nullable DisplayPutOnAdapter.Listener listener);

    /**
     * getSuggestion returns mSuggestion, so null is a valid value and reads back as null.
     */
    public abstract void setSuggestion(@Nullable DisplayPutOnListItemModel suggestion);

    @Nullable
    public DisplayPutOnAdapter.Listener getListener() {
        return mListener;
    }

    @Nullable
    public DisplayPutOnListItemModel getSuggestion() {
        return mSuggestion;
    }

    /**
     * Uses the default binding component, and the view must be the root of an
     * item_put_on_suggestion layout because the result is cast to this type.
     */
    public static ItemPutOnSuggestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * With attachToRoot false, a list adapter can inflate the row with the parent's layout
     * parameters and attach it later.
     */
    @NonNull
    public static ItemPutOnSuggestionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static ItemPutOnSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPutOnSuggestionBinding) ViewDataBinding.bind(component, view, R.layout.item_put_on_suggestion);
    }

    @Deprecated
    @NonNull
    public static ItemPutOnSuggestionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPutOnSuggestionBinding) ViewDataBinding.inflate(inflater, R.layout.item_put_on_suggestion, root, attachToRoot, component);
    }

    @NonNull
    public static ItemPutOnSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Takes an explicit component and inflates with no parent and no attachment.
     */
    @Deprecated
    @NonNull
    public static ItemPutOnSuggestionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ItemPutOnSuggestionBinding) ViewDataBinding.inflate(inflater, R.layout.item_put_on_suggestion, null, false, component);
    }
}

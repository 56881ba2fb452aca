/*
 * Declares the bound views and the two variables of a take-off suggestion list item and leaves the
 * setters to a subclass. Static inflate and bind methods create or attach a binding for the
 * item_take_off_suggestion layout through the data binding library, which chooses the concrete
 * class.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailListItemModel;
import com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailsAdapter;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ItemTakeOffSuggestionBinding extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView takeOffSuggestionArticleColorTv;

    @NonNull
    public final TypeFacedTextView takeOffSuggestionArticleNameTv;

    @NonNull
    public final ImageView takeOffSuggestionImageIv;

    /**
     * Protected so the subclass can read it when a tap arrives; getListener returns it as last
     * set, which may be null.
     */
    protected DisplayTakeOffDetailsAdapter.Listener mListener;

    /**
     * The item whose texts are shown; it stays null until setSuggestion is called.
     */
    protected DisplayTakeOffDetailListItemModel mSuggestion;

    /**
     * _localFieldCount tells the superclass how many observable fields the subclass watches; each
     * view reference is stored once in a final field.
     */
    protected ItemTakeOffSuggestionBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypeFacedTextView takeOffSuggestionArticleColorTv, TypeFacedTextView takeOffSuggestionArticleNameTv,
        ImageView takeOffSuggestionImageIv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.takeOffSuggestionArticleColorTv = takeOffSuggestionArticleColorTv;
        this.takeOffSuggestionArticleNameTv = takeOffSuggestionArticleNameTv;
        this.takeOffSuggestionImageIv = takeOffSuggestionImageIv;
    }

    /**
     * The implementation in ItemTakeOffSuggestionBindingImpl stores the value and requests a
     * rebind, so the views change on the next binding pass, not during this call.
     */
    public abstract void setListener(@Nullable DisplayTakeOffDetailsAdapter.Listener listener);

    @Nullable
    public DisplayTakeOffDetailsAdapter.Listener getListener() {
        return mListener;
    }

    public abstract void setSuggestion(@Nullable DisplayTakeOffDetailListItemModel suggestion);

    @Nullable
    public DisplayTakeOffDetailListItemModel getSuggestion() {
        return mSuggestion;
    }

    @NonNull
    public static ItemTakeOffSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        // Uses the default component from DataBindingUtil, which is null unless one was set.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater, ViewGroup, boolean)}
     */
    @Deprecated
    @NonNull
    public static ItemTakeOffSuggestionBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        return (ItemTakeOffSuggestionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_take_off_suggestion, root,
            attachToRoot, component);
    }

    @NonNull
    public static ItemTakeOffSuggestionBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates without a parent, so the root gets no layout params from a container and is not
        // attached.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #inflate(LayoutInflater)}
     */
    @Deprecated
    @NonNull
    public static ItemTakeOffSuggestionBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ItemTakeOffSuggestionBinding) ViewDataBinding.inflateInternal(inflater, R.layout.item_take_off_suggestion,
            null, false, component);
    }

    public static ItemTakeOffSuggestionBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @deprecated use {@link #bind(View)}
     */
    @Deprecated
    public static ItemTakeOffSuggestionBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout instead of inflating a new one.
        return (ItemTakeOffSuggestionBinding)bind(component, view, R.layout.item_take_off_suggestion);
    }
}

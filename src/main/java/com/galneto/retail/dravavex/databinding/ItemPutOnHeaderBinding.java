/*
 * Holds references to the item_put_on_header views (five star images and a color text view) plus
 * the star count bound into them. Instances come from bind on an existing header view or from the
 * inflate overloads. The count is pushed through the abstract setStars, and a subclass stores it
 * in mStars and redraws the stars from it.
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
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ItemPutOnHeaderBinding extends ViewDataBinding {
    @NonNull
    public final ImageView headerStar1;

    @NonNull
    public final ImageView headerStar2;

    @NonNull
    public final ImageView headerStar3;

    @NonNull
    public final ImageView headerStar4;

    @NonNull
    public final ImageView headerStar5;

    @NonNull
    public final TypeFacedTextView putOnSuggestionArticleColorTv;

    /**
     * Holds the last value passed to setStars; it is 0 until set.
     */
    protected int mStars;

    /**
     * The five stars are passed in display order, headerStar1 first, and each view is stored
     * unchanged in its final field.
     */
    protected ItemPutOnHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView headerStar1, ImageView headerStar2, ImageView headerStar3, ImageView headerStar4,
        ImageView headerStar5, TypeFacedTextView putOnSuggestionArticleColorTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.headerStar1 = headerStar1;
        this.headerStar2 = headerStar2;
        this.headerStar3 = headerStar3;
        this.headerStar4 = headerStar4;
        this.headerStar5 = headerStar5;
        this.putOnSuggestionArticleColorTv = putOnSuggestionArticleColorTv;
    }

    /**
     * Any int is accepted. Counts below 1 show every star as an outline, and counts above 5 fill
     * all five.
     */
    public abstract void setStars(int stars);

    public int getStars() {
        return mStars;
    }

    public static ItemPutOnHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static ItemPutOnHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Casts the result, so the view must be the root of an item_put_on_header layout.
     */
    @Deprecated
    public static ItemPutOnHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        return (ItemPutOnHeaderBinding) ViewDataBinding.bind(component, view, R.layout.item_put_on_header);
    }

    @Deprecated
    @NonNull
    public static ItemPutOnHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (ItemPutOnHeaderBinding) ViewDataBinding.inflate(inflater, R.layout.item_put_on_header, root, attachToRoot, component);
    }

    /**
     * No parent is supplied, so the root is not attached and receives no parent layout parameters.
     */
    @NonNull
    public static ItemPutOnHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static ItemPutOnHeaderBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return (ItemPutOnHeaderBinding) ViewDataBinding.inflate(inflater, R.layout.item_put_on_header, null, false, component);
    }
}

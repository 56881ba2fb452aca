/*
 * Declares the typed handle for a list header layout. It holds one TypeFacedTextView,
 * articleHeaderBarcode, and two variables, a Boolean mHideTopDivider and an Integer mTitle, which
 * subclasses store through the abstract setters. The static overloads inflate
 * R.layout.widget_prepare_listitem_header or bind an existing view, and the short forms pass
 * DataBindingUtil's default component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public abstract class WidgetPrepareListitemHeaderBinding extends ViewDataBinding {
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView articleHeaderBarcode;
    /**
     * Both are boxed and start out null until their setter runs, and the getters return them as
     * stored.
     */
    protected Boolean mHideTopDivider;
    protected Integer mTitle;

    protected WidgetPrepareListitemHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.galneto.retail.dravavex.view.TypeFacedTextView articleHeaderBarcode
    ) {
        // _localFieldCount tells the base class how many observable fields the subclass will
        // register.
        super(_bindingComponent, _root, _localFieldCount);
        this.articleHeaderBarcode = articleHeaderBarcode;
    }
    /**
     * Abstract: storing mHideTopDivider and requesting a rebind are left to the subclass.
     */
    public abstract void setHideTopDivider(@Nullable Boolean hideTopDivider);
    @Nullable
    public Boolean getHideTopDivider() {
        return mHideTopDivider;
    }
    /**
     * Same contract as setHideTopDivider; getTitle returns whatever the subclass last put in
     * mTitle.
     */
    public abstract void setTitle(@Nullable Integer title);
    @Nullable
    public Integer getTitle() {
        return mTitle;
    }

    @NonNull
    public static WidgetPrepareListitemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated header is added to root, following LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetPrepareListitemHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetPrepareListitemHeaderBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetPrepareListitemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the header layout and returns the binding made for it, typed as
        // this class.
        return ViewDataBinding.<WidgetPrepareListitemHeaderBinding>inflateInternal(inflater, R.layout.widget_prepare_listitem_header, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static WidgetPrepareListitemHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // No parent and no attaching, so the caller adds the root view itself.
        return ViewDataBinding.<WidgetPrepareListitemHeaderBinding>inflateInternal(inflater, R.layout.widget_prepare_listitem_header, null, false, component);
    }
    @Deprecated
    public static WidgetPrepareListitemHeaderBinding bind(@NonNull View view, @Nullable Object component) {
        // bind receives the header layout id to pick the matching binding; the cast assumes the
        // view came from that layout.
        return (WidgetPrepareListitemHeaderBinding)bind(component, view, R.layout.widget_prepare_listitem_header);
    }
}

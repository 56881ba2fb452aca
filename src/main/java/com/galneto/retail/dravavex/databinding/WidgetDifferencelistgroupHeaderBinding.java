/*
 * Declares the binding type for a header layout with a single title text view, whose value is an
 * Integer held in mTitle and pushed to the view by a subclass's setTitle. Every inflate and bind
 * overload resolves to the widget_differencelistgroup_header layout, and the overloads without a
 * component argument fill in DataBindingUtil's default component.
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
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class WidgetDifferencelistgroupHeaderBinding extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView dlGroupHeaderTitle;

    /**
     * Nullable; read by getTitle and by the subclass when it rebinds, so it is only as current as
     * the last setTitle call.
     */
    protected Integer mTitle;

	protected WidgetDifferencelistgroupHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount
		, TypeFacedTextView dlGroupHeaderTitle) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dlGroupHeaderTitle = dlGroupHeaderTitle;
    }

	/**
	 * Implementations store the value and schedule a rebind; the view text itself is not written
	 * until bindings execute.
	 */
	public abstract void setTitle(@Nullable Integer title);

	@Nullable
    public Integer getTitle() {
        return this.mTitle;
    }

	@NonNull
    public static WidgetDifferencelistgroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
	
	@NonNull
    public static WidgetDifferencelistgroupHeaderBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
	
	@NonNull
    @Deprecated
    public static WidgetDifferencelistgroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // With a null root and attachToRoot false the inflated view is returned detached, so the
        // caller must add it to a parent itself.
        return (WidgetDifferencelistgroupHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistgroup_header, null, false, bindingComponent);
    }

	@NonNull
    @Deprecated
    public static WidgetDifferencelistgroupHeaderBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        return (WidgetDifferencelistgroupHeaderBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistgroup_header, root, attachToRoot, bindingComponent);
    }

    /**
     * Binds an already inflated view of this layout rather than inflating a new one.
     */
    public static WidgetDifferencelistgroupHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

	@Deprecated
    public static WidgetDifferencelistgroupHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (WidgetDifferencelistgroupHeaderBinding)bind(bindingComponent, view, R.layout.widget_differencelistgroup_header);
    }
}

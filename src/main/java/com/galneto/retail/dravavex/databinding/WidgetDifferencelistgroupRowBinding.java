/*
 * Declares the binding type for a group row layout holding a chevron image, a name text, a
 * progress bar and a value text, plus two bound variables: a DifferenceListGroupModel and a
 * DifferenceListGroupWidgetViewModel. The getters return whatever the last setter stored, and the
 * abstract setters leave it to a subclass how the stored values reach the views. Each static
 * inflate or bind overload resolves to the widget_differencelistgroup_row layout, substituting
 * DataBindingUtil's default component where none is passed.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupModel;
import com.galneto.retail.dravavex.widget.differencelist.grouplist.DifferenceListGroupWidgetViewModel;

public abstract class WidgetDifferencelistgroupRowBinding extends ViewDataBinding {

    /**
     * The four view references are final and assigned once in the constructor, in the same order
     * as its parameters.
     */
    @NonNull
    public final ImageView dlGroupRowChevron;

    @NonNull
    public final TypeFacedTextView dlGroupRowName;

    @NonNull
    public final ProgressBar dlGroupRowProgressbar;

    @NonNull
    public final TypeFacedTextView dlGroupRowValue;

    /**
     * Both variables may be null; they are held only through these fields and returned unchanged
     * by the getters.
     */
    protected DifferenceListGroupModel mGroupModel;

    protected DifferenceListGroupWidgetViewModel mViewModel;

	/**
	 * Subclasses supply the views already located in the inflated hierarchy; this constructor only
	 * stores them after handing the root and local field count to ViewDataBinding.
	 */
	protected WidgetDifferencelistgroupRowBinding(Object _bindingComponent, View _root, int _localFieldCount
		, ImageView dlGroupRowChevron
		, TypeFacedTextView dlGroupRowName
		, ProgressBar dlGroupRowProgressbar
		, TypeFacedTextView dlGroupRowValue) {
        super(_bindingComponent, _root, _localFieldCount);
        this.dlGroupRowChevron = dlGroupRowChevron;
        this.dlGroupRowName = dlGroupRowName;
        this.dlGroupRowProgressbar = dlGroupRowProgressbar;
        this.dlGroupRowValue = dlGroupRowValue;
    }

	public abstract void setGroupModel(@Nullable DifferenceListGroupModel groupModel);

	@Nullable
    public DifferenceListGroupModel getGroupModel() {
        return this.mGroupModel;
    }

	public abstract void setViewModel(@Nullable DifferenceListGroupWidgetViewModel viewModel);

	@Nullable
    public DifferenceListGroupWidgetViewModel getViewModel() {
        return this.mViewModel;
    }

	@NonNull
    public static WidgetDifferencelistgroupRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
	
	@NonNull
    public static WidgetDifferencelistgroupRowBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
	
	@NonNull
    @Deprecated
    public static WidgetDifferencelistgroupRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        return (WidgetDifferencelistgroupRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistgroup_row, null, false, bindingComponent);
    }

	@NonNull
    @Deprecated
    public static WidgetDifferencelistgroupRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // root supplies layout parameters for the row and, if attachToRoot is true, becomes its
        // parent.
        return (WidgetDifferencelistgroupRowBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_differencelistgroup_row, root, attachToRoot, bindingComponent);
    }

    public static WidgetDifferencelistgroupRowBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

	@Deprecated
    public static WidgetDifferencelistgroupRowBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells the data binding mapper which binding class to create for the view.
        return (WidgetDifferencelistgroupRowBinding)bind(bindingComponent, view, R.layout.widget_differencelistgroup_row);
    }
}

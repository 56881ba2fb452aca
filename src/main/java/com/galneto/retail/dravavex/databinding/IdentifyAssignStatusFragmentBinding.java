/*
 * Declares the views and the view-model slot for the identify_assign_status_fragment layout, while
 * a concrete subclass supplies setViewModel and the binding logic. Every inflate and bind entry
 * point passes through ViewDataBinding with that layout id. Each one uses the default binding
 * component from DataBindingUtil unless a component is passed to a deprecated overload.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.identify.assignstatus.AssignStatusViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class IdentifyAssignStatusFragmentBinding extends ViewDataBinding {
	@NonNull
	public final LinearLayout CurrentStatus;

	@NonNull
	public final FrameLayout assignNewStatusContainer;

	@NonNull
	public final LinearLayout assignOrReleaseButtonLl;

	@NonNull
	public final TypeFacedTextView identifyTitleTv;

	@NonNull
	public final TypeFacedTextView searchButtonText;

	/**
	 * Holds whatever view model the subclass's setViewModel stores, and getViewModel returns it.
	 * It is null until a view model is set.
	 */
	protected AssignStatusViewModel viewModel;

	/**
	 * Receives the five views already located by the subclass and passes the component, root and
	 * observable-field count on to ViewDataBinding.
	 */
	protected IdentifyAssignStatusFragmentBinding(Object _bindingComponent, View _root,
			int _localFieldCount, LinearLayout CurrentStatus, FrameLayout assignNewStatusContainer,
			LinearLayout assignOrReleaseButtonLl, TypeFacedTextView identifyTitleTv,
			TypeFacedTextView searchButtonText) {
		super(_bindingComponent, _root, _localFieldCount);
		this.CurrentStatus = CurrentStatus;
		this.assignNewStatusContainer = assignNewStatusContainer;
		this.assignOrReleaseButtonLl = assignOrReleaseButtonLl;
		this.identifyTitleTv = identifyTitleTv;
		this.searchButtonText = searchButtonText;
	}

	public abstract void setViewModel(@Nullable AssignStatusViewModel viewModel);

	@Nullable
	public AssignStatusViewModel getViewModel() {
		return viewModel;
	}

	@NonNull
	public static IdentifyAssignStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static IdentifyAssignStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		// inflateInternal inflates the layout, attaching it to root only when attachToRoot is
		// true, and returns the binding cast to this type.
		return ViewDataBinding.<IdentifyAssignStatusFragmentBinding>inflateInternal(inflater, R.layout.identify_assign_status_fragment, root, attachToRoot, component);
	}

	@NonNull
	public static IdentifyAssignStatusFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	@NonNull
	public static IdentifyAssignStatusFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable Object component) {
		// Inflates with no parent and never attaches, so the caller must add the returned root to
		// a view itself.
		return ViewDataBinding.<IdentifyAssignStatusFragmentBinding>inflateInternal(inflater, R.layout.identify_assign_status_fragment, null, false, component);
	}

	public static IdentifyAssignStatusFragmentBinding bind(@NonNull View view) {
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static IdentifyAssignStatusFragmentBinding bind(@NonNull View view,
			@Nullable Object component) {
		// Gets the binding for a view inflated from this layout. The layout id is passed so the
		// right binding type is created.
		return (IdentifyAssignStatusFragmentBinding)bind(component, view, R.layout.identify_assign_status_fragment);
	}
}

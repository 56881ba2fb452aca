package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

/**
 * binding for the location header
 */
public abstract class Solvotra2LobbyLocationslistHeaderBinding extends ViewDataBinding {
	/**
	 * localFieldCount is the number of observable slots the subclass watches for changes.
	 */
	protected Solvotra2LobbyLocationslistHeaderBinding(Object bindingComponent, View root, int localFieldCount) {
		super(bindingComponent, root, localFieldCount);
	}

	@NonNull
	public static Solvotra2LobbyLocationslistHeaderBinding bind(@NonNull View view) {
		// Uses the default component set on DataBindingUtil, which may be null.
		return bind(view, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * The method used to instantiate the layout XML file into its corresponded binding classes
	 *
	 * @return the layout inflates
	 */
	@NonNull
	public static Solvotra2LobbyLocationslistHeaderBinding inflate(@NonNull LayoutInflater inflater) {
		// Inflates without a parent, so the returned root is not attached to any view group.
		return inflate(inflater, DataBindingUtil.getDefaultComponent());
	}

	/**
	 * The method used to instantiate the layout XML file into its corresponded binding classes
	 *
	 * @return the layout inflates
	 */
	@NonNull
	public static Solvotra2LobbyLocationslistHeaderBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup root, boolean attachToRoot) {
		return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
	}

	@Deprecated
	public static Solvotra2LobbyLocationslistHeaderBinding bind(@NonNull View view,
			@Nullable Object component) {
		return (Solvotra2LobbyLocationslistHeaderBinding)bind(component, view, R.layout.solvotra2_lobby_locationslist_header);
	}

	/**
	 * The method used to instantiate the layout XML file into its corresponded binding classes
	 *
	 * @return the layout inflates
	 */
	@Deprecated
	@NonNull
	public static Solvotra2LobbyLocationslistHeaderBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable Object component) {
		// A null parent and attachToRoot false give a detached root with no parent layout params
		// applied.
		return (Solvotra2LobbyLocationslistHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_lobby_locationslist_header, null, false, component);
	}

	/**
	 * The method used to instantiate the layout XML file into its corresponded binding classes
	 *
	 * @return the layout inflates
	 */
	@Deprecated
	@NonNull
	public static Solvotra2LobbyLocationslistHeaderBinding inflate(
			@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
			@Nullable Object component) {
		// When attachToRoot is true, the inflated layout is added to root.
		return (Solvotra2LobbyLocationslistHeaderBinding)ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_lobby_locationslist_header, root, attachToRoot, component);
	}

	/**
	 * The abstract method which is used to set the title
	 */
	public abstract void setTitle(@Nullable Integer title);

	/**
	 * The method which is used to get the title
	 *
	 * @return title
	 */
	@Nullable
	public Integer getTitle() {
		// Returns whatever setTitle last stored, or null if it was never called.
		return mTitle;
	}

	protected Integer mTitle;
}

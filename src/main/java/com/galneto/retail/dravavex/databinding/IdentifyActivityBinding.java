/*
 * Binds the identify_activity layout, keeping only its FrameLayout root. inflate always inflates
 * detached and attaches by hand, so bind receives the layout's own root.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class IdentifyActivityBinding implements ViewBinding {
	@NonNull
	private final FrameLayout rootLayout;

	private IdentifyActivityBinding(@NonNull FrameLayout rootLayout) {
		this.rootLayout = rootLayout;
	}

	@Override
	@NonNull
	public FrameLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static IdentifyActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static IdentifyActivityBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false keeps inflate returning the layout root rather than the parent. When
		// attachToParent is true, parent must be non-null for addView.
		View root = inflater.inflate(R.layout.identify_activity, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static IdentifyActivityBinding bind(@NonNull View rootView) {
		// A null view fails here with the message "rootView", and a root that is not a FrameLayout
		// fails the cast.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		return new IdentifyActivityBinding((FrameLayout) rootView);
	}
}

/*
 * Binds the generic_load_activity layout, keeping only its LinearLayout root. inflate always
 * inflates detached and, if asked, adds the view to the parent itself, so bind receives the
 * layout's own root.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class GenericLoadActivityBinding implements ViewBinding {
	@NonNull
	private final LinearLayout rootLayout;

	private GenericLoadActivityBinding(@NonNull LinearLayout rootLayout) {
		this.rootLayout = rootLayout;
	}

	@Override
	@NonNull
	public LinearLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static GenericLoadActivityBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static GenericLoadActivityBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false keeps inflate returning the layout root rather than the parent. When
		// attachToParent is true, parent must be non-null for addView.
		View root = inflater.inflate(R.layout.generic_load_activity, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GenericLoadActivityBinding bind(@NonNull View rootView) {
		// A null view fails here with the message "rootView", and a root that is not a
		// LinearLayout fails the cast.
		if (rootView == null) {
			throw new NullPointerException("rootView");
		}
		return new GenericLoadActivityBinding((LinearLayout) rootView);
	}
}

/*
 * Binds the generic_load_fragment layout: a ConstraintLayout root and its load_title_tv text view.
 * bind looks the title up below the given root and throws if it is absent. inflate always inflates
 * detached and attaches by hand, so bind receives the layout's own root.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class GenericLoadFragmentBinding implements ViewBinding {
	@NonNull
	private final ConstraintLayout rootLayout;

	@NonNull
	public final TypeFacedTextView loadTitleTv;

	private GenericLoadFragmentBinding(@NonNull ConstraintLayout rootLayout,
			@NonNull TypeFacedTextView loadTitleTv) {
		this.rootLayout = rootLayout;
		this.loadTitleTv = loadTitleTv;
	}

	@Override
	@NonNull
	public ConstraintLayout getRoot() {
		return rootLayout;
	}

	@NonNull
	public static GenericLoadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
		return inflate(inflater, null, false);
	}

	@NonNull
	public static GenericLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
			@Nullable ViewGroup parent, boolean attachToParent) {
		// Passing false keeps inflate returning the layout root rather than the parent. When
		// attachToParent is true, parent must be non-null for addView.
		View root = inflater.inflate(R.layout.generic_load_fragment, parent, false);
		if (attachToParent) {
			parent.addView(root);
		}
		return bind(root);
	}

	@NonNull
	public static GenericLoadFragmentBinding bind(@NonNull View rootView) {
		int id;
		// The labeled block lets a failed lookup break out to one shared error path, while id
		// still holds the id that was being sought.
		missingId: {
			id = R.id.load_title_tv;
			TypeFacedTextView loadTitleTv = ViewBindings.findChildViewById(rootView, id);
			if (loadTitleTv == null) {
				break missingId;
			}

			return new GenericLoadFragmentBinding((ConstraintLayout) rootView, loadTitleTv);
		}
		// The full resource name is put into the message, so the missing view is named, for
		// example a name ending in id/load_title_tv.
		String missingId = rootView.getResources().getResourceName(id);
		throw new NullPointerException("Missing required view with ID: ".concat(missingId));
	}
}

/*
 * Wraps a layout whose root is its only view, a TypeFacedTextView, so getRoot and
 * viewPrepareChildTv return the same object. bind checks the view for null and casts it instead of
 * searching for children.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class ViewSearchlistChildBinding implements ViewBinding {
  @NonNull
  private final TypeFacedTextView rootView;

  @NonNull
  public final TypeFacedTextView viewPrepareChildTv;

  private ViewSearchlistChildBinding(@NonNull TypeFacedTextView rootView,
      @NonNull TypeFacedTextView viewPrepareChildTv) {
    this.rootView = rootView;
    this.viewPrepareChildTv = viewPrepareChildTv;
  }

  @Override
  @NonNull
  public TypeFacedTextView getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchlistChildBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchlistChildBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The view is added after inflating, so parent must be non-null when attachToParent is true.
    View root = inflater.inflate(R.layout.view_searchlist_child, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchlistChildBinding bind(@NonNull View rootView) {
    // A null view fails here with the message rootView; a view of another type fails at the cast
    // below with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    TypeFacedTextView viewPrepareChildTv = (TypeFacedTextView) rootView;

    return new ViewSearchlistChildBinding((TypeFacedTextView) rootView, viewPrepareChildTv);
  }
}

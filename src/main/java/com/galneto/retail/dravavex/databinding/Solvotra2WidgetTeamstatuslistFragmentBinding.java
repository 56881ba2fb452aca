/*
 * Binds solvotra2_widget_teamstatuslist_fragment, whose root is itself the RecyclerView. bind
 * casts the root once for rootView and once for statusListRv, so both fields hold the same object.
 * inflate creates the root unattached, adds it to the parent when asked, and then goes through
 * bind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;

public final class Solvotra2WidgetTeamstatuslistFragmentBinding implements ViewBinding {
  @NonNull
  private final RecyclerView rootView;

  @NonNull
  public final RecyclerView statusListRv;

  private Solvotra2WidgetTeamstatuslistFragmentBinding(@NonNull RecyclerView rootView,
      @NonNull RecyclerView statusListRv) {
    this.rootView = rootView;
    this.statusListRv = statusListRv;
  }

  @Override
  @NonNull
  public RecyclerView getRoot() {
    return rootView;
  }

  @NonNull
  public static Solvotra2WidgetTeamstatuslistFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static Solvotra2WidgetTeamstatuslistFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, because addView is called on it directly.
    View root = inflater.inflate(R.layout.solvotra2_widget_teamstatuslist_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static Solvotra2WidgetTeamstatuslistFragmentBinding bind(@NonNull View rootView) {
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    // No child lookup is done: a root that is not a RecyclerView fails here with
    // ClassCastException.
    RecyclerView statusListRv = (RecyclerView) rootView;

    return new Solvotra2WidgetTeamstatuslistFragmentBinding((RecyclerView) rootView,
        statusListRv);
  }
}

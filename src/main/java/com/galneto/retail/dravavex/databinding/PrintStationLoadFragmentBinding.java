/*
 * View binding for print_station_load_fragment that wraps the ConstraintLayout root and its
 * loadTitleTv text view. inflate creates the view and passes it to bind, which looks up the child
 * and throws at once when it is absent.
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

public final class PrintStationLoadFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView loadTitleTv;

  private PrintStationLoadFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFacedTextView loadTitleTv) {
    this.rootView = rootView;
    this.loadTitleTv = loadTitleTv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrintStationLoadFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrintStationLoadFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    View root = inflater.inflate(R.layout.print_station_load_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrintStationLoadFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The labeled block lets a failed lookup jump past the constructor; id still holds the id that
    // was searched for, and the error message uses it.
    missingId: {
      id = R.id.load_title_tv;
      TypeFacedTextView loadTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (loadTitleTv == null) {
        break missingId;
      }

      return new PrintStationLoadFragmentBinding((ConstraintLayout) rootView, loadTitleTv);
    }
    // getResourceName gives the full package:type/entry name, so a missing view yields a message
    // ending in id/load_title_tv.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

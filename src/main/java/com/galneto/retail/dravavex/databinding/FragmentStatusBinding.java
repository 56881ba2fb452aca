/*
 * View binding for the fragment_status layout, whose root is a ReaderStatusView. The same view is
 * returned by getRoot and exposed as fragmentProgramStatus, and nothing here is observed or
 * rebound.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.program.barcode.ReaderStatusView;

public final class FragmentStatusBinding implements ViewBinding {
  @NonNull
  private final ReaderStatusView rootView;

  @NonNull
  public final ReaderStatusView fragmentProgramStatus;

  private FragmentStatusBinding(@NonNull ReaderStatusView rootView,
      @NonNull ReaderStatusView fragmentProgramStatus) {
    this.rootView = rootView;
    this.fragmentProgramStatus = fragmentProgramStatus;
  }

  @Override
  @NonNull
  public ReaderStatusView getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentStatusBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating with the parent but attachToRoot false lets the parent supply layout parameters,
    // while attachment is done explicitly below.
    View root = inflater.inflate(R.layout.fragment_status, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentStatusBinding bind(@NonNull View rootView) {
    // A null view throws NullPointerException with the message rootView. A view that is not a
    // ReaderStatusView fails the cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }


    // Both arguments are the root, because the layout's only exposed view is its root.
    return new FragmentStatusBinding((ReaderStatusView) rootView, (ReaderStatusView) rootView);
  }
}

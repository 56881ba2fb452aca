/*
 * Inflates or binds the dialog_failure layout and keeps its LinearLayout root plus the TextView
 * with id dialog_failure_infotv. The constructor runs only from bind after that lookup succeeds,
 * so the TextView field is never null on a returned binding.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;

public final class DialogFailureBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final TextView dialogFailureInfotv;

  private DialogFailureBinding(@NonNull LinearLayout rootView,
      @NonNull TextView dialogFailureInfotv) {
    this.rootView = rootView;
    this.dialogFailureInfotv = dialogFailureInfotv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogFailureBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogFailureBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so parent only supplies layout params; attaching happens below and
    // throws if attachToParent is true with a null parent.
    View root = inflater.inflate(R.layout.dialog_failure, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogFailureBinding bind(@NonNull View rootView) {
    int id;
    // A failed lookup breaks out of the block with id still naming the missing view, and the code
    // after the block turns it into the exception message.
    missingId: {
      id = R.id.dialog_failure_infotv;
      TextView dialogFailureInfotv = ViewBindings.findChildViewById(rootView, id);
      if (dialogFailureInfotv == null) {
        break missingId;
      }

      return new DialogFailureBinding((LinearLayout) rootView, dialogFailureInfotv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

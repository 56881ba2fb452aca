/*
 * Binds the message bar layout, whose root is a ConstraintLayout, to its single RecyclerView.
 * inflate builds the view tree and passes it to bind, which looks up the list by id. If the list
 * is absent, bind throws a NullPointerException naming the missing resource.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;

public final class FragmentMessageBarWidgetBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView messageBarRv;

  private FragmentMessageBarWidgetBinding(@NonNull ConstraintLayout rootView,
      @NonNull RecyclerView messageBarRv) {
    this.rootView = rootView;
    this.messageBarRv = messageBarRv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static FragmentMessageBarWidgetBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static FragmentMessageBarWidgetBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating detached and adding by hand makes the returned root the inflated view;
    // attachToParent true with a null parent fails at addView.
    View root = inflater.inflate(R.layout.fragment_message_bar_widget, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static FragmentMessageBarWidgetBinding bind(@NonNull View rootView) {
    int id;
    // A break exits the block with id set to the failed lookup, skipping the return.
    missingId: {
      id = R.id.message_bar_rv;
      RecyclerView messageBarRv = ViewBindings.findChildViewById(rootView, id);
      if (messageBarRv == null) {
        break missingId;
      }

      // The layout root must be a ConstraintLayout, or this cast throws.
      return new FragmentMessageBarWidgetBinding((ConstraintLayout) rootView, messageBarRv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

/*
 * Binds the activity_programwrite layout, whose root is itself a ProgramWriteView, together with
 * one TypeFacedTextView found beneath it by id. Inflation ends in bind, which checks the title
 * view and builds the binding. A missing title raises a NullPointerException naming its resource
 * id.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.program.write.ProgramWriteView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class ActivityProgramwriteBinding implements ViewBinding {
  @NonNull
  private final ProgramWriteView rootView;

  /**
   * Holds the same object as rootView, so the layout root is reachable both through this field and
   * through getRoot.
   */
  @NonNull
  public final ProgramWriteView activityProgramwriteRoot;

  @NonNull
  public final TypeFacedTextView activityProgramwriteTitleview;

  private ActivityProgramwriteBinding(@NonNull ProgramWriteView rootView,
      @NonNull ProgramWriteView activityProgramwriteRoot,
      @NonNull TypeFacedTextView activityProgramwriteTitleview) {
    this.rootView = rootView;
    this.activityProgramwriteRoot = activityProgramwriteRoot;
    this.activityProgramwriteTitleview = activityProgramwriteTitleview;
  }

  @Override
  @NonNull
  public ProgramWriteView getRoot() {
    return rootView;
  }

  @NonNull
  public static ActivityProgramwriteBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ActivityProgramwriteBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // attachToParent true needs a non-null parent, since addView is called on it directly.
    View root = inflater.inflate(R.layout.activity_programwrite, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ActivityProgramwriteBinding bind(@NonNull View rootView) {
    // id holds the view being looked up, so the error can name the one that is missing.
    int id;
    missingId: {
      // The root is cast before any lookup, so a root of another type throws ClassCastException
      // before the title is checked. The root needs no id lookup because it is the view passed in.
      ProgramWriteView activityProgramwriteRoot = (ProgramWriteView) rootView;

      id = R.id.activity_programwrite_titleview;
      TypeFacedTextView activityProgramwriteTitleview = ViewBindings.findChildViewById(rootView, id);
      if (activityProgramwriteTitleview == null) {
        break missingId;
      }

      return new ActivityProgramwriteBinding((ProgramWriteView) rootView,
          activityProgramwriteRoot, activityProgramwriteTitleview);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

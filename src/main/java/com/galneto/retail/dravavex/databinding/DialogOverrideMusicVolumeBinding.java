/*
 * Inflates or binds the dialog_override_music_volume layout; the binding exposes only the
 * LinearLayout root and no child views.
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

public final class DialogOverrideMusicVolumeBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  private DialogOverrideMusicVolumeBinding(@NonNull LinearLayout rootView) {
    this.rootView = rootView;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static DialogOverrideMusicVolumeBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static DialogOverrideMusicVolumeBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflating without attaching lets parent supply layout params only; the addView below throws
    // when attachToParent is true but parent is null.
    View root = inflater.inflate(R.layout.dialog_override_music_volume, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static DialogOverrideMusicVolumeBinding bind(@NonNull View rootView) {
    // Rejects null with a message naming the argument; a root of another view type fails at the
    // cast with ClassCastException.
    if (rootView == null) {
      throw new NullPointerException("rootView");
    }

    return new DialogOverrideMusicVolumeBinding((LinearLayout) rootView);
  }
}

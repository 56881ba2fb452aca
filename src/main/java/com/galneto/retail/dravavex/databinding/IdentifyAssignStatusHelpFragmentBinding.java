/*
 * Wraps the assign-status help fragment layout: a LinearLayout root with an image view and two
 * TypeFacedTextView children, which bind looks up by id. Either inflate method builds the layout
 * and hands it to bind. bind returns the holder only when every child is found; otherwise it
 * throws with the first missing id.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class IdentifyAssignStatusHelpFragmentBinding implements ViewBinding {

  @NonNull
  private final android.widget.LinearLayout rootView;

  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView helper1ImageTv;

  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView helper1TitleTv;

  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView identifyTitleTv;

  private IdentifyAssignStatusHelpFragmentBinding(
      @NonNull android.widget.LinearLayout rootView,
      @NonNull androidx.appcompat.widget.AppCompatImageView helper1ImageTv,
      @NonNull com.galneto.retail.dravavex.view.TypeFacedTextView helper1TitleTv,
      @NonNull com.galneto.retail.dravavex.view.TypeFacedTextView identifyTitleTv
  ) {
    this.rootView = rootView;;
    this.helper1ImageTv = helper1ImageTv;
    this.helper1TitleTv = helper1TitleTv;
    this.identifyTitleTv = identifyTitleTv;
  }

  @Override
  @NonNull
  public android.widget.LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static com.galneto.retail.dravavex.databinding.IdentifyAssignStatusHelpFragmentBinding bind(
      @NonNull View rootView
  ) {
    // id always holds the view being looked up, so it names the missing one on failure
    int id = R.id.helper1_image_tv;
    // Lookups run in a fixed order and stop at the first view not found; for example, if
    // helper1_title_tv is absent, id keeps that value and identify_title_tv is never searched.
    AppCompatImageView helper1ImageTv_ = (AppCompatImageView) ViewBindings.findChildViewById(rootView, id);
    if (helper1ImageTv_ != null) {
      id = R.id.helper1_title_tv;
      TypeFacedTextView helper1TitleTv_ = (TypeFacedTextView) ViewBindings.findChildViewById(rootView, id);
      if (helper1TitleTv_ != null) {
        id = R.id.identify_title_tv;
        TypeFacedTextView identifyTitleTv_ = (TypeFacedTextView) ViewBindings.findChildViewById(rootView, id);
        if (identifyTitleTv_ != null) {
          // The root is cast here, so a root that is not a LinearLayout throws ClassCastException
          // rather than the missing-view error.
          return new com.galneto.retail.dravavex.databinding.IdentifyAssignStatusHelpFragmentBinding((LinearLayout) rootView,
            helper1ImageTv_,
            helper1TitleTv_,
            identifyTitleTv_);
        }
      }
    }
    // Reached only after a lookup returned null; getResourceName turns the int id into its
    // resource name for the message.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static com.galneto.retail.dravavex.databinding.IdentifyAssignStatusHelpFragmentBinding inflate(
      @NonNull LayoutInflater inflater
  ) {
    // Inflates with no parent, so the root's layout params are not resolved against one.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static com.galneto.retail.dravavex.databinding.IdentifyAssignStatusHelpFragmentBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // The view is inflated without attaching and then added by hand when attachToParent is true;
    // that path needs a non-null parent.
    View view = inflater.inflate(R.layout.identify_assign_status_help_fragment, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

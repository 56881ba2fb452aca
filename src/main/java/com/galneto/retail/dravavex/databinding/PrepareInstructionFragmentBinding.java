/*
 * Gives typed access to the prepare-instruction fragment's header subtitle, header title and
 * separator under a ConstraintLayout root. inflate builds the tree and passes its root to bind,
 * which needs all three views and throws a NullPointerException naming the first absent one.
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

public final class PrepareInstructionFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView instructionHeaderSubtitleTv;

  @NonNull
  public final TypeFacedTextView instructionHeaderTitleTv;

  @NonNull
  public final View separator;

  private PrepareInstructionFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFacedTextView instructionHeaderSubtitleTv,
      @NonNull TypeFacedTextView instructionHeaderTitleTv, @NonNull View separator) {
    this.rootView = rootView;
    this.instructionHeaderSubtitleTv = instructionHeaderSubtitleTv;
    this.instructionHeaderTitleTv = instructionHeaderTitleTv;
    this.separator = separator;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepareInstructionFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepareInstructionFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind sees the layout root and not parent; attaching is done by hand,
    // so a null parent with attachToParent true throws NullPointerException.
    View root = inflater.inflate(R.layout.prepare_instruction_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepareInstructionFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The three lookups stop at the first miss. For example, with subtitle and title present but
    // no separator, id is R.id.separator when the block is left, so the message names separator.
    missingId: {
      id = R.id.instruction_header_subtitle_tv;
      TypeFacedTextView instructionHeaderSubtitleTv = ViewBindings.findChildViewById(rootView, id);
      if (instructionHeaderSubtitleTv == null) {
        break missingId;
      }

      id = R.id.instruction_header_title_tv;
      TypeFacedTextView instructionHeaderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (instructionHeaderTitleTv == null) {
        break missingId;
      }

      id = R.id.separator;
      View separator = ViewBindings.findChildViewById(rootView, id);
      if (separator == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new PrepareInstructionFragmentBinding((ConstraintLayout) rootView,
          instructionHeaderSubtitleTv, instructionHeaderTitleTv, separator);
    }
    // getResourceName turns the numeric id left by the failed lookup into its resource name for
    // the message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

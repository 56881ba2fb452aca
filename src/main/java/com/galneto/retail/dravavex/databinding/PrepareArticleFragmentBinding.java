/*
 * Gives typed access to the prepare-article fragment's header title and results scroll view under
 * a ConstraintLayout root. inflate builds the tree and passes its root to bind, which requires
 * both views and throws a NullPointerException naming the first one it cannot find.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.core.widget.NestedScrollView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class PrepareArticleFragmentBinding implements ViewBinding {
  @NonNull
  private final ConstraintLayout rootView;

  @NonNull
  public final TypeFacedTextView prepareArticleHeaderTitleTv;

  @NonNull
  public final NestedScrollView prepareArticleResultsSv;

  private PrepareArticleFragmentBinding(@NonNull ConstraintLayout rootView,
      @NonNull TypeFacedTextView prepareArticleHeaderTitleTv,
      @NonNull NestedScrollView prepareArticleResultsSv) {
    this.rootView = rootView;
    this.prepareArticleHeaderTitleTv = prepareArticleHeaderTitleTv;
    this.prepareArticleResultsSv = prepareArticleResultsSv;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static PrepareArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static PrepareArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflated unattached so bind receives the layout root rather than parent; with attachToParent
    // true the root is added by hand, and a null parent then throws NullPointerException.
    View root = inflater.inflate(R.layout.prepare_article_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static PrepareArticleFragmentBinding bind(@NonNull View rootView) {
    int id;
    // The title is looked up before the scroll view, so if both are absent the loop exits with id
    // set to prepare_article_header_title_tv and that name appears in the message.
    missingId: {
      id = R.id.prepare_article_header_title_tv;
      TypeFacedTextView prepareArticleHeaderTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (prepareArticleHeaderTitleTv == null) {
        break missingId;
      }

      id = R.id.prepare_article_results_sv;
      NestedScrollView prepareArticleResultsSv = ViewBindings.findChildViewById(rootView, id);
      if (prepareArticleResultsSv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ConstraintLayout.
      return new PrepareArticleFragmentBinding((ConstraintLayout) rootView,
          prepareArticleHeaderTitleTv, prepareArticleResultsSv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

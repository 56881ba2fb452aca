/*
 * Wraps the assignable-statuses fragment layout: a ConstraintLayout root holding a
 * TypeFacedTextView header, two plain View children, a RelativeLayout container and a
 * RecyclerView. bind finds the five children by id in a fixed order and builds the holder only
 * when all of them exist; otherwise it throws with the resource name of the first one missing. The
 * inflate overloads create the layout and pass it to bind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class IdentifyAssignableStatusesFragmentBinding implements ViewBinding {

  @NonNull
  private final androidx.constraintlayout.widget.ConstraintLayout rootView;

  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView articleStatusHeader;

  @NonNull
  public final android.view.View bottomLine;

  @NonNull
  public final android.widget.RelativeLayout containerStatusList;

  /**
   * bind sets no adapter or layout manager on this list; that is left to whoever holds the
   * binding.
   */
  @NonNull
  public final androidx.recyclerview.widget.RecyclerView recyclerViewStatusList;

  @NonNull
  public final android.view.View topTasksBorder;

  private IdentifyAssignableStatusesFragmentBinding(
      @NonNull androidx.constraintlayout.widget.ConstraintLayout rootView,
      @NonNull com.galneto.retail.dravavex.view.TypeFacedTextView articleStatusHeader,
      @NonNull android.view.View bottomLine,
      @NonNull android.widget.RelativeLayout containerStatusList,
      @NonNull androidx.recyclerview.widget.RecyclerView recyclerViewStatusList,
      @NonNull android.view.View topTasksBorder
  ) {
    this.rootView = rootView;;
    this.articleStatusHeader = articleStatusHeader;
    this.bottomLine = bottomLine;
    this.containerStatusList = containerStatusList;
    this.recyclerViewStatusList = recyclerViewStatusList;
    this.topTasksBorder = topTasksBorder;
  }

  @Override
  @NonNull
  public androidx.constraintlayout.widget.ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesFragmentBinding bind(
      @NonNull View rootView
  ) {
    // id always holds the view being looked up, so it names the missing one on failure
    int id = R.id.article_status_header;
    // Each nested check sets id before its lookup; for example, a layout missing only
    // recycler_view_status_list passes three checks, stops there, and the message names that id.
    TypeFacedTextView articleStatusHeader_ = (TypeFacedTextView) ViewBindings.findChildViewById(rootView, id);
    if (articleStatusHeader_ != null) {
      id = R.id.bottom_line;
      // bottom_line and top_tasks_border are looked up without a cast, so any View type satisfies
      // them.
      View bottomLine_ = ViewBindings.findChildViewById(rootView, id);
      if (bottomLine_ != null) {
        id = R.id.container_status_list;
        RelativeLayout containerStatusList_ = (RelativeLayout) ViewBindings.findChildViewById(rootView, id);
        if (containerStatusList_ != null) {
          id = R.id.recycler_view_status_list;
          RecyclerView recyclerViewStatusList_ = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
          if (recyclerViewStatusList_ != null) {
            id = R.id.top_tasks_border;
            View topTasksBorder_ = ViewBindings.findChildViewById(rootView, id);
            if (topTasksBorder_ != null) {
              // The root must be a ConstraintLayout; any other root type throws ClassCastException
              // here.
              return new com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesFragmentBinding((ConstraintLayout) rootView,
                articleStatusHeader_,
                bottomLine_,
                containerStatusList_,
                recyclerViewStatusList_,
                topTasksBorder_);
            }
          }
        }
      }
    }
    // Reached only after a null lookup, when id still holds the id of the view that failed.
    String resourceName = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(resourceName));
  }

  @NonNull
  public static com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesFragmentBinding inflate(
      @NonNull LayoutInflater inflater
  ) {
    // Inflates with no parent and does not attach.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static com.galneto.retail.dravavex.databinding.IdentifyAssignableStatusesFragmentBinding inflate(
      @NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent,
      boolean attachToParent
  ) {
    // Passing the parent while not attaching lets the layout params be built for it; the manual
    // addView needs a non-null parent when attachToParent is true.
    View view = inflater.inflate(R.layout.identify_assignable_statuses_fragment, parent, false);
    if (attachToParent) {
      parent.addView(view);
    }
    return bind(view);
  }
}

/*
 * Gives typed access to the two views of shipments_outgoing_overview_tab_view: a title icon and a
 * title text inside a root LinearLayout. inflate creates the view and hands it to bind. bind looks
 * up both children by id and throws NullPointerException naming the first id it cannot find.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Final and immutable: the three view references are fixed at construction and only bind can
 * create an instance.
 */
public final class ShipmentsOutgoingOverviewTabViewBinding implements ViewBinding {
  @NonNull
  private final LinearLayout rootView;

  @NonNull
  public final ImageView shipmentsOverviewTabTitleIv;

  @NonNull
  public final TypeFacedTextView shipmentsOverviewTabTitleTv;

  private ShipmentsOutgoingOverviewTabViewBinding(@NonNull LinearLayout rootView,
      @NonNull ImageView shipmentsOverviewTabTitleIv,
      @NonNull TypeFacedTextView shipmentsOverviewTabTitleTv) {
    this.rootView = rootView;
    this.shipmentsOverviewTabTitleIv = shipmentsOverviewTabTitleIv;
    this.shipmentsOverviewTabTitleTv = shipmentsOverviewTabTitleTv;
  }

  @Override
  @NonNull
  public LinearLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static ShipmentsOutgoingOverviewTabViewBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent, so the caller must attach the returned root itself.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ShipmentsOutgoingOverviewTabViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Always inflates with attach false and then adds the root explicitly, so the root returned to
    // bind is the inflated view rather than the parent. With attachToParent true, a null parent
    // throws NullPointerException on addView.
    View root = inflater.inflate(R.layout.shipments_outgoing_overview_tab_view, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ShipmentsOutgoingOverviewTabViewBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before checking, so when a break leaves this block, id names the view
    // that was missing.
    missingId: {
      id = R.id.shipments_overview_tab_title_iv;
      ImageView shipmentsOverviewTabTitleIv = ViewBindings.findChildViewById(rootView, id);
      if (shipmentsOverviewTabTitleIv == null) {
        break missingId;
      }

      id = R.id.shipments_overview_tab_title_tv;
      TypeFacedTextView shipmentsOverviewTabTitleTv = ViewBindings.findChildViewById(rootView, id);
      if (shipmentsOverviewTabTitleTv == null) {
        break missingId;
      }

      // The cast requires the root to be a LinearLayout; any other root type throws
      // ClassCastException.
      return new ShipmentsOutgoingOverviewTabViewBinding((LinearLayout) rootView,
          shipmentsOverviewTabTitleIv, shipmentsOverviewTabTitleTv);
    }
    // Turns the missing id into its resource name for the exception message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

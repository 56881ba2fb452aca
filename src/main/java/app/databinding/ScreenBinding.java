/*
 * Finds fourteen child views of a screen layout, text views and image views, and keeps them
 * alongside the LinearLayout root, with no data binding variables. inflate inflates the layout,
 * optionally attaches it, and hands the root to bind. bind looks up each view by id in a fixed
 * order and builds the object only when all are present. Otherwise it stops at the first missing
 * id and reports that id's resource name.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class ScreenBinding implements ViewBinding {
  /**
   * bind casts whatever root it receives to LinearLayout, so the layout's root must be one.
   */
  private final LinearLayout rootView;

  public final TypeFacedTextView actionTextView;

  public final TypeFacedTextView amountView;

  public final AppCompatImageView badgeIconView;

  public final TypeFacedTextView badgeTextView;

  public final TypeFacedTextView detailView;

  public final TypeFacedTextView labelView;

  public final TypeFacedTextView noteView;

  public final AppCompatImageView statusIconView;

  public final TypeFacedTextView statusTextView;

  public final TypeFacedTextView totalView;

  public final TypeFacedTextView titleView;

  public final AppCompatImageView iconView;

  public final TypeFacedTextView valueView;

  public final AppCompatImageView actionIconView;

  /**
   * Private, so instances come only from bind, which has already checked that every view argument
   * is non-null.
   */
  private ScreenBinding(LinearLayout rootView,
      TypeFacedTextView actionTextView, TypeFacedTextView amountView,
      AppCompatImageView badgeIconView, TypeFacedTextView badgeTextView,
      TypeFacedTextView detailView, TypeFacedTextView labelView,
      TypeFacedTextView noteView, AppCompatImageView statusIconView,
      TypeFacedTextView statusTextView, TypeFacedTextView totalView,
      TypeFacedTextView titleView, AppCompatImageView iconView,
      TypeFacedTextView valueView, AppCompatImageView actionIconView) {
    this.rootView = rootView;
    this.actionTextView = actionTextView;
    this.amountView = amountView;
    this.badgeIconView = badgeIconView;
    this.badgeTextView = badgeTextView;
    this.detailView = detailView;
    this.labelView = labelView;
    this.noteView = noteView;
    this.statusIconView = statusIconView;
    this.statusTextView = statusTextView;
    this.totalView = totalView;
    this.titleView = titleView;
    this.iconView = iconView;
    this.valueView = valueView;
    this.actionIconView = actionIconView;
  }

  @Override
  public LinearLayout getRoot() {
    return rootView;
  }

  public static ScreenBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Passing parent with attachToRoot false still lets the inflater build the root's layout
    // params from it. If attachToParent is true, parent must not be null, or addView throws.
    View root = inflater.inflate(app.resources.AppIds.ResourceIdsBlockOne.screenLayout, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  /**
   * Throws a NullPointerException naming the first missing view, and a ClassCastException from the
   * final cast if rootView is not a LinearLayout.
   */
  public static ScreenBinding bind(View rootView) {
    // Declared outside the labelled block so the error path after it still knows which lookup
    // failed.
    int id;
    // Each break jumps past the constructor call to the error code, with id still holding the
    // lookup that failed. Reaching the end of the block means all fourteen views were found.
    missingId: {
      id = app.resources.AppIds.ResourceIds.actionText;
      TypeFacedTextView actionTextView = ViewBindings.findChildViewById(rootView, id);
      if (actionTextView == null) {
        break missingId;
      }

      id = app.resources.AppIds.ResourceIds.icon;
      AppCompatImageView iconView = ViewBindings.findChildViewById(rootView, id);
      if (iconView == null) {
        break missingId;
      }

      id = app.resources.AppIds.ResourceIds.label;
      TypeFacedTextView labelView = ViewBindings.findChildViewById(rootView, id);
      if (labelView == null) {
        break missingId;
      }

      id = app.resources.AppIds.ResourceIds.value;
      TypeFacedTextView valueView = ViewBindings.findChildViewById(rootView, id);
      if (valueView == null) {
        break missingId;
      }

      id = app.resources.AppIds.ResourceIds.detail;
      TypeFacedTextView detailView = ViewBindings.findChildViewById(rootView, id);
      if (detailView == null) {
        break missingId;
      }

      id = app.resources.AppIds.ResourceIds.statusIcon;
      AppCompatImageView statusIconView = ViewBindings.findChildViewById(rootView, id);
      if (statusIconView == null) {
        break missingId;
      }

      id = app.resources.AppIds.ResourceIds.statusText;
      TypeFacedTextView statusTextView = ViewBindings.findChildViewById(rootView, id);
      if (statusTextView == null) {
        break missingId;
      }

      id = app.resources.AppIds.ResourceIds.amount;
      TypeFacedTextView amountView = ViewBindings.findChildViewById(rootView, id);
      if (amountView == null) {
        break missingId;
      }

      id = app.resources.AppIds.ResourceIds.total;
      TypeFacedTextView totalView = ViewBindings.findChildViewById(rootView, id);
      if (totalView == null) {
        break missingId;
      }

      id = app.resources.AppIds.ResourceIds.badgeIcon;
      AppCompatImageView badgeIconView = ViewBindings.findChildViewById(rootView, id);
      if (badgeIconView == null) {
        break missingId;
      }

      id = app.resources.AppIds.ResourceIds.badgeText;
      TypeFacedTextView badgeTextView = ViewBindings.findChildViewById(rootView, id);
      if (badgeTextView == null) {
        break missingId;
      }

      id = app.resources.AppIds.ResourceIds.note;
      TypeFacedTextView noteView = ViewBindings.findChildViewById(rootView, id);
      if (noteView == null) {
        break missingId;
      }

      id = app.resources.AppIds.ResourceIds.actionIcon;
      AppCompatImageView actionIconView = ViewBindings.findChildViewById(rootView, id);
      if (actionIconView == null) {
        break missingId;
      }

      // Title is checked last. For example, if both title and actionText were missing, the message
      // names actionText, the first in this order.
      id = app.resources.AppIds.ResourceIds.title;
      TypeFacedTextView titleView = ViewBindings.findChildViewById(rootView, id);
      if (titleView == null) {
        break missingId;
      }

      return new ScreenBinding((LinearLayout) rootView, actionTextView, amountView, badgeIconView,
          badgeTextView, detailView, labelView, noteView, statusIconView, statusTextView,
          totalView, titleView, iconView, valueView, actionIconView);
    }
    // getResourceName turns the numeric id into its full resource name for the message. It throws
    // Resources.NotFoundException if the id is unknown.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

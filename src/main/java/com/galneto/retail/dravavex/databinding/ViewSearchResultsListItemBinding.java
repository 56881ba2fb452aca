/*
 * Holds direct references to the four child views of a search result list item whose root is a
 * ResultsListViewItem. The inflate methods create the layout and pass its root to bind. bind looks
 * up each child by id and stops at the first one that is missing, throwing an exception that names
 * that id's resource. The class only holds the views and sets no content.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.search.results.ResultsListViewItem;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class ViewSearchResultsListItemBinding implements ViewBinding {
  /**
   * Typed as ResultsListViewItem, so getRoot returns that type without a cast at the call site.
   */
  @NonNull
  private final ResultsListViewItem rootView;

  @NonNull
  public final View viewSearchResultsListitemDivider;

  @NonNull
  public final TypeFacedTextView viewSearchResultsListitemEpcuriTv;

  @NonNull
  public final TypeFacedTextView viewSearchResultsListitemNameTv;

  @NonNull
  public final ImageView viewSearchResultsListitemSignaltv;

  private ViewSearchResultsListItemBinding(@NonNull ResultsListViewItem rootView,
      @NonNull View viewSearchResultsListitemDivider,
      @NonNull TypeFacedTextView viewSearchResultsListitemEpcuriTv,
      @NonNull TypeFacedTextView viewSearchResultsListitemNameTv,
      @NonNull ImageView viewSearchResultsListitemSignaltv) {
    this.rootView = rootView;
    this.viewSearchResultsListitemDivider = viewSearchResultsListitemDivider;
    this.viewSearchResultsListitemEpcuriTv = viewSearchResultsListitemEpcuriTv;
    this.viewSearchResultsListitemNameTv = viewSearchResultsListitemNameTv;
    this.viewSearchResultsListitemSignaltv = viewSearchResultsListitemSignaltv;
  }

  @Override
  @NonNull
  public ResultsListViewItem getRoot() {
    return rootView;
  }

  @NonNull
  public static ViewSearchResultsListItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates detached, with no parent.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static ViewSearchResultsListItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates with attachToRoot false and adds the view afterwards, so the parent still supplies
    // layout params and bind always gets the inflated root; parent must be non-null when
    // attachToParent is true.
    View root = inflater.inflate(R.layout.view_search_results_list_item, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static ViewSearchResultsListItemBinding bind(@NonNull View rootView) {
    int id;
    // Each lookup sets id before searching, so after a break id names the view that was not found.
    // Example: if the name view is missing, the first two lookups succeed, id holds
    // view_search_results_listitem_name_tv, and the message ends with its resource name.
    missingId: {
      id = R.id.view_search_results_listitem_divider;
      View viewSearchResultsListitemDivider = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchResultsListitemDivider == null) {
        break missingId;
      }

      id = R.id.view_search_results_listitem_epcuri_tv;
      TypeFacedTextView viewSearchResultsListitemEpcuriTv = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchResultsListitemEpcuriTv == null) {
        break missingId;
      }

      id = R.id.view_search_results_listitem_name_tv;
      TypeFacedTextView viewSearchResultsListitemNameTv = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchResultsListitemNameTv == null) {
        break missingId;
      }

      id = R.id.view_search_results_listitem_signaltv;
      ImageView viewSearchResultsListitemSignaltv = ViewBindings.findChildViewById(rootView, id);
      if (viewSearchResultsListitemSignaltv == null) {
        break missingId;
      }

      // The cast throws ClassCastException if rootView is not a ResultsListViewItem.
      return new ViewSearchResultsListItemBinding((ResultsListViewItem) rootView,
          viewSearchResultsListitemDivider, viewSearchResultsListitemEpcuriTv,
          viewSearchResultsListitemNameTv, viewSearchResultsListitemSignaltv);
    }
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

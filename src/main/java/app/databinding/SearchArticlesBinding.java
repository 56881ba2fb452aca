/*
 * Wraps the search_articles layout, whose root must be a SearchArticlesView, and exposes its
 * header text, expandable list, progress bar and search field. inflate builds the view tree and
 * bind looks up each child view. If a child is missing, bind throws a NullPointerException that
 * names the first missing view id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.R;
import com.galneto.retail.dravavex.articlelookup.list.widget.searcharticles.SearchArticlesView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class SearchArticlesBinding implements ViewBinding {
  /**
   * Returned by getRoot, typed as the layout's root class.
   */
  @NonNull
  private final SearchArticlesView rootView;

  @NonNull
  public final TypeFacedTextView headerText;

  @NonNull
  public final ExpandableListView listView;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final EditText searchEditText;

  private SearchArticlesBinding(@NonNull SearchArticlesView rootView,
      @NonNull TypeFacedTextView headerText, @NonNull ExpandableListView listView,
      @NonNull ProgressBar progressBar, @NonNull EditText searchEditText) {
    this.rootView = rootView;
    this.headerText = headerText;
    this.listView = listView;
    this.progressBar = progressBar;
    this.searchEditText = searchEditText;
  }

  @Override
  @NonNull
  public SearchArticlesView getRoot() {
    return rootView;
  }

  @NonNull
  public static SearchArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, null, false);
  }

  @NonNull
  public static SearchArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Inflates without attaching and adds the view afterwards, so the result is always the
    // inflated root rather than the parent; passing attachToParent true needs a non-null parent.
    View root = inflater.inflate(R.layout.search_articles, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static SearchArticlesBinding bind(@NonNull View rootView) {
    // id is updated before each lookup, so after a break it holds the id that was not found.
    int id;
    missingId: {
      id = R.id.headerText;
      // findChildViewById searches beneath rootView rather than matching rootView itself.
      TypeFacedTextView headerText = (TypeFacedTextView) ViewBindings.findChildViewById(rootView, id);
      if (headerText == null) {
        break missingId;
      }

      id = R.id.listView;
      ExpandableListView listView = (ExpandableListView) ViewBindings.findChildViewById(rootView, id);
      if (listView == null) {
        break missingId;
      }

      id = R.id.progressBar;
      ProgressBar progressBar = (ProgressBar) ViewBindings.findChildViewById(rootView, id);
      if (progressBar == null) {
        break missingId;
      }

      id = R.id.searchEditText;
      EditText searchEditText = (EditText) ViewBindings.findChildViewById(rootView, id);
      if (searchEditText == null) {
        break missingId;
      }

      // The cast throws ClassCastException if the layout root is some other view type.
      return new SearchArticlesBinding((SearchArticlesView) rootView, headerText, listView,
          progressBar, searchEditText);
    }
    // getResourceName turns the numeric id into its full resource name for the error message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}

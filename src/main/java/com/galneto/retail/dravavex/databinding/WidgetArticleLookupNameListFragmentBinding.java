/*
 * Holds direct references to the four child views of the article lookup name list layout, whose
 * root is a SearchArticlesView. inflate creates the layout and then bind looks up each child by
 * ID, so an instance only exists when every required view is present.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ExpandableListView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.articlelookup.list.widget.searcharticles.SearchArticlesView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public final class WidgetArticleLookupNameListFragmentBinding implements ViewBinding {
  @NonNull
  private final SearchArticlesView rootView;

  @NonNull
  public final TypeFacedTextView articleLookupResultsHelpText;

  @NonNull
  public final ExpandableListView articleLookupResultsList;

  @NonNull
  public final ProgressBar articleLookupResultsPb;

  @NonNull
  public final EditText articleLookupSearchEt;

  private WidgetArticleLookupNameListFragmentBinding(@NonNull SearchArticlesView rootView,
      @NonNull TypeFacedTextView articleLookupResultsHelpText,
      @NonNull ExpandableListView articleLookupResultsList,
      @NonNull ProgressBar articleLookupResultsPb, @NonNull EditText articleLookupSearchEt) {
    this.rootView = rootView;
    this.articleLookupResultsHelpText = articleLookupResultsHelpText;
    this.articleLookupResultsList = articleLookupResultsList;
    this.articleLookupResultsPb = articleLookupResultsPb;
    this.articleLookupSearchEt = articleLookupSearchEt;
  }

  @Override
  @NonNull
  public SearchArticlesView getRoot() {
    return rootView;
  }

  @NonNull
  public static WidgetArticleLookupNameListFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    // Inflates without a parent and without attaching.
    return inflate(inflater, null, false);
  }

  @NonNull
  public static WidgetArticleLookupNameListFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // The layout is always inflated unattached and added afterwards, so bind receives the layout
    // root itself; when attachToParent is true, parent must not be null.
    View root = inflater.inflate(R.layout.widget_article_lookup_name_list_fragment, parent, false);
    if (attachToParent) {
      parent.addView(root);
      }
    return bind(root);
    }

  @NonNull
  public static WidgetArticleLookupNameListFragmentBinding bind(@NonNull View rootView) {
        int id;
        // The labelled block is left at the first missing child, and id still holds that child's
        // ID for the error message.
        missingId
  :
        {
        id = R.id.article_lookup_results_help_text;
        TypeFacedTextView articleLookupResultsHelpText = ViewBindings.findChildViewById(rootView, id);
        if (articleLookupResultsHelpText == null) {
        break missingId;
        }

        id = R.id.article_lookup_results_list;
        ExpandableListView articleLookupResultsList = ViewBindings.findChildViewById(rootView, id);
        if (articleLookupResultsList == null) {
        break missingId;
        }

        id = R.id.article_lookup_results_pb;
        ProgressBar articleLookupResultsPb = ViewBindings.findChildViewById(rootView, id);
        if (articleLookupResultsPb == null) {
        break missingId;
        }

        id = R.id.article_lookup_search_et;
        EditText articleLookupSearchEt = ViewBindings.findChildViewById(rootView, id);
        if (articleLookupSearchEt == null) {
        break missingId;
        }

        // The root is cast to SearchArticlesView, so a layout with a different root type fails
        // here with ClassCastException.
        return new WidgetArticleLookupNameListFragmentBinding((SearchArticlesView) rootView,
            articleLookupResultsHelpText, articleLookupResultsList, articleLookupResultsPb,
            articleLookupSearchEt);
        }
        // Reached only through break; the ID is turned into its resource name so the exception
        // names the missing view.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
        }
        }

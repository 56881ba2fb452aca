/*
 * Declares the typed binding for the option-list row layout. It holds the row's count and name
 * text views and two variables: an ArticleRowModel and the shared list view model. Static
 * factories inflate the row layout or bind an existing view of it. Storing a variable and
 * refreshing the views is left to the subclass, and the getters return the stored fields.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.article.optionlist.EvveVexListWidgetViewModel;
import com.galneto.retail.dravavex.widget.article.optionlist.models.ArticleRowModel;

public abstract class WidgetEvveVexListRowBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView widgetEvveVexListOptionRowCount;

  @NonNull
  public final TypeFacedTextView widgetEvveVexListOptionRowName;

  /**
   * The subclass setters write these fields, and the getters below return them as stored, null
   * included.
   */
  protected ArticleRowModel mArticleModel;

  protected EvveVexListWidgetViewModel mViewModel;

  /**
   * Only the two text views are exposed here; the row's root container is not passed to this
   * constructor.
   */
  protected WidgetEvveVexListRowBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView widgetEvveVexListOptionRowCount,
      TypeFacedTextView widgetEvveVexListOptionRowName) {
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetEvveVexListOptionRowCount = widgetEvveVexListOptionRowCount;
    this.widgetEvveVexListOptionRowName = widgetEvveVexListOptionRowName;
  }

  /**
   * The subclass must store the value in mArticleModel, because getArticleModel reads that field
   * directly.
   */
  public abstract void setArticleModel(@Nullable ArticleRowModel articleModel);

  @Nullable
  public ArticleRowModel getArticleModel() {
    return mArticleModel;
  }

  public abstract void setViewModel(
      @Nullable EvveVexListWidgetViewModel viewModel);

  @Nullable
  public EvveVexListWidgetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * With attachToRoot true the inflated row is added to root; with false, root only supplies
   * layout params.
   */
  @NonNull
  public static WidgetEvveVexListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetEvveVexListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetEvveVexListRowBinding>inflateInternal(inflater, R.layout.widget_article_option_list_row, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the row gets no parent layout params until it is added somewhere.
   */
  @NonNull
  public static WidgetEvveVexListRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetEvveVexListRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetEvveVexListRowBinding>inflateInternal(inflater, R.layout.widget_article_option_list_row, null, false, component);
  }

  /**
   * Wraps a view already inflated from the row layout instead of inflating a new one.
   */
  public static WidgetEvveVexListRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetEvveVexListRowBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetEvveVexListRowBinding)bind(component, view, R.layout.widget_article_option_list_row);
  }
}

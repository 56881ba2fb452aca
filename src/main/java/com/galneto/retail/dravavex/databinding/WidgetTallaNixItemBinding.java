/*
 * Declares the typed handles and the inflate and bind factories for one row of the sizes list,
 * with three variables, an article, its quantity info and a view model, each kept in a protected
 * field that its abstract setter fills and its getter returns. All factories use
 * R.layout.widget_article_sizes_item, so that layout and this type must stay paired.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import tallanix.TallaNixViewModel;
import app.article5.QuantityInfo;

public abstract class WidgetTallaNixItemBinding extends ViewDataBinding {
  /**
   * Final view fields are fixed at construction; chevron has no expression and is only exposed
   * here.
   */
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TypeFacedTextView sizeTv;

  @NonNull
  public final TypeFacedTextView stockTv;

  /**
   * Null until setArticle runs; the row click passes whatever value this holds at tap time.
   */
  protected Article mArticle;

  protected QuantityInfo mQuantityInfo;

  /**
   * Read at click time rather than at bind, so a later set takes effect on the next tap.
   */
  protected TallaNixViewModel mViewModel;

  protected WidgetTallaNixItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevron, TypeFacedTextView sizeTv, TypeFacedTextView stockTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.sizeTv = sizeTv;
    this.stockTv = stockTv;
  }

  /**
   * Abstract so the subclass can pair the store with its own dirty bit and rebind.
   */
  public abstract void setArticle(@Nullable Article article);

  @Nullable
  public Article getArticle() {
    return mArticle;
  }

  public abstract void setQuantityInfo(@Nullable QuantityInfo quantityInfo);

  @Nullable
  public QuantityInfo getQuantityInfo() {
    return mQuantityInfo;
  }

  public abstract void setViewModel(@Nullable TallaNixViewModel viewModel);

  @Nullable
  public TallaNixViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static WidgetTallaNixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the default component; attachToRoot true adds the row to root.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static WidgetTallaNixItemBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static WidgetTallaNixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<WidgetTallaNixItemBinding>inflateInternal(inflater, R.layout.widget_article_sizes_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static WidgetTallaNixItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetTallaNixItemBinding>inflateInternal(inflater, R.layout.widget_article_sizes_item, null, false, component);
  }

  public static WidgetTallaNixItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetTallaNixItemBinding bind(@NonNull View view, @Nullable Object component) {
    // view should come from widget_article_sizes_item, since that id selects the binding type
    // returned here.
    return (WidgetTallaNixItemBinding)bind(component, view, R.layout.widget_article_sizes_item);
  }
}

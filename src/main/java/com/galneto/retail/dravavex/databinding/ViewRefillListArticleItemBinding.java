/*
 * Gives typed access to the refill list article item layout. Its only content is a nullable
 * RefillArticleDecorator variable, with no views exposed as fields. The concrete subclass
 * implements setRefillArticle and applies the article to the layout, and getRefillArticle returns
 * what was last stored. The static inflate and bind overloads delegate to the data binding library
 * with R.layout.view_refill_list_article_item.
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
import com.galneto.retail.dravavex.refill.RefillArticleDecorator;

/**
 * Base binding class for the refill list article item layout.
 */
public abstract class ViewRefillListArticleItemBinding extends ViewDataBinding {
  /**
   * Written only through setRefillArticle in the subclass. It stays null until an article is set.
   */
  @Nullable
  protected RefillArticleDecorator refillArticle;

  /**
   * Takes no view arguments, because the layout's views are reached only inside the subclass.
   */
  protected ViewRefillListArticleItemBinding(Object _bindingComponent, View _root,
      int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  /**
   * Implementations store the article here. Null is allowed.
   */
  public abstract void setRefillArticle(@Nullable RefillArticleDecorator refillArticle);

  @Nullable
  public RefillArticleDecorator getRefillArticle() {
    return refillArticle;
  }

  @NonNull
  public static ViewRefillListArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component registered with DataBindingUtil.setDefaultComponent, which may be null.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRefillListArticleItemBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent and attachToRoot false, so the root's layout params are not resolved
    // against a container.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRefillListArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ViewRefillListArticleItemBinding>inflate(inflater, R.layout.view_refill_list_article_item, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewRefillListArticleItemBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ViewRefillListArticleItemBinding>inflate(inflater, R.layout.view_refill_list_article_item, null, false, component);
  }

  /**
   * Wraps a view already inflated from this layout instead of inflating a new one.
   */
  public static ViewRefillListArticleItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRefillListArticleItemBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewRefillListArticleItemBinding)bind(component, view, R.layout.view_refill_list_article_item);
  }
}

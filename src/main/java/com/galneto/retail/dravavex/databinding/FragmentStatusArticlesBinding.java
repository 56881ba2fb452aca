/*
 * Base binding type that exposes the lookup button as a typed field and holds the view model that
 * the concrete binding reads. Its static inflate and bind methods go through ViewDataBinding with
 * the fragment_status_articles layout, using DataBindingUtil's default component unless one is
 * passed in. setViewModel is abstract so the subclass can mark dirty bits and schedule a rebind.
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
import app.status.ArticleStatusViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding for R.layout.fragment_status_articles: an article lookup button plus the
 * ArticleStatusViewModel variable.
 */
public abstract class FragmentStatusArticlesBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView statusDowngradeReader;

  /**
   * Null until setViewModel is called; the subclass reads it both when binding and when the button
   * is tapped.
   */
  protected ArticleStatusViewModel mViewModel;

  protected FragmentStatusArticlesBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView statusDowngradeReader) {
    super(_bindingComponent, _root, _localFieldCount);
    this.statusDowngradeReader = statusDowngradeReader;
  }

  public abstract void setViewModel(@Nullable ArticleStatusViewModel viewModel);

  @Nullable
  public ArticleStatusViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentStatusArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Delegates using the default component from DataBindingUtil.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentStatusArticlesBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached anywhere.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static FragmentStatusArticlesBinding bind(@NonNull View view) {
    // view must be the root of a fragment_status_articles layout, or the cast below fails.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentStatusArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentStatusArticlesBinding>inflateInternal(inflater, R.layout.fragment_status_articles, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentStatusArticlesBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentStatusArticlesBinding>inflateInternal(inflater, R.layout.fragment_status_articles, null, false, component);
  }

  @Deprecated
  public static FragmentStatusArticlesBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (FragmentStatusArticlesBinding)bind(component, view, R.layout.fragment_status_articles);
  }
}

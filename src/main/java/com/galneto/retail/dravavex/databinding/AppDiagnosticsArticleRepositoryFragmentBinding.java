/*
 * Declares the binding type for the article repository diagnostics fragment: it exposes the spacer
 * view, stores the view model the concrete binding receives, and offers bind and inflate entry
 * points. Every entry point ends in ViewDataBinding's bind or inflateInternal with this fragment's
 * layout. The overloads without a component supply DataBindingUtil's default component, and the
 * result is cast to this type.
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
import com.galneto.retail.dravavex.status.debug.article.ArticleRepositoryDetailsViewModel;

public abstract class AppDiagnosticsArticleRepositoryFragmentBinding extends ViewDataBinding {
  @NonNull
  public final View spacer;

  /**
   * Written by the subclass's setViewModel and read by getViewModel and during binding; it stays
   * null until a view model is set.
   */
  protected ArticleRepositoryDetailsViewModel mViewModel;

  protected AppDiagnosticsArticleRepositoryFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, View spacer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.spacer = spacer;
  }

  /**
   * Implementations store the model and schedule a rebind so its data reaches the views.
   */
  public abstract void setViewModel(@Nullable ArticleRepositoryDetailsViewModel viewModel);

  @Nullable
  public ArticleRepositoryDetailsViewModel getViewModel() {
    return mViewModel;
  }

  public static AppDiagnosticsArticleRepositoryFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static AppDiagnosticsArticleRepositoryFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The cast assumes the view was inflated from this fragment's layout, since
    // ViewDataBinding.bind chooses the binding class from that layout id.
    return (AppDiagnosticsArticleRepositoryFragmentBinding)bind(component, view, R.layout.app_diagnostics_article_repository_fragment);
  }

  @NonNull
  public static AppDiagnosticsArticleRepositoryFragmentBinding inflate(
      @NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static AppDiagnosticsArticleRepositoryFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static AppDiagnosticsArticleRepositoryFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot,
      @Nullable Object component) {
    return (AppDiagnosticsArticleRepositoryFragmentBinding)inflateInternal(inflater, R.layout.app_diagnostics_article_repository_fragment, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static AppDiagnosticsArticleRepositoryFragmentBinding inflate(
      @NonNull LayoutInflater inflater, @Nullable Object component) {
    return (AppDiagnosticsArticleRepositoryFragmentBinding)inflateInternal(inflater, R.layout.app_diagnostics_article_repository_fragment, null, false, component);
  }
}

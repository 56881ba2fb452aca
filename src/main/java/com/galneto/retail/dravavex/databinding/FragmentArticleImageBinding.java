/*
 * Declares the data-binding handle for the article image layout. It holds a public reference to
 * its PhotoView and two variables, an option name string and a RefillSuggestionsAdapter kept in
 * mViewModel. A concrete subclass implements the setters for both variables. Inflate overloads
 * without a component fetch DataBindingUtil's default component and delegate to the deprecated
 * overloads, which inflate fragment_article_image through inflateInternal. bind resolves the
 * binding for that layout id and casts it to this type.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.github.chrisbanes.photoview.PhotoView;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.refill.RefillSuggestionsAdapter;

public abstract class FragmentArticleImageBinding extends ViewDataBinding {
  @NonNull
  public final PhotoView fragmentArticleImageIv;

  /**
   * Stored by the subclass setter and only read back here; null until set.
   */
  protected String mOptionName;

  protected RefillSuggestionsAdapter mViewModel;

  /**
   * _localFieldCount goes straight to the base class, which sizes its observer slots from it.
   */
  protected FragmentArticleImageBinding(Object _bindingComponent, View _root, int _localFieldCount,
      PhotoView fragmentArticleImageIv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentArticleImageIv = fragmentArticleImageIv;
  }

  public abstract void setOptionName(@Nullable String optionName);

  @Nullable
  public String getOptionName() {
    return mOptionName;
  }

  public abstract void setViewModel(@Nullable RefillSuggestionsAdapter viewModel);

  @Nullable
  public RefillSuggestionsAdapter getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static FragmentArticleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Fetches the default component at each call, so a component set later through DataBindingUtil
    // still applies.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentArticleImageBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentArticleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent, the root gets no layout params from a container and is not attached
    // anywhere.
    return ViewDataBinding.<FragmentArticleImageBinding>inflateInternal(inflater, R.layout.fragment_article_image, null, false, component);
  }

  @Deprecated
  @NonNull
  public static FragmentArticleImageBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentArticleImageBinding>inflateInternal(inflater, R.layout.fragment_article_image, root, attachToRoot, component);
  }

  public static FragmentArticleImageBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentArticleImageBinding bind(@NonNull View view, @Nullable Object component) {
    // The view must be the root of fragment_article_image for this cast to hold.
    return (FragmentArticleImageBinding)bind(component, view, R.layout.fragment_article_image);
  }
}

/*
 * Every inflate overload ends in ViewDataBinding.inflateInternal with the
 * solvotra2_resume_fragment layout id, and both bind overloads use the inherited lookup by that
 * id; the shorter forms only supply DataBindingUtil's default component. The subclass constructor
 * passes the views in once, and the model travels in through setViewModel into mViewModel.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.solvotra2.resume.ResumeViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Data-binding base for solvotra2_resume_fragment. It exposes the views and the current
 * ResumeViewModel, while the concrete subclass implements setViewModel and the rebinding.
 */
public abstract class Solvotra2ResumeFragmentBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout bottomButtonLayout;

  @NonNull
  public final TypeFacedTextView fragmentSolvotra2ResumeTitleTv;

  @NonNull
  public final TypeFacedTextView lobbyCheckAndFinishTv;

  /**
   * Null on a fresh binding; only the subclass's setViewModel assigns it, and getViewModel just
   * returns it.
   */
  protected ResumeViewModel mViewModel;

  /**
   * _localFieldCount goes to ViewDataBinding unchanged and sizes the table of observable slots the
   * subclass may register; the view fields are set only here.
   */
  protected Solvotra2ResumeFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, LinearLayout bottomButtonLayout,
      TypeFacedTextView fragmentSolvotra2ResumeTitleTv,
      TypeFacedTextView lobbyCheckAndFinishTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.bottomButtonLayout = bottomButtonLayout;
    this.fragmentSolvotra2ResumeTitleTv = fragmentSolvotra2ResumeTitleTv;
    this.lobbyCheckAndFinishTv = lobbyCheckAndFinishTv;
  }

  public abstract void setViewModel(@Nullable ResumeViewModel viewModel);

  @Nullable
  public ResumeViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static Solvotra2ResumeFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    // No parent and no attaching; the default component is supplied.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static Solvotra2ResumeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static Solvotra2ResumeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal is generic in its return type, so no explicit cast is needed; root receives
    // the view only when attachToRoot is true.
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_resume_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static Solvotra2ResumeFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Equivalent to the form above with a null root and attachToRoot false.
    return ViewDataBinding.inflateInternal(inflater, R.layout.solvotra2_resume_fragment, null, false, component);
  }

  public static Solvotra2ResumeFragmentBinding bind(@NonNull View view) {
    // Same lookup as below, with the default component.
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static Solvotra2ResumeFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    // The binding is looked up by this layout id, so the view passed in is expected to be the root
    // of solvotra2_resume_fragment.
    return (Solvotra2ResumeFragmentBinding)bind(component, view, R.layout.solvotra2_resume_fragment);
  }
}

/*
 * Declares the bindable surface of the print queue screen: three views exposed as final fields,
 * and three boolean flags (progress, empty, showContinueButton) that a subclass applies through
 * the abstract setters. Callers get an instance from inflate, which inflates
 * R.layout.fragment_print_queue, or from bind, which wraps a view that is already inflated. The
 * overloads without a component pass DataBindingUtil's default component. The getters only return
 * the last stored flag, so they reflect what was set, not what the views show at that moment.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;

public abstract class FragmentPrintQueueBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout continueButton;

  @NonNull
  public final RecyclerView fragmentPrintQueueRv;

  @NonNull
  public final ProgressBar progressBar2;

  /**
   * Stored by the concrete setters before they schedule a rebind; it holds false until one of them
   * is called.
   */
  protected boolean progress;

  protected boolean empty;

  protected boolean showContinueButton;

  protected FragmentPrintQueueBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout continueButton, RecyclerView fragmentPrintQueueRv, ProgressBar progressBar2) {
    super(_bindingComponent, _root, _localFieldCount);
    this.continueButton = continueButton;
    this.fragmentPrintQueueRv = fragmentPrintQueueRv;
    this.progressBar2 = progressBar2;
  }

  /**
   * The shown implementation stores the value, marks it dirty and requests a rebind, so the views
   * change on the next binding pass rather than during this call.
   */
  public abstract void setProgress(boolean progress);

  public boolean getProgress() {
    return this.progress;
  }

  public abstract void setEmpty(boolean empty);

  public boolean getEmpty() {
    return this.empty;
  }

  public abstract void setShowContinueButton(boolean showContinueButton);

  public boolean getShowContinueButton() {
    return this.showContinueButton;
  }

  @NonNull
  public static FragmentPrintQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FragmentPrintQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static FragmentPrintQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintQueueBinding>inflateInternal(inflater, R.layout.fragment_print_queue, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static FragmentPrintQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<FragmentPrintQueueBinding>inflateInternal(inflater, R.layout.fragment_print_queue, null, false, component);
  }

  public static FragmentPrintQueueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrintQueueBinding bind(@NonNull View view, @Nullable Object component) {
    // The cast assumes the view was inflated from fragment_print_queue.
    return (FragmentPrintQueueBinding)bind(component, view, R.layout.fragment_print_queue);
  }
}

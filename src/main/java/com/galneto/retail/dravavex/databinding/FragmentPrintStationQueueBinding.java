/*
 * Defines the typed view handle for the print station queue layout. It exposes the layout's
 * RecyclerView and a jobListEmpty value, and offers static entry points that either inflate that
 * layout or attach to a view already built from it. The value is stored here but written through
 * an abstract setter, which the implementing subclass uses to mark the change and schedule a
 * rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;

public abstract class FragmentPrintStationQueueBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView fragmentPrintStationQueueRv;

  /**
   * Holds the last value passed to setJobListEmpty. getJobListEmpty returns it at once, so it can
   * run ahead of what the screen shows until the next rebind.
   */
  protected boolean mJobListEmpty;

  protected FragmentPrintStationQueueBinding(Object _bindingComponent, View _root,
      int _localFieldCount, RecyclerView fragmentPrintStationQueueRv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.fragmentPrintStationQueueRv = fragmentPrintStationQueueRv;
  }

  public abstract void setJobListEmpty(boolean jobListEmpty);

  public boolean getJobListEmpty() {
    return mJobListEmpty;
  }

  @NonNull
  public static FragmentPrintStationQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the app-wide default binding component, so callers need not pass one. The four-argument
    // overload does the actual inflation.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrintStationQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // Inflates fragment_print_station_queue under root, attaching it only when attachToRoot is
    // true, and returns the binding object created for it.
    return ViewDataBinding.<FragmentPrintStationQueueBinding>inflateInternal(inflater, R.layout.fragment_print_station_queue, root, attachToRoot, component);
  }

  @NonNull
  public static FragmentPrintStationQueueBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static FragmentPrintStationQueueBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Inflates with no parent and no attachment, so the layout params on the XML root are not
    // resolved against any parent.
    return ViewDataBinding.<FragmentPrintStationQueueBinding>inflateInternal(inflater, R.layout.fragment_print_station_queue, null, false, component);
  }

  public static FragmentPrintStationQueueBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static FragmentPrintStationQueueBinding bind(@NonNull View view,
      @Nullable Object component) {
    // Finds or creates the binding for a view already inflated from this layout. The cast assumes
    // the view really came from fragment_print_station_queue.
    return (FragmentPrintStationQueueBinding)bind(component, view, R.layout.fragment_print_station_queue);
  }
}

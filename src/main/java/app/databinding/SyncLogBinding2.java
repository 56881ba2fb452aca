/*
 * Declares the binding handle for a sync log screen with two dividers, a status text, a progress
 * bar, the log RecyclerView and an empty-state text, backed by a log list view model. Concrete
 * subclasses implement setViewModel, and the inflate overloads create the layout together with its
 * binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIdsBlockOne;

import com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SyncLogBinding2 extends ViewDataBinding {
  @NonNull
  public final View topDivider;

  @NonNull
  public final TypeFacedTextView statusText;

  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final RecyclerView logList;

  @NonNull
  public final View bottomDivider;

  @NonNull
  public final TypeFacedTextView emptyText;

  /**
   * Holds the model a concrete subclass stored through setViewModel.
   */
  protected LogListViewModel viewModel;

  protected SyncLogBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      View topDivider, TypeFacedTextView statusText, ProgressBar progressBar,
      RecyclerView logList, View bottomDivider, TypeFacedTextView emptyText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.topDivider = topDivider;
    this.statusText = statusText;
    this.progressBar = progressBar;
    this.logList = logList;
    this.bottomDivider = bottomDivider;
    this.emptyText = emptyText;
  }

  public abstract void setViewModel(@Nullable LogListViewModel viewModel);

  /**
   * Passes the default binding component held by DataBindingUtil, which is null unless one was set
   * through setDefaultComponent.
   */
  @NonNull
  public static SyncLogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Inflates the sync log layout by resource id and returns its typed binding; when attachToRoot
   * is false, root only supplies layout parameters.
   */
  @NonNull
  public static SyncLogBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SyncLogBinding2>inflateInternal(inflater, ResourceIdsBlockOne.layoutSyncLog, root, attachToRoot, component);
  }
}

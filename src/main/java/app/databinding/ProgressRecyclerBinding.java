/*
 * Pairs a progress bar and a RecyclerView item list with a bindable DatabaseDetailsViewModel. A
 * subclass implements setItem and decides which of the two views shows. The inflate helpers load
 * the progressRecycler layout; the shorter overload uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import debug.database.DatabaseDetailsViewModel;

public abstract class ProgressRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected DatabaseDetailsViewModel item;

  /**
   * The progress bar comes first and the list second, and ProgressRecyclerBindingImpl passes
   * bindings[1] and bindings[2] in that order.
   */
  protected ProgressRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.itemList = itemList;
  }

  public abstract void setItem(@Nullable DatabaseDetailsViewModel item);

  @NonNull
  public static ProgressRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot adds the view to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ProgressRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ProgressRecyclerBinding)ViewDataBinding.inflateInternal(inflater, app.resources.AppIds.ResourceIdsBlockOne.progressRecycler, root, attachToRoot, component);
  }
}

/*
 * Holds an image and a progress bar for an assignment status row, plus a bindable
 * AssignStatusViewModel item. A subclass implements setItem to drive both views from that item.
 * The inflate helpers load the progressImageItem layout through ViewDataBinding; the shorter one
 * uses the default binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.assign.AssignStatusViewModel;

public abstract class ProgressImageItemBinding extends ViewDataBinding {
  @NonNull
  public final ImageView imageView;

  @NonNull
  public final ProgressBar progressBar;

  @Bindable
  protected AssignStatusViewModel item;

  /**
   * The progress bar comes before the image in this parameter list, the reverse of the field
   * order.
   */
  protected ProgressImageItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.imageView = imageView;
  }

  public abstract void setItem(@Nullable AssignStatusViewModel item);

  @NonNull
  public static ProgressImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * root must be non-null here. With attachToRoot false it still provides layout parameters for
   * the inflated view.
   */
  @NonNull
  public static ProgressImageItemBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ProgressImageItemBinding)ViewDataBinding.inflateInternal(inflater, app.resources.AppIds.ResourceIdsBlockOne.progressImageItem, root, attachToRoot, component);
  }
}

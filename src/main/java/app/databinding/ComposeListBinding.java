/*
 * Holds the views of a list screen that combines a ComposeView, an image, a title, a divider and a
 * RecyclerView inside a LinearLayout. It also holds a bindable FilterGroupViewModel presenter,
 * which a subclass pushes into these views through setPresenter. The inflate helpers inflate the
 * composeList layout through ViewDataBinding, using the app-wide default binding component when
 * none is given.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.filter.FilterGroupViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ComposeListBinding extends ViewDataBinding {
  @NonNull
  public final ComposeView composeView;

  @NonNull
  public final LinearLayout container;

  @NonNull
  public final View divider;

  @NonNull
  public final ImageView imageView;

  @NonNull
  public final RecyclerView recyclerView;

  @NonNull
  public final TypeFacedTextView titleView;

  /**
   * Holds the presenter, which is set only through setPresenter.
   */
  @Bindable
  protected FilterGroupViewModel presenter;

  /**
   * Parameter order differs from field order, with container and divider coming last, so a
   * subclass must pass views in this order.
   */
  protected ComposeListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, ImageView imageView, RecyclerView recyclerView,
      TypeFacedTextView titleView, LinearLayout container, View divider) {
    super(_bindingComponent, _root, _localFieldCount);
    this.composeView = composeView;
    this.imageView = imageView;
    this.recyclerView = recyclerView;
    this.titleView = titleView;
    this.container = container;
    this.divider = divider;
  }

  public abstract void setPresenter(@Nullable FilterGroupViewModel presenter);

  @NonNull
  public static ComposeListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * With attachToRoot false, root still supplies the layout parameters for the inflated view.
   */
  @NonNull
  public static ComposeListBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ComposeListBinding)ViewDataBinding.inflateInternal(inflater, app.resources.AppIds.ResourceIdsBlockOne.composeList, root, attachToRoot, component);
  }
}

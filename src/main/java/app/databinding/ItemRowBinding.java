/*
 * Declares a data-bound row layout with an icon, a divider, a selection indicator, a label, a
 * badge and a root ConstraintLayout, plus a bindable ItemViewModel. Both inflate overloads end in
 * the library's inflateInternal with the itemRow layout. The three-argument form only supplies the
 * default binding component. The class is abstract and setViewModel has no body here, so the
 * object inflateInternal returns is a concrete subclass that implements it.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsBlockOne;

import barcode.ItemViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ItemRowBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final View divider;

  @NonNull
  public final View selectionIndicator;

  @NonNull
  public final TypeFacedTextView label;

  @NonNull
  public final View badge;

  @NonNull
  public final ConstraintLayout rootLayout;

  @Bindable
  protected ItemViewModel mViewModel;

  protected ItemRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, View divider, View selectionIndicator, TypeFacedTextView label,
      View badge, ConstraintLayout rootLayout) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.divider = divider;
    this.selectionIndicator = selectionIndicator;
    this.label = label;
    this.badge = badge;
    this.rootLayout = rootLayout;
  }

  public abstract void setViewModel(@Nullable ItemViewModel viewModel);

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    // Uses the global default component from DataBindingUtil. To use a different component, call
    // the four-argument overload.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemRowBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemRowBinding>inflateInternal(inflater, ResourceIdsBlockOne.itemRow, root, attachToRoot, component);
  }
}

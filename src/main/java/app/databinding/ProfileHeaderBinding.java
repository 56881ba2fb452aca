/*
 * Declares the binding handle for a header with title, subtitle and value text views and an icon,
 * backed by a print preview view model. StatusDetailBinding is a concrete subclass that binds the
 * title and value texts from the model's LiveData. The inflate overloads create the layout
 * together with its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.labelpreview.PrintPreviewViewModel;
import app.resources.ResourceIdsBlockOne;

public abstract class ProfileHeaderBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView titleView;

  @NonNull
  public final TypeFacedTextView subtitleView;

  @NonNull
  public final TypeFacedTextView valueView;

  @NonNull
  public final AppCompatImageView iconView;

  /**
   * In StatusDetailBinding, setViewModel writes this field and marks both text bindings dirty.
   */
  protected PrintPreviewViewModel viewModel;

  protected ProfileHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView titleView, TypeFacedTextView subtitleView, TypeFacedTextView valueView,
      AppCompatImageView iconView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.subtitleView = subtitleView;
    this.valueView = valueView;
    this.iconView = iconView;
  }

  public abstract void setViewModel(@Nullable PrintPreviewViewModel viewModel);

  /**
   * Delegates to the four-argument overload with a null component.
   */
  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates the header layout by resource id; attachToRoot decides whether the new view is added
   * to root.
   */
  @NonNull
  public static ProfileHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProfileHeaderBinding>inflateInternal(inflater, ResourceIdsBlockOne.layoutProfileHeader, root, attachToRoot, component);
  }
}

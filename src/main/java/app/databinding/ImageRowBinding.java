/*
 * Declares the binding handle for a row layout with three image views and two text labels, backed
 * by a scan header view model. Concrete subclasses store the model through setViewModel, and
 * getViewModel returns what they stored. The static inflate overloads build the layout and its
 * binding in one call.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsBlockOne;
import app.scanheader.ScanHeaderViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ImageRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView firstIcon;

  @NonNull
  public final ImageView secondIcon;

  @NonNull
  public final ImageView thirdIcon;

  @NonNull
  public final TypeFacedTextView firstLabel;

  @NonNull
  public final TypeFacedTextView secondLabel;

  /**
   * Set only by a subclass's setViewModel. Until then it stays null, which is what getViewModel
   * returns.
   */
  protected ScanHeaderViewModel viewModel;

  protected ImageRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView firstIcon, ImageView secondIcon, ImageView thirdIcon, TypeFacedTextView firstLabel,
      TypeFacedTextView secondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstIcon = firstIcon;
    this.secondIcon = secondIcon;
    this.thirdIcon = thirdIcon;
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  public abstract void setViewModel(@Nullable ScanHeaderViewModel viewModel);

  @Nullable
  public ScanHeaderViewModel getViewModel() {
    return viewModel;
  }

  /**
   * Convenience overload that delegates to the four-argument version with a null binding
   * component.
   */
  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates the image row layout by its resource id and returns the typed binding. When
   * attachToRoot is false, root only supplies layout parameters.
   */
  @NonNull
  public static ImageRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ImageRowBinding>inflateInternal(inflater, ResourceIdsBlockOne.layoutImageRow, root, attachToRoot, component);
  }
}

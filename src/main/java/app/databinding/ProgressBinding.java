/*
 * Declares the binding handle for a layout with a progress bar and a fragment container, backed by
 * a print queue view model. Concrete subclasses implement setViewModel, and the inflate overloads
 * create the layout together with this binding.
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
import androidx.fragment.app.FragmentContainerView;

import app.printqueue.PrintQueueViewModel;
import app.resources.ResourceIdsBlockOne;

public abstract class ProgressBinding extends ViewDataBinding {
  @NonNull
  public final ProgressBar progressBar;

  @NonNull
  public final FragmentContainerView fragmentContainer;

  /**
   * Holds the model a concrete subclass stored through setViewModel.
   */
  protected PrintQueueViewModel viewModel;

  protected ProgressBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ProgressBar progressBar, FragmentContainerView fragmentContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.progressBar = progressBar;
    this.fragmentContainer = fragmentContainer;
  }

  public abstract void setViewModel(@Nullable PrintQueueViewModel viewModel);

  /**
   * Delegates to the four-argument overload with a null component.
   */
  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Returns the binding for the freshly inflated progress layout, identified by its resource id.
   */
  @NonNull
  public static ProgressBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ProgressBinding>inflateInternal(inflater, ResourceIdsBlockOne.layoutProgress, root, attachToRoot, component);
  }
}

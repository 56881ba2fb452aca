/*
 * Declares the typed handle for the action bar layout, which holds one text view and a status view
 * model. Concrete bindings receive the model through setViewModel, and the static inflate
 * overloads create the layout and its binding together through the data binding library.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsBlockOne;
import app.status.ArticleStatusViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ActionBarBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView labelView;

  /**
   * Holds the last model a concrete subclass stored through setViewModel; this class never reads
   * it itself.
   */
  protected ArticleStatusViewModel viewModel;

  protected ActionBarBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView labelView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.labelView = labelView;
  }

  public abstract void setViewModel(@Nullable ArticleStatusViewModel viewModel);

  /**
   * Convenience overload that delegates to the four-argument version with a null binding
   * component.
   */
  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates the action bar layout and returns its binding. When attachToRoot is true the new view
   * is added to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static ActionBarBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ActionBarBinding>inflateInternal(inflater, ResourceIdsBlockOne.layoutActionBar, root, attachToRoot, component);
  }
}

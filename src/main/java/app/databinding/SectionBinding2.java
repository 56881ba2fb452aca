/*
 * Declares the binding handle for a section layout with a title text and a content row, backed by
 * an action model. Concrete subclasses implement setViewModel, and the inflate overloads create
 * the layout and the binding in one step.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import actions.ActionModel;
import app.resources.ResourceIdsBlockOne;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SectionBinding2 extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView titleText;

  @NonNull
  public final LinearLayout contentRow;

  /**
   * Stored by the concrete subclass in setViewModel.
   */
  protected ActionModel viewModel;

  protected SectionBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView titleText, LinearLayout contentRow) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
    this.contentRow = contentRow;
  }

  public abstract void setViewModel(@Nullable ActionModel viewModel);

  /**
   * Delegates to the four-argument overload with a null component.
   */
  @NonNull
  public static SectionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * Inflates the section layout. When attachToRoot is false, root only supplies layout parameters
   * for the returned view.
   */
  @NonNull
  public static SectionBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SectionBinding2>inflateInternal(inflater, ResourceIdsBlockOne.layoutSection, root, attachToRoot, component);
  }
}

/*
 * Abstract base binding holding one title text view and a nullable ProgramWriter variable,
 * viewModel, which a subclass sets through setViewModel. inflate inflates the program fragment
 * layout with DataBindingUtil's default component. It returns the binding the mapper creates for
 * that layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.labels.ProgramWriter;
import app.resources.ResourceIdsBlockOne;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding of program_fragment: the title text of the program write screen; its one variable,
 * viewModel, holds the screen's ProgramWriter.
 */
public abstract class SingleTextBaseBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView textTitle;

  /**
   * Null until setViewModel is called. getViewModel returns it as stored.
   */
  @Nullable
  protected ProgramWriter viewModel;

  protected SingleTextBaseBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView textTitle) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textTitle = textTitle;
  }

  public abstract void setViewModel(@Nullable ProgramWriter viewModel);

  @Nullable
  public ProgramWriter getViewModel() {
    return viewModel;
  }

  @NonNull
  public static SingleTextBaseBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // The generic call types the result as SingleTextBaseBinding, so the mapper must build a
    // subclass of it for this layout.
    return ViewDataBinding.<SingleTextBaseBinding>inflateInternal(inflater, ResourceIdsBlockOne.PROGRAM_FRAGMENT, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }
}

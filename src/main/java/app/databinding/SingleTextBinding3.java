/*
 * Holds the layout's single text view and the model field for a concrete binding. The two static
 * inflate overloads hand R.layout.single_text_3 to the library's inflateInternal, and the shorter
 * one passes the default DataBindingComponent. Both overloads declare root as non-null.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import jalbevel.JalbeVelViewModel;

/**
 * Abstract binding for the single_text_3 layout with one text view and a JalbeVelViewModel.
 * A subclass implements setViewModel and the rebinding.
 */
public abstract class SingleTextBinding3 extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView textView;

  @Bindable
  protected JalbeVelViewModel mViewModel;

  /**
   * Subclasses such as LinearTextBinding pass their mapped text view in here.
   */
  protected SingleTextBinding3(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView textView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.textView = textView;
  }

  public abstract void setViewModel(@Nullable JalbeVelViewModel viewModel);

  @NonNull
  public static SingleTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SingleTextBinding3 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // With attachToRoot false, root only provides layout parameters; with true, the inflated view
    // is also added to it.
    return ViewDataBinding.<SingleTextBinding3>inflateInternal(inflater, R.layout.single_text_3, root, attachToRoot, component);
  }
}

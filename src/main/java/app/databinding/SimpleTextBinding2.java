/*
 * Declares the abstract data-binding class for a layout with one text view, bound to a TextState.
 * A concrete subclass implements setState. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with Layouts.simpleText.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.Layouts;
import app.textstate.TextState;

public abstract class SimpleTextBinding2 extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView text;
  /**
   * Holds the state last passed to setState; it may be null.
   */
  protected TextState mState;

  protected SimpleTextBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      com.galneto.retail.dravavex.view.TypeFacedTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  /**
   * The implementation decides how the state maps onto the text view.
   */
  public abstract void setState(@Nullable TextState State);

  @NonNull
  public static SimpleTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but the layout is inflated without one
    DataBindingUtil.getDefaultComponent();
    // The three-argument form always ends up with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static SimpleTextBinding2 inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is forwarded unchanged.
    return ViewDataBinding.<SimpleTextBinding2>inflateInternal(inflater, Layouts.simpleText, root, attachToRoot, component);
  }
}

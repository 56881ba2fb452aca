/*
 * Declares the abstract data-binding class for a scrolling layout, with a text view, a ComposeView
 * and the NestedScrollView that contains them. It has no data variables, so it holds only view
 * references. The three-argument inflate passes the default component to the four-argument form,
 * which inflates Layouts.composeScroll through ViewDataBinding.inflateInternal.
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

public abstract class ComposeScrollBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView text;
  @NonNull
  public final androidx.compose.ui.platform.ComposeView composeView;
  /**
   * Exposed so callers can scroll or measure the container directly.
   */
  @NonNull
  public final androidx.core.widget.NestedScrollView scrollView;

  protected ComposeScrollBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.galneto.retail.dravavex.view.TypeFacedTextView text,
      androidx.compose.ui.platform.ComposeView composeView,
      androidx.core.widget.NestedScrollView scrollView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
    this.composeView = composeView;
    this.scrollView = scrollView;
  }

  @NonNull
  public static ComposeScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up and the layout is inflated with it
    Object component = DataBindingUtil.getDefaultComponent();
    // Delegates with the default component to the four-argument overload.
    return inflate(inflater, root, attachToRoot, component);
  }

  @NonNull
  public static ComposeScrollBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The same layout resource is used whichever component is supplied.
    return ViewDataBinding.<ComposeScrollBinding>inflateInternal(inflater, Layouts.composeScroll, root, attachToRoot, component);
  }
}

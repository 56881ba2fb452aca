/*
 * Abstract binding for the frame layout: it exposes its FrameLayout and keeps a
 * ScanSessionViewModel for a subclass to bind. The two inflate overloads mirror each other, and
 * the shorter one supplies the default DataBindingComponent.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.scan.ScanSessionViewModel;

public abstract class FrameBinding extends ViewDataBinding {
  @NonNull
  public final FrameLayout frameLayout;

  @Bindable
  protected ScanSessionViewModel mViewModel;

  protected FrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      FrameLayout frameLayout) {
    // The local field count sizes the subclass's table of observed fields.
    super(_bindingComponent, _root, _localFieldCount);
    this.frameLayout = frameLayout;
  }

  public abstract void setViewModel(@Nullable ScanSessionViewModel viewModel);

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static FrameBinding inflate(@NonNull LayoutInflater inflater, @NonNull ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    // root is non-null here; with attachToRoot true the inflated view is also added to it.
    return ViewDataBinding.<FrameBinding>inflateInternal(inflater, R.layout.frame, root, attachToRoot, component);
  }
}

/*
 * Declares the abstract data-binding class for an icon-and-title row inside a ConstraintLayout
 * container, bound to an ActiveFiltersViewModel. The getter returns the stored model, and a
 * concrete subclass implements setViewModel to update views. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with Layouts.imageTitle.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.widget.activefilters.ActiveFiltersViewModel;
import app.resources.Layouts;

public abstract class ImageTitleBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView title;
  @NonNull
  public final androidx.appcompat.widget.AppCompatImageView icon;
  @NonNull
  public final androidx.constraintlayout.widget.ConstraintLayout container;
  /**
   * Written by the subclass's setViewModel and read back through getViewModel.
   */
  protected ActiveFiltersViewModel mViewModel;

  protected ImageTitleBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.galneto.retail.dravavex.view.TypeFacedTextView title,
      androidx.appcompat.widget.AppCompatImageView icon,
      androidx.constraintlayout.widget.ConstraintLayout container) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
    this.icon = icon;
    this.container = container;
  }

  @Nullable
  public ActiveFiltersViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * In the concrete binding, setting this model also starts observing its LiveData.
   */
  public abstract void setViewModel(@Nullable ActiveFiltersViewModel ViewModel);

  @NonNull
  public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // the default component is looked up, but the layout is inflated without one
    DataBindingUtil.getDefaultComponent();
    // The three-argument form always ends up with a null component.
    return inflate(inflater, root, attachToRoot, null);
  }

  @NonNull
  public static ImageTitleBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // The component argument is forwarded unchanged to the library.
    return ViewDataBinding.<ImageTitleBinding>inflateInternal(inflater, Layouts.imageTitle, root, attachToRoot, component);
  }
}

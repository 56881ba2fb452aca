/*
 * Declares a data-bound layout with a single styled title text and a bindable EventsViewModel.
 * Both inflate overloads end in inflateInternal with the simpleText layout, and the shorter one
 * fills in the default binding component. setViewModel is abstract, so the concrete subclass that
 * inflation produces implements it.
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

import app.events2.EventsViewModel;
import app.resources.ResourceIdsBlockOne;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class SimpleTextBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView title;

  @Bindable
  protected EventsViewModel mViewModel;

  protected SimpleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView title) {
    super(_bindingComponent, _root, _localFieldCount);
    this.title = title;
  }

  public abstract void setViewModel(@Nullable EventsViewModel viewModel);

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static SimpleTextBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
      boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<SimpleTextBinding>inflateInternal(inflater, ResourceIdsBlockOne.simpleText, root, attachToRoot, component);
  }
}

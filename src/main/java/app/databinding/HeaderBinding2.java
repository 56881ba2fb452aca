/*
 * Declares the binding for header2Layout, holding two text labels and a HeaderModel that
 * subclasses set through setViewModel. getViewModel returns the last value stored, and null until
 * one is set. Static inflate methods build the layout and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.AppIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class HeaderBinding2 extends ViewDataBinding {
  public final TypeFacedTextView firstLabel;

  public final TypeFacedTextView secondLabel;

  protected header.HeaderModel viewModel;

  protected HeaderBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView firstLabel, TypeFacedTextView secondLabel) {
    super(_bindingComponent, _root, _localFieldCount);
    this.firstLabel = firstLabel;
    this.secondLabel = secondLabel;
  }

  public header.HeaderModel getViewModel() {
    return viewModel;
  }

  public abstract void setViewModel(header.HeaderModel viewModel);

  public static HeaderBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, root, attachToRoot, null);
  }

  /**
   * The cast fails with ClassCastException if the binding made for header2Layout is of another
   * class.
   */
  public static HeaderBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (HeaderBinding2)ViewDataBinding.inflateInternal(inflater, AppIds.ResourceIdsBlockOne.header2Layout, root, attachToRoot, component);
  }
}

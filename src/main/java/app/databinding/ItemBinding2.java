/*
 * Base binding for the item layout with no view references; it holds a CheckMatrixViewModel in
 * item, which a subclass sets through setItem. The static inflate methods inflate layoutItem
 * through ViewDataBinding and cast the result to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.home.CheckMatrixViewModel;
import resources.LayoutIds;

public abstract class ItemBinding2 extends ViewDataBinding {

  protected CheckMatrixViewModel item;

  protected ItemBinding2(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setItem(CheckMatrixViewModel item);

  public static ItemBinding2 inflate(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflateInternal(inflater, parent, attachToParent, null);
  }

  public static ItemBinding2 inflateInternal(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    // The cast holds only when the binding created for layoutItem extends ItemBinding2.
    return (ItemBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutItem, parent, attachToParent, component);
  }
}

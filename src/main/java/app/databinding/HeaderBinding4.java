/*
 * Base binding for the header layout with no view references of its own; it keeps a
 * StorageViewModel named content for a subclass to set and bind through setContent. inflate
 * delegates to inflateInternal, which inflates layoutHeader through ViewDataBinding and casts the
 * result.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.diskspace.StorageViewModel;
import resources.LayoutIds;

public abstract class HeaderBinding4 extends ViewDataBinding {

  protected StorageViewModel content;

  protected HeaderBinding4(Object _bindingComponent, View _root, int _localFieldCount) {
    super(_bindingComponent, _root, _localFieldCount);
  }

  public abstract void setContent(StorageViewModel content);

  public static HeaderBinding4 inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // The returned component is not used; inflation runs with a null component.
    DataBindingUtil.getDefaultComponent();
    return inflateInternal(inflater, parent, attachToParent, null);
  }

  public static HeaderBinding4 inflateInternal(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (HeaderBinding4) ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutHeader, parent, attachToParent, component);
  }
}

/*
 * Abstract data-binding base for a title layout with one text label and a title variable whose
 * setter subclasses implement. The static inflate overloads inflate the title layout through
 * ViewDataBinding.inflateInternal and return its binding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.resources.Layouts;

public abstract class TitleBinding extends ViewDataBinding {
  protected String title;

  public final TypeFacedTextView label;

  protected TitleBinding(Object component, View root, int localFieldCount,
      TypeFacedTextView label) {
    super(component, root, localFieldCount);
    this.label = label;
  }

  public abstract void setTitle(String title);

  /**
   * Delegates to the overload below, passing null as the component.
   */
  public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
    DataBindingUtil.getDefaultComponent();
    return inflate(inflater, parent, attachToParent, null);
  }

  /**
   * inflateInternal inflates Layouts.title into parent, attaches it only when attachToParent is
   * true, and hands component to the resulting binding.
   */
  public static TitleBinding inflate(LayoutInflater inflater, ViewGroup parent, boolean attachToParent, Object component) {
    return inflateInternal(inflater, Layouts.title, parent, attachToParent, component);
  }

}

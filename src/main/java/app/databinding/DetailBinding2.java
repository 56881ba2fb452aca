/*
 * Declares the binding for the detail2Layout layout. It holds seven text label views set once in
 * the constructor, plus six protected values (title, count, text color, subtitle, hint, background
 * color) that subclasses store through the abstract setters. Static factories inflate the layout
 * and return the binding that the data binding library builds for it, cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.AppIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class DetailBinding2 extends ViewDataBinding {
  public final TypeFacedTextView label1;

  public final TypeFacedTextView label2;

  public final TypeFacedTextView label3;

  public final TypeFacedTextView label4;

  public final TypeFacedTextView label5;

  public final TypeFacedTextView label6;

  public final TypeFacedTextView label7;

  protected String title;

  protected int count;

  protected int textColor;

  protected String subtitle;

  protected String hint;

  protected int backgroundColor;

  /**
   * Labels are stored in the order they are passed. _localFieldCount goes straight to
   * ViewDataBinding as the number of observable fields the concrete binding tracks.
   */
  protected DetailBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView label1, TypeFacedTextView label2, TypeFacedTextView label3,
      TypeFacedTextView label4, TypeFacedTextView label5, TypeFacedTextView label6,
      TypeFacedTextView label7) {
    super(_bindingComponent, _root, _localFieldCount);
    this.label1 = label1;
    this.label2 = label2;
    this.label3 = label3;
    this.label4 = label4;
    this.label5 = label5;
    this.label6 = label6;
    this.label7 = label7;
  }

  public abstract void setTitle(String title);

  public abstract void setCount(int count);

  public abstract void setTextColor(int textColor);

  public abstract void setSubtitle(String subtitle);

  public abstract void setHint(String hint);

  public abstract void setBackgroundColor(int backgroundColor);

  public static DetailBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot) {
    // Inflation continues with the default component.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Throws ClassCastException if the binding built for detail2Layout is not a DetailBinding2.
   */
  public static DetailBinding2 inflate(LayoutInflater inflater,
      ViewGroup root, boolean attachToRoot, Object component) {
    return (DetailBinding2)ViewDataBinding.inflateInternal(inflater, AppIds.ResourceIdsBlockOne.detail2Layout, root, attachToRoot, component);
  }
}

/*
 * Abstract binding for a layout with one counter text view. A subclass such as SmallCounterBinding
 * implements setCount, storing the value in count and showing it in countView.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.ViewDataBinding;

public abstract class CounterBinding2 extends ViewDataBinding {
  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView countView;

  protected int count;

  protected CounterBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      com.galneto.retail.dravavex.view.TypeFacedTextView countView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.countView = countView;
  }

  public abstract void setCount(int count);
}

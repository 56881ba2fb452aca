/*
 * Holds one styled title text view and a protected mConnected flag for a data-bound layout. The
 * constructor stores the view after the base binding is set up.
 */
package app.databinding;

import android.view.View;

import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class TitleTextBinding extends ViewDataBinding {
  public final TypeFacedTextView titleText;

  protected boolean mConnected;

  protected TitleTextBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView titleText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleText = titleText;
  }
}

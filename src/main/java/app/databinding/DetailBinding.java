/*
 * Declares the abstract data-binding class for a detail row with one text view. It has two
 * variables, a ShipmentType item and a DetailHandler, which a concrete subclass binds through the
 * abstract setters. It has no inflate helpers.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import app.result.DetailHandler;
import app.shipment5.ShipmentType;

public abstract class DetailBinding extends androidx.databinding.ViewDataBinding {
  @NonNull
  public final com.galneto.retail.dravavex.view.TypeFacedTextView text;
  /**
   * Read by the concrete binding; it may be null until setItem is called.
   */
  protected ShipmentType mItem;
  protected DetailHandler mHandler;

  protected DetailBinding(Object _bindingComponent, View _root, int _localFieldCount,
      com.galneto.retail.dravavex.view.TypeFacedTextView text) {
    super(_bindingComponent, _root, _localFieldCount);
    this.text = text;
  }

  public abstract void setItem(@Nullable ShipmentType Item);

  public abstract void setHandler(@Nullable DetailHandler Handler);
}

/*
 * Declares the abstract binding for a product row with four text views and an image, fed by a
 * DatabaseDetailsItemUiModel. ProductLabelBinding in this document is one concrete subclass that
 * fills these fields. Unlike the other base bindings here, it has no inflate helpers.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import debug.database.DatabaseDetailsItemUiModel;

public abstract class BaseProductInfoBinding extends ViewDataBinding {
  public final TypeFacedTextView gtinView;

  public final TypeFacedTextView sizeView;

  public final TypeFacedTextView colorView;

  public final TypeFacedTextView nameView;

  public final ImageView imageView;

  /**
   * Written only by the subclass's setProductInfo, which then marks its bit and requests a rebind.
   */
  protected DatabaseDetailsItemUiModel mProductInfo;

  protected BaseProductInfoBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView gtinView, TypeFacedTextView sizeView, TypeFacedTextView colorView,
      TypeFacedTextView nameView, ImageView imageView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.gtinView = gtinView;
    this.sizeView = sizeView;
    this.colorView = colorView;
    this.nameView = nameView;
    this.imageView = imageView;
  }

  public abstract void setProductInfo(DatabaseDetailsItemUiModel productInfo);
}

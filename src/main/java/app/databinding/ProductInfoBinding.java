/*
 * Abstract data-binding base for a product layout. It holds five views handed in by a subclass
 * constructor and three bound variables: a title, an ItemModel and a PrepareWidgetViewModel. The
 * setters for these variables are left to subclasses.
 */
package app.databinding;

import android.view.View;
import android.widget.ImageView;

import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.items.ItemModel;
import com.galneto.retail.dravavex.widget.prepare.PrepareWidgetViewModel;

public abstract class ProductInfoBinding extends ViewDataBinding {
  /**
   * Protected so subclasses can read the variables when they apply values to the views.
   */
  protected String title;

  protected ItemModel product;

  protected PrepareWidgetViewModel price;

  public final ImageView icon;

  public final TypeFacedTextView name;

  public final ImageView badge;

  public final TypeFacedTextView description;

  public final TypeFacedTextView amount;

  /**
   * localFieldCount goes to ViewDataBinding and sets how many observable slots a subclass may
   * register.
   */
  protected ProductInfoBinding(
      Object component, View root, int localFieldCount, ImageView icon, TypeFacedTextView name,
      ImageView badge, TypeFacedTextView description, TypeFacedTextView amount) {
    super(component, root, localFieldCount);
    this.icon = icon;
    this.name = name;
    this.badge = badge;
    this.description = description;
    this.amount = amount;
  }

  public abstract void setTitle(String title);

  public abstract void setProduct(ItemModel product);

  public abstract void setPrice(PrepareWidgetViewModel price);
}

/*
 * Abstract data binding for the menu item layout view_menu_item from common.R. It holds the item's
 * two linear layouts, its icon view and its text view, plus the text and icon variables whose
 * setters are left to the generated implementation. Both inflate and bind use the default binding
 * component.
 */
package databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import common.R;

/**
 * Binding of view_menu_item: the icon and the text of one menu entry.
 */
public abstract class MenuItemViewBinding extends ViewDataBinding {
  @NonNull
  public final LinearLayout itemContent;

  @NonNull
  public final ImageView itemIcon;

  @NonNull
  public final LinearLayout itemLayout;

  @NonNull
  public final TypeFacedTextView itemText;

  /**
   * Backs getText and is null until a setText implementation assigns it.
   */
  protected String mText;

  /**
   * Backs getIcon and is null until a setIcon implementation assigns it.
   */
  protected Drawable mIcon;

  protected MenuItemViewBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout itemContent, ImageView itemIcon, LinearLayout itemLayout,
      TypeFacedTextView itemText) {
    super(_bindingComponent, _root, _localFieldCount);
    this.itemContent = itemContent;
    this.itemIcon = itemIcon;
    this.itemLayout = itemLayout;
    this.itemText = itemText;
  }

  public abstract void setText(@Nullable String text);

  @Nullable
  public String getText() {
    return mText;
  }

  public abstract void setIcon(@Nullable Drawable icon);

  @Nullable
  public Drawable getIcon() {
    return mIcon;
  }

  @NonNull
  public static MenuItemViewBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Creates a new view hierarchy from view_menu_item, and adds it to root when attachToRoot is
    // true.
    return ViewDataBinding.<MenuItemViewBinding>inflateInternal(inflater, R.layout.view_menu_item, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * Attaches to a view already inflated from view_menu_item instead of inflating a new one, and
   * casts the result to this binding type.
   */
  public static MenuItemViewBinding bind(@NonNull View view) {
    return (MenuItemViewBinding)bind(DataBindingUtil.getDefaultComponent(), view, R.layout.view_menu_item);
  }
}

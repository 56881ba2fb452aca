/*
 * Declares the binding for a message-bar row with an icon and a text label. It also holds five
 * protected values (count, title, item, color and a MessageActionListener named status) that the
 * abstract setters fill and the getters read back. The Integer values are boxed, so their getters
 * return null until set.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.ViewDataBinding;

import app.message.MessageBarItem;
import app.messagebar.MessageBarWidgetListAdapter;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class IconLabelBinding extends ViewDataBinding {
  public final AppCompatImageView icon;

  public final TypeFacedTextView label;

  protected Integer count;

  protected String title;

  protected MessageBarItem item;

  protected Integer color;

  /**
   * In IconLabelItemBinding, this listener receives the current item when the label is clicked.
   */
  protected MessageBarWidgetListAdapter.MessageActionListener status;

  protected IconLabelBinding(Object _bindingComponent, View _root, int _localFieldCount,
      AppCompatImageView icon, TypeFacedTextView label) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.label = label;
  }

  public Integer getCount() {
    return count;
  }

  public String getTitle() {
    return title;
  }

  public MessageBarItem getItem() {
    return item;
  }

  public Integer getColor() {
    return color;
  }

  public MessageBarWidgetListAdapter.MessageActionListener getStatus() {
    return status;
  }

  public abstract void setCount(Integer count);

  public abstract void setTitle(String title);

  public abstract void setItem(MessageBarItem item);

  public abstract void setColor(Integer color);

  public abstract void setStatus(
      MessageBarWidgetListAdapter.MessageActionListener status);
}

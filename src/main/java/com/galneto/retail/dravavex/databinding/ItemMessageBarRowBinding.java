/*
 * Declares the typed binding for one message bar row: a chevron image view, a message text view
 * and five variables, namely chevron id, message, severity colour, tap handler and text. Each
 * variable has an abstract setter and a getter that returns the protected field. Each inflate and
 * bind overload without a component passes DataBindingUtil's default component to its deprecated
 * counterpart. That counterpart ties the call to R.layout.item_message_bar_row.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.domain.messagebar.Message;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.messagebar.MessageBarWidgetListAdapter;

public abstract class ItemMessageBarRowBinding extends ViewDataBinding {
  @NonNull
  public final ImageView chevron;

  @NonNull
  public final TypeFacedTextView messageBarText;

  /**
   * Boxed, so it may be null; its setter also takes an Integer.
   */
  protected Integer chevronId;

  protected Message message;

  /**
   * Also boxed and nullable, like chevronId.
   */
  protected Integer severityColor;

  /**
   * The handler type is nested in MessageBarWidgetListAdapter, which supplies it for each row.
   */
  protected MessageBarWidgetListAdapter.TapHandler tapHandler;

  protected String text;

  protected ItemMessageBarRowBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ImageView chevron, TypeFacedTextView messageBarText) {
    // The two views arrive already found, so these final fields are set once here.
    super(_bindingComponent, _root, _localFieldCount);
    this.chevron = chevron;
    this.messageBarText = messageBarText;
  }

  /**
   * Each setter is left to a subclass; the getters below only return the protected fields.
   */
  public abstract void setChevronId(@Nullable Integer chevronId);

  public abstract void setMessage(@Nullable Message message);

  public abstract void setSeverityColor(@Nullable Integer severityColor);

  public abstract void setTapHandler(@Nullable MessageBarWidgetListAdapter.TapHandler tapHandler);

  public abstract void setText(@Nullable String text);

  @Nullable
  public Integer getChevronId() {
    return chevronId;
  }

  @Nullable
  public Message getMessage() {
    return message;
  }

  @Nullable
  public Integer getSeverityColor() {
    return severityColor;
  }

  @Nullable
  public MessageBarWidgetListAdapter.TapHandler getTapHandler() {
    return tapHandler;
  }

  @Nullable
  public String getText() {
    return text;
  }

  @NonNull
  public static ItemMessageBarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemMessageBarRowBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  public static ItemMessageBarRowBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ItemMessageBarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // inflateInternal inflates the row layout and attaches it to root only when attachToRoot is
    // true, then returns its binding.
    return ViewDataBinding.<ItemMessageBarRowBinding>inflateInternal(inflater, R.layout.item_message_bar_row, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ItemMessageBarRowBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // With no parent the row is inflated detached, so the caller must add it to a view group.
    return ViewDataBinding.<ItemMessageBarRowBinding>inflateInternal(inflater, R.layout.item_message_bar_row, null, false, component);
  }

  @Deprecated
  public static ItemMessageBarRowBinding bind(@NonNull View view, @Nullable Object component) {
    // Wraps a row view that is already inflated; the cast assumes the view came from
    // item_message_bar_row.
    return (ItemMessageBarRowBinding)bind(component, view, R.layout.item_message_bar_row);
  }
}

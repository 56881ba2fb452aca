/*
 * Declares the views and variables of the take-off suggestion row, along with factories that
 * inflate or bind its layout; a subclass implements the two setters. Every inflate and bind path
 * passes R.layout.item_put_on_suggestion_with_take_offs to the ViewDataBinding helpers. The
 * overloads without a component fill in DataBindingUtil.getDefaultComponent().
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffAdapter;
import com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffListItemModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ItemPutOnSuggestionWithTakeOffsBinding extends ViewDataBinding {
  /**
   * View references are final and set once by the constructor from the mapped layout. The chevron,
   * icon and text container are exposed even though the subclass writes no bound value to them.
   */
  @NonNull
  public final TypeFacedTextView takeOffSuggestionArticleColorTv;

  @NonNull
  public final TypeFacedTextView takeOffSuggestionArticleNameTv;

  @NonNull
  public final ImageView takeOffSuggestionChevron;

  @NonNull
  public final ImageView takeOffSuggestionImageIconIv;

  @NonNull
  public final ImageView takeOffSuggestionImageIv;

  @NonNull
  public final LinearLayout textContainer;

  /**
   * Held here so the getters can read them; the subclass setters assign them and request a rebind.
   */
  protected DisplayTakeOffListItemModel suggestion;

  protected DisplayTakeOffAdapter.Listener listener;

  /**
   * _localFieldCount is the number of observable fields the subclass tracks. The views arrive
   * already cast, in this parameter order.
   */
  protected ItemPutOnSuggestionWithTakeOffsBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView takeOffSuggestionArticleColorTv,
      TypeFacedTextView takeOffSuggestionArticleNameTv, ImageView takeOffSuggestionChevron,
      ImageView takeOffSuggestionImageIconIv, ImageView takeOffSuggestionImageIv,
      LinearLayout textContainer) {
    super(_bindingComponent, _root, _localFieldCount);
    this.takeOffSuggestionArticleColorTv = takeOffSuggestionArticleColorTv;
    this.takeOffSuggestionArticleNameTv = takeOffSuggestionArticleNameTv;
    this.takeOffSuggestionChevron = takeOffSuggestionChevron;
    this.takeOffSuggestionImageIconIv = takeOffSuggestionImageIconIv;
    this.takeOffSuggestionImageIv = takeOffSuggestionImageIv;
    this.textContainer = textContainer;
  }

  /**
   * Implementations store the value and schedule a rebind. Assigning the protected field directly
   * skips the dirty flag, so the row would not update.
   */
  public abstract void setSuggestion(@Nullable DisplayTakeOffListItemModel suggestion);

  @Nullable
  public DisplayTakeOffListItemModel getSuggestion() {
    return suggestion;
  }

  public abstract void setListener(@Nullable DisplayTakeOffAdapter.Listener listener);

  @Nullable
  public DisplayTakeOffAdapter.Listener getListener() {
    return listener;
  }

  /**
   * Adds the inflated layout to root only when attachToRoot is true. A root passed without
   * attaching still serves LayoutInflater as the parent for layout params.
   */
  @NonNull
  public static ItemPutOnSuggestionWithTakeOffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ItemPutOnSuggestionWithTakeOffsBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The deprecated overloads take the component as Object and do the actual inflation through
   * inflateInternal.
   */
  @Deprecated
  @NonNull
  public static ItemPutOnSuggestionWithTakeOffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<ItemPutOnSuggestionWithTakeOffsBinding>inflateInternal(inflater, R.layout.item_put_on_suggestion_with_take_offs, null, false, component);
  }

  @Deprecated
  @NonNull
  public static ItemPutOnSuggestionWithTakeOffsBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.<ItemPutOnSuggestionWithTakeOffsBinding>inflateInternal(inflater, R.layout.item_put_on_suggestion_with_take_offs, root, attachToRoot, component);
  }

  /**
   * Binds an already inflated view of this layout instead of inflating a new one, then casts the
   * result to this type.
   */
  public static ItemPutOnSuggestionWithTakeOffsBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ItemPutOnSuggestionWithTakeOffsBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ItemPutOnSuggestionWithTakeOffsBinding)bind(component, view, R.layout.item_put_on_suggestion_with_take_offs);
  }
}

/*
 * Holds a title view and a RecyclerView item list with a bindable GroupViewModel item, which a
 * subclass handles by implementing setItem. The inflate helpers load the textRecycler layout
 * through ViewDataBinding.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.groupview.GroupViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class TextRecyclerBinding extends ViewDataBinding {
  @NonNull
  public final RecyclerView itemList;

  @NonNull
  public final TypeFacedTextView titleView;

  @Bindable
  protected GroupViewModel item;

  /**
   * The title comes first and the list second, and RecyclerListBindingImpl passes bindings[1] and
   * bindings[2] in that order.
   */
  protected TextRecyclerBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView titleView, RecyclerView itemList) {
    super(_bindingComponent, _root, _localFieldCount);
    this.titleView = titleView;
    this.itemList = itemList;
  }

  public abstract void setItem(@Nullable GroupViewModel item);

  @NonNull
  public static TextRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot adds the view to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static TextRecyclerBinding inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TextRecyclerBinding)ViewDataBinding.inflateInternal(inflater, app.resources.AppIds.ResourceIdsBlockOne.textRecycler, root, attachToRoot, component);
  }
}

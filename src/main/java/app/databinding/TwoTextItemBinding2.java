/*
 * Holds a title and a subtitle text view for a team count row with a bindable TeamCountViewModel
 * item, which a subclass pushes into the views through setItem. The inflate helpers load the
 * twoTextItem layout; the shorter one uses the default binding component.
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

import app.teamcount2.TeamCountViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class TwoTextItemBinding2 extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView subtitleView;

  @NonNull
  public final TypeFacedTextView titleView;

  @Bindable
  protected TeamCountViewModel item;

  /**
   * The subtitle comes before the title in this parameter list, and TwoTextItemBindingImpl passes
   * bindings[2] then bindings[1] to match.
   */
  protected TwoTextItemBinding2(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView subtitleView, TypeFacedTextView titleView) {
    super(_bindingComponent, _root, _localFieldCount);
    this.subtitleView = subtitleView;
    this.titleView = titleView;
  }

  public abstract void setItem(@Nullable TeamCountViewModel item);

  @NonNull
  public static TwoTextItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  /**
   * attachToRoot adds the view to root; otherwise root only supplies layout parameters.
   */
  @NonNull
  public static TwoTextItemBinding2 inflate(@NonNull LayoutInflater inflater,
      @NonNull ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (TwoTextItemBinding2)ViewDataBinding.inflateInternal(inflater, app.resources.AppIds.ResourceIdsBlockOne.twoTextItem, root, attachToRoot, component);
  }
}

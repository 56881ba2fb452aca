/*
 * Base binding for a tile layout. It holds references to a divider, two fragment containers, an
 * arrow icon and four text views, plus an OutgoingShipmentScanViewModel that a subclass sets
 * through setViewModel. The static inflate methods inflate layoutTile through ViewDataBinding and
 * cast the result, so the binding class created for that layout must extend this one.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.fragment.app.FragmentContainerView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.collect.OutgoingShipmentScanViewModel;
import resources.LayoutIds;

public abstract class TileBinding extends ViewDataBinding {

  public final View divider;

  public final TypeFacedTextView titleText;

  public final FragmentContainerView firstFragment;

  public final FragmentContainerView secondFragment;

  public final TypeFacedTextView subtitleText;

  public final AppCompatImageView arrowIcon;

  public final TypeFacedTextView valueText;

  public final TypeFacedTextView footerText;

  protected OutgoingShipmentScanViewModel viewModel;

  protected TileBinding(Object _bindingComponent, View _root, int _localFieldCount, View divider,
      TypeFacedTextView titleText, FragmentContainerView firstFragment,
      FragmentContainerView secondFragment, TypeFacedTextView subtitleText,
      AppCompatImageView arrowIcon, TypeFacedTextView valueText, TypeFacedTextView footerText) {
    // The eight view references are final and assigned only here; _localFieldCount tells the base
    // class how many observable fields the subclass tracks.
    super(_bindingComponent, _root, _localFieldCount);
    this.divider = divider;
    this.titleText = titleText;
    this.firstFragment = firstFragment;
    this.secondFragment = secondFragment;
    this.subtitleText = subtitleText;
    this.arrowIcon = arrowIcon;
    this.valueText = valueText;
    this.footerText = footerText;
  }

  public abstract void setViewModel(OutgoingShipmentScanViewModel viewModel);

  public static TileBinding inflate(LayoutInflater inflater, ViewGroup parent,
      boolean attachToParent) {
    // Its result is not used; inflate always passes a null component to inflateInternal.
    DataBindingUtil.getDefaultComponent();
    return inflateInternal(inflater, parent, attachToParent, null);
  }

  public static TileBinding inflateInternal(LayoutInflater inflater,
      ViewGroup parent, boolean attachToParent, Object component) {
    return (TileBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutTile, parent, attachToParent, component);
  }
}

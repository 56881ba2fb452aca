/*
 * Exposes the six views of the shipments_incoming_count_fragment layout that other code touches,
 * plus a slot for its CountViewModel, and provides static inflate and bind entry points for that
 * layout. The short overloads supply the default binding component and forward to the deprecated
 * component-taking ones, which pass the layout id to ViewDataBinding. The subclass implements
 * setViewModel and so decides when the views refresh from the model.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.shipments.incoming.count.CountViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ShipmentsIncomingCountFragmentBinding extends ViewDataBinding {
  @NonNull
  public final TypeFacedTextView additionalNonTaggedItemsExplainerTv;

  @NonNull
  public final LinearLayout checkAndFinishButton;

  @NonNull
  public final ViewPager2 fragmentCountPager;

  @NonNull
  public final TypeFacedTextView lobbyCheckAndFinishTv;

  @NonNull
  public final AppCompatImageView resetButton;

  @NonNull
  public final TypeFacedTextView titleTv;

  /**
   * Set through the subclass's setViewModel and returned as is by getViewModel; it is null until a
   * model is set.
   */
  protected CountViewModel mViewModel;

  /**
   * _localFieldCount is the number of observable sources the subclass tracks. The view arguments
   * arrive in the order the subclass unpacks its bindings array, so adding a view means changing
   * both this signature and that call.
   */
  protected ShipmentsIncomingCountFragmentBinding(Object _bindingComponent, View _root,
      int _localFieldCount, TypeFacedTextView additionalNonTaggedItemsExplainerTv,
      LinearLayout checkAndFinishButton, ViewPager2 fragmentCountPager,
      TypeFacedTextView lobbyCheckAndFinishTv, AppCompatImageView resetButton,
      TypeFacedTextView titleTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.additionalNonTaggedItemsExplainerTv = additionalNonTaggedItemsExplainerTv;
    this.checkAndFinishButton = checkAndFinishButton;
    this.fragmentCountPager = fragmentCountPager;
    this.lobbyCheckAndFinishTv = lobbyCheckAndFinishTv;
    this.resetButton = resetButton;
    this.titleTv = titleTv;
  }

  public abstract void setViewModel(@Nullable CountViewModel viewModel);

  @Nullable
  public CountViewModel getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ShipmentsIncomingCountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // With attachToRoot true the inflated tree is added to root; either way a non-null root
    // supplies the layout params.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ShipmentsIncomingCountFragmentBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The view must be the root of this layout, because the binding is resolved by that layout id
   * and cast to this type.
   */
  public static ShipmentsIncomingCountFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static ShipmentsIncomingCountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_count_fragment, root, attachToRoot, component);
  }

  @NonNull
  @Deprecated
  public static ShipmentsIncomingCountFragmentBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    // Null parent and no attach: the caller must add the returned root to a hierarchy itself.
    return ViewDataBinding.inflateInternal(inflater, R.layout.shipments_incoming_count_fragment, null, false, component);
  }

  @Deprecated
  public static ShipmentsIncomingCountFragmentBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ShipmentsIncomingCountFragmentBinding)ViewDataBinding.bind(component, view, R.layout.shipments_incoming_count_fragment);
  }
}

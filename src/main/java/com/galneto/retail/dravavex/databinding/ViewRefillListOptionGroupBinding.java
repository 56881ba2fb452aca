/*
 * Declares the views and bound variables of the refill option group layout and leaves each setter
 * to a subclass that also schedules the view updates. Each getter returns the value last passed to
 * its setter, kept in the protected fields. All the static inflate and bind methods resolve the
 * view_refill_list_option_group layout through the data binding library and cast the result. When
 * no component is given, they use the default component.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.refill.OnRefillOptionClickedListener;
import com.galneto.retail.dravavex.refill.RefillOption;
import com.galneto.retail.dravavex.refill.RefillSuggestionsAdapter;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ViewRefillListOptionGroupBinding extends ViewDataBinding {
  @NonNull
  public final AppCompatImageView icon;

  @NonNull
  public final AppCompatImageView prepareItemImageIconIv;

  @NonNull
  public final CheckBox refillOptionCheckedCb;

  @NonNull
  public final TypeFacedTextView viewOptionGroupArticleCodeTv;

  @NonNull
  public final TypeFacedTextView viewOptionGroupArticleColorTv;

  @NonNull
  public final TypeFacedTextView viewOptionGroupOptionNameTv;

  /**
   * Listener for the row, check box and photo clicks; the subclass reads it at click time rather
   * than binding it into a view.
   */
  protected OnRefillOptionClickedListener mCallback;

  protected String mSalesfloorName;

  protected RefillOption mOption;

  protected String mStockroomName;

  /**
   * Supplies the image URL for the option and whether the option has one.
   */
  protected RefillSuggestionsAdapter mViewModel;

  /**
   * Takes the six views that the subclass has already located; _localFieldCount is the number of
   * observable values the subclass watches.
   */
  protected ViewRefillListOptionGroupBinding(Object _bindingComponent, View _root,
      int _localFieldCount, AppCompatImageView icon, AppCompatImageView prepareItemImageIconIv,
      CheckBox refillOptionCheckedCb, TypeFacedTextView viewOptionGroupArticleCodeTv,
      TypeFacedTextView viewOptionGroupArticleColorTv, TypeFacedTextView viewOptionGroupOptionNameTv) {
    super(_bindingComponent, _root, _localFieldCount);
    this.icon = icon;
    this.prepareItemImageIconIv = prepareItemImageIconIv;
    this.refillOptionCheckedCb = refillOptionCheckedCb;
    this.viewOptionGroupArticleCodeTv = viewOptionGroupArticleCodeTv;
    this.viewOptionGroupArticleColorTv = viewOptionGroupArticleColorTv;
    this.viewOptionGroupOptionNameTv = viewOptionGroupOptionNameTv;
  }

  public abstract void setCallback(@Nullable OnRefillOptionClickedListener callback);

  @Nullable
  public OnRefillOptionClickedListener getCallback() {
    return mCallback;
  }

  public abstract void setSalesfloorName(@Nullable String salesfloorName);

  @Nullable
  public String getSalesfloorName() {
    return mSalesfloorName;
  }

  public abstract void setOption(@Nullable RefillOption option);

  @Nullable
  public RefillOption getOption() {
    return mOption;
  }

  public abstract void setStockroomName(@Nullable String stockroomName);

  @Nullable
  public String getStockroomName() {
    return mStockroomName;
  }

  public abstract void setViewModel(@Nullable RefillSuggestionsAdapter viewModel);

  @Nullable
  public RefillSuggestionsAdapter getViewModel() {
    return mViewModel;
  }

  @NonNull
  public static ViewRefillListOptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    // Uses the component set through DataBindingUtil.setDefaultComponent.
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  public static ViewRefillListOptionGroupBinding inflate(@NonNull LayoutInflater inflater) {
    // Inflates with no parent, so the returned root is not attached to any view group.
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  @NonNull
  public static ViewRefillListOptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    return (ViewRefillListOptionGroupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_refill_list_option_group, root, attachToRoot, component);
  }

  @Deprecated
  @NonNull
  public static ViewRefillListOptionGroupBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return (ViewRefillListOptionGroupBinding)ViewDataBinding.inflateInternal(inflater, R.layout.view_refill_list_option_group, null, false, component);
  }

  /**
   * Binds a view that already holds this layout, using the default component.
   */
  public static ViewRefillListOptionGroupBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static ViewRefillListOptionGroupBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (ViewRefillListOptionGroupBinding)bind(component, view, R.layout.view_refill_list_option_group);
  }
}

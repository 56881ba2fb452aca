/*
 * Declares the typed binding for the option-list header layout. It holds references to the
 * header's six views and two bound variables: an OptionRowModel and the list view model. Static
 * factories either inflate that layout or bind an existing view of it. The setters are abstract,
 * so storing a variable and refreshing the views is left to the subclass, while the getters here
 * just return the stored fields.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.article.optionlist.EvveVexListWidgetViewModel;
import com.galneto.retail.dravavex.widget.article.optionlist.models.OptionRowModel;

public abstract class WidgetEvveVexListHeaderBinding extends ViewDataBinding {
  @NonNull
  public final ConstraintLayout widgetEvveVexListOptionHeaderBackground;

  @NonNull
  public final TypeFacedTextView widgetEvveVexListOptionHeaderCount;

  @NonNull
  public final ImageView widgetEvveVexListOptionHeaderExpandicon;

  @NonNull
  public final TypeFacedTextView widgetEvveVexListOptionHeaderName;

  @NonNull
  public final View widgetEvveVexListOptionHeaderPadding;

  @NonNull
  public final View widgetEvveVexListOptionHeaderSeparator;

  /**
   * The subclass setters write these two fields, and the getters return them as stored, null
   * included.
   */
  protected OptionRowModel mOptionModel;

  protected EvveVexListWidgetViewModel mViewModel;

  protected WidgetEvveVexListHeaderBinding(Object _bindingComponent, View _root,
      int _localFieldCount, ConstraintLayout widgetEvveVexListOptionHeaderBackground,
      TypeFacedTextView widgetEvveVexListOptionHeaderCount,
      ImageView widgetEvveVexListOptionHeaderExpandicon,
      TypeFacedTextView widgetEvveVexListOptionHeaderName,
      View widgetEvveVexListOptionHeaderPadding,
      View widgetEvveVexListOptionHeaderSeparator) {
    // The six view fields are final and assigned only here, so each keeps pointing to the same
    // view for the binding's whole life.
    super(_bindingComponent, _root, _localFieldCount);
    this.widgetEvveVexListOptionHeaderBackground = widgetEvveVexListOptionHeaderBackground;
    this.widgetEvveVexListOptionHeaderCount = widgetEvveVexListOptionHeaderCount;
    this.widgetEvveVexListOptionHeaderExpandicon = widgetEvveVexListOptionHeaderExpandicon;
    this.widgetEvveVexListOptionHeaderName = widgetEvveVexListOptionHeaderName;
    this.widgetEvveVexListOptionHeaderPadding = widgetEvveVexListOptionHeaderPadding;
    this.widgetEvveVexListOptionHeaderSeparator = widgetEvveVexListOptionHeaderSeparator;
  }

  /**
   * The subclass must store the value in mOptionModel and schedule a refresh, because
   * getOptionModel reads that field directly.
   */
  public abstract void setOptionModel(@Nullable OptionRowModel optionModel);

  @Nullable
  public OptionRowModel getOptionModel() {
    return mOptionModel;
  }

  public abstract void setViewModel(
      @Nullable EvveVexListWidgetViewModel viewModel);

  @Nullable
  public EvveVexListWidgetViewModel getViewModel() {
    return mViewModel;
  }

  /**
   * Uses the default binding component. With attachToRoot true the new view is added to root; with
   * false, root only supplies layout params.
   */
  @NonNull
  public static WidgetEvveVexListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot) {
    return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetEvveVexListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
    // All inflate overloads end here or in the parentless variant, and both name the same header
    // layout resource.
    return ViewDataBinding.<WidgetEvveVexListHeaderBinding>inflateInternal(inflater, R.layout.widget_article_option_list_header, root, attachToRoot, component);
  }

  /**
   * Inflates with no parent, so the root view is neither attached nor given parent layout params.
   */
  @NonNull
  public static WidgetEvveVexListHeaderBinding inflate(@NonNull LayoutInflater inflater) {
    return inflate(inflater, DataBindingUtil.getDefaultComponent());
  }

  @NonNull
  @Deprecated
  public static WidgetEvveVexListHeaderBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable Object component) {
    return ViewDataBinding.<WidgetEvveVexListHeaderBinding>inflateInternal(inflater, R.layout.widget_article_option_list_header, null, false, component);
  }

  /**
   * Wraps a view that was already inflated from the header layout instead of inflating a new one.
   */
  public static WidgetEvveVexListHeaderBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetEvveVexListHeaderBinding bind(@NonNull View view,
      @Nullable Object component) {
    return (WidgetEvveVexListHeaderBinding)bind(component, view, R.layout.widget_article_option_list_header);
  }
}

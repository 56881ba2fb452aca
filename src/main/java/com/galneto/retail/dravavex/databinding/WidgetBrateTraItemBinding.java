/*
 * Holds typed references to the two text views of one widget_article_prices_item row, together
 * with the PriceItem and BrateTraWidgetViewModel bound to it. It also supplies static factories
 * that inflate or wrap that layout. Each inflate overload ends in ViewDataBinding.inflateInternal
 * and each bind overload in the base bind, with the result cast to this type. Both setters are
 * abstract, so whether setting a value refreshes the row is decided by the implementing subclass.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.article.prices.BrateTraWidgetViewModel;
import com.galneto.retail.dravavex.widget.article.prices.model.PriceItem;

public abstract class WidgetBrateTraItemBinding extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView priceHeaderTv;

    @NonNull
    public final TypeFacedTextView priceValueTv;

    /**
     * Last value passed to setPrice and returned by getPrice; null until one is set.
     */
    protected PriceItem mPrice;

    /**
     * Last value passed to setViewModel; kept so getViewModel can return it.
     */
    protected BrateTraWidgetViewModel mViewModel;

    /**
     * The two text views are fixed at construction and never reassigned.
     */
    protected WidgetBrateTraItemBinding(Object _bindingComponent, View _root, int _localFieldCount
        , TypeFacedTextView priceHeaderTv, TypeFacedTextView priceValueTv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.priceHeaderTv = priceHeaderTv;
        this.priceValueTv = priceValueTv;
    }

    /**
     * Null is accepted; implementations keep the item in mPrice.
     */
    public abstract void setPrice(@Nullable PriceItem price);

    @Nullable
    public PriceItem getPrice() {
        return mPrice;
    }

    /**
     * Null is accepted; implementations keep the model in mViewModel.
     */
    public abstract void setViewModel(@Nullable BrateTraWidgetViewModel viewModel);

    @Nullable
    public BrateTraWidgetViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false the row takes layout parameters from root but is not added to it.
     */
    @NonNull
    public static WidgetBrateTraItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetBrateTraItemBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetBrateTraItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (WidgetBrateTraItemBinding)ViewDataBinding.<WidgetBrateTraItemBinding>inflateInternal(inflater, R.layout.widget_article_prices_item, null, false, _bindingComponent);
    }
    @NonNull
    @Deprecated
    public static WidgetBrateTraItemBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (WidgetBrateTraItemBinding)ViewDataBinding.<WidgetBrateTraItemBinding>inflateInternal(inflater, R.layout.widget_article_prices_item, root, attachToRoot, _bindingComponent);
    }
  /**
   * The view must be the root of an inflated widget_article_prices_item layout.
   */
  public static WidgetBrateTraItemBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetBrateTraItemBinding bind(@NonNull View view, @Nullable Object component) {
    // The component goes unchanged to the base bind along with the layout id.
    return (WidgetBrateTraItemBinding)bind(component, view, R.layout.widget_article_prices_item);
  }
}

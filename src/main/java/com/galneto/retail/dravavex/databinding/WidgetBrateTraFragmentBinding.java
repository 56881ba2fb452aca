/*
 * Holds typed references to the views of the widget_article_prices_fragment layout, together with
 * the BrateTraWidgetViewModel they display, and supplies the static factories that create such a
 * binding. Every inflate overload ends in ViewDataBinding.inflateInternal with that layout. Every
 * bind overload ends in the base bind for a view that is already inflated. Both cast their result
 * to this type. The view model arrives through setViewModel, which is abstract here, so the
 * implementing subclass decides how storing it refreshes the views.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.article.prices.BrateTraWidgetViewModel;

public abstract class WidgetBrateTraFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ProgressBar articleLoadingPb;

    @NonNull
    public final ConstraintLayout brateTraCl;

    @NonNull
    public final TypeFacedTextView brateTraHeader;

    @NonNull
    public final LinearLayout brateTraLl;

    @NonNull
    public final RecyclerView brateTraRv;

    /**
     * Last model handed to setViewModel and returned by getViewModel; it stays null until one is
     * set.
     */
    protected BrateTraWidgetViewModel mViewModel;

    /**
     * The five view fields are assigned once here and, being final, always point at the views of
     * the hierarchy this binding was built from.
     */
    protected WidgetBrateTraFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , ProgressBar articleLoadingPb, ConstraintLayout brateTraCl, TypeFacedTextView brateTraHeader
        , LinearLayout brateTraLl, RecyclerView brateTraRv
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articleLoadingPb = articleLoadingPb;
        this.brateTraCl = brateTraCl;
        this.brateTraHeader = brateTraHeader;
        this.brateTraLl = brateTraLl;
        this.brateTraRv = brateTraRv;
    }

    /**
     * Null is accepted; implementations store the value in mViewModel.
     */
    public abstract void setViewModel(@Nullable BrateTraWidgetViewModel viewModel);

    @Nullable
    public BrateTraWidgetViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component; with attachToRoot true the inflated layout is also
     * added to root.
     */
    @NonNull
    public static WidgetBrateTraFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the root's layout parameters are not resolved against any
     * container.
     */
    @NonNull
    public static WidgetBrateTraFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated variant taking an explicit binding component and no parent.
     */
    @NonNull
    @Deprecated
    public static WidgetBrateTraFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (WidgetBrateTraFragmentBinding)ViewDataBinding.<WidgetBrateTraFragmentBinding>inflateInternal(inflater, R.layout.widget_article_prices_fragment, null, false, _bindingComponent);
    }
    @NonNull
    @Deprecated
    public static WidgetBrateTraFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (WidgetBrateTraFragmentBinding)ViewDataBinding.<WidgetBrateTraFragmentBinding>inflateInternal(inflater, R.layout.widget_article_prices_fragment, root, attachToRoot, _bindingComponent);
    }
  /**
   * The view must be the root of an inflated widget_article_prices_fragment layout; the base bind
   * builds the binding from that hierarchy.
   */
  public static WidgetBrateTraFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  @Deprecated
  public static WidgetBrateTraFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    // The component is passed through unchanged to the base bind together with the layout id.
    return (WidgetBrateTraFragmentBinding)bind(component, view, R.layout.widget_article_prices_fragment);
  }
}

/*
 * Holds typed references to the views of the widget_article_sizes_fragment layout, together with
 * the TallaNixWidgetViewModel bound to them. The views are two border views, a loading
 * LinearLayout with its ProgressBar, the sizes RecyclerView and a title. The static inflate
 * overloads all end in ViewDataBinding.inflateInternal with that layout, and the bind overloads
 * end in the base bind, each result cast to this type. The view model is handed over through
 * setViewModel, which is abstract here, so how the views react to it is fixed by the implementing
 * subclass.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.article.sizes.TallaNixWidgetViewModel;

public abstract class WidgetTallaNixFragmentBinding extends ViewDataBinding {

    @NonNull
    public final View bottomTallaNixBorder;

    @NonNull
    public final LinearLayout loadingSizesLl;

    @NonNull
    public final ProgressBar loadingSizesPb;

    @NonNull
    public final RecyclerView sizesRv;

    @NonNull
    public final TypeFacedTextView title;

    @NonNull
    public final View topTallaNixBorder;

    /**
     * Last model handed to setViewModel and returned by getViewModel; null until one is set.
     */
    protected TallaNixWidgetViewModel mViewModel;

    /**
     * The six view fields are assigned once here and, being final, always point at the views of
     * the hierarchy this binding was built from.
     */
    protected WidgetTallaNixFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount
        , View bottomTallaNixBorder, LinearLayout loadingSizesLl, ProgressBar loadingSizesPb
        , RecyclerView sizesRv, TypeFacedTextView title, View topTallaNixBorder
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.bottomTallaNixBorder = bottomTallaNixBorder;
        this.loadingSizesLl = loadingSizesLl;
        this.loadingSizesPb = loadingSizesPb;
        this.sizesRv = sizesRv;
        this.title = title;
        this.topTallaNixBorder = topTallaNixBorder;
    }

    /**
     * Null is accepted; the subclass decides how storing the model schedules a refresh.
     */
    public abstract void setViewModel(@Nullable TallaNixWidgetViewModel viewModel);

    @Nullable
    public TallaNixWidgetViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses DataBindingUtil's default component; with attachToRoot true the inflated layout is also
     * added to root.
     */
    @NonNull
    public static WidgetTallaNixFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Inflates without a parent, so the root's layout parameters are not resolved against a
     * container.
     */
    @NonNull
    public static WidgetTallaNixFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }
    /**
     * Deprecated variant taking an explicit binding component and no parent.
     */
    @NonNull
    @Deprecated
    public static WidgetTallaNixFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object _bindingComponent) {
        return (WidgetTallaNixFragmentBinding)ViewDataBinding.<WidgetTallaNixFragmentBinding>inflateInternal(inflater, R.layout.widget_article_sizes_fragment, null, false, _bindingComponent);
    }
    /**
     * Deprecated variant taking an explicit binding component together with a parent and an attach
     * flag.
     */
    @NonNull
    @Deprecated
    public static WidgetTallaNixFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object _bindingComponent) {
        return (WidgetTallaNixFragmentBinding)ViewDataBinding.<WidgetTallaNixFragmentBinding>inflateInternal(inflater, R.layout.widget_article_sizes_fragment, root, attachToRoot, _bindingComponent);
    }
  /**
   * The view must be the root of an inflated widget_article_sizes_fragment layout.
   */
  public static WidgetTallaNixFragmentBinding bind(@NonNull View view) {
    return bind(view, DataBindingUtil.getDefaultComponent());
  }

  /**
   * The component goes unchanged to the base bind, which builds the binding for the view.
   */
  @Deprecated
  public static WidgetTallaNixFragmentBinding bind(@NonNull View view, @Nullable Object component) {
    return (WidgetTallaNixFragmentBinding)bind(component, view, R.layout.widget_article_sizes_fragment);
  }
}

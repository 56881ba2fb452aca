/*
 * Declares the typed handle for the prepare-for-article layout. It holds six views as final
 * fields: four of them TypeFacedTextViews or a ProgressBar, plus a RecyclerView and a plain View.
 * It also holds the PrepareWidgetViewModel that a subclass stores through setViewModel. The static
 * inflate and bind overloads without a component pass DataBindingUtil's default component to the
 * overloads that take one, and those inflate or bind R.layout.widget_prepare_for_article through
 * ViewDataBinding.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.widget.prepare.PrepareWidgetViewModel;

public abstract class WidgetPrepareForArticleBinding extends ViewDataBinding {
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView articleHeaderBarcode;
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView errorResultsTv;
    @NonNull
    public final android.widget.ProgressBar loadingListsPb;
    @NonNull
    public final com.galneto.retail.dravavex.view.TypeFacedTextView noListResultsTv;
    @NonNull
    public final androidx.recyclerview.widget.RecyclerView prepareListRv;
    @NonNull
    public final android.view.View spacer;
    /**
     * Set by the subclass in setViewModel and read back by getViewModel; it is null until a model
     * is given.
     */
    protected PrepareWidgetViewModel mViewModel;

    protected WidgetPrepareForArticleBinding(Object _bindingComponent, View _root, int _localFieldCount
        , com.galneto.retail.dravavex.view.TypeFacedTextView articleHeaderBarcode
        , com.galneto.retail.dravavex.view.TypeFacedTextView errorResultsTv
        , android.widget.ProgressBar loadingListsPb
        , com.galneto.retail.dravavex.view.TypeFacedTextView noListResultsTv
        , androidx.recyclerview.widget.RecyclerView prepareListRv
        , android.view.View spacer
    ) {
        // _localFieldCount is the number of observable fields the subclass will register with the
        // base class.
        super(_bindingComponent, _root, _localFieldCount);
        this.articleHeaderBarcode = articleHeaderBarcode;
        this.errorResultsTv = errorResultsTv;
        this.loadingListsPb = loadingListsPb;
        this.noListResultsTv = noListResultsTv;
        this.prepareListRv = prepareListRv;
        this.spacer = spacer;
    }
    /**
     * Abstract: the subclass stores the model and marks the binding for a rebind.
     */
    public abstract void setViewModel(@Nullable PrepareWidgetViewModel viewModel);
    @Nullable
    public PrepareWidgetViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static WidgetPrepareForArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true, the inflated tree is added to root, following LayoutInflater.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    public static WidgetPrepareForArticleBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static WidgetPrepareForArticleBinding bind(@NonNull View view) {
        return bind(view, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    @NonNull
    @Deprecated
    public static WidgetPrepareForArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // inflateInternal inflates the article layout and returns the binding made for it, typed
        // as this class.
        return ViewDataBinding.<WidgetPrepareForArticleBinding>inflateInternal(inflater, R.layout.widget_prepare_for_article, root, attachToRoot, component);
    }
    @NonNull
    @Deprecated
    public static WidgetPrepareForArticleBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates with no parent and no attaching, so the caller places the returned root view
        // itself.
        return ViewDataBinding.<WidgetPrepareForArticleBinding>inflateInternal(inflater, R.layout.widget_prepare_for_article, null, false, component);
    }
    @Deprecated
    public static WidgetPrepareForArticleBinding bind(@NonNull View view, @Nullable Object component) {
        // The layout id is passed so bind returns the binding for this layout; the cast assumes
        // the view was inflated from it.
        return (WidgetPrepareForArticleBinding)bind(component, view, R.layout.widget_prepare_for_article);
    }
}

/*
 * Declares the views and view-model slot for the article barcodes and GTINs widget layout. These
 * are a container, a header, a linear layout, titles and values for barcodes and GTINs, a progress
 * bar and a guideline. Static factories inflate or bind widget_article_barcodes_gtins_fragment.
 * The overloads without a component use DataBindingUtil's default component and defer to the
 * deprecated ones, which cast the ViewDataBinding result to this type. The concrete subclass
 * implements setViewModel.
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
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.article.barcodes.ArticleBarcodesWidgetViewModel;

public abstract class WidgetArticleBarcodesGtinsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout articleBarcodesGtinsCl;
    @NonNull
    public final TypeFacedTextView articleBarcodesGtinsHeader;
    @NonNull
    public final LinearLayout articleBarcodesGtinsLl;
    @NonNull
    public final TypeFacedTextView articleBarcodesTitleTv;
    @NonNull
    public final TypeFacedTextView articleBarcodesTv;
    @NonNull
    public final TypeFacedTextView articleGtinsTitleTv;
    @NonNull
    public final TypeFacedTextView articleGtinsTv;
    @NonNull
    public final ProgressBar articleLoadingPb;
    @NonNull
    public final Guideline guideline;
    /**
     * Read back by getViewModel; null until a model is assigned.
     */
    protected ArticleBarcodesWidgetViewModel viewModel;

    /**
     * The subclass passes its located views in this order together with its count of observed
     * fields, and each is kept as a public final reference.
     */
    protected WidgetArticleBarcodesGtinsFragmentBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout articleBarcodesGtinsCl, TypeFacedTextView articleBarcodesGtinsHeader, LinearLayout articleBarcodesGtinsLl, TypeFacedTextView articleBarcodesTitleTv, TypeFacedTextView articleBarcodesTv, TypeFacedTextView articleGtinsTitleTv, TypeFacedTextView articleGtinsTv, ProgressBar articleLoadingPb, Guideline guideline) {
        super(bindingComponent, view, localFieldCount);
        this.articleBarcodesGtinsCl = articleBarcodesGtinsCl;
        this.articleBarcodesGtinsHeader = articleBarcodesGtinsHeader;
        this.articleBarcodesGtinsLl = articleBarcodesGtinsLl;
        this.articleBarcodesTitleTv = articleBarcodesTitleTv;
        this.articleBarcodesTv = articleBarcodesTv;
        this.articleGtinsTitleTv = articleGtinsTitleTv;
        this.articleGtinsTv = articleGtinsTv;
        this.articleLoadingPb = articleLoadingPb;
        this.guideline = guideline;
    }

    /**
     * Binds an already-inflated view of this layout with the default component.
     */
    public static WidgetArticleBarcodesGtinsFragmentBinding bind(@NonNull View view) {
        return WidgetArticleBarcodesGtinsFragmentBinding.bind(view, DataBindingUtil.getDefaultComponent());
    }

    /**
     * When attachToParent is true, the inflated root is added to parent; otherwise parent only
     * supplies layout params.
     */
    @NonNull
    public static WidgetArticleBarcodesGtinsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        return WidgetArticleBarcodesGtinsFragmentBinding.inflate(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Inflates with no parent, so the root has no layout params from a container.
     */
    @NonNull
    public static WidgetArticleBarcodesGtinsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return WidgetArticleBarcodesGtinsFragmentBinding.inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Uses the given component instead of the default and casts the result.
     */
    @Deprecated
    public static WidgetArticleBarcodesGtinsFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        return (WidgetArticleBarcodesGtinsFragmentBinding) ViewDataBinding.bind(component, view, R.layout.widget_article_barcodes_gtins_fragment);
    }

    @Deprecated
    @NonNull
    public static WidgetArticleBarcodesGtinsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent, @Nullable Object component) {
        return (WidgetArticleBarcodesGtinsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_article_barcodes_gtins_fragment, parent, attachToParent, component);
    }

    /**
     * Same as the four-argument inflate with a null parent and no attach.
     */
    @Deprecated
    @NonNull
    public static WidgetArticleBarcodesGtinsFragmentBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (WidgetArticleBarcodesGtinsFragmentBinding) ViewDataBinding.inflateInternal(inflater, R.layout.widget_article_barcodes_gtins_fragment, null, false, component);
    }

    @Nullable
    public ArticleBarcodesWidgetViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Implemented by the concrete binding, which decides how a new model is applied to the views.
     */
    public abstract void setViewModel(@Nullable ArticleBarcodesWidgetViewModel viewModel);
}

/*
 * Declares the typed view fields and the view-model slot for the widget_article_header layout,
 * plus static factories that either inflate that layout or bind to a view already inflated from
 * it. Every factory ends in ViewDataBinding.inflateInternal or ViewDataBinding.bind with
 * R.layout.widget_article_header. The object returned there fills the fields and implements
 * setViewModel.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.article.header.ArticleHeaderWidgetViewModel;

public abstract class WidgetArticleHeaderBinding extends ViewDataBinding {
    @NonNull
    public final LinearLayout articleCodeLl;
    @NonNull
    public final LinearLayout articleHeaderCl;
    @NonNull
    public final ConstraintLayout articleHeaderContainerCl;
    @NonNull
    public final LinearLayout articleLoadingLl;
    @NonNull
    public final TypeFacedTextView prepareArticleHeaderTitleTv;
    @NonNull
    public final TypeFacedTextView targetedEpcTv;
    /**
     * This class only reads this field, so it stays null until a subclass's setViewModel stores a
     * model.
     */
    protected ArticleHeaderWidgetViewModel viewModel;

    /**
     * Each view is stored without checks, so the caller decides which inflated view fills which
     * field. localFieldCount is passed to ViewDataBinding and sets how many observable slots the
     * binding can track.
     */
    protected WidgetArticleHeaderBinding(Object bindingComponent, View view, int localFieldCount, LinearLayout articleCodeLl, LinearLayout articleHeaderCl, ConstraintLayout articleHeaderContainerCl, LinearLayout articleLoadingLl, TypeFacedTextView prepareArticleHeaderTitleTv, TypeFacedTextView targetedEpcTv) {
        super(bindingComponent, view, localFieldCount);
        this.articleCodeLl = articleCodeLl;
        this.articleHeaderCl = articleHeaderCl;
        this.articleHeaderContainerCl = articleHeaderContainerCl;
        this.articleLoadingLl = articleLoadingLl;
        this.prepareArticleHeaderTitleTv = prepareArticleHeaderTitleTv;
        this.targetedEpcTv = targetedEpcTv;
    }

    /**
     * Uses the default binding component with no parent and no attachment, so the caller must add
     * the returned root view to a container.
     */
    @NonNull
    public static WidgetArticleHeaderBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Pass the intended parent so layout parameters resolve against it; with attachToRoot true the
     * root is also added to that parent.
     */
    @NonNull
    public static WidgetArticleHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetArticleHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes this layout yields a WidgetArticleHeaderBinding; any other binding type
        // throws ClassCastException here.
        return (WidgetArticleHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.widget_article_header, viewGroup, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static WidgetArticleHeaderBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        return (WidgetArticleHeaderBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.widget_article_header, null, false, bindingComponent);
    }

    /**
     * Binds to a view already inflated from widget_article_header instead of inflating a new one.
     */
    public static WidgetArticleHeaderBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetArticleHeaderBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        return (WidgetArticleHeaderBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.widget_article_header);
    }

    @Nullable
    public ArticleHeaderWidgetViewModel getViewModel() {
        return this.viewModel;
    }

    /**
     * WidgetArticleHeaderBindingImpl stores the model, marks bit 1 dirty and requests a rebind.
     */
    public abstract void setViewModel(@Nullable ArticleHeaderWidgetViewModel articleHeaderWidgetViewModel);
}

/*
 * Declares the binding for the article colors widget layout. The views it binds are exposed as
 * final fields, and the current view model is kept in mViewModel. Static inflate and bind methods
 * create instances from the single layout widget_article_colors_fragment. setViewModel is left to
 * the concrete subclass, which stores the model and schedules a rebind.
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
import com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidgetViewModel;

public abstract class WidgetArticleColorsFragmentBinding extends ViewDataBinding {
    @NonNull
    public final ConstraintLayout articleColorsCl;
    @NonNull
    public final TypeFacedTextView articleColorsHeader;
    @NonNull
    public final LinearLayout articleColorsLl;
    @NonNull
    public final RecyclerView articleColorsRv;
    @NonNull
    public final ProgressBar articleLoadingPb;

    /**
     * Protected so that the subclass's setViewModel can write it; getViewModel returns it
     * unchanged, which is null until it is set.
     */
    protected ArticleColorsWidgetViewModel mViewModel;

    /**
     * _localFieldCount is how many observable fields the subclass tracks. Each view argument is a
     * view already found in the inflated root.
     */
    protected WidgetArticleColorsFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ConstraintLayout articleColorsCl, TypeFacedTextView articleColorsHeader,
        LinearLayout articleColorsLl, RecyclerView articleColorsRv,
        ProgressBar articleLoadingPb) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articleColorsCl = articleColorsCl;
        this.articleColorsHeader = articleColorsHeader;
        this.articleColorsLl = articleColorsLl;
        this.articleColorsRv = articleColorsRv;
        this.articleLoadingPb = articleLoadingPb;
    }

    public abstract void setViewModel(@Nullable ArticleColorsWidgetViewModel viewModel);

    @Nullable
    public ArticleColorsWidgetViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * Uses the default binding component. When attachToRoot is true, the inflated layout is added
     * to root.
     */
    @NonNull
    public static WidgetArticleColorsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetArticleColorsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // inflateInternal inflates the colors fragment layout and returns its binding typed as
        // this class.
        return ViewDataBinding.inflateInternal(
            inflater, R.layout.widget_article_colors_fragment, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetArticleColorsFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent and without attaching, so the caller must add the root view
        // itself.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetArticleColorsFragmentBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(
            inflater, R.layout.widget_article_colors_fragment, null, false, component);
    }

    @Deprecated
    public static WidgetArticleColorsFragmentBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds a view that is already inflated; the cast holds only if the view came from
        // widget_article_colors_fragment.
        return (WidgetArticleColorsFragmentBinding) ViewDataBinding.bind(component, view, R.layout.widget_article_colors_fragment);
    }

    public static WidgetArticleColorsFragmentBinding bind(@NonNull View view) {
        // Same as the overload above, using the default binding component.
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}

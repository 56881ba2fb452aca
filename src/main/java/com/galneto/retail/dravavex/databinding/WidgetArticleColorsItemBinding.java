/*
 * Declares the binding for one row of the article colors list. It exposes the chevron and the
 * color name view and holds two variables: the row's color and the shared view model. Static
 * inflate and bind methods create instances from widget_article_colors_item. The setters are left
 * to the concrete subclass, which shows the color's name and forwards row clicks to the view
 * model.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidgetViewModel;
import com.galneto.retail.dravavex.widget.article.colors.model.ColorUIModel;

public abstract class WidgetArticleColorsItemBinding extends ViewDataBinding {
    @NonNull
    public final ImageView chevron;
    @NonNull
    public final TypeFacedTextView colorNameTv;

    /**
     * The row's color model. It is null until setColor is called.
     */
    protected ColorUIModel mColor;
    /**
     * The view model that handles row clicks. Every row of the list can share it.
     */
    protected ArticleColorsWidgetViewModel mViewModel;

    /**
     * _localFieldCount is the number of observable fields the subclass tracks. chevron and
     * colorNameTv are views already found in the inflated row.
     */
    protected WidgetArticleColorsItemBinding(Object _bindingComponent, View _root, int _localFieldCount,
        ImageView chevron, TypeFacedTextView colorNameTv) {
        super(_bindingComponent, _root, _localFieldCount);
        this.chevron = chevron;
        this.colorNameTv = colorNameTv;
    }

    /**
     * Implemented by the subclass, which stores the color and schedules a rebind of the name text.
     */
    public abstract void setColor(@Nullable ColorUIModel color);

    @Nullable
    public ColorUIModel getColor() {
        return mColor;
    }

    public abstract void setViewModel(@Nullable ArticleColorsWidgetViewModel viewModel);

    @Nullable
    public ArticleColorsWidgetViewModel getViewModel() {
        return mViewModel;
    }

    /**
     * With attachToRoot false and a non-null root, the row takes its layout params from root
     * without being added to it, which suits list item inflation.
     */
    @NonNull
    public static WidgetArticleColorsItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetArticleColorsItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable ViewGroup root, boolean attachToRoot,
        @Nullable Object component) {
        // inflateInternal inflates the row layout and returns its binding typed as this class.
        return ViewDataBinding.inflateInternal(
            inflater, R.layout.widget_article_colors_item, root, attachToRoot, component);
    }

    @NonNull
    public static WidgetArticleColorsItemBinding inflate(@NonNull LayoutInflater inflater) {
        // Inflates with no parent, so the caller attaches the row view.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetArticleColorsItemBinding inflate(@NonNull LayoutInflater inflater,
        @Nullable Object component) {
        return ViewDataBinding.inflateInternal(
            inflater, R.layout.widget_article_colors_item, null, false, component);
    }

    @Deprecated
    public static WidgetArticleColorsItemBinding bind(@NonNull View view,
        @Nullable Object component) {
        // Binds a row view that is already inflated; the cast holds only if the view came from
        // widget_article_colors_item.
        return (WidgetArticleColorsItemBinding) ViewDataBinding.bind(component, view, R.layout.widget_article_colors_item);
    }

    public static WidgetArticleColorsItemBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }
}

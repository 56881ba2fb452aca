/*
 * Typed binding for the article-details layout: public handles to a header text view and an image
 * view, plus stored article and image-callback variables whose setters a subclass supplies. Each
 * static inflate and bind overload ends in ViewDataBinding.inflateInternal or bind with
 * R.layout.fragment_availability_article_details and casts the result to this type. Overloads
 * without a component argument pass DataBindingUtil's default component.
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

import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.availability.ArticleFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FragmentAvailabilityArticleDetailsBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView articleInformationHeader;

    @NonNull
    public final ImageView availabilityImage;

    /**
     * Last value given to setArticle; returned by getArticle and read by the subclass when it
     * writes the detail texts.
     */
    protected Article mArticle;

    /**
     * Stored by setImageCallback and returned by getImageCallback; may be null.
     */
    protected ArticleFragment.ArticleImageListener mImageCallback;

    /**
     * The views arrive already located by the subclass's mapBindings pass, and _localFieldCount is
     * the number of observable fields it tracks.
     */
    protected FragmentAvailabilityArticleDetailsBinding(Object _bindingComponent, View _root, int _localFieldCount,
        TypeFacedTextView articleInformationHeader, ImageView availabilityImage) {
        super(_bindingComponent, _root, _localFieldCount);
        this.articleInformationHeader = articleInformationHeader;
        this.availabilityImage = availabilityImage;
    }

    /**
     * Implementations store the value and schedule a rebind, so views change only when the
     * bindings next run.
     */
    public abstract void setArticle(@Nullable Article article);

    @Nullable
    public Article getArticle() {
        return mArticle;
    }

    /**
     * Storing the listener is all a caller needs to do; it is read again each time the image is
     * clicked.
     */
    public abstract void setImageCallback(
            @Nullable ArticleFragment.ArticleImageListener imageCallback);

    @Nullable
    public ArticleFragment.ArticleImageListener getImageCallback(
            ) {
        return mImageCallback;
    }

    @NonNull
    public static FragmentAvailabilityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        // With attachToRoot true the inflated view is added to root; with false, root only
        // supplies layout params.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static FragmentAvailabilityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater) {
        // No parent is given, so the inflated root is not attached anywhere.
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAvailabilityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // The component argument is handed to the binding and may be null.
        return (FragmentAvailabilityArticleDetailsBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_availability_article_details, null, false, component);
    }

    /**
     * Wraps a view already inflated from this layout instead of inflating a new one, using the
     * default component.
     */
    public static FragmentAvailabilityArticleDetailsBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static FragmentAvailabilityArticleDetailsBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (FragmentAvailabilityArticleDetailsBinding) ViewDataBinding.inflateInternal(inflater,
                R.layout.fragment_availability_article_details, root, attachToRoot, component);
    }

    @Deprecated
    public static FragmentAvailabilityArticleDetailsBinding bind(@NonNull View view,
            @Nullable Object component) {
        // The layout id tells the library which binding to build; the cast relies on that binding
        // extending this class.
        return (FragmentAvailabilityArticleDetailsBinding) bind(component, view, R.layout.fragment_availability_article_details);
    }
}

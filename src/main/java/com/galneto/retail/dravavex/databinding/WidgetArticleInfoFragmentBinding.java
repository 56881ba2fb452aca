/*
 * Declares typed references to the views of the widget_article_info_fragment layout, together with
 * a slot for an ArticleInfoWidgetViewModel. It provides static factories that inflate that layout
 * or attach to a view already inflated from it. Every factory ends in
 * ViewDataBinding.inflateInternal or ViewDataBinding.bind with the same layout id and casts the
 * result to this type. Those ViewDataBinding calls choose the concrete subclass that fills the
 * fields and implements setViewModel. That subclass decides how the model's data reaches the
 * views.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetViewModel;

public abstract class WidgetArticleInfoFragmentBinding extends ViewDataBinding {

    @NonNull
    public final ConstraintLayout articleDetailsCl;
    @NonNull
    public final TypeFacedTextView articleInformationHeader;
    /**
     * A ProgressBar rather than a text view, so any loading indicator in this binding is driven
     * through ProgressBar or View methods.
     */
    @NonNull
    public final ProgressBar articleLoadingPb;
    @NonNull
    public final ConstraintLayout articleNoRfidTagCl;
    @NonNull
    public final TypeFacedTextView articleNoRfidTagIconTv;
    /**
     * A plain ImageView, unlike the AppCompatImageView held in image further down; code that needs
     * AppCompat-specific behaviour must use image.
     */
    @NonNull
    public final ImageView articleNoRfidTagIv;
    @NonNull
    public final ConstraintLayout articleUnknownCl;
    @NonNull
    public final TypeFacedTextView articleUnknownTextTv;
    @NonNull
    public final TypeFacedTextView articleUnknownTitleTv;
    /**
     * Typed only as View, so callers get generic View methods such as setVisibility without a
     * cast.
     */
    @NonNull
    public final View bottomSpacer;
    /**
     * Guideline and guidelineEnd are ConstraintLayout helpers that position other views; changing
     * their position moves whatever is constrained to them.
     */
    @NonNull
    public final Guideline guideline;
    @NonNull
    public final Guideline guidelineEnd;
    /**
     * Declared as AppCompatImageView, so AppCompat tinting and image helpers are available on it
     * without a cast.
     */
    @NonNull
    public final AppCompatImageView image;
    @NonNull
    public final ConstraintLayout imageCl;
    /**
     * There are 21 numbered pairs of Title and Value text views. They are declared in string
     * order, so property10 comes before property1 and property2 comes after property21. The
     * constructor parameters follow that same order, so a positional call must list the views the
     * same way.
     */
    @NonNull
    public final TypeFacedTextView property10Title;
    @NonNull
    public final TypeFacedTextView property10Value;
    @NonNull
    public final TypeFacedTextView property11Title;
    @NonNull
    public final TypeFacedTextView property11Value;
    @NonNull
    public final TypeFacedTextView property12Title;
    @NonNull
    public final TypeFacedTextView property12Value;
    @NonNull
    public final TypeFacedTextView property13Title;
    @NonNull
    public final TypeFacedTextView property13Value;
    @NonNull
    public final TypeFacedTextView property14Title;
    @NonNull
    public final TypeFacedTextView property14Value;
    @NonNull
    public final TypeFacedTextView property15Title;
    @NonNull
    public final TypeFacedTextView property15Value;
    @NonNull
    public final TypeFacedTextView property16Title;
    @NonNull
    public final TypeFacedTextView property16Value;
    @NonNull
    public final TypeFacedTextView property17Title;
    @NonNull
    public final TypeFacedTextView property17Value;
    @NonNull
    public final TypeFacedTextView property18Title;
    @NonNull
    public final TypeFacedTextView property18Value;
    @NonNull
    public final TypeFacedTextView property19Title;
    @NonNull
    public final TypeFacedTextView property19Value;
    /**
     * property1Title sits here, after property19, because of the string ordering of the names; the
     * same holds for property2 after property21.
     */
    @NonNull
    public final TypeFacedTextView property1Title;
    @NonNull
    public final TypeFacedTextView property1Value;
    @NonNull
    public final TypeFacedTextView property20Title;
    @NonNull
    public final TypeFacedTextView property20Value;
    @NonNull
    public final TypeFacedTextView property21Title;
    @NonNull
    public final TypeFacedTextView property21Value;
    @NonNull
    public final TypeFacedTextView property2Title;
    @NonNull
    public final TypeFacedTextView property2Value;
    @NonNull
    public final TypeFacedTextView property3Title;
    @NonNull
    public final TypeFacedTextView property3Value;
    @NonNull
    public final TypeFacedTextView property4Title;
    @NonNull
    public final TypeFacedTextView property4Value;
    @NonNull
    public final TypeFacedTextView property5Title;
    @NonNull
    public final TypeFacedTextView property5Value;
    @NonNull
    public final TypeFacedTextView property6Title;
    @NonNull
    public final TypeFacedTextView property6Value;
    @NonNull
    public final TypeFacedTextView property7Title;
    @NonNull
    public final TypeFacedTextView property7Value;
    @NonNull
    public final TypeFacedTextView property8Title;
    @NonNull
    public final TypeFacedTextView property8Value;
    @NonNull
    public final TypeFacedTextView property9Title;
    @NonNull
    public final TypeFacedTextView property9Value;
    /**
     * A FrameLayout container rather than a content view, so other views can be placed inside it
     * at run time.
     */
    @NonNull
    public final FrameLayout statusWidget;
    /**
     * This class never assigns the field; getViewModel returns whatever a subclass stored, and
     * null until then.
     */
    protected ArticleInfoWidgetViewModel viewModel;

    /**
     * Every view argument is copied into the field of the same name without any null or type
     * check. localFieldCount is handed to ViewDataBinding and sets how many observable slots the
     * subclass can register, so it must cover every slot the subclass uses.
     */
    protected WidgetArticleInfoFragmentBinding(Object bindingComponent, View view, int localFieldCount, ConstraintLayout articleDetailsCl, TypeFacedTextView articleInformationHeader, ProgressBar articleLoadingPb, ConstraintLayout articleNoRfidTagCl, TypeFacedTextView articleNoRfidTagIconTv, ImageView articleNoRfidTagIv, ConstraintLayout articleUnknownCl, TypeFacedTextView articleUnknownTextTv, TypeFacedTextView articleUnknownTitleTv, View bottomSpacer, Guideline guideline, Guideline guidelineEnd, AppCompatImageView image, ConstraintLayout imageCl, TypeFacedTextView property10Title, TypeFacedTextView property10Value, TypeFacedTextView property11Title, TypeFacedTextView property11Value, TypeFacedTextView property12Title, TypeFacedTextView property12Value, TypeFacedTextView property13Title, TypeFacedTextView property13Value, TypeFacedTextView property14Title, TypeFacedTextView property14Value, TypeFacedTextView property15Title, TypeFacedTextView property15Value, TypeFacedTextView property16Title, TypeFacedTextView property16Value, TypeFacedTextView property17Title, TypeFacedTextView property17Value, TypeFacedTextView property18Title, TypeFacedTextView property18Value, TypeFacedTextView property19Title, TypeFacedTextView property19Value, TypeFacedTextView property1Title, TypeFacedTextView property1Value, TypeFacedTextView property20Title, TypeFacedTextView property20Value, TypeFacedTextView property21Title, TypeFacedTextView property21Value, TypeFacedTextView property2Title, TypeFacedTextView property2Value, TypeFacedTextView property3Title, TypeFacedTextView property3Value, TypeFacedTextView property4Title, TypeFacedTextView property4Value, TypeFacedTextView property5Title, TypeFacedTextView property5Value, TypeFacedTextView property6Title, TypeFacedTextView property6Value, TypeFacedTextView property7Title, TypeFacedTextView property7Value, TypeFacedTextView property8Title, TypeFacedTextView property8Value, TypeFacedTextView property9Title, TypeFacedTextView property9Value, FrameLayout statusWidget) {
        super(bindingComponent, view, localFieldCount);
        this.articleDetailsCl = articleDetailsCl;
        this.articleInformationHeader = articleInformationHeader;
        this.articleLoadingPb = articleLoadingPb;
        this.articleNoRfidTagCl = articleNoRfidTagCl;
        this.articleNoRfidTagIconTv = articleNoRfidTagIconTv;
        this.articleNoRfidTagIv = articleNoRfidTagIv;
        this.articleUnknownCl = articleUnknownCl;
        this.articleUnknownTextTv = articleUnknownTextTv;
        this.articleUnknownTitleTv = articleUnknownTitleTv;
        this.bottomSpacer = bottomSpacer;
        this.guideline = guideline;
        this.guidelineEnd = guidelineEnd;
        this.image = image;
        this.imageCl = imageCl;
        this.property10Title = property10Title;
        this.property10Value = property10Value;
        this.property11Title = property11Title;
        this.property11Value = property11Value;
        this.property12Title = property12Title;
        this.property12Value = property12Value;
        this.property13Title = property13Title;
        this.property13Value = property13Value;
        this.property14Title = property14Title;
        this.property14Value = property14Value;
        this.property15Title = property15Title;
        this.property15Value = property15Value;
        this.property16Title = property16Title;
        this.property16Value = property16Value;
        this.property17Title = property17Title;
        this.property17Value = property17Value;
        this.property18Title = property18Title;
        this.property18Value = property18Value;
        this.property19Title = property19Title;
        this.property19Value = property19Value;
        this.property1Title = property1Title;
        this.property1Value = property1Value;
        this.property20Title = property20Title;
        this.property20Value = property20Value;
        this.property21Title = property21Title;
        this.property21Value = property21Value;
        this.property2Title = property2Title;
        this.property2Value = property2Value;
        this.property3Title = property3Title;
        this.property3Value = property3Value;
        this.property4Title = property4Title;
        this.property4Value = property4Value;
        this.property5Title = property5Title;
        this.property5Value = property5Value;
        this.property6Title = property6Title;
        this.property6Value = property6Value;
        this.property7Title = property7Title;
        this.property7Value = property7Value;
        this.property8Title = property8Title;
        this.property8Value = property8Value;
        this.property9Title = property9Title;
        this.property9Value = property9Value;
        this.statusWidget = statusWidget;
    }

    /**
     * Uses the default binding component and no parent; the returned root is detached, and the
     * caller must add it to a container.
     */
    @NonNull
    public static WidgetArticleInfoFragmentBinding inflate(@NonNull LayoutInflater layoutInflater) {
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * Pass the parent so layout parameters resolve against it; with attachToRoot true the root is
     * also added to that parent, and with false it is only measured against it.
     */
    @NonNull
    public static WidgetArticleInfoFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static WidgetArticleInfoFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast assumes inflating widget_article_info_fragment yields this binding type; any
        // other type throws ClassCastException here.
        return (WidgetArticleInfoFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.widget_article_info_fragment, viewGroup, attachToRoot, bindingComponent);
    }

    @Deprecated
    @NonNull
    public static WidgetArticleInfoFragmentBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object bindingComponent) {
        // Same as the four-argument form with a null parent and attachToRoot false, so no layout
        // parameters from a parent are applied.
        return (WidgetArticleInfoFragmentBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.widget_article_info_fragment, null, false, bindingComponent);
    }

    /**
     * Attaches a binding to a view already inflated from widget_article_info_fragment instead of
     * inflating a new hierarchy.
     */
    public static WidgetArticleInfoFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static WidgetArticleInfoFragmentBinding bind(@NonNull View view, @Nullable Object bindingComponent) {
        // The layout id tells ViewDataBinding which binding class to build for the given view; the
        // cast has the same precondition as the inflate factories.
        return (WidgetArticleInfoFragmentBinding) ViewDataBinding.bind(bindingComponent, view, R.layout.widget_article_info_fragment);
    }

    @Nullable
    public ArticleInfoWidgetViewModel getViewModel() {
        // Returns null until a subclass's setViewModel has stored a model.
        return this.viewModel;
    }

    /**
     * Implementations receive null when the model is cleared, so they must handle a null argument.
     */
    public abstract void setViewModel(@Nullable ArticleInfoWidgetViewModel articleInfoWidgetViewModel);
}

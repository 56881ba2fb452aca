/*
 * Declares the view holder for the put-on suggestion layout. Two text views and an image view are
 * exposed directly as final fields, and there are two bound variables, an article and a
 * suggestion. Subclasses implement the setters and store values in the protected fields that the
 * getters return. Every static inflate and bind factory funnels into
 * ViewDataBinding.inflateInternal or bind with this layout's resource id and casts the result to
 * this type. When no DataBindingComponent is passed, they use the default one.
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
import com.galneto.retail.domain.displays.compliance.model.PutOnSuggestionModel;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FragmentPutOnSuggestionWithTakeOffsBinding extends ViewDataBinding {

    protected Article article;
    protected PutOnSuggestionModel suggestion;
    @NonNull
    public final TypeFacedTextView takeOffSuggestionArticleColorTv;
    @NonNull
    public final TypeFacedTextView takeOffSuggestionArticleNameTv;
    @NonNull
    public final ImageView takeOffSuggestionImageIv;

    /**
     * The views arrive already located by the subclass; the int is passed to ViewDataBinding as
     * the count of observable local fields.
     */
    protected FragmentPutOnSuggestionWithTakeOffsBinding(Object arg_component, View view, int arg_view, TypeFacedTextView arg_typeFacedTextView, TypeFacedTextView arg_typeFacedTextView_array, ImageView arg_object) {
        super(arg_component, view, arg_view);
        this.takeOffSuggestionArticleColorTv = arg_typeFacedTextView;
        this.takeOffSuggestionArticleNameTv = arg_typeFacedTextView_array;
        this.takeOffSuggestionImageIv = arg_object;
    }

    public abstract void setArticle(@Nullable Article arg_article);

    @Nullable
    public Article getArticle() {
        return this.article;
    }

    public abstract void setSuggestion(@Nullable PutOnSuggestionModel arg_put_on_suggestion_model);

    @Nullable
    public PutOnSuggestionModel getSuggestion() {
        return this.suggestion;
    }

    public static FragmentPutOnSuggestionWithTakeOffsBinding inflate(LayoutInflater inflater, ViewGroup arg_view_group, boolean attachToRoot) {
        // Uses the process-wide default component, so binding adapters installed through
        // DataBindingUtil.setDefaultComponent apply.
        return inflate(inflater, arg_view_group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPutOnSuggestionWithTakeOffsBinding inflate(LayoutInflater arg_layout_inflater, @Nullable ViewGroup view_group, boolean boolean_array, @Nullable Object object) {
        return (FragmentPutOnSuggestionWithTakeOffsBinding) ViewDataBinding.inflateInternal(arg_layout_inflater, R.layout.fragment_put_on_suggestion_with_take_offs, view_group, boolean_array, object);
    }

    /**
     * Inflates with no parent and without attaching, so no parent layout params are applied to the
     * root.
     */
    public static FragmentPutOnSuggestionWithTakeOffsBinding inflate(@NonNull LayoutInflater layout_inflater) {
        return inflate(layout_inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentPutOnSuggestionWithTakeOffsBinding inflate(@NonNull LayoutInflater arg_layout_inflater, @Nullable Object arg_object) {
        return (FragmentPutOnSuggestionWithTakeOffsBinding) inflateInternal(arg_layout_inflater, R.layout.fragment_put_on_suggestion_with_take_offs, null, false, arg_object);
    }

    /**
     * The view is expected to be the root of this layout, because the lookup uses this layout's id
     * to pick the binding class.
     */
    public static FragmentPutOnSuggestionWithTakeOffsBinding bind(View arg_view) {
        return bind(arg_view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentPutOnSuggestionWithTakeOffsBinding bind(View arg_view, @Nullable Object obj) {
        return (FragmentPutOnSuggestionWithTakeOffsBinding) bind(obj, arg_view, R.layout.fragment_put_on_suggestion_with_take_offs);
    }
}

/*
 * Declares the print-article layout's button and separator views, plus the static entry points.
 * These resolve R.layout.print_article_fragment through ViewDataBinding.inflateInternal or
 * ViewDataBinding.bind, and the library returns the concrete binding for that layout. The
 * overloads without a component use DataBindingUtil's default component, while those taking one
 * are deprecated. setViewModel is abstract here, and the subclass stores the model in mViewModel.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import app.print2.PrintViewModel;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Base type for the print-article layout. It exposes the print button, its separator and the bound
 * PrintViewModel. Callers obtain an instance through inflate or bind.
 */
public abstract class PrintArticleFragmentBinding extends ViewDataBinding {
    @NonNull
    public final TypeFacedTextView printLabelButton;

    @NonNull
    public final View printLabelButtonSeparatorV;

    /**
     * Null until setViewModel runs; getViewModel returns it as is.
     */
    protected PrintViewModel mViewModel;

    /**
     * _localFieldCount is how many observed fields the subclass tracks; both views arrive already
     * located.
     */
    protected PrintArticleFragmentBinding(Object _bindingComponent, View _root, int _localFieldCount,
            TypeFacedTextView printLabelButton, View printLabelButtonSeparatorV) {
        super(_bindingComponent, _root, _localFieldCount);
        this.printLabelButton = printLabelButton;
        this.printLabelButtonSeparatorV = printLabelButtonSeparatorV;
    }

    public abstract void setViewModel(@Nullable PrintViewModel viewModel);

    @Nullable
    public PrintViewModel getViewModel() {
        return mViewModel;
    }

    @NonNull
    public static PrintArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static PrintArticleFragmentBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static PrintArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        // Passing root lets the view take root's layout parameters, and the view is added to root
        // only when attachToRoot is true.
        return ViewDataBinding.inflateInternal(inflater, R.layout.print_article_fragment, root, attachToRoot, component);
    }

    @NonNull
    @Deprecated
    public static PrintArticleFragmentBinding inflate(@NonNull LayoutInflater inflater,
            @Nullable Object component) {
        // Without a parent, the view comes back detached.
        return ViewDataBinding.inflateInternal(inflater, R.layout.print_article_fragment, null, false, component);
    }

    public static PrintArticleFragmentBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static PrintArticleFragmentBinding bind(@NonNull View view, @Nullable Object component) {
        // Binds a view already inflated from this layout and casts the library's result to this
        // base type.
        return (PrintArticleFragmentBinding) ViewDataBinding.bind(component, view, R.layout.print_article_fragment);
    }
}

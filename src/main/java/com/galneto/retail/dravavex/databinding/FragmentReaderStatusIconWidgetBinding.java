/*
 * Declares the view holder for the reader status icon layout: an image view and a text view as
 * final fields, plus one bound view model. The view model setter is left to a subclass, which
 * stores into the protected field that getViewModel reads. Static inflate and bind overloads
 * resolve this layout's resource id through ViewDataBinding and cast the result. When no
 * DataBindingComponent is given, they use DataBindingUtil's default one.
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
import com.galneto.retail.dravavex.widget.reader.statusicon.ReaderStatusIconWidgetViewModel;

public abstract class FragmentReaderStatusIconWidgetBinding extends ViewDataBinding {

    @NonNull
    public final ImageView fragmentReaderStatusIconWidgetImage;
    @NonNull
    public final TypeFacedTextView fragmentReaderStatusIconWidgetTv;
    protected ReaderStatusIconWidgetViewModel viewModel;

    /**
     * The int is forwarded to ViewDataBinding as the number of observable local fields the
     * subclass tracks.
     */
    protected FragmentReaderStatusIconWidgetBinding(Object arg_component, View view, int arg_view, ImageView arg_object, TypeFacedTextView arg_typeFacedTextView) {
        super(arg_component, view, arg_view);
        this.fragmentReaderStatusIconWidgetImage = arg_object;
        this.fragmentReaderStatusIconWidgetTv = arg_typeFacedTextView;
    }

    public abstract void setViewModel(@Nullable ReaderStatusIconWidgetViewModel arg_reader_status_icon_widget_view_model);

    @Nullable
    public ReaderStatusIconWidgetViewModel getViewModel() {
        return this.viewModel;
    }

    public static FragmentReaderStatusIconWidgetBinding inflate(LayoutInflater inflater, ViewGroup arg_view_group, boolean attachToRoot) {
        return inflate(inflater, arg_view_group, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReaderStatusIconWidgetBinding inflate(LayoutInflater arg_layout_inflater, @Nullable ViewGroup view_group, boolean boolean_array, @Nullable Object object) {
        return (FragmentReaderStatusIconWidgetBinding) ViewDataBinding.inflateInternal(arg_layout_inflater, R.layout.fragment_reader_status_icon_widget, view_group, boolean_array, object);
    }

    public static FragmentReaderStatusIconWidgetBinding inflate(@NonNull LayoutInflater layout_inflater) {
        return inflate(layout_inflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    @Deprecated
    public static FragmentReaderStatusIconWidgetBinding inflate(@NonNull LayoutInflater arg_layout_inflater, @Nullable Object arg_object) {
        return (FragmentReaderStatusIconWidgetBinding) inflateInternal(arg_layout_inflater, R.layout.fragment_reader_status_icon_widget, null, false, arg_object);
    }

    public static FragmentReaderStatusIconWidgetBinding bind(View arg_view) {
        return bind(arg_view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static FragmentReaderStatusIconWidgetBinding bind(View arg_view, @Nullable Object obj) {
        return (FragmentReaderStatusIconWidgetBinding) bind(obj, arg_view, R.layout.fragment_reader_status_icon_widget);
    }
}

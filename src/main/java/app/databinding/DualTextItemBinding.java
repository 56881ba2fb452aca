/*
 * Abstract base for the dual-text item layout. It exposes the two text views and a
 * ProgramMenuViewModel field that subclasses fill through setItem. Both inflate overloads end in
 * ViewDataBinding.inflateInternal with Layouts.dualTextItem, and the result is cast to this type.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.program.menu.ProgramMenuViewModel;
import res.Layouts;

public abstract class DualTextItemBinding extends ViewDataBinding {
    protected ProgramMenuViewModel mItem;
    public final TypeFacedTextView firstTextView;
    public final TypeFacedTextView secondTextView;

    protected DualTextItemBinding(Object bindingComponent, View root, int localFieldCount,
            TypeFacedTextView firstTextView, TypeFacedTextView secondTextView) {
        super(bindingComponent, root, localFieldCount);
        this.firstTextView = firstTextView;
        this.secondTextView = secondTextView;
    }

    public static DualTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards to the four-argument overload with a null binding component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static DualTextItemBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot,
            Object component) {
        // The cast needs the inflated layout's binding to be a DualTextItemBinding subclass, or
        // ClassCastException is thrown.
        return (DualTextItemBinding) ViewDataBinding.inflateInternal(inflater, Layouts.dualTextItem, root,
                attachToRoot, component);
    }

    public abstract void setItem(ProgramMenuViewModel item);
}

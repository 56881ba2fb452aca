/*
 * Abstract data-binding base for the label card layout. It holds the three text views and the item
 * variable, leaves setItem to the generated subclass, and creates instances by inflating
 * labelCardLayout through inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.garderen.PriraLorViewModel;
import resources.Layouts;

public abstract class LabelCardBinding extends ViewDataBinding {

    public final TypeFacedTextView firstLabel;

    public final TypeFacedTextView secondLabel;

    public final TypeFacedTextView thirdLabel;

    /**
     * Written by the subclass's setItem; it is null until an item is bound.
     */
    protected PriraLorViewModel item;

    protected LabelCardBinding(
            Object component,
            View root,
            int index,
            TypeFacedTextView firstLabel,
            TypeFacedTextView secondLabel,
            TypeFacedTextView thirdLabel
    ) {
        super(component, root, index);

        this.firstLabel = firstLabel;
        this.secondLabel = secondLabel;
        this.thirdLabel = thirdLabel;
    }

    public abstract void setItem(PriraLorViewModel item);

    public static LabelCardBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean isRoot
    ) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, parent, isRoot, null);
    }

    public static LabelCardBinding inflate(
            LayoutInflater inflater,
            ViewGroup parent,
            boolean isRoot,
            Object component
    ) {
        int id = Layouts.labelCardLayout;
        // With isRoot true, the inflated view is attached to parent. The cast requires
        // labelCardLayout to map to a LabelCardBinding subclass, otherwise it throws a
        // ClassCastException.
        return (LabelCardBinding) ViewDataBinding.inflateInternal(inflater, id, parent, isRoot, component);
    }
}

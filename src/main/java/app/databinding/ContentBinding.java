/*
 * Declares a data-binding holder for the content layout, with one exposed view and an Item
 * variable. The static inflate methods create it from the content layout resource. Subclasses
 * implement setItem.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.status2.Item;
import app.resources.ResourceIdsBlockOne;

public abstract class ContentBinding extends ViewDataBinding {

    /**
     * Set from the fourth constructor argument, not from the root handed to the superclass, so the
     * two can be different views.
     */
    public final View rootView;

    protected Item item;

    protected ContentBinding(Object bindingComponent, View rootView, int localFieldCount, View rootView1) {
        super(bindingComponent, rootView, localFieldCount);
        this.rootView = rootView1;
    }

    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Uses the process-wide default binding component from DataBindingUtil.
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static ContentBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the content layout. The cast only succeeds if that layout's
        // generated binding extends this class.
        return (ContentBinding) ViewDataBinding.inflateInternal(inflater, ResourceIdsBlockOne.content, root, attachToRoot, bindingComponent);
    }

    public abstract void setItem(Item item);
}

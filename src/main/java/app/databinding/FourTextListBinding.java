/*
 * Declares an abstract binding for a layout with four text views and a RecyclerView. It holds a
 * DisplayTakeOffDetailsViewModel slot that a subclass sets through setModel, and its inflate
 * methods build it from the four-text list layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.ResourceIdsBlockOne;
import app.takeoff.display.DisplayTakeOffDetailsViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class FourTextListBinding extends ViewDataBinding {

    public final TypeFacedTextView firstText;

    public final TypeFacedTextView secondText;

    public final TypeFacedTextView thirdText;

    public final TypeFacedTextView fourthText;

    public final RecyclerView list;

    protected DisplayTakeOffDetailsViewModel model;

    protected FourTextListBinding(Object _bindingComponent, View _root, int _localFieldCount,
      TypeFacedTextView firstText, TypeFacedTextView secondText, TypeFacedTextView thirdText,
      TypeFacedTextView fourthText, RecyclerView list) {
        super(_bindingComponent, _root, _localFieldCount);
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
        this.fourthText = fourthText;
        this.list = list;
    }

    /**
     * The model field remains null until subclass code assigns it.
     */
    public abstract void setModel(DisplayTakeOffDetailsViewModel model);

    /**
     * Same as the four-argument overload, with the default component.
     */
    public static FourTextListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
        Object component = DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, component);
    }

    /**
     * The only overload that actually inflates: it passes the given component to inflateInternal
     * and attaches the layout to root only when attachToRoot is true.
     */
    public static FourTextListBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot,
      Object component) {
        return ViewDataBinding.inflateInternal(inflater,
          ResourceIdsBlockOne.fourTextListLayout, root, attachToRoot,
          component);
    }
}

/*
 * Declares an abstract binding for a layout holding a ComposeView and a title text. It has a
 * LoadingViewModel slot that a subclass fills through setModel, and static inflate methods for the
 * compose header layout resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.ResourceIdsBlockOne;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import loading2.LoadingViewModel;

public abstract class ComposeHeaderBinding extends ViewDataBinding {

    public final ComposeView composeView;

    public final TypeFacedTextView titleView;

    protected LoadingViewModel model;

    protected ComposeHeaderBinding(Object _bindingComponent, View _root, int _localFieldCount,
      ComposeView composeView, TypeFacedTextView titleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.composeView = composeView;
        this.titleView = titleView;
    }

    public abstract void setModel(LoadingViewModel model);

    /**
     * Calls the four-argument overload with null as the component.
     */
    public static ComposeHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates the compose header layout, attaches it to root only if attachToRoot is true, and
     * returns its binding.
     */
    public static ComposeHeaderBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot,
      Object component) {
        return ViewDataBinding.inflateInternal(inflater,
          ResourceIdsBlockOne.composeHeaderLayout, root, attachToRoot, component);
    }
}

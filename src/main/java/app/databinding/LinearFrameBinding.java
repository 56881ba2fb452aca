/*
 * Declares an abstract binding for a layout with a container and footer LinearLayout, a
 * FrameLayout and two text views. A subclass fills the AssignStatusViewModel slot through
 * setModel, and the static inflate methods build the binding from the linear frame layout
 * resource.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.binding.AssignStatusViewModel;
import app.resources.ResourceIdsBlockOne;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class LinearFrameBinding extends ViewDataBinding {

    public final LinearLayout container;

    public final FrameLayout frame;

    public final LinearLayout footer;

    public final TypeFacedTextView titleView;

    public final TypeFacedTextView subtitleView;

    protected AssignStatusViewModel model;

    protected LinearFrameBinding(Object _bindingComponent, View _root, int _localFieldCount,
      LinearLayout container, FrameLayout frame, LinearLayout footer, TypeFacedTextView titleView,
      TypeFacedTextView subtitleView) {
        super(_bindingComponent, _root, _localFieldCount);
        this.container = container;
        this.frame = frame;
        this.footer = footer;
        this.titleView = titleView;
        this.subtitleView = subtitleView;
    }

    public abstract void setModel(AssignStatusViewModel model);

    /**
     * Calls the four-argument overload with null as the component.
     */
    public static LinearFrameBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    /**
     * Inflates the linear frame layout, attaches it to root only when attachToRoot is true, and
     * returns its binding.
     */
    public static LinearFrameBinding inflate(LayoutInflater inflater, ViewGroup root,
      boolean attachToRoot,
      Object component) {
        return ViewDataBinding.inflateInternal(inflater,
          ResourceIdsBlockOne.linearFrameLayout, root, attachToRoot,
          component);
    }
}

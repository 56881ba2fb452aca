/*
 * Holds the views of a menu layout and the view model a subclass binds to them. The static inflate
 * overloads build an instance from the destroy_target_menu layout. setViewModel and the binding
 * logic are left to the concrete subclass.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.destroy.target.DestroyTargetViewModel;
import res.Layouts;

public abstract class MenuBinding5 extends ViewDataBinding {

    /**
     * A view from the layout, supplied as its own constructor argument apart from _root, which is
     * the view the base class treats as the binding root.
     */
    public final View root;

    public final TypeFacedTextView titleText;

    public final FrameLayout contentFrame;

    public final FrameLayout footerFrame;

    public final TypeFacedTextView subtitleText;

    protected DestroyTargetViewModel viewModel;

    protected MenuBinding5(Object _bindingComponent, View _root, int _localFieldCount,
            View root, TypeFacedTextView titleText, FrameLayout contentFrame,
            FrameLayout footerFrame, TypeFacedTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.root = root;
        this.titleText = titleText;
        this.contentFrame = contentFrame;
        this.footerFrame = footerFrame;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(DestroyTargetViewModel viewModel);

    public static MenuBinding5 inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static MenuBinding5 inflate(LayoutInflater inflater, ViewGroup root,
            boolean attachToRoot, Object bindingComponent) {
        // The layout id decides which view hierarchy is inflated and which binding class the base
        // class creates for it. The three-argument overload arrives here with a null
        // bindingComponent.
        return ViewDataBinding.inflateInternal(inflater, Layouts.destroy_target_menu,
                root, attachToRoot, bindingComponent);
    }
}

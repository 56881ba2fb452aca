/*
 * Abstract binding for the pager layout, exposing a ComposeView, a title, a ViewPager2, a divider
 * and the root ConstraintLayout. It holds the TeamCountViewModel that a concrete subclass binds
 * through setViewModel. Both inflate overloads end in ViewDataBinding.inflateInternal with
 * Layouts.pagerLayout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.galneto.retail.dravavex.view.TypeFacedTextView;
import resources.Layouts;
import teamcount.TeamCountViewModel;

public abstract class PagerBinding extends ViewDataBinding {

    public final ComposeView composeView;

    public final TypeFacedTextView titleView;

    public final ViewPager2 pager;

    public final View divider;

    public final ConstraintLayout rootLayout;

    /**
     * Set only through setViewModel, which a concrete subclass implements.
     */
    protected TeamCountViewModel mViewModel;

    protected PagerBinding(Object bindingComponent, View root, int localFieldCount
        , ComposeView composeView, TypeFacedTextView titleView, ViewPager2 pager, View divider
        , ConstraintLayout rootLayout
    ) {
        super(bindingComponent, root, localFieldCount);
        this.composeView = composeView;
        this.titleView = titleView;
        this.pager = pager;
        this.divider = divider;
        this.rootLayout = rootLayout;
    }

    public static PagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Delegates to the four-argument overload with a null component.
        return inflate(inflater, root, attachToRoot, null);
    }

    public static PagerBinding inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {

        // The cast assumes the binding the library creates for this layout extends this class;
        // attachToRoot controls whether the view is added to root.
        return (PagerBinding) ViewDataBinding.inflateInternal(inflater, Layouts.pagerLayout, root, attachToRoot, component);
    }

    public abstract void setViewModel(TeamCountViewModel viewModel);

}

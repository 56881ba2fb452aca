/*
 * Abstract data binding base for a tabbed screen layout, LayoutIds.tabs, holding a TabLayout, a
 * ViewPager2, two fragment containers, a ComposeView, header views and a PrinterStatusViewModel
 * slot. Subclasses pass the views in constructor order and implement setViewModel. The static
 * inflate methods return the concrete binding the framework creates for the layout.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;
import androidx.viewpager2.widget.ViewPager2;

import app.resources.LayoutIds;

import com.google.android.material.tabs.TabLayout;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import printer.ui.PrinterStatusViewModel;

public abstract class TabsBinding2 extends ViewDataBinding {

    @NonNull
    public final View separatorView;
    @NonNull
    public final ComposeView composeContent;
    @NonNull
    public final AppCompatImageView iconView;
    @NonNull
    public final TypeFacedTextView titleText;
    @NonNull
    public final LinearLayout tabsContainer;
    @NonNull
    public final TypeFacedTextView subtitleText;
    @NonNull
    public final FragmentContainerView firstFragmentContainer;
    @NonNull
    public final ConstraintLayout rootConstraint;
    @NonNull
    public final TabLayout tabLayout;
    @NonNull
    public final ViewPager2 pager;
    @NonNull
    public final FragmentContainerView secondFragmentContainer;
    @NonNull
    public final View bottomSeparator;
    /**
     * Not assigned here; a subclass's setViewModel stores it.
     */
    protected PrinterStatusViewModel viewModel;

    /**
     * Pairs share a type (the two separators are View, the two fragment containers are
     * FragmentContainerView, and the title and subtitle are TypeFacedTextView), so swapped
     * arguments compile but bind the wrong views.
     */
    protected TabsBinding2(Object bindingComponent, View root, int localFieldCount, View separatorView,
                           ComposeView composeContent, AppCompatImageView iconView,
                           TypeFacedTextView titleText, LinearLayout tabsContainer,
                           TypeFacedTextView subtitleText, FragmentContainerView firstFragmentContainer,
                           ConstraintLayout rootConstraint, TabLayout tabLayout, ViewPager2 pager,
                           FragmentContainerView secondFragmentContainer, View bottomSeparator) {
        super(bindingComponent, root, localFieldCount);
        this.separatorView = separatorView;
        this.composeContent = composeContent;
        this.iconView = iconView;
        this.titleText = titleText;
        this.tabsContainer = tabsContainer;
        this.subtitleText = subtitleText;
        this.firstFragmentContainer = firstFragmentContainer;
        this.rootConstraint = rootConstraint;
        this.tabLayout = tabLayout;
        this.pager = pager;
        this.secondFragmentContainer = secondFragmentContainer;
        this.bottomSeparator = bottomSeparator;
    }

    @NonNull
    public static TabsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        // The component returned here is not kept; a null component is passed on.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    @NonNull
    public static TabsBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object bindingComponent) {
        // The cast throws ClassCastException if the framework's binding for this layout is not a
        // TabsBinding2.
        return ((TabsBinding2) ViewDataBinding.inflateInternal(inflater, LayoutIds.tabs, root, attachToRoot, bindingComponent));
    }

    /**
     * A null model is allowed by the annotation; implementations store it in viewModel.
     */
    public abstract void setViewModel(@Nullable PrinterStatusViewModel viewModel);
}

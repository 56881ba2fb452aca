/*
 * Declares the binding for R.layout.tabs: back and forward icons in their own containers, a
 * TabLayout, a title header, a ViewPager2 and a subtitle. It holds a TutorialViewModel that a
 * concrete subclass binds through setTabsViewModel. Instances come from the inflate overloads,
 * which pass the layout id to ViewDataBinding.inflateInternal; the three-argument form forwards a
 * null binding component.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.R;
import tutorial.TutorialViewModel;

public abstract class TabsBinding5 extends ViewDataBinding {
    public final AppCompatImageView backIcon;
    public final ConstraintLayout backContainer;
    public final AppCompatImageView forwardIcon;
    public final ConstraintLayout forwardContainer;
    public final TabLayout tabLayout;
    public final TypeFacedTextView titleText;
    public final ConstraintLayout headerLayout;
    public final ViewPager2 viewPager;
    public final TypeFacedTextView subtitleText;
    /**
     * Null until setTabsViewModel runs; nothing in this class reads it.
     */
    protected TutorialViewModel mTabsViewModel;

    /**
     * Each view arrives resolved from the inflated layout and is kept in the final field of the
     * same name.
     */
    protected TabsBinding5(Object bindingComponent, View root, int localFieldCount, AppCompatImageView backIcon, ConstraintLayout backContainer, AppCompatImageView forwardIcon, ConstraintLayout forwardContainer, TabLayout tabLayout, TypeFacedTextView titleText, ConstraintLayout headerLayout, ViewPager2 viewPager, TypeFacedTextView subtitleText) {
        super(bindingComponent, root, localFieldCount);
        this.backIcon = backIcon;
        this.backContainer = backContainer;
        this.forwardIcon = forwardIcon;
        this.forwardContainer = forwardContainer;
        this.tabLayout = tabLayout;
        this.titleText = titleText;
        this.headerLayout = headerLayout;
        this.viewPager = viewPager;
        this.subtitleText = subtitleText;
    }

    public abstract void setTabsViewModel(TutorialViewModel tabsViewModel);

    public static TabsBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TabsBinding5 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The cast assumes inflateInternal returns the binding class registered for R.layout.tabs;
        // with attachToRoot false, root is used only for layout params.
        return (TabsBinding5) ViewDataBinding.inflateInternal(inflater, R.layout.tabs, root, attachToRoot, bindingComponent);
    }
}

/*
 * Declares a data-binding holder for a tabbed layout: header, title and counter texts, a divider,
 * a ViewPager2 and a TabLayout, plus a ShipmentCreateViewModel variable. The static inflate
 * methods create it from the tabs layout resource. Subclasses implement setTabs.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import app.tabs.ShipmentCreateViewModel;
import app.resources.ResourceIdsBlockOne;

public abstract class TabsBinding3 extends ViewDataBinding {

    public final TypeFacedTextView headerText;

    public final View divider;

    public final TypeFacedTextView titleText;

    public final TypeFacedTextView counterText;

    public final ViewPager2 pager;

    public final TabLayout tabLayout;

    /**
     * Null until a subclass assigns it through setTabs.
     */
    protected ShipmentCreateViewModel tabs;

    protected TabsBinding3(Object bindingComponent, View rootView, int localFieldCount, TypeFacedTextView headerText, View divider, TypeFacedTextView titleText, TypeFacedTextView counterText, ViewPager2 pager, TabLayout tabLayout) {
        super(bindingComponent, rootView, localFieldCount);
        this.headerText = headerText;
        this.divider = divider;
        this.titleText = titleText;
        this.counterText = counterText;
        this.pager = pager;
        this.tabLayout = tabLayout;
    }

    public static TabsBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Calls getDefaultComponent, but passes null as the binding component to the four-argument
        // overload.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static TabsBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // Inflates the tabs layout. The cast holds only if that layout's generated binding extends
        // this class.
        return (TabsBinding3) ViewDataBinding.inflateInternal(inflater, ResourceIdsBlockOne.tabs, root, attachToRoot, bindingComponent);
    }

    /**
     * Implemented by the generated subclass for the tabs variable.
     */
    public abstract void setTabs(ShipmentCreateViewModel tabs);
}

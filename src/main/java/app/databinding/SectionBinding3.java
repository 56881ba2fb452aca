/*
 * Declares a data-binding holder for the section layout: header and footer dividers, title and
 * footer texts, a container and a RecyclerView, plus a SelectSublocationViewModel variable. The
 * static inflate methods create it from the section layout resource. Subclasses implement
 * setSection to provide the model.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import widget.selectsublocation.SelectSublocationViewModel;
import app.resources.ResourceIdsBlockOne;

public abstract class SectionBinding3 extends ViewDataBinding {

    public final View headerDivider;

    public final TypeFacedTextView titleText;

    public final LinearLayout container;

    public final RecyclerView itemList;

    public final TypeFacedTextView footerText;

    public final View footerDivider;

    /**
     * Null until a subclass assigns it through setSection.
     */
    protected SelectSublocationViewModel section;

    protected SectionBinding3(Object bindingComponent, View rootView, int localFieldCount, View headerDivider, TypeFacedTextView titleText, LinearLayout container, RecyclerView itemList, TypeFacedTextView footerText, View footerDivider) {
        super(bindingComponent, rootView, localFieldCount);
        this.headerDivider = headerDivider;
        this.titleText = titleText;
        this.container = container;
        this.itemList = itemList;
        this.footerText = footerText;
        this.footerDivider = footerDivider;
    }

    public static SectionBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        // Calls getDefaultComponent, but passes null as the binding component to the four-argument
        // overload.
        DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static SectionBinding3 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // inflateInternal inflates the section layout. The cast only works if that layout's
        // generated binding extends this class.
        return (SectionBinding3) ViewDataBinding.inflateInternal(inflater, ResourceIdsBlockOne.section, root, attachToRoot, bindingComponent);
    }

    /**
     * Implemented by the generated subclass for the section variable.
     */
    public abstract void setSection(SelectSublocationViewModel section);
}

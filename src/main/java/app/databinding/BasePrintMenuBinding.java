/*
 * Abstract data-binding holder for the print menu layout. It exposes a title and icon, five menu
 * item views, the constraint root and a footer icon and text. The two static inflate methods
 * create the concrete binding from the print menu layout resource. Subclasses bind a print menu
 * view model to these views through setViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;

import com.galneto.retail.dravavex.print.menu.PrintMenuViewModel;
import com.galneto.retail.dravavex.view.MenuItemView;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class BasePrintMenuBinding extends ViewDataBinding {
    protected PrintMenuViewModel viewModel;

    public final TypeFacedTextView titleText;

    public final AppCompatImageView iconView;

    public final MenuItemView firstItem;

    public final MenuItemView secondItem;

    public final MenuItemView thirdItem;

    public final ConstraintLayout root;

    public final MenuItemView fourthItem;

    public final MenuItemView fifthItem;

    public final AppCompatImageView footerIcon;

    public final TypeFacedTextView footerText;

    /**
     * Arguments come in layout order rather than field-declaration order, so the root container
     * arrives sixth, between the third and fourth menu items; callers must keep this exact
     * sequence.
     */
    protected BasePrintMenuBinding(Object obj, View view, int i, TypeFacedTextView typeFacedTextView, AppCompatImageView appCompatImageView, MenuItemView menuItemView, MenuItemView menuItemView2, MenuItemView menuItemView3, ConstraintLayout constraintLayout, MenuItemView menuItemView4, MenuItemView menuItemView5, AppCompatImageView appCompatImageView2, TypeFacedTextView typeFacedTextView2) {
        super(obj, view, i);
        this.titleText = typeFacedTextView;
        this.iconView = appCompatImageView;
        this.firstItem = menuItemView;
        this.secondItem = menuItemView2;
        this.thirdItem = menuItemView3;
        this.root = constraintLayout;
        this.fourthItem = menuItemView4;
        this.fifthItem = menuItemView5;
        this.footerIcon = appCompatImageView2;
        this.footerText = typeFacedTextView2;
    }

    /**
     * Convenience overload that inflates with a null binding component; z is passed through as the
     * attach-to-parent flag.
     */
    public static BasePrintMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    /**
     * The cast holds only if the binding created for the print menu layout is a subclass of this
     * type.
     */
    public static BasePrintMenuBinding inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (BasePrintMenuBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.print_menu, viewGroup, z, obj);
    }

    public abstract void setViewModel(PrintMenuViewModel printMenuViewModel);
}

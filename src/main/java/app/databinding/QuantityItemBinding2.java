/*
 * Abstract data-binding holder for a team quantity item: an icon, the constraint container and the
 * quantity text, created from the quantity item layout. A team info view model is bound through
 * the abstract setter and can be read back through getViewModel.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.R;
import app.team.info.TeamInfoViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class QuantityItemBinding2 extends ViewDataBinding {
    protected TeamInfoViewModel viewModel;

    public final ImageView iconView;

    public final ConstraintLayout container;

    public final TypeFacedTextView quantityText;

    protected QuantityItemBinding2(Object obj, View view, int i, ImageView imageView, ConstraintLayout constraintLayout, TypeFacedTextView typeFacedTextView) {
        super(obj, view, i);
        this.iconView = imageView;
        this.container = constraintLayout;
        this.quantityText = typeFacedTextView;
    }

    public static QuantityItemBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z) {
        // Delegates with a null binding component and the caller's attach-to-parent flag.
        DataBindingUtil.getDefaultComponent();
        return inflate(layoutInflater, viewGroup, z, null);
    }

    public static QuantityItemBinding2 inflate(LayoutInflater layoutInflater, ViewGroup viewGroup, boolean z, Object obj) {
        return (QuantityItemBinding2) ViewDataBinding.inflateInternal(layoutInflater, R.layout.quantity_item, viewGroup, z, obj);
    }

    public abstract void setViewModel(TeamInfoViewModel teamInfoViewModel);

    /**
     * Returns whatever the last setViewModel stored, or null before any model has been set.
     */
    public TeamInfoViewModel getViewModel() {
        return viewModel;
    }
}

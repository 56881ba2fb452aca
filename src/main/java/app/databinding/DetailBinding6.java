/*
 * Declares the typed view fields and the view-model variable that a concrete binding fills in. The
 * subclass constructor receives every view from the layout and passes them in, where they are
 * stored once. The subclass also implements setViewModel, which is expected to store the model and
 * schedule a rebind. The static inflate methods inflate status_panel, and the data binding
 * framework returns the matching implementation.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ProgressBar;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.suggestions.StoreSummaryViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Base binding of the status panel (status_panel): a progress bar, the content and footer layouts
 * and the status texts, bound to a StoreSummaryViewModel.
 */
public abstract class DetailBinding6 extends ViewDataBinding {
    public final ProgressBar progressBar;

    public final ConstraintLayout contentLayout;

    public final TypeFacedTextView statusHeaderText;

    public final View statusDivider;

    public final TypeFacedTextView statusCountText;

    public final TypeFacedTextView priceText;

    public final TypeFacedTextView statusLabelText;

    public final TypeFacedTextView badgeText;

    public final TypeFacedTextView statusTitleText;

    public final TypeFacedTextView oldPriceText;

    public final ConstraintLayout footerLayout;

    public final TypeFacedTextView statusFooterText;

    protected StoreSummaryViewModel viewModel;

    /**
     * Takes the views in the order the subclass found them; localFieldCount is the number of
     * observable slots the subclass watches.
     */
    protected DetailBinding6(Object bindingComponent, View root, int localFieldCount,
            ProgressBar progressBar, ConstraintLayout contentLayout, TypeFacedTextView statusHeaderText,
            View statusDivider, TypeFacedTextView statusCountText, TypeFacedTextView priceText,
            TypeFacedTextView statusLabelText, TypeFacedTextView badgeText,
            TypeFacedTextView statusTitleText, TypeFacedTextView oldPriceText,
            ConstraintLayout footerLayout, TypeFacedTextView statusFooterText) {
        super(bindingComponent, root, localFieldCount);
        this.progressBar = progressBar;
        this.contentLayout = contentLayout;
        this.statusHeaderText = statusHeaderText;
        this.statusDivider = statusDivider;
        this.statusCountText = statusCountText;
        this.priceText = priceText;
        this.statusLabelText = statusLabelText;
        this.badgeText = badgeText;
        this.statusTitleText = statusTitleText;
        this.oldPriceText = oldPriceText;
        this.footerLayout = footerLayout;
        this.statusFooterText = statusFooterText;
    }

    /**
     * Implementations store the model in viewModel and request a rebind.
     */
    public abstract void setViewModel(StoreSummaryViewModel viewModel);

    /**
     * Returns the last model passed to setViewModel, or null before any call.
     */
    public StoreSummaryViewModel getViewModel() {
        return viewModel;
    }

    /**
     * Uses the component that was set as DataBindingUtil's default, which may be null.
     */
    public static DetailBinding6 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    public static DetailBinding6 inflate(LayoutInflater inflater, ViewGroup root, boolean attachToRoot, Object component) {
        // inflateInternal inflates status_panel and builds its binding through the component; a
        // null root with attachToRoot false gives a detached view.
        return ViewDataBinding.<DetailBinding6>inflateInternal(inflater, app.R.layout.status_panel, root, attachToRoot, component);
    }
}

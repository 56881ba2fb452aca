/*
 * Declares the abstract binding for the select-quantities list layout: a ConstraintLayout, a
 * recycler view, four text views, a divider and a progress bar. It also has a
 * SelectQuantitiesViewModel slot that setViewModel fills. The inflate overloads create it through
 * the data-binding runtime from that layout id, and the shorter one uses the default binding
 * component.
 */
package app.databinding;

import android.view.View;

public abstract class ListBinding3 extends androidx.databinding.ViewDataBinding {

    // views
    public final androidx.constraintlayout.widget.ConstraintLayout root;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView textView1;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView textView2;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView textView3;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView textView4;
    public final android.view.View divider;
    public final android.widget.ProgressBar progressBar;

    // variables
    protected app.print.selectquantities.SelectQuantitiesViewModel mViewModel;

    /**
     * The view argument is the binding root handed to the base class. The root argument only fills
     * the ConstraintLayout field of that name, so the two need not be the same object. The other
     * parameters also follow a different order from the fields.
     */
    protected ListBinding3(Object bindingComponent, View view, int localFieldCount
        , androidx.constraintlayout.widget.ConstraintLayout root
        , android.view.View divider
        , com.galneto.retail.dravavex.view.TypeFacedTextView textView1
        , com.galneto.retail.dravavex.view.TypeFacedTextView textView2
        , android.widget.ProgressBar progressBar
        , com.galneto.retail.dravavex.view.TypeFacedTextView textView3
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.galneto.retail.dravavex.view.TypeFacedTextView textView4
    ) {
        super(bindingComponent, view, localFieldCount);
        this.root = root;
        this.recyclerView = recyclerView;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.divider = divider;
        this.progressBar = progressBar;
    }
    public abstract void setViewModel(app.print.selectquantities.SelectQuantitiesViewModel viewModel);

    public static ListBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static ListBinding3 inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        return androidx.databinding.ViewDataBinding.<ListBinding3>inflateInternal(inflater, app.resources.LayoutIds.selectQuantitiesList, root, attachToRoot, bindingComponent);
    }
}

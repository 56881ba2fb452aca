/*
 * Declares the abstract data-binding holder for the search list layout. It keeps typed references
 * to the layout's frame, seven text views, two dividers and a recycler view, plus a
 * SearchListViewModel slot that a concrete subclass fills through setModel. Callers get an
 * instance through inflate, which delegates to the data-binding runtime with the layout's id.
 */
package app.databinding;

import android.view.View;

public abstract class DetailListBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final android.widget.FrameLayout frameLayout;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView textView1;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView textView2;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView textView3;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView textView4;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView textView5;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView textView6;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView textView7;
    public final android.view.View divider;
    public final android.view.View divider2;
    public final androidx.recyclerview.widget.RecyclerView recyclerView;

    // variables
    protected app.list.SearchListViewModel mModel;

    /**
     * The parameters arrive in a different order from the field declarations, and each is stored
     * by name. A caller must therefore pass views in exactly this parameter order: a swapped pair
     * of same-typed text views would compile and then show content in the wrong view.
     */
    protected DetailListBinding(Object bindingComponent, View root, int localFieldCount
        , android.widget.FrameLayout frameLayout
        , com.galneto.retail.dravavex.view.TypeFacedTextView textView1
        , com.galneto.retail.dravavex.view.TypeFacedTextView textView2
        , android.view.View divider
        , androidx.recyclerview.widget.RecyclerView recyclerView
        , com.galneto.retail.dravavex.view.TypeFacedTextView textView4
        , com.galneto.retail.dravavex.view.TypeFacedTextView textView5
        , android.view.View divider2
        , com.galneto.retail.dravavex.view.TypeFacedTextView textView6
        , com.galneto.retail.dravavex.view.TypeFacedTextView textView3
        , com.galneto.retail.dravavex.view.TypeFacedTextView textView7
    ) {
        super(bindingComponent, root, localFieldCount);
        this.frameLayout = frameLayout;
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView5 = textView5;
        this.textView6 = textView6;
        this.textView3 = textView3;
        this.textView4 = textView4;
        this.textView7 = textView7;
        this.divider = divider;
        this.divider2 = divider2;
        this.recyclerView = recyclerView;
    }
    public abstract void setModel(app.list.SearchListViewModel model);

    public static DetailListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // Uses the default binding component from DataBindingUtil, so this overload suits callers
        // that have no custom component.
        return inflate(inflater, root, attachToRoot, androidx.databinding.DataBindingUtil.getDefaultComponent());
    }
    public static DetailListBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot, Object bindingComponent) {
        // The runtime inflates the search list layout into root and returns the binding typed for
        // it. attachToRoot is passed through, so the view is added to root only when it is true.
        return androidx.databinding.ViewDataBinding.<DetailListBinding>inflateInternal(inflater, app.resources.LayoutIds.searchList, root, attachToRoot, bindingComponent);
    }
}

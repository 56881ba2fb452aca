/*
 * Keeps the views of a list item (three text views and an image) and a TeamStatusListItemModel
 * slot assigned through setViewModel. The class is abstract, so a concrete subclass supplies the
 * binding logic.
 */
package app.databinding;

import android.view.View;

public abstract class ItemBinding extends androidx.databinding.ViewDataBinding {

    // views
    public final com.galneto.retail.dravavex.view.TypeFacedTextView textView1;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView textView2;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView textView3;
    public final android.widget.ImageView imageView;

    // variables
    protected teamstatus.TeamStatusListItemModel mViewModel;

    /**
     * Arguments map one to one onto the fields, in the same order.
     */
    protected ItemBinding(Object bindingComponent, View root, int localFieldCount
        , com.galneto.retail.dravavex.view.TypeFacedTextView textView1
        , com.galneto.retail.dravavex.view.TypeFacedTextView textView2
        , com.galneto.retail.dravavex.view.TypeFacedTextView textView3
        , android.widget.ImageView imageView
    ) {
        super(bindingComponent, root, localFieldCount);
        this.textView1 = textView1;
        this.textView2 = textView2;
        this.textView3 = textView3;
        this.imageView = imageView;
    }
    public abstract void setViewModel(teamstatus.TeamStatusListItemModel viewModel);
}

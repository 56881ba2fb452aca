/*
 * Gives typed access to three linear containers, a constraint layout and two text views of one
 * layout, plus a view-model slot filled by a subclass's setViewModel. Inflation goes through the
 * three-argument inflate, which forwards to the four-argument form with a null component. From
 * there it calls ViewDataBinding.inflateInternal with layoutLinearLayouts.
 */
package app.databinding;

import android.view.View;

public abstract class LinearLayoutsBinding extends androidx.databinding.ViewDataBinding  {

    /**
     * Read by subclass binding code; it stays null until setViewModel assigns it.
     */
    protected widget.LinearLayoutViewModel viewModel;
    public final android.widget.LinearLayout leftContainer;
    public final android.widget.LinearLayout rightContainer;
    public final androidx.constraintlayout.widget.ConstraintLayout contentLayout;
    public final android.widget.LinearLayout footerContainer;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView titleText;
    public final com.galneto.retail.dravavex.view.TypeFacedTextView subtitleText;

    /**
     * The six views are assigned in parameter order, which a subclass must keep when it passes the
     * views it mapped. leftContainer, rightContainer and footerContainer share one type, as do the
     * two text views, so a swap would not be caught by the compiler.
     */
    protected LinearLayoutsBinding(Object _bindingComponent, View _root, int _localFieldCount, android.widget.LinearLayout leftContainer, android.widget.LinearLayout rightContainer, androidx.constraintlayout.widget.ConstraintLayout contentLayout, android.widget.LinearLayout footerContainer, com.galneto.retail.dravavex.view.TypeFacedTextView titleText, com.galneto.retail.dravavex.view.TypeFacedTextView subtitleText) {
        super(_bindingComponent, _root, _localFieldCount);
        this.leftContainer = leftContainer;
        this.rightContainer = rightContainer;
        this.contentLayout = contentLayout;
        this.footerContainer = footerContainer;
        this.titleText = titleText;
        this.subtitleText = subtitleText;
    }

    public abstract void setViewModel(widget.LinearLayoutViewModel ViewModel);

    public static LinearLayoutsBinding inflate(android.view.LayoutInflater inflater, android.view.ViewGroup root, boolean attachToRoot) {
        // the default component is looked up, but no component is passed on
        androidx.databinding.DataBindingUtil.getDefaultComponent();
        return inflate(inflater, root, attachToRoot, null);
    }

    public static LinearLayoutsBinding inflate(
        android.view.LayoutInflater inflater,
        android.view.ViewGroup root,
        boolean attachToRoot,
        Object dataBindingComponent
    ) {
        // The cast fails with ClassCastException if layoutLinearLayouts is bound to another
        // binding type.
        return (LinearLayoutsBinding) androidx.databinding.ViewDataBinding.inflateInternal(
            inflater,
            app.resources.ResourceIdsBlockOne.layoutLinearLayouts,
            root,
            attachToRoot,
            dataBindingComponent
        );
    }
}

package app.databinding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import app.article3.ArticleInfoViewModel;

/**
 * Binds the checkout summary layout. Only its root is bound; no view property reads the view model.
 */
public class CheckoutSummaryBindingImpl extends CheckoutSummaryBinding {

    public CheckoutSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 1, null, null));
    }
    private CheckoutSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null, null,
            (FrameLayout) bindings[0]);
        this.rootFrame.setTag(null);
        setRootTag(root);
    }

    /** Kept for the fragment's callbacks; no bound expression reads it, so nothing is rebound. */
    @Override
    public void setViewModel(@Nullable ArticleInfoViewModel viewModel) {
        this.mViewModel = viewModel;
    }

    @Override public void invalidateAll() { }
    @Override public boolean hasPendingBindings() { return false; }
    @Override protected boolean onFieldChange(int localFieldId, Object object, int fieldId) { return false; }
    @Override protected void executeBindings() { }
}

/*
 * Maps the root FrameLayout and the hint text view, and has no variables or dirty bits.
 * hasPendingBindings always answers false and executeBindings does nothing, so the rebind that
 * invalidateAll requests leaves the views as they are. The hintText field is the caller's handle
 * for setting the text.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

/**
 * Binding of widget_scanlist_barcode_scanner_hint_row: the hint text below the scanned items while
 * the barcode scanner is in use. The text is set by the list adapter; nothing is bound here.
 */
public class WidgetScanlistBarcodeScannerHintRowBinding extends ViewDataBinding {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // Slot 1 of the two-slot array that mapBindings fills; slot 0 is the root, and the
        // constructor reads hintText from bindings[1].
        sViewsWithIds.put(R.id.hint_text, 1);
    }

    @NonNull
    public final TypeFacedTextView hintText;

    public WidgetScanlistBarcodeScannerHintRowBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 2, null, sViewsWithIds));
    }

    private WidgetScanlistBarcodeScannerHintRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0);
        this.hintText = (TypeFacedTextView) bindings[1];
        ((FrameLayout) bindings[0]).setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

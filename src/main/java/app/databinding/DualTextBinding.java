/*
 * Base for a layout binding that exposes two TypeFacedTextView views, a primary and a secondary
 * text; the concrete subclass finds both views and passes them to the constructor along with its
 * count of observed fields.
 */
package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class DualTextBinding extends ViewDataBinding {

    // views
    public final TypeFacedTextView primaryText;
    public final TypeFacedTextView secondaryText;

    protected DualTextBinding(@Nullable Object bindingComponent, @NonNull View root, int localFieldCount, TypeFacedTextView primaryText, TypeFacedTextView secondaryText) {
        super(bindingComponent, root, localFieldCount);
        this.primaryText = primaryText;
        this.secondaryText = secondaryText;
    }
}

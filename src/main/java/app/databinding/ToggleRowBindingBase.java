/*
 * Abstract base for a toggle row binding. It exposes label, summary and hint text views and a
 * SwitchCompat, and declares setters for three strings and four flags for a subclass to implement.
 * The protected fields match those setters by name and type and start as null or false. The
 * constructor only stores the views and passes localFieldCount on to ViewDataBinding.
 */
package app.databinding;

import android.view.View;

import androidx.appcompat.widget.SwitchCompat;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public abstract class ToggleRowBindingBase extends ViewDataBinding {
    protected String mLabel;
    protected String mSummary;
    protected String mHint;
    protected boolean mEnabled;
    protected boolean mVisible;
    protected boolean mChecked;
    protected boolean mExpanded;
    public final TypeFacedTextView labelView;
    public final TypeFacedTextView summaryView;
    public final TypeFacedTextView hintView;
    public final SwitchCompat toggleSwitch;

    protected ToggleRowBindingBase(Object bindingComponent, View root, int localFieldCount,
            TypeFacedTextView labelView, TypeFacedTextView summaryView, TypeFacedTextView hintView,
            SwitchCompat toggleSwitch) {
        super(bindingComponent, root, localFieldCount);
        this.labelView = labelView;
        this.summaryView = summaryView;
        this.hintView = hintView;
        this.toggleSwitch = toggleSwitch;
    }

    public abstract void setEnabled(boolean enabled);

    public abstract void setVisible(boolean visible);

    public abstract void setChecked(boolean checked);

    public abstract void setLabel(String label);

    public abstract void setExpanded(boolean expanded);

    public abstract void setSummary(String summary);

    public abstract void setHint(String hint);
}

/*
 * Declares a layout of nine TypeFacedTextViews tied to eight variables: a ReaderActionListener, an
 * RfidReader, a label, a count, a message, enabled and visible flags, and an icon. Each variable
 * has a protected field here and an abstract setter that the concrete subclass implements. That
 * subclass is created when inflate passes LayoutIds.layoutRfidStatus to
 * ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.graphics.drawable.Drawable;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import app.resources.LayoutIds;

import com.galneto.retail.dravavex.status.RfidReaderStatusFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import rfid5.RfidReader;

public abstract class RfidStatusBinding extends ViewDataBinding {
    /**
     * Set through setStatus, which takes the fragment's ReaderActionListener type.
     */
    protected RfidReaderStatusFragment.ReaderActionListener status;
    protected RfidReader readerState;
    protected String label;
    /**
     * count, enabled and visible are primitives, so until their setters run they hold 0 and false
     * rather than null.
     */
    protected int count;
    protected String message;
    protected boolean enabled;
    protected boolean visible;
    protected Drawable icon;
    public final TypeFacedTextView titleText;
    public final TypeFacedTextView statusText;
    public final TypeFacedTextView statusLabel;
    public final TypeFacedTextView messageText;
    public final TypeFacedTextView countText;
    public final TypeFacedTextView countLabel;
    public final TypeFacedTextView readerText;
    public final TypeFacedTextView readerLabel;
    public final TypeFacedTextView actionText;

    public abstract void setCount(int count);

    public abstract void setLabel(String label);

    public abstract void setStatus(RfidReaderStatusFragment.ReaderActionListener readerActionListener);

    public abstract void setReaderState(RfidReader rfidReader);

    public abstract void setIcon(Drawable drawable);

    public abstract void setMessage(String message);

    public abstract void setEnabled(boolean enabled);

    public abstract void setVisible(boolean visible);

    /**
     * Each view argument is stored in the field of the same name; localFieldCount goes to the base
     * class unchanged.
     */
    protected RfidStatusBinding(Object bindingComponent, View root, int localFieldCount, TypeFacedTextView titleText, TypeFacedTextView statusText, TypeFacedTextView statusLabel, TypeFacedTextView messageText, TypeFacedTextView countText, TypeFacedTextView countLabel, TypeFacedTextView readerText, TypeFacedTextView readerLabel, TypeFacedTextView actionText) {
        super(bindingComponent, root, localFieldCount);
        this.titleText = titleText;
        this.statusText = statusText;
        this.statusLabel = statusLabel;
        this.messageText = messageText;
        this.countText = countText;
        this.countLabel = countLabel;
        this.readerText = readerText;
        this.readerLabel = readerLabel;
        this.actionText = actionText;
    }

    public static RfidStatusBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Delegates with a null binding component.
        return inflate(inflater, viewGroup, attachToParent, null);
    }

    public static RfidStatusBinding inflate(LayoutInflater inflater, ViewGroup viewGroup, boolean attachToParent, Object bindingComponent) {
        // The cast requires the binding generated for this layout to extend RfidStatusBinding.
        return (RfidStatusBinding) ViewDataBinding.inflateInternal(inflater, LayoutIds.layoutRfidStatus, viewGroup, attachToParent, bindingComponent);
    }
}

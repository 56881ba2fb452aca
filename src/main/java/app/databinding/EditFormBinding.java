/*
 * Abstract data binding for a form row. It keeps final references to the input EditText and two
 * text views. It declares setters for three bindable variables: a nullable title string, a
 * ScanCallback2 item and an expanded flag. A concrete subclass implements these setters.
 */
package app.databinding;

import android.view.View;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.callback.ScanCallback2;

/**
 * Form row with a title, a label, a hint and an input field.
 */
abstract public class EditFormBinding extends ViewDataBinding {

    @Bindable
    @Nullable
    protected String title;

    @Bindable
    protected ScanCallback2 item;

    @Bindable
    protected boolean expanded;

    @NonNull
    public final EditText input;

    @NonNull
    public final TypeFacedTextView label;

    @NonNull
    public final TypeFacedTextView hint;

    /**
     * localFieldCount is passed through to ViewDataBinding as the number of observable fields the
     * subclass tracks.
     */
    protected EditFormBinding(Object component, View root, int localFieldCount, EditText input,
            TypeFacedTextView label, TypeFacedTextView hint) {
        super(component, root, localFieldCount);
        this.input = input;
        this.label = label;
        this.hint = hint;
    }

    public abstract void setExpanded(boolean expanded);

    public abstract void setTitle(@Nullable String title);

    public abstract void setItem(ScanCallback2 item);
}

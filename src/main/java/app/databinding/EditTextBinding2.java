/*
 * Declares the abstract binding for a layout with an EditText and a text view, exposes the
 * BarcodeInputViewModel it holds, and inflates the layout through ViewDataBinding.inflateInternal.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.barcode.BarcodeInputViewModel;

public abstract class EditTextBinding2 extends ViewDataBinding {

    @NonNull
    public final EditText editText;
    @NonNull
    public final TypeFacedTextView textView;
    @Bindable
    protected BarcodeInputViewModel viewModel;

    /**
     * _localFieldCount tells ViewDataBinding how many observable slots the concrete binding uses;
     * both views are stored exactly as passed.
     */
    protected EditTextBinding2(Object _bindingComponent, View _root, int _localFieldCount
        , EditText editText
        , TypeFacedTextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.editText = editText;
        this.textView = textView;
    }

    @Nullable
    public static EditTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with a null component; attachToRoot decides whether the inflated view is added
        // to root.
        return inflate(inflater, root, attachToRoot, null);
    }
    @Nullable
    public static EditTextBinding2 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // Inflates the editText layout id and returns its binding. The generic result is cast to
        // EditTextBinding2 here, so a layout bound to another class would fail at this cast.
        return ViewDataBinding.inflateInternal(inflater, app.resources.ResourceIdsBlockOne.editText, root, attachToRoot, component);
    }

    /**
     * The model is nullable, so implementations must accept null.
     */
    public abstract void setViewModel(@Nullable BarcodeInputViewModel ViewModel);

}

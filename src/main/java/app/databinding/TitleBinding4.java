/*
 * Declares the abstract binding for a layout with a single text view, holding a
 * CoordinatedLoadingViewModel and inflating the layout through ViewDataBinding.inflateInternal
 * with the title layout id.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.loading.coordinated.CoordinatedLoadingViewModel;

public abstract class TitleBinding4 extends ViewDataBinding {

    @NonNull
    public final TypeFacedTextView textView;
    @Bindable
    protected CoordinatedLoadingViewModel viewModel;

    /**
     * The text view is stored exactly as passed, and _localFieldCount goes to ViewDataBinding
     * unchanged.
     */
    protected TitleBinding4(Object _bindingComponent, View _root, int _localFieldCount
        , TypeFacedTextView textView
        ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.textView = textView;
    }

    @Nullable
    public static TitleBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot) {
        DataBindingUtil.getDefaultComponent();
        // Forwards with a null component; attachToRoot decides whether the inflated view is added
        // to root.
        return inflate(inflater, root, attachToRoot, null);
    }
    @Nullable
    public static TitleBinding4 inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root,
        boolean attachToRoot, @Nullable Object component) {
        // The generic result is cast to TitleBinding4 here, so a layout bound to another class
        // would fail at this cast.
        return ViewDataBinding.inflateInternal(inflater, app.resources.ResourceIdsBlockOne.title, root, attachToRoot, component);
    }

    /**
     * The model is nullable, so implementations must accept null.
     */
    public abstract void setViewModel(@Nullable CoordinatedLoadingViewModel ViewModel);

}

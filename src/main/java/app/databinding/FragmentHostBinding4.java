/*
 * Abstract data-binding base for the pickups_load_host layout. It exposes the layout's fragment
 * container and header text, and declares a setViewModel for a LoadingWidgetViewModel that
 * concrete bindings implement.
 */
package app.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.fragment.app.FragmentContainerView;

import com.galneto.retail.dravavex.view.TypeFacedTextView;
import ui.loading.LoadingWidgetViewModel;

public abstract class FragmentHostBinding4 extends ViewDataBinding {

    @NonNull
    public final FragmentContainerView fragmentContainer;
    @NonNull
    public final TypeFacedTextView headerText;

    protected LoadingWidgetViewModel viewModel;

    public static FragmentHostBinding4 inflate(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent) {
        DataBindingUtil.getDefaultComponent();
        // Inflation gets a null binding component, so no DataBindingComponent is handed to the
        // layout's binding.
        return inflateInternal(inflater, parent, attachToParent, null);
    }

    public static FragmentHostBinding4 inflateInternal(@NonNull final LayoutInflater inflater, @Nullable final ViewGroup parent, final boolean attachToParent, @Nullable final Object bindingComponent) {
        // The cast assumes that the binding generated for pickups_load_host extends this class;
        // the library picks that binding from the layout id.
        return (FragmentHostBinding4) ViewDataBinding.inflateInternal(inflater, app.R.layout.pickups_load_host, parent, attachToParent, bindingComponent);
    }

    protected FragmentHostBinding4(@Nullable final Object bindingComponent, @NonNull final View root, final int localFieldCount, @NonNull final FragmentContainerView fragmentContainer, @NonNull final TypeFacedTextView headerText) {
        // localFieldCount is passed straight to ViewDataBinding, which sizes its observable slots
        // by it.
        super(bindingComponent, root, localFieldCount);
        this.fragmentContainer = fragmentContainer;
        this.headerText = headerText;
    }

    public abstract void setViewModel(@Nullable LoadingWidgetViewModel viewModel);
}

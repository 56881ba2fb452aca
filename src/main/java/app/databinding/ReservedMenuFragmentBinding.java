package app.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.databinding.DataBindingComponent;

/**
 * The binding the mapper builds for reserved_menu_fragment; the binding itself is MenuBinding4.
 */
public class ReservedMenuFragmentBinding extends MenuBinding4 {

    public ReservedMenuFragmentBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root);
    }
}

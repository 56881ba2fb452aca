/*
 * Concrete binding for the sub-location layout, in which nothing is bound. It reports no pending
 * bindings, watches no fields and runs no bindings, so setTitle only records the value that
 * getTitle returns.
 */
package databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;

import menu.select.MenuItemSelectViewModel;

/** The layout binds no view to title, so setting it only keeps the value. */
public class FragmentSelectSubLocationBindingImpl extends FragmentSelectSubLocationBinding {

    public FragmentSelectSubLocationBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        super(bindingComponent, root, 0);
        // The root's tag is cleared first, and then setRootTag makes the binding the root's tag.
        root.setTag(null);
        setRootTag(root);
    }

    @Override
    public void invalidateAll() {
    }

    @Override
    public boolean hasPendingBindings() {
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // Returning false says no variable id is accepted, so title can be set only through
        // setTitle.
        return false;
    }

    @Override
    public void setTitle(@Nullable MenuItemSelectViewModel title) {
        this.mTitle = title;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
    }
}

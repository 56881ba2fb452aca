/*
 * Holds a header layout with a title, three column labels and a list, and accepts a
 * DisplayTakeOffDetailsViewModel under variable id 118, but binds no values to its views. setModel
 * only stores the model, without setting a dirty bit or requesting a rebind. executeBindings just
 * clears the flags.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppIds;
import app.takeoff.display.DisplayTakeOffDetailsViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ListHeaderBinding extends FourTextListBinding {

    /**
     * All five views are found by id; slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppIds.ResourceIds.listTitle, 1);
        viewsWithIds.put(AppIds.ResourceIds.thirdColumnLabel, 2);
        viewsWithIds.put(AppIds.ResourceIds.firstColumnLabel, 3);
        viewsWithIds.put(AppIds.ResourceIds.secondColumnLabel, 4);
        viewsWithIds.put(AppIds.ResourceIds.itemList, 5);
    }
    @NonNull
    private final LinearLayout rootLayout;

    public ListHeaderBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }
    private ListHeaderBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass takes the views in column order, so the slot indices are not sequential.
        // The first, second and third column labels are slots 3, 4 and 2, followed by the title in
        // slot 1 and the list in slot 5.
        super(bindingComponent, root, 0
            , (TypeFacedTextView) bindings[3]
            , (TypeFacedTextView) bindings[4]
            , (TypeFacedTextView) bindings[2]
            , (TypeFacedTextView) bindings[1]
            , (RecyclerView) bindings[5]
            );
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 is the only bit this class sets; it keeps hasPendingBindings true until the
                // next executeBindings.
                mDirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Only id 118 is accepted; any other id returns false.
            if (118 == variableId) {
                setModel((DisplayTakeOffDetailsViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable DisplayTakeOffDetailsViewModel Model) {
        this.model = Model;
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so every change is ignored.
        return false;
    }

    @Override
    protected void executeBindings() {
        synchronized(this) {
            mDirtyFlags = 0;
        }
    }
    /**
     * Replaced by 0x2 in the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a list screen to a TaskListViewModel. Two text views get one of two string resources,
 * depending on whether the model's view-state LiveData holds a TaskAction.Dismissed value. Setting
 * the model, or a change in that LiveData, ORs a bit into mDirtyFlags and requests a rebind.
 * executeBindings then takes and clears those bits under the lock, re-registers the observer on
 * the model's current LiveData and writes both texts. The constructor ends with invalidateAll so
 * that the first pass binds everything.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.resources.AppIds;
import app.synchronization.TaskAction;
import app.synchronization.TaskListViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ArticleDetailBinding2 extends ListWithViewsBinding {

    /**
     * Maps view ids to their slots in the array built by mapBindings: slots 3 to 5 are found by
     * id, slots 1 and 2 come from the layout's binding tags, and slot 0 is the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppIds.ResourceIds.bottomDivider, 3);
        viewsWithIds.put(AppIds.ResourceIds.taskList, 4);
        viewsWithIds.put(AppIds.ResourceIds.divider, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;

    public ArticleDetailBinding2(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots, the root plus five views, which the private constructor unpacks by index.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }
    private ArticleDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 1 reserves the single observer slot 0 used for the view-state
        // LiveData.
        super(bindingComponent, root, 1
            , (RecyclerView) bindings[4]
            , (View) bindings[5]
            , (TypeFacedTextView) bindings[1]
            , (TypeFacedTextView) bindings[2]
            , (View) bindings[3]
            );
        this.rootLayout = (ConstraintLayout) bindings[0];
        // The tags that mapBindings used to locate these views are cleared so they do not stay on
        // the views.
        this.rootLayout.setTag(null);
        this.firstText.setTag(null);
        this.secondText.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 means a full rebind, 0x1 a LiveData change and 0x2 a new model;
                // executeBindings treats any of the three as a reason to rewrite both texts.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // This stays true from any setter, state change or invalidateAll until executeBindings
        // clears the flags.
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
            // Only variable id 118 is handled; any other id is reported as not set.
            if (118 == variableId) {
                setModel((TaskListViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable TaskListViewModel Model) {
        this.listModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // Slot 0 is the one registered in executeBindings through
                // updateLiveDataRegistration(0, ...).
                return onStateChanged((LiveData<TaskAction>) object, fieldId);
        }
        return false;
    }
    /**
     * Only a change reported with field id 0 marks the state dirty; any other id returns false and
     * no rebind follows.
     */
    private boolean onStateChanged(LiveData<TaskAction> State, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshotting and clearing under the lock means a change that arrives during binding
            // sets fresh bits and schedules another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean modelStateDismissed = false;
        String firstTextValue = null;
        String secondTextValue = null;
        TaskListViewModel model = listModel;
        LiveData<TaskAction> modelState = null;
        TaskAction modelStateValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    modelState = model.getViewState();
                }
                // Re-registering on every pass moves the observer to whatever LiveData the current
                // model returns; a null model registers null, which drops the old source.
                updateLiveDataRegistration(0, modelState);
                if (modelState != null) {
                    modelStateValue = modelState.getValue();
                }

                // A null model, a null LiveData or a null value all give false, so the default
                // text is shown. Example: setModel with a state holding Dismissed leaves
                // dirtyFlags at 0x2; 0x2 & 0x7 is not 0, so both views get dismissedText.
                modelStateDismissed = (modelStateValue) instanceof TaskAction.Dismissed;
            // record which branch the state check took
            if((dirtyFlags & 0x7L) != 0) {
                if(modelStateDismissed) {
                        dirtyFlags |= 0x50L;
                }
                else {
                        dirtyFlags |= 0x28L;
                }
            }
                // Both views get the same string, each resolved through that view's own Resources.
                firstTextValue = ((modelStateDismissed) ? (firstText.getResources().getString(AppIds.ResourceIds2.dismissedText)) : (firstText.getResources().getString(AppIds.ResourceIds2.defaultText)));
                secondTextValue = ((modelStateDismissed) ? (secondText.getResources().getString(AppIds.ResourceIds2.dismissedText)) : (secondText.getResources().getString(AppIds.ResourceIds2.defaultText)));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            TextViewBindingAdapter.setText(this.firstText, firstTextValue);
            TextViewBindingAdapter.setText(this.secondText, secondTextValue);
        }
    }
    /**
     * Starts with every bit set; the constructor's invalidateAll replaces this with 0x4.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

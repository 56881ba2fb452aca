/*
 * Binds a row to an AssignStatusViewModel's TagState LiveData. A frame is shown only for
 * Assignable or Selected states, and the footer visibility and subtitle text are handed to
 * TextBinder. A debounced subtitle click passes the current state back to the model. Setting the
 * model (0x2), a LiveData change (0x1) or invalidateAll (0x4) marks the binding dirty.
 * executeBindings takes and clears the bits, re-registers the observer on the model's current
 * LiveData and recomputes every view from that one state value. The click listener is attached
 * only on a full rebind.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.binding.AssignStatusViewModel;
import app.binding.TextBinder;
import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import app.resources.AppIds;
import app.rfid.tagstate.TagState;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ArticleRowBinding extends LinearFrameBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Slots 4 and 5 are found by id, slots 1 to 3 come from the layout's binding tags, and slot 0
     * is the root.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds;
    static {
        viewsWithIds = new SparseIntArray();
        viewsWithIds.put(AppIds.ResourceIds.rowTitle, 4);
        viewsWithIds.put(AppIds.ResourceIds.rowActions, 5);
    }
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    public ArticleRowBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, viewsWithIds));
    }
    private ArticleRowBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A field count of 1 gives the single observer slot 0 that holds the state LiveData.
        super(bindingComponent, root, 1
            , (LinearLayout) bindings[5]
            , (FrameLayout) bindings[1]
            , (LinearLayout) bindings[2]
            , (TypeFacedTextView) bindings[4]
            , (TypeFacedTextView) bindings[3]
            );
        // Clears the binding tags that mapBindings used to find these views.
        this.frame.setTag(null);
        this.footer.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-rebind bit; executeBindings also uses it to decide when to
                // attach the click listener.
                mDirtyFlags = 0x4L;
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
            if (118 == variableId) {
                setModel((AssignStatusViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable AssignStatusViewModel Model) {
        this.model = Model;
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
                // Slot 0 matches updateLiveDataRegistration(0, ...) in executeBindings.
                return onStateChanged((LiveData<TagState>) object, fieldId);
        }
        return false;
    }
    /**
     * Only field id 0 marks the row dirty; any other id returns false and triggers nothing.
     */
    private boolean onStateChanged(LiveData<TagState> State, int fieldId) {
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
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int frameVisibility = 0;
        boolean modelStateAssignableOrSelected = false;
        boolean modelStateAssignable = false;
        boolean modelStateSelected = false;
        AssignStatusViewModel model = this.model;
        LiveData<TagState> modelState = null;
        TagState modelStateValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
                if (model != null) {
                    modelState = model.getViewStateLiveData();
                }
                // Re-registering on each pass follows the model to a new LiveData, and drops the
                // old one when the model or its LiveData is null.
                updateLiveDataRegistration(0, modelState);
                if (modelState != null) {
                    modelStateValue = modelState.getValue();
                }

                // A null state value is not an instance of any TagState type, so a missing model
                // or state hides the frame.
                modelStateAssignable = (modelStateValue) instanceof TagState.Assignable;
            // record which branch the state check took
            if((dirtyFlags & 0x7L) != 0) {
                if(modelStateAssignable) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
        }
        // The Selected check is needed only when the state is not Assignable (bit 0x20 set above);
        // if it is Assignable, the OR below is already true.
        if ((dirtyFlags & 0x20L) != 0) {
                modelStateSelected = (modelStateValue) instanceof TagState.Selected;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Example: a Selected state gives assignable false, which sets 0x20; selected is then
            // true, so the frame is VISIBLE. Any other non-Assignable state, or null, gives GONE.
            modelStateAssignableOrSelected = (modelStateAssignable) || (modelStateSelected);
            if((dirtyFlags & 0x7L) != 0) {
                if(modelStateAssignableOrSelected) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
                frameVisibility = ((modelStateAssignableOrSelected) ? (View.VISIBLE) : (View.GONE));
        }
        if ((dirtyFlags & 0x7L) != 0) {
            this.frame.setVisibility(frameVisibility);
            // TextBinder receives the raw state value, which may be null.
            TextBinder.bindVisibility(this.footer, modelStateValue);
            TextBinder.bind(this.subtitleView, modelStateValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is set only on a full rebind (0x4), so later model or state changes
            // keep the same listener.
            ViewClickKt.setDebouncedClickListener(this.subtitleView, clickListener);
        }
    }
    @Override
    public final void onItemClick(int position, View view) {
        // The model and its state are read at click time. Nothing happens if either is null, but a
        // null state value is still passed to handleViewState.
        AssignStatusViewModel model = this.model;
        if (model != null) {
            LiveData<TagState> modelState = model.getViewStateLiveData();
            if (modelState != null) {
                model.handleViewState(modelState.getValue());
            }
        }
    }
    /**
     * Overwritten with 0x4 by the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

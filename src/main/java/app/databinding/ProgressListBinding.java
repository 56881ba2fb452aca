/*
 * Binds a screen of two images, a divider, a subtitle, a progress bar, a list and a content frame
 * to a ScanListViewModel handler through three observed LiveData values. Each pass reads
 * loadingState, viewState and itemsState from the handler, registers this binding as their
 * observer in slots 0 to 2, and applies their current values. setHandler marks all three for
 * rereading. When one LiveData emits, onFieldChange sets only its own bit, so the next pass
 * updates only the views that depend on it. Flags are swapped under the instance lock.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ProgressListBinding extends ScreenBinding2 {

    @Nullable
    private static final IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        // statusLayout and statusText have no binding expressions and are placed in slots 8 and 9.
        VIEW_IDS.put(app.resources.ResourceIds.statusLayout, 8);
        VIEW_IDS.put(app.resources.ResourceIds.statusText, 9);
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout5;

    public ProgressListBinding(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 is the root, 1 to 7 are the views with bindings, and 8 and 9 are the status
        // views from VIEW_IDS.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, VIEW_IDS));
    }
    private ProgressListBinding(androidx.databinding.DataBindingComponent bindingComponent, View root0,
            Object[] bindings) {
        // The 3 is the number of LiveData slots this binding observes. It matches cases 0 to 2 in
        // onFieldChange and the indexes passed to updateLiveDataRegistration.
        super(bindingComponent, root0, 3
            , (androidx.appcompat.widget.AppCompatImageView) bindings[2]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[3]
            , (android.view.View) bindings[1]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (android.widget.ProgressBar) bindings[5]
            , (androidx.recyclerview.widget.RecyclerView) bindings[7]
            , (android.widget.FrameLayout) bindings[4]
            );
        this.primaryImage.setTag(null);
        this.secondaryImage.setTag(null);
        this.divider.setTag(null);
        this.subtitleText.setTag(null);
        this.progressBar.setTag(null);
        this.recyclerView.setTag(null);
        this.rootLayout5 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout5.setTag(null);
        this.contentFrame.setTag(null);
        setRootTag(root0);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-invalidate bit. Every mask in executeBindings includes it, so a
                // full invalidation runs all three blocks.
                mDirtyFlags = 0x10L;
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
            setHandler((app.overview.models.ScanListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setHandler(@Nullable app.overview.models.ScanListViewModel Handler) {
        this.mHandler = Handler;
        synchronized(this) {
            // 0x8 is also part of each mask, so a new handler causes all three LiveData to be
            // reread and registered again.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The slot number says which LiveData emitted: 0 is loadingState, 1 is viewState, 2 is
        // itemsState. Returning false requests no rebind.
        switch (localFieldId) {
            case 0: {
                return onChangeLoadingState((androidx.lifecycle.H_2) object, fieldId);
            }
            case 1: {
                return onChangeViewState((androidx.lifecycle.D_2) object, fieldId);
            }
            case 2: {
                return onChangeItemsState((androidx.lifecycle.H_2) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeLoadingState(androidx.lifecycle.H_2 LoadingState, int fieldId) {
        // Only fieldId 0 sets the bit; any other field id is ignored and returns false, and the
        // two sibling methods below follow the same rule.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeItemsState(androidx.lifecycle.H_2 ItemsState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewState(androidx.lifecycle.D_2 ViewState, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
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
        app.overview.models.ScanListViewModel handler = this.mHandler;
        androidx.lifecycle.D_2 handlerLoadingState = null;
        java.lang.Boolean handlerLoadingStateGetValue = null;
        boolean handlerLoadingStateGetValueBoolean = false;
        androidx.lifecycle.D_2 handlerViewState = null;
        app.overview.models.ScanState handlerViewStateGetValue = null;
        androidx.lifecycle.D_2 handlerItemsState = null;
        app.overview.models.ScanMethod handlerItemsStateGetValue = null;

        // 0x1f matches any of the five bits. Each inner mask combines the full bit 0x10, the
        // handler bit 0x8 and one LiveData bit; for example, 0x19 is 0x10, 0x8 and 0x1 for
        // loadingState.
        if ((dirtyFlags & 0x1fL) != 0) {


            if ((dirtyFlags & 0x19L) != 0) {


                    if (handler != null) {
                        // read handler.loadingState
                        handlerLoadingState = handler.getLoadingState();
                    }
                    // Called even when the LiveData is null, so with no handler, or a handler
                    // without loadingState, slot 0 is left registered to nothing.
                    updateLiveDataRegistration(0, handlerLoadingState);


                    if (handlerLoadingState != null) {
                        handlerLoadingStateGetValue = (java.lang.Boolean) handlerLoadingState.getValue();
                    }


                    // safeUnbox turns a null Boolean into false, so a missing handler, LiveData or
                    // value leaves the divider bound with false.
                    handlerLoadingStateGetValueBoolean = safeUnbox(handlerLoadingStateGetValue);
            }
            if ((dirtyFlags & 0x1aL) != 0) {


                    if (handler != null) {
                        // read handler.viewState
                        handlerViewState = handler.getViewState();
                    }
                    updateLiveDataRegistration(1, handlerViewState);


                    if (handlerViewState != null) {
                        handlerViewStateGetValue = (app.overview.models.ScanState) handlerViewState.getValue();
                    }
            }
            if ((dirtyFlags & 0x1cL) != 0) {


                    if (handler != null) {
                        // read handler.itemsState
                        handlerItemsState = handler.getItemsState();
                    }
                    updateLiveDataRegistration(2, handlerItemsState);


                    if (handlerItemsState != null) {
                        handlerItemsStateGetValue = (app.overview.models.ScanMethod) handlerItemsState.getValue();
                    }
            }
        }
        // batch finished
        if ((dirtyFlags & 0x1cL) != 0) {

            // Example: if only itemsState emits, dirtyFlags is 0x4, only the 0x1c checks pass, and
            // only the two images and the content frame receive the new ScanMethod, which may be
            // null.
            app.overview.models.ScanViewBindings.applyScanMethodVisibility(this.primaryImage, handlerItemsStateGetValue);
            app.overview.models.ScanViewBindings.applyScanMethodVisibility(this.secondaryImage, handlerItemsStateGetValue);
            app.overview.models.ScanViewBindings.applyScanMethodVisibility(this.contentFrame, handlerItemsStateGetValue);
        }
        if ((dirtyFlags & 0x19L) != 0) {

            app.bindings.list.ViewBindings.setVisibleIf(this.divider, handlerLoadingStateGetValueBoolean);
        }
        if ((dirtyFlags & 0x1aL) != 0) {

            // Runs for the viewState bit 0x2, the handler bit or a full pass. The same ScanState,
            // null when unavailable, goes to the subtitle, the progress bar and the list.
            app.overview.models.ScanViewBindings.applyStateVisibility(this.subtitleText, handlerViewStateGetValue);
            app.overview.models.ScanViewBindings.applyStateVisibility(this.progressBar, handlerViewStateGetValue);
            app.overview.models.ScanViewBindings.applyStateVisibility(this.recyclerView, handlerViewStateGetValue);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): handler.loadingState
        flag 1 (0x2L): handler.viewState
        flag 2 (0x4L): handler.itemsState
        flag 3 (0x8L): handler
        flag 4 (0x10L): null
    flag mapping end*/
}

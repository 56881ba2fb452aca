/*
 * Shows one of four views (a list, an empty text, a progress bar or an error text) according to
 * the ListState held in a view model's LiveData. setViewModel stores the model and marks bit 0x2.
 * executeBindings then reads getState() and registers that LiveData as local field 0, so later
 * value changes come back through onFieldChange and mark bit 0x1. Each view is made visible only
 * when the state is of its matching subtype. invalidateAll marks 0x4, which also forces a full
 * pass.
 */
package app.databinding;

public class ListLoadingBinding extends ListLoadingBindingBase  {

    private static final android.util.SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = null;
    }

    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    /**
     * -1 marks every bit until the constructor's invalidateAll replaces it with 0x4.
     */
    private long dirtyFlags = -1L;

    public ListLoadingBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        android.view.View root
    ) {
        this(
            bindingComponent,
            root,
            mapBindings(bindingComponent, root, 5, null, sViewsWithIds)
        );
    }

    private ListLoadingBinding(
        androidx.databinding.DataBindingComponent bindingComponent,
        android.view.View root,
        Object[] bindings
    ) {
        // Local field count 1 reserves the one observed slot, used for the state LiveData. Binding
        // slots 1 to 4 become the list, progress bar, error text and empty text, and slot 0 is the
        // root layout kept below.
        super(
            bindingComponent,
            root,
            1,
            (androidx.recyclerview.widget.RecyclerView) bindings[1],
            (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4],
            (android.widget.ProgressBar) bindings[2],
            (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
        );
        this.listView.setTag(null);
        this.emptyText.setTag(null);
        this.progressBar.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.errorText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(shipments.incoming.expected.ExpectedInShipmentsViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        if (localFieldId != 0) {
            return false;
        }
        // Only slot 0 is observed, so any other id is ignored; the cast matches the LiveData that
        // executeBindings registers under id 0.
        return onVmStateObjectGetStateObject((androidx.lifecycle.LiveData<app.list2.ListState>) object, fieldId);
    }

    private boolean onVmStateObjectGetStateObject(androidx.lifecycle.LiveData<app.list2.ListState> VmStateObjectGetStateObject, int fieldId) {
        // Field id 0 marks bit 0x1 and returns true, which asks the base class to rebind; any
        // other field id reports no change.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        shipments.incoming.expected.ExpectedInShipmentsViewModel viewModel = this.viewModel;
        long stateDirtyFlags = dirtyFlags & 0x7L;
        int listVisibility = 0;
        int emptyVisibility;
        int errorVisibility;
        int progressVisibility;

        if (stateDirtyFlags != 0) {
            app.list2.ListState state = null;
            androidx.lifecycle.LiveData<app.list2.ListState> vmStateObjectGetStateObject;
            if (viewModel != null) {
                vmStateObjectGetStateObject = viewModel.getState();
            } else {
                vmStateObjectGetStateObject = null;
            }
            // Registration runs on every state pass, including with null, so a changed or cleared
            // view model replaces the LiveData being observed.
            updateLiveDataRegistration(0, vmStateObjectGetStateObject);
            if (vmStateObjectGetStateObject != null) {
                state = vmStateObjectGetStateObject.getValue();
            }
            // A null state, from a missing view model or an unset LiveData, fails all four
            // instanceof tests, so every view below is hidden.
            boolean isError = state instanceof app.list2.ListState.Error;
            boolean isSuccess = state instanceof app.list2.ListState.Success;
            boolean isEmpty = state instanceof app.list2.ListState.Empty;
            boolean isLoading = state instanceof app.list2.ListState.Loading;
            if (stateDirtyFlags != 0) {
                dirtyFlags |= isError ? 1024L : 512L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isSuccess ? 64L : 32L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isEmpty ? 256L : 128L;
            }
            if ((dirtyFlags & 0x7L) != 0) {
                dirtyFlags |= isLoading ? 16L : 8L;
            }
            // 0 and 8 are View.VISIBLE and View.GONE; for example a Loading state gives
            // progressVisibility 0 and 8 for the list, empty and error views.
            errorVisibility = isError ? 0 : 8;
            listVisibility = isSuccess ? 0 : 8;
            emptyVisibility = isEmpty ? 0 : 8;
            progressVisibility = isLoading ? 0 : 8;
        } else {
            progressVisibility = 0;
            errorVisibility = 0;
            emptyVisibility = 0;
        }
        // Mask 0x7 equals stateDirtyFlags, so the views are updated only on passes where the state
        // was recomputed above.
        if ((dirtyFlags & 0x7L) != 0) {
            this.listView.setVisibility(listVisibility);
            this.emptyText.setVisibility(emptyVisibility);
            this.progressBar.setVisibility(progressVisibility);
            this.errorText.setVisibility(errorVisibility);
        }
    }
}

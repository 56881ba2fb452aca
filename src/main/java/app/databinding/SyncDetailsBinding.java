/*
 * Binds a synchronization details panel to the state LiveData of an IxraRexViewModel. The state is
 * observed in slot 0. A state change sets bit 0x1, a new model sets 0x2 and a full invalidation
 * sets 0x4. Any of these makes executeBindings re-read the state and pass the same SyncStateInfo
 * value, possibly null, to fourteen IxraRexBindings calls that style the image, progress bar,
 * texts, background and three view groups.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.fragment.app.FragmentContainerView;
import androidx.lifecycle.LiveData;

import app.resources.ResourceIds;
import ixrarex.IxraRexBindings;
import ixrarex.IxraRexViewModel;
import ixrarex.SyncStateInfo;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SyncDetailsBinding extends ProgressPageBinding {

    @Nullable
    private static final SparseIntArray viewIdIndexes = new SparseIntArray();

    static {
        viewIdIndexes.put(ResourceIds.detailsHeaderLayout, 10);
        viewIdIndexes.put(ResourceIds.detailsSeparatorView, 11);
        viewIdIndexes.put(ResourceIds.detailsFragmentContainer, 12);
    }

    
    /**
     * The three groups and the root layout are not passed to the superclass constructor, so this
     * class keeps its own references to them.
     */
    @NonNull
    private final Group loadingGroup;
    
    @NonNull
    private final Group errorGroup;
    
    @NonNull
    private final ConstraintLayout rootLayout;
    
    @NonNull
    private final Group contentGroup;
    
    private long dirtyFlags = -1;

    public SyncDetailsBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Thirteen slots in total, one more than the highest index, 12.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, null, viewIdIndexes));
    }
    
    private SyncDetailsBinding(
        DataBindingComponent bindingComponent, @NonNull View root, @Nullable Object[] bindings) {
        // A local field count of 1 reserves slot 0 for the state LiveData.
        super(
            bindingComponent, root, 1, (ImageView) bindings[7], (ProgressBar) bindings[1],
            (ImageView) bindings[8], (TypeFacedTextView) bindings[6],
            (ConstraintLayout) bindings[10], (TypeFacedTextView) bindings[4], (View) bindings[11],
            (FragmentContainerView) bindings[12], (TypeFacedTextView) bindings[5]);
        this.imageView.setTag(null);
        this.progressBar.setTag(null);
        this.statusImage.setTag(null);
        this.titleText.setTag(null);
        // Slot 0 is the root layout; slots 2, 3 and 9 are the loading, error and content groups.
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.loadingGroup = (Group) bindings[2];
        this.loadingGroup.setTag(null);
        this.errorGroup = (Group) bindings[3];
        this.errorGroup.setTag(null);
        this.contentGroup = (Group) bindings[9];
        this.contentGroup.setTag(null);
        this.subtitleText.setTag(null);
        this.messageText.setTag(null);
        setRootTag(root);

        invalidateAll();
    }

    @Override
    protected boolean onFieldChange(int index, Object localFieldObject, int fieldId) {
        switch (index) {
            case 0 :
                return onStateChanged((LiveData) localFieldObject, fieldId);
        }
        return false;
    }
    private boolean onStateChanged(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }


    @Override
    public void setViewModel(@Nullable IxraRexViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // Taking and clearing the bits under the lock means an update that arrives during
            // binding schedules another pass.
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        IxraRexViewModel ViewModel = this.viewModel;
        SyncStateInfo stateValue = null;
        LiveData state = null;


        // 0x7 is the union of all three bits, so every cause of a rebind leads to the same full
        // refresh.
        if ((dirtyFlags & 0x7L) != 0) {

                    if (ViewModel != null) {
                        // read viewModel.state
                        state = ViewModel.getState();
                    }
                    // A missing model registers null in slot 0, which removes any earlier
                    // observer, and stateValue stays null for the adapters below.
                    updateLiveDataRegistration(0, state);


                    if (state != null) {
                        // read viewModel.state.getValue()
                        stateValue = (SyncStateInfo) state.getValue();
                    }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // Every adapter gets the same stateValue; for each of the title, subtitle and message
            // texts, the content call comes first and bindTextColor runs after it.
            IxraRexBindings.bindImageContentVisibility(this.imageView, stateValue);
            IxraRexBindings.bindProgressColor(this.progressBar, stateValue);
            IxraRexBindings.bindProgressVisibility(this.progressBar, stateValue);
            IxraRexBindings.bindImageVisibility(this.statusImage, stateValue);
            IxraRexBindings.bindExtraCode(this.titleText, stateValue);
            IxraRexBindings.bindTextColor(this.titleText, stateValue);
            IxraRexBindings.bindBackground(this.rootLayout, stateValue);
            // Each of the three groups uses a different adapter, all reading the same state.
            IxraRexBindings.bindGroupWhenArticle(this.loadingGroup, stateValue);
            IxraRexBindings.bindGroupVisibility(this.errorGroup, stateValue);
            IxraRexBindings.bindGroupWhenContent(this.contentGroup, stateValue);
            IxraRexBindings.bindText(this.subtitleText, stateValue);
            IxraRexBindings.bindTextColor(this.subtitleText, stateValue);
            IxraRexBindings.bindSizeAndColorText(this.messageText, stateValue);
            IxraRexBindings.bindTextColor(this.messageText, stateValue);
        }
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
    public void invalidateAll() {
        synchronized (this) {
            // Assigning replaces pending bits, but 0x4 alone falls within the 0x7 mask, so a full
            // refresh still follows.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

}

/*
 * Binds a TeamCountViewModel to a filter pager screen. The team count LiveData decides what
 * setVisibleIf receives for rootLayout, and the title switches between a results string and a
 * filter string depending on whether FilterBuilderModule.INSTANCE has an instance. Changes arrive
 * three ways, each setting a bit in mDirtyFlags before a rebind: a LiveData update sets 0x1,
 * setViewModel sets 0x2 and invalidateAll sets 0x4. executeBindings reads and clears the bits and
 * reapplies only the parts they cover.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;
import androidx.viewpager2.widget.ViewPager2;

import com.galneto.retail.domain.filterbuilder.FilterBuilderModule;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.R;
import app.bindings.list.ViewBindings;
import androidx.databinding.adapters.TextViewBindingAdapter;
import teamcount.TeamCountViewModel;

public class FilterPagerBinding extends PagerBinding {

    /**
     * Views found by id go into slots 3 to 5 of the six-slot array; slots 0 to 2 come from binding
     * tags in the layout.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();

    static {
        VIEW_IDS.put(R.id.save_layout, 3);
        VIEW_IDS.put(R.id.filter_viewpager, 4);
        VIEW_IDS.put(R.id.tabs, 5);
    }

    private final ConstraintLayout root;
    private long mDirtyFlags;

    public FilterPagerBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 6, null, VIEW_IDS));
    }

    private FilterPagerBinding(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        // A local field count of 1 reserves observer slot 0 for the team count LiveData registered
        // in executeBindings.
        super(bindingComponent, root1, 1, (ComposeView) bindings[3], (TypeFacedTextView) bindings[1], (ViewPager2) bindings[4],
                (View) bindings[5], (ConstraintLayout) bindings[2]);
        this.mDirtyFlags = -1;
        this.titleView.setTag(null);
        this.root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.rootLayout.setTag(null);
        setRootTag(root1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigns rather than ORs: bit 0x4 alone requests a full rebind, because every check
            // in executeBindings also covers 0x4.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("all")
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0: {
                // Slot 0 is the only observed field; any other id falls through to false.
                return onFilterLiveDataChanged((LiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }

    private boolean onFilterLiveDataChanged(LiveData<Boolean> viewModelGetTeamCountVisible, int fieldId) {
        // field id 0 stands for any change of the observed value
        if (fieldId == 0) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                // Returning true tells the library to schedule a rebind for the new value.
                return true;
            }
        }
        return false;
    }

    @Override
    public void setViewModel(TeamCountViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean viewModelJavaLangObjectNull = false;
        TeamCountViewModel viewModel = null;
        LiveData<Boolean> viewModelTeamCountVisible = null;
        boolean teamCountVisible = false;
        Boolean viewModelTeamCountVisibleGetValue = null;
        boolean viewModelTeamCountVisibleJavaLangObjectNull = false;
        viewModel = mViewModel;

        if ((dirtyFlags & 0x4L) != 0) {
            dirtyFlags |= FilterBuilderModule.INSTANCE.hasInstance() ? 0x10L : 0x8L;
        }
        if ((dirtyFlags & 0x7L) != 0) {
            viewModelTeamCountVisible = null;
            viewModelJavaLangObjectNull = (viewModel) != (null);
            if (viewModelJavaLangObjectNull) {
                viewModelTeamCountVisible = viewModel.getTeamCountVisible();
            }
            // Re-registers slot 0 on the current LiveData, or drops the observer when the view
            // model is null; LiveData observation runs only once the binding has a lifecycle
            // owner.
            updateLiveDataRegistration(0, viewModelTeamCountVisible);

            viewModelTeamCountVisibleJavaLangObjectNull = (viewModelTeamCountVisible) != (null);
            viewModelTeamCountVisibleGetValue = null;
            if (viewModelTeamCountVisibleJavaLangObjectNull) {
                viewModelTeamCountVisibleGetValue = viewModelTeamCountVisible.getValue();
            }

            // A null LiveData or a null value unboxes to false, which is then passed to
            // setVisibleIf.
            teamCountVisible = ViewDataBinding.safeUnbox(viewModelTeamCountVisibleGetValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // Evaluated only on a full rebind, so a later change in hasInstance shows up only
            // after invalidateAll.
            String titleText = FilterBuilderModule.INSTANCE.hasInstance() ? this.titleView.getResources().getString(R.string.filter_button_results) : this.titleView.getResources().getString(R.string.filter_button_filter);
            TextViewBindingAdapter.setText(this.titleView, titleText);
        }
        if ((dirtyFlags & 0x7L) != 0) {
            ViewBindings.setVisibleIf(this.rootLayout, teamCountVisible);
        }
    }
}

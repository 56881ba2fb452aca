/*
 * Binds a group screen's title, loading icon and option container to a view model, observes two
 * LiveData values and routes two clicks to reset. The bits are 0x1 for a title LiveData change,
 * 0x2 for a loading LiveData change, 0x4 for a replaced model and 0x8 for a full refresh.
 * executeBindings combines them in masks so that a view is touched only when one of its inputs
 * changed: 0xd for the title, 0xe for the icon, 0xc for the option container and 0x8 for the
 * listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.difference.ArticleBindingsKt;
import app.difference.DifferenceListViewModel;
import app.listeners.PositionClickListener;
import app.resources.R;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class MultiViewBinding extends MultiViewBaseBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Slots 4 to 6 hold views with no expressions; mapBindings fills them by id.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.spacer, 4);
        sViewsWithIds.put(R.id.buttons, 5);
        sViewsWithIds.put(R.id.difference_list, 6);
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;
    private final View.OnClickListener mCallback2;

    public MultiViewBinding(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Seven slots cover indices 0 to 6.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }
    private MultiViewBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There are two observed fields: 0 is the group title and 1 is the loading flag.
        super(bindingComponent, root, 2
            , (AppCompatImageView) bindings[1]
            , (LinearLayout) bindings[5]
            , (AppCompatImageView) bindings[3]
            , (RecyclerView) bindings[6]
            , (TypeFacedTextView) bindings[2]
            , (View) bindings[4]
            );
        this.firstIcon.setTag(null);
        this.optionContainer.setTag(null);
        this.titleText.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new PositionClickListener(this, 1);
        mCallback2 = new PositionClickListener(this, 2);
        invalidateAll();
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }
    @Override
    public void invalidateAll() {
        synchronized(this) {
            // 0x8 falls inside every mask in executeBindings, so a full refresh computes and
            // applies everything again.
            this.dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        DifferenceListViewModel viewModel = this.viewModel;
        String viewModelGroupTitleGetValue = null;
        boolean viewModelLoadingValue;
        boolean viewModelInitialSelection;

        if ((dirtyFlags & 0xfL) != 0) {
            // Example: if only the title LiveData fires, the flags are 0x1; this block runs, the
            // 0xe and 0xc blocks are skipped, and below only titleText is written.
            if ((dirtyFlags & 0xdL) != 0) {
                LiveData<String> viewModelGroupTitle = null;
                if (viewModel != null) {
                    viewModelGroupTitle = viewModel.getGroupTitle();
                }
                updateLiveDataRegistration(0, viewModelGroupTitle);

                if (viewModelGroupTitle != null) {
                    viewModelGroupTitleGetValue = viewModelGroupTitle.getValue();
                }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                LiveData<Boolean> viewModelLoading = null;
                if (viewModel != null) {
                    viewModelLoading = viewModel.getLoading();
                }
                // Registering slot 1 again on each loading refresh swaps in a new model's
                // LiveData.
                updateLiveDataRegistration(1, viewModelLoading);

                Boolean viewModelLoadingGetValue = null;
                if (viewModelLoading != null) {
                    viewModelLoadingGetValue = viewModelLoading.getValue();
                }
                // safeUnbox turns a null value, from no model or no value yet, into false.
                viewModelLoadingValue = safeUnbox(viewModelLoadingGetValue);
            } else {
                viewModelLoadingValue = false;
            }
            // isInitialSelection is a plain getter and is not observed, so it is read again only
            // when the model is replaced or everything is invalidated.
            if ((dirtyFlags & 0xcL) != 0 && viewModel != null) {
                viewModelInitialSelection = viewModel.isInitialSelection();
            } else {
                viewModelInitialSelection = false;
            }
        } else {
            viewModelInitialSelection = false;
            viewModelLoadingValue = false;
        }
        // The writes use the same masks, so a false default computed for a skipped branch never
        // reaches the view.
        if ((dirtyFlags & 0xeL) != 0) {
            ViewBindings.setVisibleIf(this.firstIcon, viewModelLoadingValue);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            ViewClickKt.setDebouncedClickListener(this.firstIcon, this.mCallback1);
            ViewClickKt.setDebouncedClickListener(this.titleText, this.mCallback2);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ArticleBindingsKt.setViewVisibility(this.optionContainer, viewModelInitialSelection);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.titleText, viewModelGroupTitleGetValue);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // Source 1 (firstIcon) and source 2 (titleText) both call reset; any other id, or a null
        // model, does nothing.
        if (sourceId != 1) {
            if (sourceId == 2) {
                DifferenceListViewModel viewModel = this.viewModel;
                if (viewModel != null) {
                    viewModel.reset();
                }
            }
        } else {
            DifferenceListViewModel viewModel = this.viewModel;
            if (viewModel != null) {
                viewModel.reset();
            }
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The ids match the registration slots used in executeBindings.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelGroupTitle((LiveData<String>) object, fieldId);
            case 1 :
                return onChangeViewModelLoading((LiveData<Boolean>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelGroupTitle(LiveData<String> viewModelGroupTitle, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelLoading(LiveData<Boolean> viewModelLoading, int fieldId) {
        // Bit 0x2 selects only the 0xe work on the next pass.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable DifferenceListViewModel viewModel) {
        // Bit 0x4 lies in masks 0xd, 0xe and 0xc, so a new model causes every input to be read
        // again but leaves the listeners alone.
        this.viewModel = viewModel;
        synchronized(this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
}

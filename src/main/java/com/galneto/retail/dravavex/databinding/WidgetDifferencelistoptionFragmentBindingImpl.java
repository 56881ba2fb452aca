/*
 * Binds a DifferenceListOptionWidgetViewModel to the option fragment header. The title text
 * follows the headerTitle LiveData, the back icon's visibility follows the
 * headerBackChevronVisible LiveData, and the expected-count icon follows a plain Boolean getter.
 * Dirty bits are 0x1 for a title LiveData change, 0x2 for a chevron LiveData change, 0x4 for a new
 * view model and 0x8 for a full invalidation. LiveData changes arrive through onFieldChange as
 * local field slots 0 and 1, each setting its bit, and executeBindings re-reads only the values
 * whose mask hits.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import app.difference.ArticleBindingsKt;
import com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel;

public class WidgetDifferencelistoptionFragmentBindingImpl extends WidgetDifferencelistoptionFragmentBinding implements OnClickListener.Listener {

    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    static {
        // These three views have no binding expressions, so they are found by id and given slots 4
        // to 6, after the root and the three bound views.
        sViewsWithIds.put(R.id.difference_list_option_counticon, 5);
        sViewsWithIds.put(R.id.difference_list_option_rv, 6);
        sViewsWithIds.put(R.id.start_padding, 4);
    }
    @NonNull
    private final ConstraintLayout mRootLayout;
    @Nullable
    private final View.OnClickListener mBackIconClickListener;
    @Nullable
    private final View.OnClickListener mTitleClickListener;

    private long mDirtyFlags = -1L;
    public WidgetDifferencelistoptionFragmentBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private WidgetDifferencelistoptionFragmentBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Two local fields are reserved: slot 0 for the header title LiveData and slot 1 for the
        // back chevron LiveData.
        super(bindingComponent, root, 2
            	, (AppCompatImageView) bindings[1]
            	, (LinearLayout) bindings[5]
            	, (AppCompatImageView) bindings[3]
            	, (RecyclerView) bindings[6]
            	, (TypeFacedTextView) bindings[2]
            	, (View) bindings[4]
        );
        this.differenceListOptionBackicon.setTag(null);
        this.differenceListOptionExpectedicon.setTag(null);
        this.differenceListOptionTitle.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // Source ids 1 and 2 identify the back icon and the title in _internalCallbackOnClick.
        mBackIconClickListener = new OnClickListener(this, 1);
        mTitleClickListener = new OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Only 0x8 installs the click listeners, and it is also part of every other mask
                // below, so the first bind writes all views.
                mDirtyFlags = 0x8L;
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
        // 142: binding variable id of "viewModel"
        if (142 == variableId) {
            setViewModel((DifferenceListOptionWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DifferenceListOptionWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // 0x4 is part of masks 0xd, 0xe and 0xc, so a new view model re-reads both LiveData
            // objects and the expected-count flag, and re-registers the observers.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                // The slot number is the first argument passed to updateLiveDataRegistration in
                // executeBindings, so these cases must stay in step with it.
                return onChangeViewModelHeaderTitle((LiveData) object, fieldId);
            case 1 :
                return onChangeViewModelHeaderBackChevronVisible((LiveData) object, fieldId);
        }
        return false;
    }

    // Marks the header title binding dirty when its LiveData changes
    private boolean onChangeViewModelHeaderTitle(LiveData viewModelHeaderTitle, int fieldId) {
        // Returning true tells ViewDataBinding the change matters, so it schedules a rebind.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    // Marks the back chevron binding dirty when its LiveData changes
    private boolean onChangeViewModelHeaderBackChevronVisible(LiveData viewModelHeaderBackChevronVisible, int fieldId) {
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
        LiveData<String> viewModelHeaderTitle = null;
        String viewModelHeaderTitleGetValue = null;
        LiveData<Boolean> viewModelHeaderBackChevronVisible = null;
        boolean viewModelHeaderBackChevronVisibleUnboxed = false;
        boolean viewModelExpectedCountColumnVisible = false;
        Boolean viewModelHeaderBackChevronVisibleGetValue = null;
        DifferenceListOptionWidgetViewModel viewModel = mViewModel;

        // 0xf covers every bit, so this block is skipped only when nothing is dirty.
        if ((dirtyFlags & 0xfL) != 0) {
            if ((dirtyFlags & 0xdL) != 0) {
                    if (viewModel != null) {
                        viewModelHeaderTitle = viewModel.getHeaderTitle();
                    }
                    // This is called even when the view model is null, so a LiveData registered
                    // from an earlier view model is released instead of still driving this view.
                    updateLiveDataRegistration(0, viewModelHeaderTitle);

                    if (viewModelHeaderTitle != null) {
                        viewModelHeaderTitleGetValue = viewModelHeaderTitle.getValue();
                    }
            }
            if ((dirtyFlags & 0xeL) != 0) {
                    if (viewModel != null) {
                        viewModelHeaderBackChevronVisible = viewModel.getHeaderBackChevronVisible();
                    }
                    // LiveData registrations deliver changes only while the binding has a
                    // lifecycle owner set; without one the values are read at bind time only.
                    updateLiveDataRegistration(1, viewModelHeaderBackChevronVisible);

                    if (viewModelHeaderBackChevronVisible != null) {
                        viewModelHeaderBackChevronVisibleGetValue = viewModelHeaderBackChevronVisible.getValue();
                    }

                    // safeUnbox turns a null Boolean into false, so an unset chevron LiveData
                    // passes false to isVisible.
                    viewModelHeaderBackChevronVisibleUnboxed = ViewDataBinding.safeUnbox(viewModelHeaderBackChevronVisibleGetValue);
            }
            // The expected-count flag comes from a plain getter and is not observed, so it is
            // refreshed only on a new view model or a full invalidation; mask 0xc is 0x4 | 0x8.
            if ((dirtyFlags & 0xcL) != 0) {
                    viewModelExpectedCountColumnVisible = false;
                    if (viewModel != null) {
                        viewModelExpectedCountColumnVisible = viewModel.getExpectedCountColumnVisible();
                    }
            }
        }
        // For example, when only the title LiveData changes the flags are 0x1: 0x1 & 0xd is
        // nonzero, so the title is rewritten, while 0x1 & 0xe and 0x1 & 0xc are 0, leaving the
        // icons untouched.
        if ((dirtyFlags & 0xeL) != 0) {
            GenericBindingAdapter.isVisible(this.differenceListOptionBackicon, viewModelHeaderBackChevronVisibleUnboxed);
        }
        if ((dirtyFlags & 0x8L) != 0) {
            SafeOnClickBindingAdapterKt.onSafeClick(this.differenceListOptionBackicon, mBackIconClickListener);
            SafeOnClickBindingAdapterKt.onSafeClick(this.differenceListOptionTitle, mTitleClickListener);
        }
        if ((dirtyFlags & 0xcL) != 0) {
            ArticleBindingsKt.setViewVisible(this.differenceListOptionExpectedicon, viewModelExpectedCountColumnVisible);
        }
        if ((dirtyFlags & 0xdL) != 0) {
            TextViewBindingAdapter.setText(this.differenceListOptionTitle, viewModelHeaderTitleGetValue);
        }
    }

    @Override
    public final void _internalCallbackOnClick(int sourceId , View view) {
        // localize variables for thread safety
        boolean viewModelJavaLangObjectNull = false;
        DifferenceListOptionWidgetViewModel viewModel = mViewModel;

        // Both sources call onHeaderTapped, so tapping the back icon and tapping the title behave
        // the same; a tap while no view model is set does nothing.
        switch(sourceId) {
            case 1: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHeaderTapped();
                }
                break;
            }
            case 2: {
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {
                    viewModel.onHeaderTapped();
                }
                break;
            }
        }
    }
}

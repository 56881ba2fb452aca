/*
 * Fills one site list row from its model and passes a tap on the row to the view model. Setters
 * mark bits in mDirtyFlags and request a rebind. executeBindings copies and clears those bits
 * under the lock. It sets the city and name text when the model bit or the invalidate-all bit is
 * set, and attaches the click listener only on an invalidate-all pass. The click reads the current
 * mModel and mViewModel at tap time, so replacing either one needs no new listener.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.selectsite.list.SelectSiteListViewModel;
import com.galneto.retail.dravavex.selectsite.list.model.SelectSiteListItemModel;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class SelectSiteListItemBindingImpl extends SelectSiteListItemBinding implements OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new SparseIntArray();
        // The chevron and the guideline are found by id at slots 3 and 4; the root and the two
        // text views at slots 0 to 2 are found through binding tags.
        sViewsWithIds.put(R.id.chevron_image, 3);
        sViewsWithIds.put(R.id.guideline, 4);
    }
    // views
    @NonNull
    private final ConstraintLayout mRootLayout;
    // listeners
    private final View.OnClickListener mRootClickListener;

    public SelectSiteListItemBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SelectSiteListItemBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 local fields: nothing here is observed, which is why onFieldChange always returns
        // false.
        super(bindingComponent, root, 0
            , (ImageView) bindings[3]
            , (Guideline) bindings[4]
            , (TypeFacedTextView) bindings[2]
            , (TypeFacedTextView) bindings[1]
            );
        this.locationCityTv.setTag(null);
        this.locationNameTv.setTag(null);
        this.mRootLayout = (ConstraintLayout) bindings[0];
        this.mRootLayout.setTag(null);
        setRootTag(root);
        // listeners
        mRootClickListener = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // 69 selects the row model and 142 the view model; both match the ids that the setters
        // send to notifyPropertyChanged.
        if (69 == variableId) {
            setModel((SelectSiteListItemModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((SelectSiteListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable SelectSiteListItemModel Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable SelectSiteListViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SelectSiteListItemModel model = mModel;
        String modelCity = null;
        String modelName = null;

        // 0x5 means the model or invalidate-all bit; a view model change alone (0x2) skips the
        // texts, because the view model is only read at click time.
        if ((dirtyFlags & 0x5L) != 0) {



                if (model != null) {
                    // read model.city
                    modelCity = model.getCity();
                    // read model.name
                    modelName = model.getName();
                }
        }
        // With a null model, both texts are set to null, which clears any text left from an
        // earlier model.
        if ((dirtyFlags & 0x5L) != 0) {

            TextViewBindingAdapter.setText(this.locationCityTv, modelCity);
            TextViewBindingAdapter.setText(this.locationNameTv, modelName);
        }
        // The listener object never changes, so it is attached only on the pass after construction
        // or after any invalidateAll.
        if ((dirtyFlags & 0x4L) != 0) {

            SafeOnClickBindingAdapterKt.onSafeClick(this.mRootLayout, mRootClickListener);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId, View view) {
        // model
        SelectSiteListItemModel model = mModel;
        // viewModel != null
        boolean viewModelNotNull = false;
        // viewModel
        SelectSiteListViewModel viewModel = mViewModel;
        // model != null
        boolean modelNotNull = false;



        // Both references are read when the tap happens; if either the view model or the model is
        // null, the tap does nothing.
        modelNotNull = (model) != (null);
        viewModelNotNull = (viewModel) != (null);
        if (viewModelNotNull) {




            if (modelNotNull) {

                // read model.getId()
                viewModel.selectSite(model.getId());
            }
        }
    }
    // dirty flags: 0x1 model, 0x2 viewModel, 0x4 invalidate all
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

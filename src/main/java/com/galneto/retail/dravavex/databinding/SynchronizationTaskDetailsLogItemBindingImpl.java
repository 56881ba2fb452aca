/*
 * Fills a log row from a LogItemModel and forwards taps on the whole row to a LogListViewModel.
 * setModel sets bit 0x1, setViewModel sets 0x2 and invalidateAll sets 0x4 in mDirtyFlags, and each
 * requests a rebind. executeBindings copies the texts, the status image and the body visibility
 * when 0x1 or 0x4 is set, and attaches the click listener only on 0x4. The view model is read only
 * when a click arrives, so setting it alone changes nothing on screen.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

public class SynchronizationTaskDetailsLogItemBindingImpl extends SynchronizationTaskDetailsLogItemBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // No ids are mapped, so all five slots come from tagged views, and the constructor clears
        // each tag.
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout rootLayout;
    // listeners
    private final android.view.View.OnClickListener mCallback5;

    public SynchronizationTaskDetailsLogItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private SynchronizationTaskDetailsLogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observed fields means nothing inside the model is watched: values are read once per
        // pass, and a change inside a LogItemModel shows only after setModel or invalidateAll. The
        // slots map as follows: 3 is body, 1 is checkImg, 4 is subtitle and 2 is title.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.widget.ImageView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            );
        this.body.setTag(null);
        this.checkImg.setTag(null);
        this.rootLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.subtitle.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        // listeners
        mCallback5 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces the flags with 0x4, which passes both masks in executeBindings, so the
                // content and the listener are both applied on the next pass.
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
        // 69 routes to setModel and 142 to setViewModel, the same ids those setters pass to
        // notifyPropertyChanged. Any other id returns false.
        if (69 == variableId) {
            setModel((app.log.LogItemModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.log.LogItemModel Model) {
        this.model = Model;
        synchronized(this) {
            // Bit 0x1 is inside the 0x5 mask, so the next pass re-reads every model value.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewModel ViewModel) {
        this.viewModel = ViewModel;
        synchronized(this) {
            // Neither mask in executeBindings tests 0x2, so a view model change alone produces an
            // empty pass: 0x2 & 0x5 and 0x2 & 0x4 are both 0.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing is registered for observation here, so there is no field to react to.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copies and clears under the lock, so a setter call made during the pass leaves its
            // bit for the next pass.
            mDirtyFlags = 0;
        }

        java.lang.String modelBody = null;
        boolean androidxDatabindingViewDataBindingSafeUnboxModelBodyJavaLangObjectNull = false;
        int modelStatusImageId = 0;
        java.lang.String modelTitle = null;
        java.lang.String modelFooter = null;
        app.log.LogItemModel model = this.model;

        // For example, flags of 0x1 from setModel give 0x1 & 0x5 = 1 and run this block, while
        // flags of 0x2 give 0 and skip it.
        if ((dirtyFlags & 0x5L) != 0) {



                // With a null model, every text stays null, the image id stays 0 and the body flag
                // ends up false.
                if (model != null) {
                    // read model.body
                    modelBody = model.getBody();
                    // read model.statusImageId
                    modelStatusImageId = model.getStatusImageId();
                    // read model.title
                    modelTitle = model.getTitle();
                    // read model.footer
                    modelFooter = model.getFooter();
                }


                // read model.body != null
                androidxDatabindingViewDataBindingSafeUnboxModelBodyJavaLangObjectNull = (modelBody) != (null);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, modelBody);
            // Visibility depends only on whether body is non-null, so an empty string still counts
            // as present.
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.body, androidxDatabindingViewDataBindingSafeUnboxModelBodyJavaLangObjectNull);
            // Receives 0 when the model is null or supplies no image.
            com.galneto.retail.dravavex.refill.BindingAdapters.setImageResource(this.checkImg, modelStatusImageId);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.subtitle, modelFooter);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
        if ((dirtyFlags & 0x4L) != 0) {

            // The listener covers the whole row and is attached only on a full invalidation. It
            // reads model and viewModel at click time, so binding a new model to a reused row
            // needs no new listener.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.rootLayout, mCallback5);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // model
        app.log.LogItemModel model = this.model;
        // model != null
        boolean modelJavaLangObjectNull = false;
        // viewModel
        com.galneto.retail.dravavex.status.synchronization.details.overview.log.LogListViewModel viewModel = this.viewModel;



        viewModelJavaLangObjectNull = (viewModel) != (null);
        modelJavaLangObjectNull = (model) != (null);
        // Both must be set, otherwise the tap is ignored. The value passed on is the model's
        // message, not any text shown in the row.
        if ((viewModelJavaLangObjectNull) && (modelJavaLangObjectNull)) {




            viewModel.onLogTapped(model.getMessage());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

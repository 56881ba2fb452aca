/*
 * Fills the title, date, message and body text views of a sync error log item from a
 * SyncErrorLogItem. Only two dirty bits are used: 0x1 when setModel runs and 0x2 for a full
 * rebind. No LiveData is observed, so the views change only after setModel or invalidateAll, each
 * of which requests a rebind that executeBindings carries out.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class SynchronizationTaskDetailsSyncErrorLogItemBindingImpl extends SynchronizationTaskDetailsSyncErrorLogItemBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Gives the unbound views slots 5 to 9: the three labels, technical_error and more_text, which
     * the constructor passes to the base class by position.
     */
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.title_label, 5);
        sViewsWithIds.put(R.id.date_label, 6);
        sViewsWithIds.put(R.id.message_label, 7);
        sViewsWithIds.put(R.id.technical_error, 8);
        sViewsWithIds.put(R.id.more_text, 9);
    }
    // one bit for the model variable, plus one for a full rebind
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final androidx.constraintlayout.motion.widget.MotionLayout rootLayout;

    public SynchronizationTaskDetailsSyncErrorLogItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Ten slots: 0 for the root, 1 to 4 for the bound texts and 5 to 9 for the views listed
        // above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private SynchronizationTaskDetailsSyncErrorLogItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // A local field count of 0 matches onFieldChange, which handles no observed fields.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            );
        // Only the root and the four views that receive model text had tags to clear; the label
        // and extra views have ids instead.
        this.body.setTag(null);
        this.date.setTag(null);
        this.rootLayout = (androidx.constraintlayout.motion.widget.MotionLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.message.setTag(null);
        this.title.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x2 alone falls inside the 0x3 mask of executeBindings, so all four texts are
                // rewritten on the first pass.
                mDirtyFlags = 0x2L;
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
        // Only variable id 69, the id setModel reports through notifyPropertyChanged, is accepted;
        // any other id returns false.
        if (69 == variableId) {
            setModel((app.sync.errorlog.SyncErrorLogItem) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable app.sync.errorlog.SyncErrorLogItem Model) {
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(69);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No LiveData or observable fields are registered, so there is never a change to record
        // here.
        return false;
    }

    @Override
    protected void executeBindings() {
        // The flags are taken and cleared under the lock, so a setModel arriving during the pass
        // sets the bit again and causes another rebind.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String modelBody = null;
        java.lang.String modelMessage = null;
        java.lang.String modelDate = null;
        app.sync.errorlog.SyncErrorLogItem model = mModel;
        java.lang.String modelTitle = null;

        // 0x3 covers both bits; with only one variable, every pass that has pending bits rereads
        // all four fields.
        if ((dirtyFlags & 0x3L) != 0) {



                // A null model leaves all four strings null, so the title, date, message and body
                // views are cleared rather than keeping text from an earlier item.
                if (model != null) {
                    // read model.body
                    modelBody = model.getBody();
                    // read model.message
                    modelMessage = model.getMessage();
                    // read model.date
                    modelDate = model.getDate();
                    // read model.title
                    modelTitle = model.getTitle();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x3L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.body, modelBody);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.date, modelDate);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.message, modelMessage);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.title, modelTitle);
        }
    }
}

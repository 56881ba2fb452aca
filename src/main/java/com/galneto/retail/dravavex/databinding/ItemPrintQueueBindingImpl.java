/*
 * Binds a print queue row with three parts. The article title is set through
 * PrintQueueItemBindingAdapter.itemTitle, the date is set as text, and the status line takes its
 * text and color from resource ids that are applied only when positive. Setters record dirty bits
 * under the lock and request a rebind. executeBindings snapshots and clears those bits, adds
 * derived bits for the greater-than-zero branches and updates only the affected views. Taps and
 * long presses on the root layout come back through the two callback stubs, which read selectMode,
 * listener and printJob when the event occurs.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

public class ItemPrintQueueBindingImpl extends ItemPrintQueueBinding implements com.galneto.retail.dravavex.generated.callback.OnLongClickListener.Listener, com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views
    @NonNull
    private final android.widget.RelativeLayout rootLayout;
    // listeners
    @Nullable
    private final android.view.View.OnLongClickListener longClickListener;
    @Nullable
    private final android.view.View.OnClickListener clickListener;

    public ItemPrintQueueBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots are collected: index 0 is the root RelativeLayout and 1 to 3 are the article,
        // date and status text views.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemPrintQueueBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            );
        this.itemPrintStationQueueArticle.setTag(null);
        this.itemPrintStationQueueDate.setTag(null);
        this.itemPrintStationQueueStatus.setTag(null);
        this.rootLayout = (android.widget.RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        setRootTag(root);
        // listeners
        longClickListener = new com.galneto.retail.dravavex.generated.callback.OnLongClickListener(this, 1);
        clickListener = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x40 is included in every executeBindings mask. It is the only bit that attaches
                // the click and long-click listeners.
                mDirtyFlags = 0x40L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // The (boolean) and (int) casts unbox their value, so a null value for those ids throws
        // NullPointerException.
        if (111 == variableId) {
            setSelectMode((boolean) variable);
        }
        else if (90 == variableId) {
            setPrintJobStatus((int) variable);
        }
        else if (89 == variableId) {
            setPrintJob((com.galneto.retail.domain.print.PrintJob) variable);
        }
        else if (27 == variableId) {
            setDate((java.lang.String) variable);
        }
        else if (56 == variableId) {
            setListener((com.galneto.retail.dravavex.printqueue.PrintQueueItemListener) variable);
        }
        else if (91 == variableId) {
            setPrintJobStatusColor((int) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Bit 0x1 is in no executeBindings mask, so toggling select mode redraws nothing. Only the
     * callbacks read it.
     */
    @Override
    public void setSelectMode(boolean SelectMode) {
        this.selectMode = SelectMode;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(111);
        super.requestRebind();
    }
    @Override
    public void setPrintJobStatus(int PrintJobStatus) {
        this.printJobStatus = PrintJobStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(90);
        super.requestRebind();
    }
    @Override
    public void setPrintJob(@Nullable com.galneto.retail.domain.print.PrintJob PrintJob) {
        this.printJob = PrintJob;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(89);
        super.requestRebind();
    }
    @Override
    public void setDate(@Nullable java.lang.String Date) {
        this.date = Date;
        synchronized(this) {
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(27);
        super.requestRebind();
    }
    /**
     * Bit 0x10 is also in no mask, because the listener is read only when a click or long click
     * arrives.
     */
    @Override
    public void setListener(@Nullable com.galneto.retail.dravavex.printqueue.PrintQueueItemListener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }
    @Override
    public void setPrintJobStatusColor(int PrintJobStatusColor) {
        this.printJobStatusColor = PrintJobStatusColor;
        synchronized(this) {
            mDirtyFlags |= 0x20L;
        }
        notifyPropertyChanged(91);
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
        // localize variables for thread safety
        int printJobStatus = this.printJobStatus;
        com.galneto.retail.domain.print.PrintJob printJob = this.printJob;
        java.lang.String date = this.date;
        int printJobStatusColor = this.printJobStatusColor;
        java.lang.String printJobStatusStringFromStringResources = null;
        // printJobStatus > 0
        boolean printJobStatusGt0 = false;
        int printJobStatusColorGt0ColorInt = 0;
        // printJobStatusColor > 0
        boolean printJobStatusColorGt0 = false;

        // For example, a status of 0 makes printJobStatusGt0 false, so getString is skipped and
        // the status text becomes an empty string.
        if ((dirtyFlags & 0x42L) != 0) {

                printJobStatusGt0 = printJobStatus > 0;
            // The derived bits 0x80 and 0x100 are set in the local copy only, so they gate the
            // resource lookups later in this same pass.
            if((dirtyFlags & 0x42L) != 0) {
                if(printJobStatusGt0) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }
        if ((dirtyFlags & 0x60L) != 0) {

                printJobStatusColorGt0 = printJobStatusColor > 0;
            if((dirtyFlags & 0x60L) != 0) {
                if(printJobStatusColorGt0) {
                        dirtyFlags |= 0x400L;
                }
                else {
                        dirtyFlags |= 0x200L;
                }
            }
        }
        // 0x400 can be set only by the branch above, so getColor runs only for a positive color
        // resource id.
        if ((dirtyFlags & 0x400L) != 0) {

                printJobStatusColorGt0ColorInt = ContextCompat.getColor(getRoot().getContext(), printJobStatusColor);
        }
        if ((dirtyFlags & 0x100L) != 0) {

                // getString is reached only when printJobStatus is positive, so 0 or a negative
                // value never reaches the resource lookup.
                printJobStatusStringFromStringResources = getRoot().getContext().getString(printJobStatus);
        }

        if ((dirtyFlags & 0x44L) != 0) {

            com.galneto.retail.dravavex.printqueue.PrintQueueItemBindingAdapter.itemTitle(this.itemPrintStationQueueArticle, printJob);
        }
        if ((dirtyFlags & 0x48L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemPrintStationQueueDate, date);
        }
        if ((dirtyFlags & 0x42L) != 0) {

            // Reads the string resolved above only in the positive case.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.itemPrintStationQueueStatus, printJobStatusGt0 ? printJobStatusStringFromStringResources : "");
        }
        if ((dirtyFlags & 0x60L) != 0) {

            // With a color id of 0 or less the text color becomes 0, which is fully transparent
            // ARGB.
            this.itemPrintStationQueueStatus.setTextColor(printJobStatusColorGt0 ? printJobStatusColorGt0ColorInt : 0);
        }
        if ((dirtyFlags & 0x40L) != 0) {

            // Both listeners are final, so they are attached once per full refresh. The row's tap
            // and long-press targets are the whole root layout.
            this.rootLayout.setOnLongClickListener(this.longClickListener);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.rootLayout, this.clickListener);
        }
    }
    // Listener Stub Implementations
    // callback impls
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // listener != null
        boolean listenerJavaLangObjectNull = false;
        // selectMode
        boolean selectMode = this.selectMode;
        // listener
        com.galneto.retail.dravavex.printqueue.PrintQueueItemListener listener = this.listener;
        // printJob
        com.galneto.retail.domain.print.PrintJob printJob = this.printJob;


        // A long press starts selection only when a listener is set and select mode is off. The
        // listener's return value tells the view whether the press was consumed.
        listenerJavaLangObjectNull = (listener) != (null);
        // listener != null && !selectMode
        boolean listenerJavaLangObjectNullSelectMode = false;

        listenerJavaLangObjectNullSelectMode = (listenerJavaLangObjectNull) && (!selectMode);
        if (listenerJavaLangObjectNullSelectMode) {



            // Start SelectMode
            // listener.onStartSelectionMode(printJob)
            return listener.onStartSelectionMode(printJob);
        }
        // In every other case the long press is not consumed.
        return false;
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // selectMode
        boolean selectMode = this.selectMode;
        // listener
        com.galneto.retail.dravavex.printqueue.PrintQueueItemListener listener = this.listener;
        // printJob
        com.galneto.retail.domain.print.PrintJob printJob = this.printJob;
        // listener != null
        boolean listenerJavaLangObjectNull_1 = false;
        // listener != null
        boolean listenerJavaLangObjectNull_2 = false;


        // In select mode a tap toggles this job's selection; otherwise it reports the job as
        // tapped. With no listener, either branch does nothing.
        if (selectMode) {


            listenerJavaLangObjectNull_1 = (listener) != (null);
            if (listenerJavaLangObjectNull_1) {


                // Change Selection
                listener.onChangeSelection(printJob);
            }
        }
        else {


            listenerJavaLangObjectNull_2 = (listener) != (null);
            if (listenerJavaLangObjectNull_2) {


                listener.onPrintJobTapped(printJob);
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): selectMode
        flag 1 (0x2L): printJobStatus
        flag 2 (0x4L): printJob
        flag 3 (0x8L): date
        flag 4 (0x10L): listener
        flag 5 (0x20L): printJobStatusColor
        flag 6 (0x40L): null
        flag 7 (0x80L): printJobStatus <= 0
        flag 8 (0x100L): printJobStatus > 0
        flag 9 (0x200L): printJobStatusColor <= 0
        flag 10 (0x400L): printJobStatusColor > 0
    flag mapping end*/
}

/*
 * Binds a header row to a PrintLabelViewModel: one text view shows the label text, and another
 * acts as a print button that is clickable and enabled only while the view model reports it can
 * print. Both values come from LiveData that executeBindings registers as local fields 0 and 1.
 * When either emits, onFieldChange sets its dirty bit and a rebind follows. Clicking the print
 * view goes through a debounced PositionClickListener to onItemClick, which calls print on
 * whichever view model is set at that moment.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import print3.PrintLabelViewModel;
import app.resources.ResourceIds;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class HeaderBinding3 extends SummaryBinding3 implements PositionClickListener.ItemClickCallback {
    private static final SparseIntArray viewIdSparseArray;
    static {
        // Views with these resource ids carry no binding tag, so they are found by id into slots 3
        // and 4; slots 0 to 2 come from tags.
        viewIdSparseArray = new SparseIntArray();
        viewIdSparseArray.put(ResourceIds.printHeaderText, 3);
        viewIdSparseArray.put(ResourceIds.printDivider, 4);
    }
    private final ConstraintLayout rootLayout;
    private final View.OnClickListener clickListener;
    /**
     * Bits: 1 label-text LiveData emitted, 2 can-print LiveData emitted, 4 new view model, 8 full
     * invalidation.
     */
    private long dirtyFlags = -1L;
    public HeaderBinding3(DataBindingComponent dataBindingComponent, View root) {
        this(dataBindingComponent, root, ViewDataBinding.mapBindings(dataBindingComponent, root, 5, null, viewIdSparseArray));
    }
    private HeaderBinding3(DataBindingComponent retailDataBindingComponent, View root, Object[] bindings) {
        super(retailDataBindingComponent, root, 2, (TypeFacedTextView) bindings[2], (View) bindings[4], (TypeFacedTextView) bindings[1], (TypeFacedTextView) bindings[3]);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        super.titleText.setTag(null);
        super.valueText.setTag(null);
        setRootTag(root);
        // The position is passed, but onItemClick ignores it because this binding has a single
        // clickable view.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }
    @Override
    public void setViewModel(PrintLabelViewModel ViewModel) {
        super.viewModel = ViewModel;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
    @Override
    public final void onItemClick(int position, View v) {
        // The view model is read at click time; with none set, the click is dropped.
        PrintLabelViewModel viewModel = super.viewModel;
        if (viewModel != null) {
            viewModel.print();
        }
    }
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        boolean canPrintBoolean = false;
        String labelTextString = null;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        print3.PrintLabelViewModel viewModel = super.viewModel;
        // Mask 13 (bits 1, 4, 8) covers everything that can change the label text, and mask 14
        // (bits 2, 4, 8) everything that can change the can-print flag; mask 15 enters when either
        // applies.
        if ((dirtyFlags & 15) != 0) {
            if ((dirtyFlags & 13) != 0) {
                LiveData<String> labelText = null;
                if (viewModel != null) {
                    // read viewModel.labelText
                    labelText = viewModel.getLabelText();
                }
                // The registration follows the current LiveData instance; passing null, as when no
                // view model is set, replaces any earlier observer in slot 0 with none.
                updateLiveDataRegistration(0, labelText);
                if (labelText != null) {
                    // read viewModel.labelText.getValue()
                    labelTextString = labelText.getValue();
                }
            }
            if ((dirtyFlags & 14) != 0) {
                LiveData<Boolean> canPrintLiveData = null;
                if (viewModel != null) {
                    // read viewModel.canPrint
                    canPrintLiveData = viewModel.getCanPrint();
                }
                updateLiveDataRegistration(1, canPrintLiveData);
                Boolean canPrintBooleanObj = canPrintLiveData != null ? canPrintLiveData.getValue() : null;
                // safeUnbox turns a null Boolean into false: a value of null gives canPrintBoolean
                // false, then setClickable(false) and setEnabled(false) below.
                canPrintBoolean = safeUnbox(canPrintBooleanObj);
            }
        }
        if ((dirtyFlags & 14) != 0) {
            super.titleText.setClickable(canPrintBoolean);
            super.titleText.setEnabled(canPrintBoolean);
        }
        // The listener is attached only on full invalidation, normally once from the constructor,
        // because the same listener object is used for the binding's whole life.
        if ((dirtyFlags & 8) != 0) {
            ViewClickKt.setDebouncedClickListener(super.titleText, this.clickListener);
        }
        // Runs for a label change, a new view model or an invalidation; a can-print change alone
        // (bit 2) skips it.
        if ((dirtyFlags & 13) != 0) {
            TextViewBindingAdapter.setText(super.valueText, labelTextString);
        }
    }
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return dirtyFlags != 0;
        }
    }
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Only bit 8 is set, and every mask tested in executeBindings includes 8, so the next
            // pass rebinds every view.
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }
    @Override
    protected boolean onFieldChange(int retailTypedViewDataBinderLocalFieldId, Object object, int fieldId) {
        // The slot numbers match the updateLiveDataRegistration calls: slot 0 holds the label text
        // LiveData and slot 1 the can-print LiveData.
        switch (retailTypedViewDataBinderLocalFieldId) {
            case 0: {
                return onChangeTitleLiveData((LiveData<String>) object, fieldId);
            }
            case 1: {
                return onChangeSubtitleLiveData((LiveData<Boolean>) object, fieldId);
            }
        }
        return false;
    }
    private boolean onChangeTitleLiveData(LiveData<String> TitleLiveData, int fieldId) {
        // Only field id 0 marks the binding dirty; returning true tells the base class to schedule
        // a rebind, and any other id is reported as unhandled.
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x1;
                }
                return true;
            }
        }
        return false;
    }
    private boolean onChangeSubtitleLiveData(LiveData<Boolean> SubtitleLiveData, int fieldId) {
        switch (fieldId) {
            case 0: {
                synchronized (this) {
                    dirtyFlags |= 0x2;
                }
                return true;
            }
        }
        return false;
    }
}

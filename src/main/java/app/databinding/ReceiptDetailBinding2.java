/*
 * Binds a TaskListViewModel onto a task detail layout. Four LiveData streams from the model
 * (pending, status, synced and syncing) each own an observer slot and a dirty bit, and
 * executeBindings refreshes only the views that depend on the bits that changed. Setting the model
 * marks bit 0x10, which every value branch tests, so a new model re-reads and re-registers all
 * four streams. mDirtyFlags is the state shared by setModel, the change handlers, invalidateAll
 * and executeBindings, and each touches it under the instance lock. Two PositionClickListeners
 * route clicks back through onItemClick to the model.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.Group;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import app.sync.tasks2.OverviewViewState;
import app.sync.tasks2.TaskGroupBindings;
import app.sync.tasks2.TaskListViewModel;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ReceiptDetailBinding2 extends SummaryBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Views with no binding expression are found by id into slots 15 to 26 of the 27-slot bindings
     * array.
     */
    @Nullable
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    static {
        VIEW_IDS.put(R.id.task_top_divider, 15);
        VIEW_IDS.put(R.id.task_status_label, 16);
        VIEW_IDS.put(R.id.task_type_label, 17);
        VIEW_IDS.put(R.id.task_last_run_label, 18);
        VIEW_IDS.put(R.id.task_last_success_label, 19);
        VIEW_IDS.put(R.id.task_next_run_label, 20);
        VIEW_IDS.put(R.id.task_sync_label, 21);
        VIEW_IDS.put(R.id.task_divider_sync, 22);
        VIEW_IDS.put(R.id.task_divider_next_run, 23);
        VIEW_IDS.put(R.id.task_divider_last_success, 24);
        VIEW_IDS.put(R.id.task_divider_last_run, 25);
        VIEW_IDS.put(R.id.task_divider_actions, 26);
    }
    // views
    @NonNull
    private final LinearLayout root;
    @NonNull
    private final Group group1;
    @NonNull
    private final Group group2;
    @NonNull
    private final Group group3;
    @NonNull
    private final Group group4;
    @NonNull
    private final Group group5;

    /**
     * Position 1; attached to totalText and routed to postDetailClick.
     */
    @Nullable
    private final View.OnClickListener onPrimaryClick;
    /**
     * Position 2; attached to noteText and routed to postRetryClick.
     */
    @Nullable
    private final View.OnClickListener onSecondaryClick;

    /**
     * Bits: 0x1 slot 0 (pending), 0x2 slot 1 (status), 0x4 slot 2 (synced), 0x8 slot 3 (syncing),
     * 0x10 model, 0x20 full rebind. invalidateAll in the constructor replaces the starting -1 with
     * 0x20.
     */
    private long mDirtyFlags = -1L;

    public ReceiptDetailBinding2(DataBindingComponent bindingComponent, @NonNull View view) {
        this(bindingComponent, view, mapBindings(bindingComponent, view, 27, null, VIEW_IDS));
    }

    private ReceiptDetailBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 4 is the number of LiveData observer slots that updateLiveDataRegistration fills in
        // executeBindings.
        super(bindingComponent, root, 4, (View) bindings[25], (TypeFacedTextView) bindings[17], (TypeFacedTextView) bindings[3], (TypeFacedTextView) bindings[19], (TypeFacedTextView) bindings[6], (TypeFacedTextView) bindings[20], (TypeFacedTextView) bindings[8], (TypeFacedTextView) bindings[16], (TypeFacedTextView) bindings[1], (TypeFacedTextView) bindings[21], (TypeFacedTextView) bindings[10], (View) bindings[24], (TypeFacedTextView) bindings[14], (View) bindings[23], (TypeFacedTextView) bindings[13], (View) bindings[26], (View) bindings[22], (ImageView) bindings[2], (TypeFacedTextView) bindings[18], (TypeFacedTextView) bindings[4], (View) bindings[15]);
        this.priceText.setTag(null);
        this.amountText.setTag(null);
        this.discountText.setTag(null);
        this.root = (LinearLayout) bindings[0];
        this.root.setTag(null);
        // Groups toggle sets of views together: group1 and group2 follow the synced and syncing
        // flags, and group3 to group5 are handled by TaskGroupBindings from the status state.
        this.group1 = (Group) bindings[11];
        this.group1.setTag(null);
        this.group2 = (Group) bindings[12];
        this.group2.setTag(null);
        this.group3 = (Group) bindings[5];
        this.group3.setTag(null);
        this.group4 = (Group) bindings[7];
        this.group4.setTag(null);
        this.group5 = (Group) bindings[9];
        this.group5.setTag(null);
        this.statusText.setTag(null);
        this.detailText.setTag(null);
        this.noteText.setTag(null);
        this.totalText.setTag(null);
        this.rowEnd.setTag(null);
        this.valueText.setTag(null);
        setRootTag(root);
        // listeners
        onPrimaryClick = new PositionClickListener(this, 1);
        onSecondaryClick = new PositionClickListener(this, 2);
        invalidateAll();
    }

    /**
     * Bit 0x10 is in every mask executeBindings tests except the 0x20-only one, so a new model, or
     * null, rebinds every value view and re-registers each LiveData slot.
     */
    @Override
    public void setModel(@Nullable TaskListViewModel model) {
        this.dataModel = model;
        synchronized (this) {
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    /**
     * Each slot id matches the index passed to updateLiveDataRegistration; an unknown id changes
     * nothing and returns false.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeTitle((LiveData) object, fieldId);
            case 1 :
                return onChangeEnabled((LiveData) object, fieldId);
            case 2 :
                return onChangeSynced((LiveData) object, fieldId);
            case 3 :
                return onChangeStatus((LiveData) object, fieldId);
        }
        return false;
    }
    /**
     * Handles slot 0, the pending LiveData. A fieldId of 0 means the whole value changed, so bit
     * 0x1 is set and true is returned; any other field id is ignored.
     */
    private boolean onChangeTitle(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 1, the status LiveData, with bit 0x2.
     */
    private boolean onChangeEnabled(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 2, the synced LiveData, with bit 0x4.
     */
    private boolean onChangeSynced(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }
    /**
     * Handles slot 3, the syncing LiveData, with bit 0x8.
     */
    private boolean onChangeStatus(LiveData object, int fieldId) {
        if (fieldId == 0) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * The model is read at click time, so a click after setModel reaches the new model without
     * waiting for a rebind; with no model, or a position other than 1 or 2, nothing happens.
     */
    @Override
    public final void onItemClick(int position, View view) {
        switch(position) {
            case 1:
            {
                TaskListViewModel dataModel = this.dataModel;
                if (dataModel != null) {
                    dataModel.postDetailClick();
                }
                break;
            }
            case 2:
            {
                TaskListViewModel dataModel = this.dataModel;
                if (dataModel != null) {
                    dataModel.postRetryClick();
                }
                break;
            }
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Reads and zeroes the flags in one locked step, so bits set during this pass trigger
        // another one.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // Each local keeps its default unless its branch runs, and each is written to views only
        // under the mask that computes it, so a default reaches a view only when the model, its
        // LiveData or its value is null.
        int dataTitleRes = 0;
        int dataItemTextRes = 0;
        boolean enabled = false;
        Boolean dataSynced = null;
        boolean preference = false;
        String dataStatus = null;
        Boolean status = null;
        OverviewViewState dataType = null;
        int dataValue = 0;
        Boolean data = null;
        boolean dataDetailEnabled = false;
        String data2 = null;
        String data3 = null;
        String dataDetail = null;
        int metric = 0;
        TaskListViewModel dataModel = this.dataModel;

        // 0x3f covers all six bits, so this block runs whenever anything is dirty; the inner masks
        // narrow the work to what changed.
        if ((dirtyFlags & 0x3fL) != 0) {
            if ((dirtyFlags & 0x31L) != 0) {
                LiveData<Boolean> pendingLiveData = null;
                if (dataModel != null) {
                    pendingLiveData = dataModel.getPendingLiveData();
                }
                // Points slot 0 at the current model's pending stream, so onChangeTitle reports
                // changes from that stream.
                updateLiveDataRegistration(0, pendingLiveData);

                data = (pendingLiveData != null) ? pendingLiveData.getValue() : null;
                // safeUnbox turns a null Boolean into false, so a missing pending value disables
                // noteText.
                preference = ViewDataBinding.safeUnbox(data);
            }
            if ((dirtyFlags & 0x32L) != 0) {
                LiveData<OverviewViewState> statusLiveData = null;
                if (dataModel != null) {
                    statusLiveData = dataModel.getStatusLiveData();
                }
                // Points slot 1 at the status stream, whose changes arrive through
                // onChangeEnabled.
                updateLiveDataRegistration(1, statusLiveData);

                // With a null state, next run, status, last run and last success stay null and the
                // image id stays 0.
                dataType = (statusLiveData != null) ? statusLiveData.getValue() : null;
                if (dataType != null) {
                    data2 = dataType.getNextRun();
                    dataStatus = dataType.getStatus();
                    dataValue = dataType.getImage();
                    data3 = dataType.getLastSuccessfulRun();
                    dataDetail = dataType.getLastRun();
                }
                // set when there is no status text to show
                if (dataStatus == null) {
                    // metric becomes 1 when the state or its status text is null, which selects
                    // the fallback string below.
                    metric = 1;
                }

                if ((dirtyFlags & 0x32L) != 0) {
                    dirtyFlags |= (metric != 0) ? 0x80L : 0x40L;
                }
            }
            if ((dirtyFlags & 0x34L) != 0) {
                LiveData<Boolean> syncedLiveData = null;
                if (dataModel != null) {
                    syncedLiveData = dataModel.getSyncedLiveData();
                }
                // Points slot 2 at the synced stream, reported by onChangeSynced.
                updateLiveDataRegistration(2, syncedLiveData);

                dataSynced = (syncedLiveData != null) ? syncedLiveData.getValue() : null;
                // group1 is shown only when the synced value is true; null counts as false.
                enabled = ViewDataBinding.safeUnbox(dataSynced);
            }
            if ((dirtyFlags & 0x38L) != 0) {
                LiveData<Boolean> statusLiveData = null;
                if (dataModel != null) {
                    statusLiveData = dataModel.getSyncingLiveData();
                }
                // Slot 3 observes the syncing stream, reported by onChangeStatus.
                updateLiveDataRegistration(3, statusLiveData);

                status = (statusLiveData != null) ? statusLiveData.getValue() : null;
                // group2 is shown only when the syncing value is true; null counts as false.
                dataDetailEnabled = ViewDataBinding.safeUnbox(status);
            }
            // The two resource ids come straight from the model, not from a LiveData, so only a
            // model change or a full rebind refreshes them.
            if ((dirtyFlags & 0x30L) != 0 && dataModel != null) {
                dataTitleRes = dataModel.getTypeRes();
                dataItemTextRes = dataModel.getItemTextRes();
            }
        }
        String dataTomorrowHoursMinutes = null;
        // Example: with a null status text, valueText shows the synchronisation_table_activity
        // string; with a non-null status it shows that text as given.
        if ((dirtyFlags & 0x32L) != 0) {
            if (metric != 0) {
                dataTomorrowHoursMinutes = valueText.getResources().getString(R.string.synchronisation_table_activity);
            } else {
                dataTomorrowHoursMinutes = dataStatus;
            }
        }

        // Both text views take string resource ids from the model rather than strings.
        if ((dirtyFlags & 0x30L) != 0) {
            priceText.setText(dataTitleRes);
            statusText.setText(dataItemTextRes);
        }
        if ((dirtyFlags & 0x32L) != 0) {
            TextViewBindingAdapter.setText(amountText, dataDetail);
            TextViewBindingAdapter.setText(discountText, data3);
            // The three group helpers receive the whole state, which may be null.
            TaskGroupBindings.bindLastRunGroup(group3, dataType);
            TaskGroupBindings.bindLastSuccessfulRunGroup(group4, dataType);
            TaskGroupBindings.bindNextRunGroup(group5, dataType);
            TextViewBindingAdapter.setText(detailText, data2);
            ViewBindings.setImageResourceId(rowEnd, dataValue);
            TextViewBindingAdapter.setText(valueText, dataTomorrowHoursMinutes);
        }
        // Runs for synced changes, model changes and full rebinds.
        if ((dirtyFlags & 0x34L) != 0) {
            ViewBindings.setVisibleIf(group1, enabled);
        }
        if ((dirtyFlags & 0x38L) != 0) {
            ViewBindings.setVisibleIf(group2, dataDetailEnabled);
        }
        // noteText is enabled only when the pending value is true.
        if ((dirtyFlags & 0x31L) != 0) {
            noteText.setEnabled(preference);
        }
        // Listeners are attached only on a full rebind; because they read the model at click time,
        // later model changes need no reattachment.
        if ((dirtyFlags & 0x20L) != 0) {
            ViewClickKt.setDebouncedClickListener(noteText, onSecondaryClick);
            ViewClickKt.setDebouncedClickListener(totalText, onPrimaryClick);
        }
    }

    /**
     * True while any of the six bits remains set.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 0x20 is in every mask executeBindings tests, so assigning it alone rebinds every view and
     * re-registers each slot.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x20L;
        }
        requestRebind();
    }
}

/*
 * Shows two strings from a settings-details LiveData and wires one debounced click that asks the
 * view model to reset. The bits are 0x1 for a details change, 0x2 for a replaced model and 0x4 for
 * a full refresh. Any of them rewrites both texts, but only 0x4 attaches the listener.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import app.settings.debug.SettingsDetailsModel;
import app.settings.debug.SettingsDetailsViewModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class TextItemBinding2 extends TextItemBaseBinding implements PositionClickListener.ItemClickCallback {

    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        // Null because all four views are reached through binding slots 0 to 3.
        sViewsWithIds = null;
    }
    // dirty flag
    private long dirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final LinearLayout mboundView0;
    @NonNull
    private final TextView mboundView1;
    @NonNull
    private final TextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback3;

    public TextItemBinding2(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }
    private TextItemBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // There is one observed field, slot 0, for the details LiveData.
        super(bindingComponent, root, 1
            , (TypeFacedTextView) bindings[3]
            );
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TextView) bindings[2];
        this.mboundView2.setTag(null);
        this.actionText.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new PositionClickListener(this, 1);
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
            // 0x4 lies within both masks in executeBindings, so it forces both the texts and the
            // listener.
            this.dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized(this) {
            dirtyFlags = this.dirtyFlags;
            // Taking and clearing the flags under the lock keeps a change made during the pass for
            // the next one.
            this.dirtyFlags = 0;
        }
        SettingsDetailsViewModel viewModel = this.viewModel;
        String detailsModel2FirstValue = null;
        String detailsModel2SecondValue = null;

        if ((dirtyFlags & 0x7L) != 0) {
            LiveData<SettingsDetailsModel> detailsModel = null;
            if (viewModel != null) {
                detailsModel = viewModel.getDetailsLiveData();
            }
            // Registering again on each pass moves observation to a new model's LiveData.
            updateLiveDataRegistration(0, detailsModel);

            SettingsDetailsModel detailsModel2 = null;
            if (detailsModel != null) {
                detailsModel2 = detailsModel.getValue();
            }

            // When there is no model or no value yet, both strings stay null and both text views
            // are set to null.
            if (detailsModel2 != null) {
                detailsModel2FirstValue = detailsModel2.getSetByUser();
                detailsModel2SecondValue = detailsModel2.getSetByServer();
            }
        }
        if ((dirtyFlags & 0x7L) != 0) {
            // The values cross over: mboundView1 shows getSetByServer and mboundView2 shows
            // getSetByUser, whatever the First and Second variable names suggest.
            TextViewBindingAdapter.setText(this.mboundView1, detailsModel2SecondValue);
            TextViewBindingAdapter.setText(this.mboundView2, detailsModel2FirstValue);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached once per full refresh; data changes keep the existing one.
            ViewClickKt.setDebouncedClickListener(this.actionText, this.mCallback3);
        }
    }
    // callback impls
    @Override
    public final void onItemClick(int sourceId, View callbackArg_0) {
        // The only source is id 1 from actionText, so sourceId is not checked; with a null model
        // the click does nothing.
        SettingsDetailsViewModel viewModel = this.viewModel;
        if (viewModel != null) {
            viewModel.triggerReset();
        }
    }
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelDetailsLiveData((LiveData<SettingsDetailsModel>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelDetailsLiveData(LiveData<SettingsDetailsModel> viewModelDetailsLiveData, int fieldId) {
        // Bit 0x1 lies in mask 0x7, so returning true leads to a pass that reads both strings
        // again.
        if (fieldId == 0) {
            synchronized(this) {
                this.dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable SettingsDetailsViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized(this) {
            // Bit 0x2 makes the next pass read getDetailsLiveData again from the new model and
            // register it in slot 0.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }
}

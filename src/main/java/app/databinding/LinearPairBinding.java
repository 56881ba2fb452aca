/*
 * Binds a HeaderModel to two labels by observing the model's count LiveData. It passes the current
 * ItemCountModel, with the model's subscript config, to StateBindingAdapter for each label. A new
 * view model sets bit 2, a LiveData change bit 1 and invalidateAll bit 4. executeBindings clears
 * them under the lock and reruns everything when any is set.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.MainThread;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.header.StateBindingAdapter;

import header.HeaderModel;
import app.itemcount.ItemCountConfig;
import app.itemcount.ItemCountModel;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

@SuppressWarnings("unchecked")
public class LinearPairBinding extends HeaderBinding2 {
    @Nullable
    private static final SparseIntArray EMPTY_SPARSE_ARRAY;
    @NonNull
    private final LinearLayout mRootLayout;
    private long mDirtyFlags;

    public LinearPairBinding(@Nullable DataBindingComponent component, @NonNull View root) {
        // All three views are located by their binding tags, so no id map is needed and
        // EMPTY_SPARSE_ARRAY stays null.
        this(component, root, mapBindings(component, root, 3, null, EMPTY_SPARSE_ARRAY));
    }

    private LinearPairBinding(DataBindingComponent component, View root, Object[] bindings) {
        // One observable slot; bindings[0] is the LinearLayout root, and [1] and [2] are the two
        // labels.
        super(component, root, 1, (TypeFacedTextView) bindings[1], (TypeFacedTextView) bindings[2]);
        this.mDirtyFlags = -1L;
        this.firstLabel.setTag((Object) null);
        this.secondLabel.setTag((Object) null);
        this.mRootLayout = (LinearLayout) bindings[0];
        this.mRootLayout.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @MainThread
    @Override
    public void setViewModel(@Nullable HeaderModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return this.onChangeStateLiveData((LiveData) object, fieldId);
            default:
                return false;
        }
    }

    private boolean onChangeStateLiveData(LiveData object, int fieldId) {
        switch (fieldId) {
            case 0:
                synchronized (this) {
                    this.mDirtyFlags |= 1L;
                }

                return true;
            default:
                return false;
        }
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0L;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        HeaderModel headerModel = this.viewModel;
        LiveData countLiveData = null;
        ItemCountModel countModel = null;
        ItemCountConfig subscriptConfig = null;
        if ((dirtyFlags & 7L) != 0L) {
            if (headerModel != null) {
                // The config is re-read on every pass, including passes triggered only by a
                // LiveData change, because all three bits share mask 7.
                subscriptConfig = headerModel.getSubscriptConfig();
                countLiveData = headerModel.getCountLiveData();
            }

            // Registering slot 0 moves the observer to the current LiveData, or removes it when
            // the model or its LiveData is null.
            this.updateLiveDataRegistration(0, countLiveData);
            if (countLiveData != null) {
                countModel = (ItemCountModel) countLiveData.getValue();
            }
        }

        if ((dirtyFlags & 7L) != 0L) {
            // With no model or no LiveData value, both adapters receive a null ItemCountModel and
            // the second also receives a null config.
            StateBindingAdapter.bindCount(this.firstLabel, countModel);
            StateBindingAdapter.bindSubscript(this.secondLabel, countModel, subscriptConfig);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 4 alone, which mask 7 includes.
            this.mDirtyFlags = 4L;
        }

        this.requestRebind();
    }

    static {
        EMPTY_SPARSE_ARRAY = null;
    }
}

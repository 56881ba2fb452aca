/*
 * Concrete team status bar binding that tracks pending work in three bits: 1 when the team size
 * LiveData emits, 2 when a view model is set, and 4 for a full invalidate. executeBindings takes
 * and clears the bits, re-registers the LiveData observer and formats the count as a plural
 * string. It installs the click handler only on a full invalidate. Taps reach
 * _internalCallbackOnClick through mCallback6, which reads the current view model at tap time.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.generated.callback.OnClickListener;
import com.galneto.retail.dravavex.solvotra2.lobby.teamstatusbar.TeamStatusBarViewModel;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class Solvotra2LobbyTeamstatusbarBindingImpl extends Solvotra2LobbyTeamstatusbarBinding implements OnClickListener.Listener {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private final View.OnClickListener mCallback6;
    private long mDirtyFlags;

    static {
        // imageView has no binding tag, so it is found by its id and stored at index 2 of the
        // mapped views array.
        sViewsWithIds.put(R.id.imageView, 2);
    }

    public Solvotra2LobbyTeamstatusbarBindingImpl(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, sIncludes, sViewsWithIds));
    }

    /**
     * Field id 0 means the whole LiveData value changed; any other id is ignored. Returning true
     * makes ViewDataBinding schedule a rebind with bit 1 set.
     */
    private boolean onTeamSizeChanged(LiveData<Integer> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    @Override // com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener
    public final void _internalCallbackOnClick(int i, View view) {
        // Reads the model at tap time, so a later setViewModel redirects taps without rewiring the
        // listener. A tap while no model is set does nothing.
        TeamStatusBarViewModel teamStatusBarViewModel = this.mViewModel;
        boolean z = teamStatusBarViewModel != null;
        if (z) {
            teamStatusBarViewModel.onTeamStatusBarTapped();
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override // androidx.databinding.ViewDataBinding
    public void invalidateAll() {
        synchronized (this) {
            // Sets bit 4 alone, which overwrites the all-ones value the constructor starts with.
            this.mDirtyFlags = 4;
        }
        requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected void executeBindings() {
        int i;
        String str;
        long j;
        synchronized (this) {
            j = this.mDirtyFlags;
            this.mDirtyFlags = 0;
        }
        TeamStatusBarViewModel teamStatusBarViewModel = this.mViewModel;
        // Mask 7 means a LiveData emission, a new model or a full invalidate each refresh the
        // text.
        long j2 = 7 & j;
        if (j2 != 0) {
            LiveData<Integer> teamSize = teamStatusBarViewModel != null ? teamStatusBarViewModel.getTeamSize() : null;
            // Slot 0 is the single observed field. Registering on every rebind moves the observer
            // to the current model's LiveData and drops the old one. Updates arrive only once a
            // lifecycle owner is set on the binding.
            updateLiveDataRegistration(0, teamSize);
            // safeUnbox turns a null LiveData or a null value into 0. For a value of 3, the plural
            // resource is looked up with quantity 3 and formatted with 3.
            i = ViewDataBinding.safeUnbox(teamSize != null ? teamSize.getValue() : null);
            this.teamStatusBarTv.getResources().getQuantityString(R.plurals.count_lobby_team_counting_teamstatus, i, Integer.valueOf(i));
            str = this.teamStatusBarTv.getResources().getQuantityString(R.plurals.count_lobby_team_counting_teamstatus, i, Integer.valueOf(i));
        } else {
            str = null;
            i = 0;
        }
        // The click handler is wired only on a full invalidate, which the constructor triggers,
        // because the listener object never changes.
        if ((j & 4) != 0) {
            SafeOnClickBindingAdapterKt.onSafeClick(this.teamStatusBarContainer, this.mCallback6);
        }
        if (j2 != 0) {
            TextViewBindingAdapter.setText(this.teamStatusBarTv, str);
        }
    }

    @Override // com.galneto.retail.dravavex.databinding.Solvotra2LobbyTeamstatusbarBinding
    public void setViewModel(@Nullable TeamStatusBarViewModel teamStatusBarViewModel) {
        this.mViewModel = teamStatusBarViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int i, @Nullable Object obj) {
        if (142 != i) {
            return false;
        }
        setViewModel((TeamStatusBarViewModel) obj);
        return true;
    }

    private Solvotra2LobbyTeamstatusbarBindingImpl(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        super(dataBindingComponent, view, 1, (ImageView) objArr[2], (ConstraintLayout) objArr[0], (TypeFacedTextView) objArr[1]);
        this.mDirtyFlags = -1;
        this.teamStatusBarContainer.setTag(null);
        this.teamStatusBarTv.setTag(null);
        setRootTag(view);
        this.mCallback6 = new OnClickListener(this, 1);
        invalidateAll();
    }

    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int i, Object obj, int i2) {
        if (i != 0) {
            return false;
        }
        return onTeamSizeChanged((LiveData) obj, i2);
    }
}

/*
 * Binding for the lobby team status bar that shows the team size as a plural string and closes the
 * team info on a debounced tap of the container. The team size LiveData sits in observer slot 0
 * and marks bit 1 when it changes. setViewModel marks bit 2 and invalidateAll marks bit 4.
 * executeBindings formats the text when any of those bits is set. It installs the click listener
 * only on a full rebind.
 */
package app.databinding;

import android.content.res.Resources;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import app.R;
import app.bindingadapters.ViewClickKt;
import app.listeners.PositionClickListener;
import app.team.info.TeamInfoViewModel;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class Solvotra2LobbyTeamstatusbarBinding extends QuantityItemBinding2 implements PositionClickListener.ItemClickCallback {

    private static final SparseIntArray QUANTITY_KEYS = new SparseIntArray();
    private final View.OnClickListener clickListener;
    private long pendingFlags;

    static {
        // The team icon is found by id into slot 2; slot 0 is the container and slot 1 the
        // quantity text, both found by tag.
        QUANTITY_KEYS.put(R.id.team_icon, 2);
    }

    public Solvotra2LobbyTeamstatusbarBinding(DataBindingComponent dataBindingComponent, View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 3, null, QUANTITY_KEYS));
    }

    private Solvotra2LobbyTeamstatusbarBinding(DataBindingComponent dataBindingComponent, View view, Object[] objArr) {
        // Views are passed in the base constructor's order: icon, container, quantity text,
        // matching the array slots 2, 0 and 1.
        super(dataBindingComponent, view, 1, (ImageView) objArr[2], (ConstraintLayout) objArr[0], (TypeFacedTextView) objArr[1]);
        this.pendingFlags = -1;
        this.container.setTag(null);
        this.quantityText.setTag(null);
        setRootTag(view);
        // Listener id 1 is forwarded back to onItemClick; onItemClick ignores the id and the view.
        this.clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    private boolean onStateChanged(LiveData<Integer> liveData, int i) {
        if (i != 0) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 1;
        }
        return true;
    }

    @Override
    public void setViewModel(TeamInfoViewModel teamInfoViewModel) {
        this.viewModel = teamInfoViewModel;
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    public final void onItemClick(int i, View view) {
        TeamInfoViewModel teamInfoViewModel = this.viewModel;
        if (teamInfoViewModel != null) {
            teamInfoViewModel.close();
        }
    }

    @Override
    protected void executeBindings() {
        long j;
        String str;
        synchronized (this) {
            j = this.pendingFlags;
            this.pendingFlags = 0;
        }
        TeamInfoViewModel teamInfoViewModel = this.viewModel;
        if ((j & 7) != 0) {
            // Switches the slot 0 observer to the current model's team size; with no model, null
            // is registered.
            LiveData<Integer> teamSize = teamInfoViewModel != null ? teamInfoViewModel.getTeamSize() : null;
            updateLiveDataRegistration(0, teamSize);
            Integer size = teamSize != null ? teamSize.getValue() : null;
            Object[] objArr = new Object[1];
            // A null size unboxes to 0, so for example a missing value gives the zero-count
            // plural, and a size of 3 selects the plural for 3 formatted with 3.
            int count = ViewDataBinding.safeUnbox(size);
            // This first lookup's result is unused; only the second one is bound.
            this.quantityText.getResources().getQuantityString(R.plurals.quantity_string, count, new Object[]{Integer.valueOf(count)});
            Resources resources = this.quantityText.getResources();
            int i = R.plurals.quantity_string;
            objArr[0] = Integer.valueOf(count);
            str = resources.getQuantityString(i, count, objArr);
        } else {
            str = null;
        }
        // The listener itself never changes, so it is attached only on a full rebind, as on
        // construction, not on every model or size change.
        if ((j & 4) != 0) {
            ViewClickKt.setDebouncedClickListener(this.container, this.clickListener);
        }
        if ((j & 7) != 0) {
            TextViewBindingAdapter.setText(this.quantityText, str);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind, which both sets the text and installs the click listener.
            this.pendingFlags = 4;
        }
        requestRebind();
    }

    @Override
    protected boolean onFieldChange(int i, Object obj, int i2) {
        // Only observer slot 0 exists; other ids return false and trigger no rebind.
        if (i != 0) {
            return false;
        }
        return onStateChanged((LiveData) obj, i2);
    }
}

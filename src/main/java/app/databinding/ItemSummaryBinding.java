/*
 * Binds a FilterGroupViewModel presenter to a summary row. Its resource config decides whether
 * container is shown, and the presenter's enabled state picks which of two string ids titleView
 * displays. setPresenter sets bit 0x1 and invalidateAll sets bit 0x2, each marking mDirtyFlags and
 * requesting a rebind. executeBindings reads the presenter, records the chosen branch in higher
 * flag bits, and then reads only the text id that branch needs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.compose.ui.platform.ComposeView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.R;
import app.filter.FilterGroupViewModel;
import app.filter.FilterResourceConfig;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ItemSummaryBinding extends ComposeListBinding  {

    /**
     * Maps four view ids to slots 3 to 6 of the seven-slot array; slots 0 to 2 are filled from
     * binding tags.
     */
    private static final SparseIntArray VIEW_IDS = new SparseIntArray();
    private final ConstraintLayout root;
    private long mDirtyFlags;

    static {
        VIEW_IDS.put(R.id.item_title, 3);
        VIEW_IDS.put(R.id.container, 4);
        VIEW_IDS.put(R.id.children, 5);
        VIEW_IDS.put(R.id.divider, 6);
    }

    public ItemSummaryBinding(DataBindingComponent bindingComponent, View root1) {
        this(bindingComponent, root1, ViewDataBinding.mapBindings(bindingComponent, root1, 7, null, VIEW_IDS));
    }

    private ItemSummaryBinding(DataBindingComponent bindingComponent, View root1, Object[] bindings) {
        super(bindingComponent, root1, 0, (ComposeView) bindings[5], (ImageView) bindings[3], (RecyclerView) bindings[6],
                (TypeFacedTextView) bindings[2], (LinearLayout) bindings[1], (View) bindings[4]);
        this.mDirtyFlags = -1;
        root = (ConstraintLayout) bindings[0];
        this.root.setTag(null);
        this.titleView.setTag(null);
        this.container.setTag(null);
        setRootTag(root1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 2;
        }
        requestRebind();
    }

    @Override
    @SuppressWarnings("all")
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Nothing here is observable, so field changes never trigger a rebind.
        return false;
    }

    @Override
    public void setPresenter(FilterGroupViewModel Model) {
        this.presenter = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int resourceConfigEnabledTextId = 0;
        // Read once into a local so the flag choices and all the reads below see the same
        // presenter.
        FilterGroupViewModel presenterLocal = presenter;
        int resourceConfigDisabledTextId = 0;
        int titleViewViewVisibility = 0;
        int titleViewViewDataTextId = 0;
        FilterResourceConfig resourceConfig = null;
        boolean presenterIsEnabled = false;

        // bit 0: presenter set, bit 1: full rebind
        if ((dirtyFlags & 0x3L) != 0) {

            // A null presenter leaves enabled false and resourceConfig null, which later makes
            // container GONE.
            if (presenterLocal != null) {
                // read presenter.resourceConfig
                resourceConfig = presenterLocal.getResourceConfig();
                // read presenter.isEnabled
                presenterIsEnabled = presenterLocal.isEnabled();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(presenterIsEnabled) {
                    // Bit 0x20 selects the enabled text id and bit 0x10 the disabled one; exactly
                    // one of them is set on each pass.
                    dirtyFlags |= 0x20L;
                }
                else {
                    dirtyFlags |= 0x10L;
                }
            }
            boolean resourceConfigVisible = false;
            if (resourceConfig != null) {
                // read presenter.resourceConfig.visible
                resourceConfigVisible = resourceConfig.isVisible();
            }
            if((dirtyFlags & 0x3L) != 0) {
                if(resourceConfigVisible) {
                    dirtyFlags |= 0x8L;
                }
                else {
                    dirtyFlags |= 0x4L;
                }
            }
            // GONE rather than INVISIBLE, so a hidden container takes no layout space; isVisible
            // returning false gives GONE.
            titleViewViewVisibility = resourceConfigVisible ? View.VISIBLE : View.GONE;
        }
        if((dirtyFlags & 0x20L) != 0) {
            // Only the chosen branch calls its getter, so disabledTextId is never read while the
            // presenter is enabled.
            if (resourceConfig != null) {
                // read presenter.resourceConfig.enabledTextId
                resourceConfigEnabledTextId = resourceConfig.enabledTextId();
            }
        }
        if((dirtyFlags & 0x10L) != 0) {
            if (resourceConfig != null) {
                // read presenter.resourceConfig.disabledTextId
                resourceConfigDisabledTextId = resourceConfig.disabledTextId();
            }
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // An enabled presenter takes the id read under bit 0x20; a disabled one takes the id
            // read under bit 0x10.
            titleViewViewDataTextId = presenterIsEnabled ? resourceConfigEnabledTextId : resourceConfigDisabledTextId;
        }
        if ((dirtyFlags & 0x3L) != 0) {
            // setText with an int treats the value as a string resource id.
            this.titleView.setText(titleViewViewDataTextId);
            this.container.setVisibility(titleViewViewVisibility);
        }
    }
}

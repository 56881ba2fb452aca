/*
 * Shows or hides three status texts from three boolean inputs. Bit 1 is showResults (set by
 * setOutdatedStock), bit 2 showEmptyState, bit 4 searchActive and bit 8 a full rebind, and
 * executeBindings takes and clears them under the lock. countText is visible only when
 * searchActive is true and showEmptyState false. emptyText is visible only when showEmptyState is
 * true and showResults false. statusText is visible exactly when showResults is true.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.recyclerview.widget.RecyclerView;

import app.bindings.list.ViewBindings;

import com.galneto.retail.dravavex.view.TypeFacedTextView;

import app.resources.ResourceIds;

public class SearchBinding2 extends SearchBinding {
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    private long mDirtyFlags;
    private final LinearLayout rootView;

    @Override
    public void setShowEmptyState(boolean showEmptyState) {
        this.showEmptyState = showEmptyState;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(62);
        super.requestRebind();
    }

    @Override
    public void setOutdatedStock(boolean outdatedStock) {
        // Writes showResults, which drives emptyText and statusText through bit 1.
        this.showResults = outdatedStock;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        super.requestRebind();
    }

    @Override
    public void setSearchActive(boolean searchActive) {
        this.searchActive = searchActive;
        synchronized (this) {
            this.mDirtyFlags |= 4L;
        }

        this.notifyPropertyChanged(104);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        boolean showResults = this.showResults;
        boolean showEmptyState = this.showEmptyState;
        boolean searchActive = this.searchActive;
        // Mask 0xb is bits 1, 2 and 8, the inputs of emptyText.
        long emptyStateFlags = dirtyFlags & 0xbL;
        if (emptyStateFlags != 0L && emptyStateFlags != 0L) {
            if (showEmptyState) {
                dirtyFlags |= 0x800L;
            } else {
                dirtyFlags |= 0x400L;
            }
        }

        // Mask 0xe is bits 2, 4 and 8, the inputs of countText.
        long searchFlags = dirtyFlags & 0xeL;
        if (searchFlags != 0L && searchFlags != 0L) {
            if (searchActive) {
                dirtyFlags |= 0x20L;
            } else {
                dirtyFlags |= 0x10L;
            }
        }

        int countViewVisibility = 0;
        boolean showCountText;
        // Bit 0x20 means searchActive was true; the count text then starts from the negation of
        // showEmptyState.
        if ((dirtyFlags & 0x20L) != 0L) {
            if ((dirtyFlags & 0xbL) != 0L) {
                if (showEmptyState) {
                    dirtyFlags |= 0x800L;
                } else {
                    dirtyFlags |= 0x400L;
                }
            }

            showCountText = !showEmptyState;
        } else {
            showCountText = false;
        }

        long countTextFlags = dirtyFlags & 0xeL;
        int countTextVisibility;
        if (countTextFlags != 0L) {
            // Example: searchActive true and showEmptyState false leave showCountText true, giving
            // visibility 0 (VISIBLE); any other combination gives 8 (GONE).
            if (!searchActive) {
                showCountText = false;
            }

            if (countTextFlags != 0L) {
                dirtyFlags |= showCountText ? 128L : 64L;
            }

            if (!showCountText) {
                countTextVisibility = 8;
            } else {
                countTextVisibility = 0;
            }
        } else {
            countTextVisibility = 0;
        }

        boolean showCountView;
        // Bit 0x800 means showEmptyState was true; emptyText then starts from the negation of
        // showResults.
        if ((dirtyFlags & 0x800L) != 0L) {
            showCountView = !showResults;
        } else {
            showCountView = false;
        }

        long countViewFlags = dirtyFlags & 0xbL;
        if (countViewFlags != 0L) {
            // Example: showEmptyState true and showResults false keep emptyText visible, while
            // showResults true hides it and shows statusText instead.
            if (!showEmptyState) {
                showCountView = false;
            }

            if (countViewFlags != 0L) {
                dirtyFlags |= showCountView ? 512L : 256L;
            }

            if (!showCountView) {
                countViewVisibility = 8;
            }
        }

        // Each view is written only when one of its own inputs changed, using the masks above.
        if ((dirtyFlags & 0xeL) != 0L) {
            this.countText.setVisibility(countTextVisibility);
        }

        if ((dirtyFlags & 0xbL) != 0L) {
            this.emptyText.setVisibility(countViewVisibility);
        }

        // Mask 9 is bit 1 or a full rebind.
        if ((dirtyFlags & 9L) != 0L) {
            ViewBindings.setVisibleIf(this.statusText, showResults);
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
            // Bit 8 is in masks 0xb, 0xe and 9, so the first pass sets all three views.
            this.mDirtyFlags = 8L;
        }

        this.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observables: 0 local fields are passed to the superclass.
        return false;
    }

    static {
        // Slots 4 to 6 are found by id among the 7 slots mapped below.
        sViewsWithIds.put(ResourceIds.searchHeader, 4);
        sViewsWithIds.put(ResourceIds.searchView, 5);
        sViewsWithIds.put(ResourceIds.searchResultList, 6);
    }

    public SearchBinding2(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 7, null, sViewsWithIds));
    }

    private SearchBinding2(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The casts fix which slot becomes which superclass field; slots 1 to 3 hold the three
        // status texts.
        super(bindingComponent, root, 0, (SearchView) bindings[5], (LinearLayout) bindings[4], (TypeFacedTextView) bindings[2], (TypeFacedTextView) bindings[1], (TypeFacedTextView) bindings[3], (RecyclerView) bindings[6]);
        // All bits stay set until invalidateAll narrows them to 8.
        this.mDirtyFlags = -1L;
        this.countText.setTag(null);
        this.emptyText.setTag(null);
        this.statusText.setTag(null);
        this.rootView = (LinearLayout) bindings[0];
        this.rootView.setTag(null);
        this.setRootTag(root);
        this.invalidateAll();
    }
}

/*
 * Binds one TutorialStep to a title view and makes a second text view finish the tutorial when
 * tapped. Setting the step marks bit 0x1, setting the TutorialViewModel marks 0x2, and
 * invalidateAll sets 0x4. executeBindings updates the title for 0x1 or 0x4 and attaches the click
 * listener only for 0x4. The view model is read only when a tap arrives.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;

import app.bindingadapters.ViewClickKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import resources.Ids;
import app.tutorial.TutorialStep;
import tutorial.TutorialViewModel;

public class CounterItemBinding extends ConfigItemBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener  {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The guidelines, step image, description and content layout are found by id at indexes 3
        // to 9, so only indexes 0 to 2 are tagged.
        sViewsWithIds.put(Ids.endGuideline, 3);
        sViewsWithIds.put(Ids.topGuideline, 4);
        sViewsWithIds.put(Ids.startGuideline, 5);
        sViewsWithIds.put(Ids.bottomGuideline, 6);
        sViewsWithIds.put(Ids.stepImage, 7);
        sViewsWithIds.put(Ids.stepDescription, 8);
        sViewsWithIds.put(Ids.contentLayout, 9);
    }
    // views
    private final ConstraintLayout mboundView0;
    private final TypeFacedTextView mboundView2;
    // listeners
    private final View.OnClickListener mCallback2;

    public CounterItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, null, sViewsWithIds));
    }
    private CounterItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The superclass receives the id-mapped views plus the title at index 1, while mboundView0
        // and mboundView2 are kept private to this class.
        super(bindingComponent, root, 0
            , (ConstraintLayout) bindings[9]
            , (Guideline) bindings[6]
            , (Guideline) bindings[3]
            , (Guideline) bindings[5]
            , (Guideline) bindings[4]
            , (TypeFacedTextView) bindings[1]
            , (AppCompatImageView) bindings[7]
            , (TypeFacedTextView) bindings[8]
            );
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView2 = (TypeFacedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.titleView.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                mDirtyFlags = 0x4L;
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
    public void setItem(TutorialStep Item) {
        this.item = Item;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(24);
        super.requestRebind();
    }
    @Override
    public void setFilterInfo(TutorialViewModel FilterInfo) {
        this.filterInfo = FilterInfo;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        TutorialStep item = this.item;
        int itemGetValue = 0;

        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        if ((dirtyFlags & 0x5L) != 0) {

                // A null step yields 0.
                itemGetValue = item != null ? item.getValue() : 0;
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The tappable view is mboundView2, not the title.
            ViewClickKt.setDebouncedClickListener(this.mboundView2, mCallback2);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            // The int overload of setText takes a string resource id, so the step's value is
            // looked up as a string resource.
            this.titleView.setText(itemGetValue);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean filterInfoJavaLangObjectNull = false;
        TutorialViewModel filterInfo = this.filterInfo;



        filterInfoJavaLangObjectNull = (filterInfo) != (null);
        // With no view model set, the tap does nothing.
        if (filterInfoJavaLangObjectNull) {

            filterInfo.finish();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds a four-text list row, filling three texts from an OverArticleModel and handing long clicks
 * to a DifferenceListViewModel. Setters set dirty bits and request a rebind. executeBindings
 * writes the texts only when the item model or a full rebind is flagged, and attaches the
 * long-click listener only on a full rebind. The long-click callback asks the list model to select
 * the item and returns its answer as the handled result.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import app.difference.DifferenceListViewModel;
import app.difference.OverArticleModel;
import app.listeners.PositionLongClickListener;
import app.resources.Ids;
import androidx.databinding.adapters.TextViewBindingAdapter;

public class LongPressItemBinding extends AbstractFourTextBinding implements PositionLongClickListener.ItemLongClickCallback  {

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        // The second text has an ID but no binding tag, so it sits in slot 4, is not bound, and
        // keeps its tag in the constructor.
        sViewsWithIds.put(Ids.secondText, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnLongClickListener mCallback1;

    /**
     * Starting at -1 marks all bits dirty until the constructor's invalidateAll sets it to 4.
     */
    private long mDirtyFlags = -1L;

    public LongPressItemBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, null, sViewsWithIds));
    }

    private LongPressItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // No local field slots are reserved, because both models are read as plain values and
        // never observed.
        super(bindingComponent, root, 0, (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
        );
        this.firstText.setTag(null);
        this.thirdText.setTag(null);
        this.fourthText.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Wraps this binding as a long-click callback with id 1, reused for every rebind.
        mCallback1 = new PositionLongClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 marks a full rebind, which covers the texts and the long-click listener.
            mDirtyFlags = 4L;
        }
        requestRebind();
    }

    @Override
    public void setSecondaryViewModel(@Nullable OverArticleModel SecondaryViewModel) {
        this.secondaryViewModel = SecondaryViewModel;
        synchronized(this) {
            // Bit 2 marks a new item model, the only source of the three texts.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(5);
        super.requestRebind();
    }

    @Override
    public void setPrimaryViewModel(@Nullable DifferenceListViewModel PrimaryViewModel) {
        this.primaryViewModel = PrimaryViewModel;
        synchronized(this) {
            // Bit 1 marks the list model. It is read only by onItemLongClick, so no view changes
            // when it alone is set.
            mDirtyFlags |= 0x1L;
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
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String secondaryViewModelArticleName = null;
        java.lang.String secondaryViewModelArticleDescription = null;
        OverArticleModel secondaryViewModel = this.secondaryViewModel;
        java.lang.String secondaryViewModelAmountCountedOverText = null;

        // Mask 0x6 covers bits 2 and 4. For example, setPrimaryViewModel alone leaves flags at 1,
        // so 1 & 0x6 and 1 & 0x4 are both 0 and the pass changes nothing.
        if ((dirtyFlags & 0x6L) != 0) {

                if (secondaryViewModel != null) {
                    // read secondaryViewModel.amountCountedOverText
                    secondaryViewModelAmountCountedOverText = secondaryViewModel.getAmountCountedOverText();
                    // read secondaryViewModel.articleName
                    secondaryViewModelArticleName = secondaryViewModel.getArticleName();
                    // read secondaryViewModel.articleDescription
                    secondaryViewModelArticleDescription = secondaryViewModel.getArticleDescription();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // With a null item model, all three texts receive null.
            TextViewBindingAdapter.setText(this.firstText, secondaryViewModelAmountCountedOverText);
            TextViewBindingAdapter.setText(this.thirdText, secondaryViewModelArticleName);
            TextViewBindingAdapter.setText(this.fourthText, secondaryViewModelArticleDescription);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            // A plain long-click listener is used here, unlike the debounced click listeners of
            // the other row bindings.
            this.mboundView0.setOnLongClickListener(mCallback1);
        }
    }

    @Override
    public final boolean onItemLongClick(int position, android.view.View callbackArg_0) {
        DifferenceListViewModel primaryViewModel = this.primaryViewModel;
        OverArticleModel overArticleModel = this.secondaryViewModel;
        boolean longClickHandled = false;

        if ((primaryViewModel) != (null)) {
            // The item model is passed as it stands at click time, even if it is null.
            boolean selectGtinRet = primaryViewModel.selectGtin(overArticleModel);

            longClickHandled = selectGtinRet;
        }
        // Stays false with no list model, so the long click is reported as unhandled and the
        // platform keeps processing it.
        return longClickHandled;
    }
}

package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;

import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.adapters.TextViewBindingAdapter;

import app.bindingadapters.ViewClickKt;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import model.ColorItem;
import ui.ArticleColorsViewModel;

/**
 * Row of the article colours widget (widget_article_colors_item): the label shows the colour, and
 * a tap selects the colour's option code. Dirty bits: 0x1 is firstData (the colour), 0x2 is
 * secondData (the view model) and 0x4 is a full rebind.
 */
public class WidgetArticleColorsItemBinding extends IconTextBindingBase implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The chevron has no binding expression and takes index 2 of the array of size 3.
        sViewsWithIds.put(R.id.chevron, 2);
    }
    // views
    private final ConstraintLayout mboundView0;
    // listeners
    private final View.OnClickListener mCallback1;

    public WidgetArticleColorsItemBinding(DataBindingComponent bindingComponent, View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, null, sViewsWithIds));
    }
    private WidgetArticleColorsItemBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (ImageView) bindings[2]
            , (TypeFacedTextView) bindings[1]
            );
        this.label.setTag(null);
        this.mboundView0 = (ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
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
            return mDirtyFlags != 0;
        }
    }

    @Override
    public boolean setVariable(int variableId, Object variable) {
        return false;
    }

    @Override
    public void setFirstData(ColorItem firstData) {
        this.firstData = firstData;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setSecondData(ArticleColorsViewModel secondData) {
        this.secondData = secondData;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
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
        ColorItem item = firstData;
        String itemColor = null;

        if ((dirtyFlags & 0x5L) != 0) {
            if (item != null) {
                itemColor = item.getColor();
            }
            TextViewBindingAdapter.setText(this.label, itemColor);
        }
        if ((dirtyFlags & 0x4L) != 0) {
            ViewClickKt.setDebouncedClickListener(this.mboundView0, mCallback1);
        }
    }

    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId, View callbackArg_0) {
        // Read at tap time; with no view model or no colour the tap does nothing.
        ArticleColorsViewModel viewModel = secondData;
        ColorItem item = firstData;
        if (viewModel != null && item != null) {
            viewModel.selectOptionCode(item.getOptionCode());
        }
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
}

/*
 * Binds one article card. The image alpha follows the selected flag, the title comes from the
 * Article and the subtitle from a QuantityInfo. A debounced click on the root forwards the current
 * Article to the TallaNixViewModel. Each of the four setters ORs its own bit into mDirtyFlags
 * (selected 0x1, article 0x2, category 0x4, status 0x8) and requests a rebind. executeBindings
 * clears the bits and updates only the views whose mask matches. No LiveData is observed, so
 * nothing changes until a setter or invalidateAll runs.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.databinding.DataBindingComponent;

import app.article5.QuantityInfo;
import app.bindingadapters.ViewClickKt;
import app.bindings.list.ViewBindings;
import app.listeners.PositionClickListener;
import tallanix.ArticleBindingAdapters;
import tallanix.TallaNixViewModel;

import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ArticleItemBinding5 extends ArticleCardBinding implements PositionClickListener.ItemClickCallback {

    /**
     * Null because all three views in slots 1 to 3 come from the layout's binding tags rather than
     * from a lookup by id.
     */
    @Nullable
    private static final SparseIntArray viewsWithIds = null;
    @NonNull
    private final ConstraintLayout rootLayout;
    @Nullable
    private final View.OnClickListener clickListener;

    public ArticleItemBinding5(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, null, viewsWithIds));
    }
    private ArticleItemBinding5(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (AppCompatImageView) bindings[3]
            , (TypeFacedTextView) bindings[1]
            , (TypeFacedTextView) bindings[2]
            );
        this.imageView.setTag(null);
        this.rootLayout = (ConstraintLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleView.setTag(null);
        this.subtitleView.setTag(null);
        setRootTag(root);
        // The PositionClickListener calls back into onItemClick; it is created once here and
        // attached on the first full rebind.
        clickListener = new PositionClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x10 is the full-rebind bit, and every mask in executeBindings includes it, so
                // this refreshes all views and attaches the click listener.
                mDirtyFlags = 0x10L;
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
            // Each recognised id is cast to its expected type, and an unrecognised id returns
            // false. The cast for id 41 unboxes, so a null value there throws NullPointerException
            // and a non-Boolean throws ClassCastException.
            if (41 == variableId) {
                setSelected((boolean) variable);
            }
            else if (4 == variableId) {
                setArticle((Article) variable);
            }
            else if (87 == variableId) {
                setCategory((QuantityInfo) variable);
            }
            else if (118 == variableId) {
                setStatus((TallaNixViewModel) variable);
            }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable Article Article) {
        this.article = Article;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setSelected(boolean Selected) {
        this.selected = Selected;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(41);
        super.requestRebind();
    }
    @Override
    public void setCategory(@Nullable QuantityInfo Category) {
        this.category = Category;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(87);
        super.requestRebind();
    }
    @Override
    public void setStatus(@Nullable TallaNixViewModel Status) {
        this.status = Status;
        synchronized(this) {
            // Status has bit 0x8, which no mask in executeBindings tests, so changing it refreshes
            // no view; the new value is read only when the card is clicked.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(118);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false because this binding registers no observable fields.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        boolean selected = this.selected;
        Article article = this.article;
        QuantityInfo category = this.category;
        boolean selectedValue = false;

        // Mask 0x11 is the selected bit or the full-rebind bit.
        if ((dirtyFlags & 0x11L) != 0) {
            selectedValue = safeUnbox(Boolean.valueOf(selected));
        }

        if ((dirtyFlags & 0x11L) != 0) {
            ViewBindings.setAlphaForFlag(this.imageView, selectedValue);
        }
        if ((dirtyFlags & 0x10L) != 0) {
            // The listener is attached only on a full rebind (0x10), so later setter calls never
            // replace it.
            ViewClickKt.setDebouncedClickListener(this.rootLayout, clickListener);
        }
        // Example: setCategory alone leaves dirtyFlags at 0x4. 0x4 & 0x12 is 0, so the title is
        // left as it is, while 0x4 & 0x14 is not 0, so the subtitle is rebound.
        if ((dirtyFlags & 0x12L) != 0) {
            ArticleBindingAdapters.setArticle(this.titleView, article);
        }
        if ((dirtyFlags & 0x14L) != 0) {
            ArticleBindingAdapters.setQuantityInfo(this.subtitleView, category);
        }
    }
    @Override
    public final void onItemClick(int position, View view) {
        // The fields are read at click time, so the latest article and status are used. With no
        // status the click does nothing, and a null article is passed through unchanged.
        Article article = this.article;
        TallaNixViewModel status = this.status;
        if (status != null) {
            status.onArticleSelected(article);
        }
    }
    /**
     * Replaced by 0x10 through the constructor's invalidateAll.
     */
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

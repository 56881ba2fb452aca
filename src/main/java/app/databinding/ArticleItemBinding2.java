/*
 * Binds one article row: it copies an Article's name, size description, color and GTIN into four
 * text views, and it toggles three status views so that each one is visible only for its own
 * LookupState. The two setters record what changed as bits in dirtyFlags and request a rebind.
 * executeBindings later takes and clears those bits under the lock, then refreshes only the views
 * that depend on the changed input. Bit 0x1 means the article changed, 0x2 means the presenter
 * changed, and 0x4 is set by invalidateAll to force every view to refresh.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.constraintlayout.widget.ConstraintLayout;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindings.list.ViewBindings;
import app.tellevia.LookupState;
import app.resources.ResourceIds;

import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

public class ArticleItemBinding2 extends ArticleItemBinding {

    /**
     * Maps the ids of the two views that have no binding tag to slots 8 and 9 of the array
     * mapBindings fills; slots 0 to 7 are found by tag.
     */
    private static final SparseIntArray VIEW_INDEXES = new SparseIntArray();
    private final android.widget.LinearLayout rootLayout;
    private final TypeFacedTextView noneLabel;
    private final TypeFacedTextView unknownLabel;
    private final ConstraintLayout foundLayout;
    private final TypeFacedTextView nameView;
    private final TypeFacedTextView sizeView;
    private final TypeFacedTextView colorView;
    private final TypeFacedTextView gtinView;
    /**
     * Starts with every bit set, so hasPendingBindings is true until the constructor's
     * invalidateAll narrows it to 0x4.
     */
    private long dirtyFlags = -1L;

    static {
        VIEW_INDEXES.put(ResourceIds.articleDetailsLayout, 8);
        VIEW_INDEXES.put(ResourceIds.articleImage, 9);
    }

    public ArticleItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root) {
        // Asks mapBindings for 10 slots: the eight tagged views plus the two id-only views listed
        // in VIEW_INDEXES.
        this(bindingComponent, root, androidx.databinding.ViewDataBinding.mapBindings(bindingComponent, root, 10, null, VIEW_INDEXES));
    }

    private ArticleItemBinding2(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The image and the details layout go to the superclass, which exposes them; the other
        // views stay private to this binding.
        super(bindingComponent, root, 0
                , (android.widget.ImageView) bindings[9]
                , (android.widget.LinearLayout) bindings[8]
        );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        // Each setTag(null) clears the tag that mapBindings used to find the view, once the view
        // has been stored.
        this.rootLayout.setTag(null);
        this.noneLabel = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1];
        this.noneLabel.setTag(null);
        this.unknownLabel = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2];
        this.unknownLabel.setTag(null);
        this.foundLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.foundLayout.setTag(null);
        this.nameView = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4];
        this.nameView.setTag(null);
        this.sizeView = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5];
        this.sizeView.setTag(null);
        this.colorView = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6];
        this.colorView.setTag(null);
        this.gtinView = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7];
        this.gtinView.setTag(null);
        setRootTag(root);
        // Marks everything dirty, so the first executeBindings fills every view even if no setter
        // is ever called.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Replaces the bits rather than ORing them: 0x4 alone already satisfies both masks,
            // 0x5 and 0x6, used in executeBindings.
            dirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setArticle(Article Article) {
        this.mArticle = Article;
        synchronized (this) {
            // Only the article bit is set, so the next pass refreshes the four texts and leaves
            // the status views alone.
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setPresenter(LookupState Presenter) {
        this.mPresenter = Presenter;
        synchronized (this) {
            // Only the presenter bit is set, so the next pass touches the three status views and
            // not the texts.
            dirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(7);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Copies and clears the flags in one locked step, so a setter that runs during binding
        // sets bits that survive for the next pass instead of being lost.
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0;
        }
        java.lang.String articleName = null;
        Article article = this.mArticle;
        java.lang.String articleGtin = null;
        java.lang.String articleSizeDescription = null;
        boolean isPresenterFound = false;
        LookupState presenter = this.mPresenter;
        java.lang.String articleColor = null;
        boolean isPresenterNone = false;
        boolean isPresenterUnknown = false;

        // Example: after setArticle alone the flags are 0x1, and 0x1 & 0x5 is nonzero, so this
        // block runs; 0x1 & 0x6 is zero, so the presenter block is skipped. A null article leaves
        // all four strings null, and null is then passed to each text view.
        if ((dirtyFlags & 0x5L) != 0) {
                if (article != null) {
                    articleGtin = article.getGtin();
                    articleSizeDescription = article.getSizeDescription();
                    articleColor = article.getColor();
                    articleName = article.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Compares by identity with the enum constants; a null presenter makes all three
                // booleans false, so every status view receives false.
                isPresenterFound = (presenter) == (LookupState.FOUND);
                isPresenterNone = (presenter) == (LookupState.NONE);
                isPresenterUnknown = (presenter) == (LookupState.UNKNOWN);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            ViewBindings.setVisibleIf(this.noneLabel, isPresenterNone);
            ViewBindings.setVisibleIf(this.unknownLabel, isPresenterUnknown);
            ViewBindings.setVisibleIf(this.foundLayout, isPresenterFound);
        }
        if ((dirtyFlags & 0x5L) != 0) {
            TextViewBindingAdapter.setText(this.nameView, articleName);
            TextViewBindingAdapter.setText(this.sizeView, articleSizeDescription);
            TextViewBindingAdapter.setText(this.colorView, articleColor);
            TextViewBindingAdapter.setText(this.gtinView, articleGtin);
        }
    }
}

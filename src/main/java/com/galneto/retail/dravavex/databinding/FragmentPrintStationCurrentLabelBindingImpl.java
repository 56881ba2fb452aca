/*
 * Shows an article's name, size description, colour and GTIN, and chooses which of three status
 * views is visible from its ArticleStatus. setArticle and setArticleStatus store their value, set
 * bit 0x1 or 0x2 in mDirtyFlags and request a rebind. executeBindings then snapshots and clears
 * the bits. It reads the article's four strings only when 0x1 or the full-refresh bit 0x4 is set,
 * and compares the status against FOUND, NONE and UNKNOWN only when 0x2 or 0x4 is set. The two
 * variables are handled independently, so changing the status leaves the text views untouched, and
 * the reverse.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;

public class FragmentPrintStationCurrentLabelBindingImpl extends FragmentPrintStationCurrentLabelBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // These two views are found by id and placed in slots 8 and 9 of a ten-slot array, after
        // the eight views read from slots 0 to 7 below.
        sViewsWithIds.put(R.id.fragment_print_station_current_label_options_ll, 8);
        sViewsWithIds.put(R.id.article_image_iv, 9);
    }
    @NonNull
    private final android.widget.LinearLayout rootLayout;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView noneStatusView;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView unknownStatusView;
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout foundStatusLayout;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView nameText;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView sizeDescriptionText;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView colorText;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView gtinText;

    public FragmentPrintStationCurrentLabelBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 10, sIncludes, sViewsWithIds));
    }
    private FragmentPrintStationCurrentLabelBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[9]
            , (android.widget.LinearLayout) bindings[8]
            );
        this.rootLayout = (android.widget.LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.noneStatusView = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1];
        this.noneStatusView.setTag(null);
        this.unknownStatusView = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2];
        this.unknownStatusView.setTag(null);
        this.foundStatusLayout = (androidx.constraintlayout.widget.ConstraintLayout) bindings[3];
        this.foundStatusLayout.setTag(null);
        this.nameText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4];
        this.nameText.setTag(null);
        this.sizeDescriptionText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5];
        this.sizeDescriptionText.setTag(null);
        this.colorText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[6];
        this.colorText.setTag(null);
        this.gtinText = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[7];
        this.gtinText.setTag(null);
        setRootTag(root);
        // Sets the dirty flags to 0x4, which both masks include, so the first pass fills the texts
        // and sets all three status visibilities even before either variable is set.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (4 == variableId) {
            setArticle((com.galneto.retail.domain.article.model.Article) variable);
        }
        else if (7 == variableId) {
            setArticleStatus((com.galneto.retail.dravavex.printstation.ArticleStatus) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setArticle(@Nullable com.galneto.retail.domain.article.model.Article Article) {
        this.article = Article;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setArticleStatus(@Nullable com.galneto.retail.dravavex.printstation.ArticleStatus ArticleStatus) {
        this.articleStatus = ArticleStatus;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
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
        long dirtyFlags = 0;
        // The flags are taken and reset together under the lock, so any setter call after this
        // point marks fresh bits and schedules another pass.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.domain.article.model.Article article = this.article;
        com.galneto.retail.dravavex.printstation.ArticleStatus articleStatus = this.articleStatus;
        java.lang.String articleGtin = null;
        java.lang.String articleSizeDescription = null;
        java.lang.String articleColor = null;
        java.lang.String articleName = null;
        boolean articleStatusNone = false;
        boolean articleStatusUnknown = false;
        boolean articleStatusFound = false;

        // With a null article the four strings keep their null defaults and are still passed to
        // the text adapter, so the texts are set from null rather than skipped.
        if ((dirtyFlags & 0x5L) != 0) {
                if (article != null) {
                    articleGtin = article.getGtin();
                    articleSizeDescription = article.getSizeDescription();
                    articleColor = article.getColor();
                    articleName = article.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {
                // Reference comparison on the enum makes at most one of these true; a null status,
                // or any constant other than these three, leaves all three false. Example: FOUND
                // gives found true and the other two false, so only the found layout receives
                // true.
                articleStatusFound = articleStatus == com.galneto.retail.dravavex.printstation.ArticleStatus.FOUND;
                articleStatusNone = articleStatus == com.galneto.retail.dravavex.printstation.ArticleStatus.NONE;
                articleStatusUnknown = articleStatus == com.galneto.retail.dravavex.printstation.ArticleStatus.UNKNOWN;
        }
        if ((dirtyFlags & 0x6L) != 0) {
            GenericBindingAdapter.isVisible(this.noneStatusView, articleStatusNone);
            GenericBindingAdapter.isVisible(this.unknownStatusView, articleStatusUnknown);
            GenericBindingAdapter.isVisible(this.foundStatusLayout, articleStatusFound);
        }
        // Runs only when 0x1 or 0x4 is set. Example: after setArticleStatus alone the flags are
        // 0x2, 0x2 & 0x5 is zero, and the four texts keep their current values.
        if ((dirtyFlags & 0x5L) != 0) {
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.nameText, articleName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.sizeDescriptionText, articleSizeDescription);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.colorText, articleColor);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.gtinText, articleGtin);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): article
        flag 1 (0x2L): articleStatus
        flag 2 (0x4L): null
    flag mapping end*/
}

/*
 * Binds an Article to three text views and sends image clicks to an ArticleImageListener.
 * setArticle and setImageCallback store their value, raise a dirty bit and request a rebind.
 * executeBindings copies the bits, reads option, sizeDescription and code from the article,
 * replaces each null with the no_article_detail string and writes the texts. Clicks go to
 * mCallback1, which calls back into _internalCallbackOnClick, and that reads mImageCallback at
 * click time.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

public class FragmentAvailabilityArticleDetailsBindingImpl extends FragmentAvailabilityArticleDetailsBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The header has an id but no expression, so it is found by id and placed in slot 5.
        sViewsWithIds.put(R.id.article_information_header, 5);
    }
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView1;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView2;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView3;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public FragmentAvailabilityArticleDetailsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Six slots: container 0, text views 1 to 3, image 4, header 5.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }
    private FragmentAvailabilityArticleDetailsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (android.widget.ImageView) bindings[4]
            );
        // The image view was handed to super, so here its tag is only cleared.
        this.availabilityImage.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Runs after mCallback1 exists, because the first pass attaches that listener to the
        // image.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 alone attaches the click listener and also falls inside the 0x6 mask, so the
                // first pass writes all three texts; with no article they show no_article_detail.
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
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Ids 43 and 4 equal the ids passed to notifyPropertyChanged in the two setters.
        if (43 == variableId) {
            setImageCallback((com.galneto.retail.dravavex.availability.ArticleFragment.ArticleImageListener) variable);
        }
        else if (4 == variableId) {
            setArticle((com.galneto.retail.domain.article.model.Article) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setImageCallback(@Nullable com.galneto.retail.dravavex.availability.ArticleFragment.ArticleImageListener imageCallback) {
        this.mImageCallback = imageCallback;
        synchronized(this) {
            // Bit 0x1 is in neither mask of executeBindings, so this only triggers a pass that
            // writes nothing; the click path reads the field directly.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(43);
        super.requestRebind();
    }
    @Override
    public void setArticle(@Nullable com.galneto.retail.domain.article.model.Article article) {
        this.mArticle = article;
        synchronized(this) {
            // 0x2 is inside the 0x6 mask, so the next pass rereads all three article fields.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are bound, so a field change never triggers a rebind.
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Copy-and-clear under the lock keeps bits that a setter raises during this pass for
            // the next one.
            mDirtyFlags = 0;
        }
        java.lang.String articleCode = null;
        boolean articleCodeJavaLangObjectNull10 = false;
        boolean articleSizeDescriptionJavaLangObjectNull13 = false;
        java.lang.String mboundView1String = null;
        java.lang.String mboundView2String = null;
        java.lang.String mboundView3String = null;
        java.lang.String evveVex = null;
        boolean evveVexJavaLangObjectNull = false;
        // Read once into a local, so every text in this pass comes from the same article.
        com.galneto.retail.domain.article.model.Article article = mArticle;
        java.lang.String articleSizeDescription = null;

        // With a null article every getter is skipped, all three values stay null and each view
        // shows no_article_detail.
        if ((dirtyFlags & 0x6L) != 0) {

                if (article != null) {
                    // read article.option
                    evveVex = article.getOption();
                    // read article.code
                    articleCode = article.getCode();
                    // read article.sizeDescription
                    articleSizeDescription = article.getSizeDescription();
                }

                // read article.option == null
                evveVexJavaLangObjectNull = (evveVex) == (null);
                // read article.code == null
                articleCodeJavaLangObjectNull10 = (articleCode) == (null);
                // read article.sizeDescription == null
                articleSizeDescriptionJavaLangObjectNull13 = (articleSizeDescription) == (null);
            // Bits 0x8 to 0x100 record which side of each null check was taken; they go only into
            // the local copy, never back into mDirtyFlags.
            if((dirtyFlags & 0x6L) != 0) {
                if(evveVexJavaLangObjectNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(articleCodeJavaLangObjectNull10) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(articleSizeDescriptionJavaLangObjectNull13) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }
        }

        // Example: option "Blue", code null, sizeDescription "M" gives view 1 "Blue", view 2 "M"
        // and view 3 the no_article_detail string, each resolved from that view's own resources.
        if ((dirtyFlags & 0x6L) != 0) {
            // read article.option == null ? @string/no_article_detail : article.option
            mboundView1String = ((evveVexJavaLangObjectNull) ? (mboundView1.getResources().getString(R.string.no_article_detail)) : (evveVex));
            // read article.code == null ? @string/no_article_detail : article.code
            mboundView3String = ((articleCodeJavaLangObjectNull10) ? (mboundView3.getResources().getString(R.string.no_article_detail)) : (articleCode));
            // read article.sizeDescription == null ? @string/no_article_detail : article.sizeDescription
            mboundView2String = ((articleSizeDescriptionJavaLangObjectNull13) ? (mboundView2.getResources().getString(R.string.no_article_detail)) : (articleSizeDescription));
        }

        // Only a full invalidate attaches the listener, so it is set once after construction and
        // not again when the article changes.
        if ((dirtyFlags & 0x4L) != 0) {
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.availabilityImage, mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // View 1 shows option, view 2 sizeDescription and view 3 code.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView1, mboundView1String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView2, mboundView2String);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.mboundView3, mboundView3String);
        }
    }
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Read at click time, so a listener set or replaced later works at once; with null the
        // click does nothing. sourceId is not checked because 1 is the only source.
        com.galneto.retail.dravavex.availability.ArticleFragment.ArticleImageListener imageCallback = mImageCallback;
        // imageCallback != null
        boolean imageCallbackJavaLangObjectNull = false;

        // Despite its name, this flag is true when a listener is present.
        imageCallbackJavaLangObjectNull = (imageCallback) != (null);
        if (imageCallbackJavaLangObjectNull) {

            imageCallback.showArticleImage();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): imageCallback
        flag 1 (0x2L): article
        flag 2 (0x4L): null
        flag 3 (0x8L): article.option != null
        flag 4 (0x10L): article.option == null
        flag 5 (0x20L): article.code != null
        flag 6 (0x40L): article.code == null
        flag 7 (0x80L): article.sizeDescription != null
        flag 8 (0x100L): article.sizeDescription == null
    flag mapping end*/
}

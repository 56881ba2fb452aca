/*
 * Binds an Article to three text views in a row layout and wires a debounced click on the image to
 * an image listener. Each setter stores its model in a superclass field, sets a bit in mDirtyFlags
 * and requests a rebind. executeBindings later takes and clears those bits under the lock and
 * updates only the views whose inputs changed. Bit 0x1 marks the listener, 0x2 the article and 0x4
 * a full rebind. The listener is read only when a click arrives, so changing it updates no view.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.databinding.DataBindingComponent;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.bindingadapters.ViewClickKt;
import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.dravavex.availability.ArticleFragment;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import resources.Ids;
import resources.Strings;

public class ArticleItemBinding6 extends AvailabilityItemBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener  {

    /**
     * Maps ids of views that carry no binding expression to their slot in the bindings array, so
     * articleLabel lands at index 5, after the tagged views at 0 to 4.
     */
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(Ids.articleLabel, 5);
    }
    // views
    private final LinearLayout mboundView0;
    private final TypeFacedTextView mboundView1;
    private final TypeFacedTextView mboundView2;
    private final TypeFacedTextView mboundView3;
    // listeners
    private final View.OnClickListener mCallback1;

    public ArticleItemBinding6(DataBindingComponent bindingComponent, View root) {
        // mapBindings fills a six-slot array from the root's tagged views and the id map, and the
        // private constructor then casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, null, sViewsWithIds));
    }
    private ArticleItemBinding6(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (TypeFacedTextView) bindings[5]
            , (ImageView) bindings[4]
            );
        // Clearing the tags that mapBindings used to find these views keeps them from being mapped
        // again.
        this.imageView.setTag(null);
        this.mboundView0 = (LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (TypeFacedTextView) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView2 = (TypeFacedTextView) bindings[2];
        this.mboundView2.setTag(null);
        this.mboundView3 = (TypeFacedTextView) bindings[3];
        this.mboundView3.setTag(null);
        setRootTag(root);
        // listeners
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Replaces the all-ones initial flags with only the full-rebind bit and schedules the
        // first executeBindings.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // The flags are assigned rather than ORed, because bit 0x4 alone satisfies every
                // mask tested in executeBindings (0x6 and 0x4).
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            // Any set bit, including one from a model-only change, means a binding pass is still
            // owed.
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public void setArticle(Article Article) {
        this.article = Article;
        synchronized(this) {
            // Bit 0x2 selects the text updates, and the property id passed to
            // notifyPropertyChanged lets observers of this binding see the change.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(4);
        super.requestRebind();
    }
    @Override
    public void setAvailability(ArticleFragment.ArticleImageListener Availability) {
        this.availability = Availability;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(38);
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
            // Copying and clearing under the lock means a setter that runs during binding leaves a
            // fresh bit for the next pass instead of being lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article article = this.article;
        String evveVex2 = null;
        String articleSizeDescription2 = null;
        String articleCode2 = null;
        // Runs for an article change or a full rebind; a null article gives three null values, and
        // each falls back to the placeholder below.
        if ((dirtyFlags & 0x6L) != 0) {
            final String evveVex = article != null ? article.getOption() : null;
            final String articleCode = article != null ? article.getCode() : null;
            final String articleSizeDescription = article != null ? article.getSizeDescription() : null;
            final boolean evveVexNull = (evveVex == null);
            final boolean articleCodeNull = (articleCode == null);
            final boolean articleSizeDescriptionNull = (articleSizeDescription == null);

            if((dirtyFlags & 0x6L) != 0) {
                if(evveVexNull) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(articleCodeNull) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }
            if((dirtyFlags & 0x6L) != 0) {
                if(articleSizeDescriptionNull) {
                        dirtyFlags |= 0x100L;
                }
                else {
                        dirtyFlags |= 0x80L;
                }
            }

                // missing values are shown as a placeholder text
                evveVex2 = (evveVexNull) ? mboundView1.getResources().getString(Strings.notAvailable) : evveVex;
                // Example: for an article with code "A1" and a null size description, mboundView3
                // shows "A1" and mboundView2 shows the notAvailable string.
                articleCode2 = (articleCodeNull) ? mboundView3.getResources().getString(Strings.notAvailable) : articleCode;
                articleSizeDescription2 = (articleSizeDescriptionNull) ? mboundView2.getResources().getString(Strings.notAvailable) : articleSizeDescription;

        }
        if ((dirtyFlags & 0x4L) != 0) {
            // The listener is attached only on a full rebind because mCallback1 never changes and
            // reads the listener field only when clicked.
            ViewClickKt.setDebouncedClickListener(this.imageView, mCallback1);
        }
        if ((dirtyFlags & 0x6L) != 0) {
            // The option goes to mboundView1, the size description to mboundView2 and the code to
            // mboundView3.
            TextViewBindingAdapter.setText(this.mboundView1, evveVex2);
            TextViewBindingAdapter.setText(this.mboundView2, articleSizeDescription2);
            TextViewBindingAdapter.setText(this.mboundView3, articleCode2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , View callbackArg_0) {
        // localize variables for thread safety
        boolean availabilityJavaLangObjectNull = false;
        ArticleFragment.ArticleImageListener availability = this.availability;



        availabilityJavaLangObjectNull = (availability) != (null);
        // With no listener set, the click does nothing.
        if (availabilityJavaLangObjectNull) {

            availability.showArticleImage();
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

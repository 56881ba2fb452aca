/*
 * Binds an article row: the article's option fills one text view, and the number of take-off
 * suggestions in a PutOnSuggestionModel fills a pluralised count text. Each setter ORs a dirty bit
 * (1 for the article, 2 for cart items) and requests a rebind. invalidateAll sets bit 4, which
 * both masks in executeBindings include, so a full rebind refreshes both texts. No observable
 * fields are registered, so views change only through the setters or invalidateAll.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;

import androidx.databinding.adapters.TextViewBindingAdapter;
import app.gardavio.PutOnSuggestionModel;
import app.resources.PluralIds;
import app.resources.ViewIds;
import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import java.util.List;

public class ArticleItemBinding3 extends ArticleItemBindingBase {

    /**
     * The article image is found by id at index 3 and gets no binding expression.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        sViewsWithIds.put(ViewIds.article_image, 3);
    }

    private final RelativeLayout rootLayout;
    private long mDirtyFlags = -1L;

    public ArticleItemBinding3(@NonNull DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps four views: index 0 is the root layout, indices 1 and 2 the two bound text views,
        // and index 3 the image.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 4, null, sViewsWithIds));
    }

    private ArticleItemBinding3(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0, (TypeFacedTextView) bindings[2], (TypeFacedTextView) bindings[1], (ImageView) bindings[3]);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag((Object) null);
        this.countText.setTag((Object) null);
        this.optionText.setTag((Object) null);
        this.setRootTag(root);
        this.invalidateAll();
    }

    @Override
    public void setArticle(@Nullable Article article) {
        this.article = article;
        synchronized (this) {
            this.mDirtyFlags |= 1L;
        }

        this.notifyPropertyChanged(4);
        super.requestRebind();
    }

    @Override
    public void setCartItems(@Nullable PutOnSuggestionModel cartItems) {
        this.cartItems = cartItems;
        synchronized (this) {
            this.mDirtyFlags |= 2L;
        }

        this.notifyPropertyChanged(108);
        super.requestRebind();
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }

        Article article = this.article;
        PutOnSuggestionModel cartItems = this.cartItems;
        List suggestions = null;

        String countString = null;
        // Mask 5 is bit 1 or bit 4, so the option text is rebound when the article changes or on a
        // full invalidate.
        long articleFlags = dirtyFlags & 5L;
        String option = null;
        if (articleFlags != 0L) {
            if (article != null) {
                option = article.getOption();
            }
        }

        // Mask 6 is bit 2 or bit 4, so the count follows cart-item changes and full invalidates
        // but not article changes.
        long cartFlags = dirtyFlags & 6L;
        if (cartFlags != 0L) {
            if (cartItems != null) {
                suggestions = cartItems.getTakeOffSuggestions();
            }

            // A null model or a null suggestion list counts as zero items.
            int size = 0;
            if (suggestions != null) {
                size = suggestions.size();
            }

            this.countText.getResources().getQuantityString(PluralIds.item_count, size, size);
            // The size is both the plural quantity and the format argument; with 3 suggestions
            // this is getQuantityString(item_count, 3, 3), giving the resource's plural form with
            // 3 filled in.
            countString = this.countText.getResources().getQuantityString(PluralIds.item_count, size, size);
        }

        if (cartFlags != 0L) {
            TextViewBindingAdapter.setText(this.countText, (String) countString);
        }

        if (articleFlags != 0L) {
            // A null article binds a null option, which clears the option text.
            TextViewBindingAdapter.setText(this.optionText, option);
        }

    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0L) {
                return true;
            }
        }

        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 4L;
        }

        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Returns false for every slot since nothing in this binding is observed.
        return false;
    }
}

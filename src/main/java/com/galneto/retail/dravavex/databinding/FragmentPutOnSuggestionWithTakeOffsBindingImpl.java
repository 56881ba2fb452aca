/*
 * Fills the put-on suggestion layout. The name text view gets the article's option string, and the
 * color text view gets a pluralized count of the suggestion's take-off entries. The image view is
 * only located, never written. setArticle sets dirty bit 1, setSuggestion sets bit 2 and
 * invalidateAll sets bit 4. executeBindings clears the mask under the lock and refreshes each text
 * only when its own variable or the full-invalidate bit changed. Both setters notify property
 * listeners before scheduling a rebind.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.domain.displays.compliance.model.PutOnSuggestionModel;
import com.galneto.retail.domain.displays.compliance.model.TakeOffSuggestionModel;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.view.TypeFacedTextView;

import java.util.List;

public class FragmentPutOnSuggestionWithTakeOffsBindingImpl extends FragmentPutOnSuggestionWithTakeOffsBinding {
    @Nullable private static final ViewDataBinding.IncludedLayouts includedLayouts;
    /**
     * Maps the image view's id to slot 3 of the mapped array. That view carries no binding
     * expression, so it has no binding tag to be found by.
     */
    private static final SparseIntArray sparseIntArray = new SparseIntArray();
    private long dirtyFlags;

    static {
        includedLayouts = null;
        sparseIntArray.put(R.id.take_off_suggestion_image_iv, 3);
    }

    public FragmentPutOnSuggestionWithTakeOffsBindingImpl(@Nullable DataBindingComponent arg_component, @NonNull View view) {
        // The four slots are: 0 root layout, 1 name text, 2 color text, 3 image.
        this(arg_component, view, mapBindings(arg_component, view, 4, includedLayouts, sparseIntArray));
    }

    public boolean hasPendingBindings() {
        synchronized (this) {
            if (dirtyFlags != 0L) {
                return true;
            } else {
                return false;
            }
        }
    }

    public void invalidateAll() {
        synchronized (this) {
            // Bit 4 alone passes both mask 5 and mask 6, so a full invalidate refreshes both
            // texts.
            dirtyFlags = 4L;
        }

        requestRebind();
    }

    protected boolean onFieldChange(int position, Object changeField, int localFieldId) {
        return false;
    }

    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = this.dirtyFlags;
            this.dirtyFlags = 0L;
        }

        Article article = this.article;
        String article_array = null;
        PutOnSuggestionModel suggestion = this.suggestion;

        // Mask 5 means the article changed (1) or a full invalidate happened (4). With a null
        // article, the name text is set to null.
        if ((dirtyFlags & 5L) != 0L && article != null) {
            article_array = article.getOption();
        }

        String suggestionArticleArray = null;
        if ((dirtyFlags & 6L) != 0L) {
            // A null suggestion or a null list counts as zero. For example, a suggestion with 3
            // take-offs gives size 3, which picks the plural form and is also the format argument.
            List<TakeOffSuggestionModel> takeOffSuggestions = suggestion != null ? suggestion.getTakeOffSuggestions() : null;
            int size = takeOffSuggestions != null ? takeOffSuggestions.size() : 0;
            takeOffSuggestionArticleColorTv.getResources().getQuantityString(R.plurals.display_take_off_suggestions, size, size);
            suggestionArticleArray = takeOffSuggestionArticleColorTv.getResources().getQuantityString(R.plurals.display_take_off_suggestions, size, size);
        }

        if ((dirtyFlags & 6L) != 0L) {
            TextViewBindingAdapter.setText(takeOffSuggestionArticleColorTv, suggestionArticleArray);
        }
        if ((dirtyFlags & 5L) != 0L) {
            TextViewBindingAdapter.setText(takeOffSuggestionArticleNameTv, article_array);
        }

    }

    public void setArticle(@Nullable Article article) {
        this.article = article;
        synchronized (this) {
            dirtyFlags |= 1L;
        }
        // 4 is the same id that setVariable accepts for the article.
        notifyPropertyChanged(4);
        super.requestRebind();
    }

    public void setSuggestion(@Nullable PutOnSuggestionModel suggestion) {
        this.suggestion = suggestion;
        synchronized (this) {
            dirtyFlags |= 2L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }

    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean dirtyIndex = true;
        // Unknown ids return false. A value of the wrong type throws ClassCastException at the
        // cast.
        if (4 == variableId) {
            this.setArticle(((com.galneto.retail.domain.article.model.Article) value));
        } else if (131 == variableId) {
            this.setSuggestion(((com.galneto.retail.domain.displays.compliance.model.PutOnSuggestionModel) value));
        } else {
            dirtyIndex = false;
        }
        return dirtyIndex;
    }

    private FragmentPutOnSuggestionWithTakeOffsBindingImpl(@Nullable DataBindingComponent arg_component, @NonNull View view, Object[] localFieldId) {
        // Note the order: slot 2 becomes the color text view and slot 1 the name text view.
        super(arg_component, view, 0, ((TypeFacedTextView) (localFieldId[2])), ((TypeFacedTextView) (localFieldId[1])), (ImageView) localFieldId[3]);
        this.dirtyFlags = -1L;
        this.rootLayout = (RelativeLayout)localFieldId[0];
        // Clearing the tags removes the binding markers that were used to locate these views.
        this.rootLayout.setTag(null);
        this.takeOffSuggestionArticleColorTv.setTag(null);
        this.takeOffSuggestionArticleNameTv.setTag(null);

        this.setRootTag(view);
        invalidateAll();
    }

    /**
     * Kept only so its tag can be cleared; executeBindings never touches it.
     */
    private final RelativeLayout rootLayout;
}

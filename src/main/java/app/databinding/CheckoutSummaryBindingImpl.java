/*
 * Fills the article info widget from two LiveData of an ArticleInfoViewModel and sends two taps
 * back to it. Each change sets a bit in mDirtyFlags. executeBindings reads and clears the bits
 * under the lock and redoes only what they cover: an article change reloads the rounded image, and
 * a view-state change switches the shown panel and updates the adapters. A full rebind does both
 * and also attaches the tap listeners.
 */
package app.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.Nullable;
import androidx.appcompat.widget.AppCompatImageView;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.constraintlayout.widget.Guideline;
import androidx.databinding.DataBindingComponent;
import androidx.lifecycle.LiveData;

import app.article3.ArticleInfoViewModel;
import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.util.RoundImageBindingAdapterKt;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;
import com.galneto.retail.dravavex.view.TypeFacedTextView;
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetBindingAdapter;
import com.galneto.retail.dravavex.widget.article.info.model.ArticleInfoWidgetViewState;

/**
 * Binds the checkout summary layout (the article info widget) to an ArticleInfoViewModel. Slots 1 to
 * 9 are found by their binding_N tags, 10 to 59 by id. The view model's article (local field 0)
 * gives the image, its view state (local field 1) the panels' visibility and the header title.
 */
public class CheckoutSummaryBindingImpl extends CheckoutSummaryBinding {

    /**
     * Maps a view id to its slot in the bindings array; mapBindings places each view with one of
     * these ids into that slot.
     */
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        int[] ids = {
            R.id.article_unknown_title_tv, R.id.article_unknown_text_tv, R.id.guideline, R.id.guideline_end,
            R.id.property1_title, R.id.property1_value, R.id.property2_title, R.id.property2_value,
            R.id.property3_title, R.id.property3_value, R.id.image_cl, R.id.article_no_rfid_tag_iv,
            R.id.article_no_rfid_tag_icon_tv, R.id.property4_title, R.id.property4_value, R.id.property5_title,
            R.id.property5_value, R.id.property6_title, R.id.property6_value, R.id.property7_title,
            R.id.property7_value, R.id.property8_title, R.id.property8_value, R.id.property9_title,
            R.id.property9_value, R.id.property10_title, R.id.property10_value, R.id.property11_title,
            R.id.property11_value, R.id.property12_title, R.id.property12_value, R.id.property13_title,
            R.id.property13_value, R.id.property14_title, R.id.property14_value, R.id.property15_title,
            R.id.property15_value, R.id.property16_title, R.id.property16_value, R.id.property17_title,
            R.id.property17_value, R.id.property18_title, R.id.property18_value, R.id.property19_title,
            R.id.property19_value, R.id.property20_title, R.id.property20_value, R.id.property21_title,
            R.id.property21_value, R.id.bottom_spacer,
        };
        // ids[i] goes to slot 10 + i, so the 50 ids fill slots 10 to 59. For example,
        // article_unknown_title_tv lands in 10, guideline in 12 and bottom_spacer in 59. Adding or
        // reordering ids shifts the slots and breaks the casts in the constructor.
        for (int i = 0; i < ids.length; i++) {
            sViewsWithIds.put(ids[i], 10 + i);
        }
    }

    // Dirty bits: 0x1 article changed, 0x2 view state changed, 0x4 view model replaced, 0x8 all.
    private long mDirtyFlags = -1L;
    private final LinearLayout mboundView0;
    private final LinearLayout moreInfoLayout;
    private final TypeFacedTextView moreInfoText;
    private final View.OnClickListener imageClick;
    private final View.OnClickListener moreInfoClick;

    public CheckoutSummaryBindingImpl(DataBindingComponent bindingComponent, View root) {
        // 60 is the array size: slot 0 is the root, 1 to 9 are tagged views, and 10 to 59 are
        // views found by id. It must be at least 10 plus the number of ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, null, sViewsWithIds));
    }

    private CheckoutSummaryBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observed LiveData fields, the article and the view state. Each cast
        // must match the view type in its slot.
        super(bindingComponent, root, 2, (ConstraintLayout) bindings[5], (TypeFacedTextView) bindings[1],
            (ProgressBar) bindings[3], (ConstraintLayout) bindings[7], (TypeFacedTextView) bindings[22],
            (ImageView) bindings[21], (ConstraintLayout) bindings[4], (TypeFacedTextView) bindings[11],
            (TypeFacedTextView) bindings[10], (View) bindings[59], (Guideline) bindings[12], (Guideline) bindings[13],
            (AppCompatImageView) bindings[6], (ConstraintLayout) bindings[20],
            // detailText1 to detailText42: property 10 to 19, then 1, then 20 and 21, then 2 to 9 (title, value)
            (TypeFacedTextView) bindings[35], (TypeFacedTextView) bindings[36], (TypeFacedTextView) bindings[37],
            (TypeFacedTextView) bindings[38], (TypeFacedTextView) bindings[39], (TypeFacedTextView) bindings[40],
            (TypeFacedTextView) bindings[41], (TypeFacedTextView) bindings[42], (TypeFacedTextView) bindings[43],
            (TypeFacedTextView) bindings[44], (TypeFacedTextView) bindings[45], (TypeFacedTextView) bindings[46],
            (TypeFacedTextView) bindings[47], (TypeFacedTextView) bindings[48], (TypeFacedTextView) bindings[49],
            (TypeFacedTextView) bindings[50], (TypeFacedTextView) bindings[51], (TypeFacedTextView) bindings[52],
            (TypeFacedTextView) bindings[53], (TypeFacedTextView) bindings[54], (TypeFacedTextView) bindings[14],
            (TypeFacedTextView) bindings[15], (TypeFacedTextView) bindings[55], (TypeFacedTextView) bindings[56],
            (TypeFacedTextView) bindings[57], (TypeFacedTextView) bindings[58], (TypeFacedTextView) bindings[16],
            (TypeFacedTextView) bindings[17], (TypeFacedTextView) bindings[18], (TypeFacedTextView) bindings[19],
            (TypeFacedTextView) bindings[23], (TypeFacedTextView) bindings[24], (TypeFacedTextView) bindings[25],
            (TypeFacedTextView) bindings[26], (TypeFacedTextView) bindings[27], (TypeFacedTextView) bindings[28],
            (TypeFacedTextView) bindings[29], (TypeFacedTextView) bindings[30], (TypeFacedTextView) bindings[31],
            (TypeFacedTextView) bindings[32], (TypeFacedTextView) bindings[33], (TypeFacedTextView) bindings[34],
            (FrameLayout) bindings[2]);
        // Slots 0, 8 and 9 are held here rather than passed to the super constructor.
        mboundView0 = (LinearLayout) bindings[0];
        moreInfoLayout = (LinearLayout) bindings[8];
        moreInfoText = (TypeFacedTextView) bindings[9];
        // These views were found by their tags. The tags are cleared once the slots are filled,
        // and setRootTag then marks the root with this binding.
        for (View tagged : new View[] {mboundView0, titleText, rootFrame, progressBar, headerLayout, contentLayout,
                closeButton, footerLayout, moreInfoLayout, moreInfoText}) {
            tagged.setTag(null);
        }
        setRootTag(root);
        // The taps read the view model at tap time, so replacing it needs no new listeners.
        imageClick = v -> {
            if (mViewModel != null) {
                mViewModel.requestArticleImage();
            }
        };
        moreInfoClick = v -> {
            if (mViewModel != null) {
                mViewModel.emitCloseEvent();
            }
        };
        // Sets 0x8, so the first pass binds the image, the panels and the listeners.
        invalidateAll();
    }

    @Override
    public void setViewModel(@Nullable ArticleInfoViewModel viewModel) {
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x4 is in both masks 0xd and 0xe, so a new view model re-reads both the article and
            // the view state.
            mDirtyFlags |= 0x4L;
        }
        super.requestRebind();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return mDirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Only fieldId 0 on local field 0 or 1 is handled. For example, (0, 0) sets 0x1, (1, 0)
        // sets 0x2, and (2, 0) returns false.
        if (fieldId != 0 || (localFieldId != 0 && localFieldId != 1)) {
            return false;
        }
        synchronized (this) {
            mDirtyFlags |= localFieldId == 0 ? 0x1L : 0x2L;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        ArticleInfoViewModel viewModel = mViewModel;
        // 0xd is 0x8, 0x4 and 0x1: a full rebind, a new view model or a changed article. A
        // view-state change alone (0x2) gives 0x2 & 0xd = 0, so the image is left alone.
        if ((dirtyFlags & 0xdL) != 0) {
            LiveData<Article> article = viewModel != null ? viewModel.getArticle() : null;
            updateLiveDataRegistration(0, article);
            Article value = article != null ? article.getValue() : null;
            // A null view model, LiveData or article yields a null URL for closeButton.
            RoundImageBindingAdapterKt.loadRoundedImage(closeButton, value != null ? value.getImageUrl() : null);
        }
        // 0xe is 0x8, 0x4 and 0x2: a full rebind, a new view model or a changed view state.
        if ((dirtyFlags & 0xeL) != 0) {
            LiveData<ArticleInfoWidgetViewState> viewState = viewModel != null ? viewModel.getViewState() : null;
            updateLiveDataRegistration(1, viewState);
            ArticleInfoWidgetViewState state = viewState != null ? viewState.getValue() : null;
            // At most one of the three panels is visible: Success, Loading and NoResult each show
            // their own. Any other state, or null, hides all three.
            contentLayout.setVisibility(state instanceof ArticleInfoWidgetViewState.Success ? View.VISIBLE : View.GONE);
            progressBar.setVisibility(state instanceof ArticleInfoWidgetViewState.Loading ? View.VISIBLE : View.GONE);
            headerLayout.setVisibility(state instanceof ArticleInfoWidgetViewState.NoResult ? View.VISIBLE : View.GONE);
            ArticleInfoWidgetBindingAdapter.articleInfoTitle(titleText, state);
            ArticleInfoWidgetBindingAdapter.noRfidTagVisibility(footerLayout, state);
            ArticleInfoWidgetBindingAdapter.moreInfoButtonVisibility(moreInfoLayout, state);
            ArticleInfoWidgetBindingAdapter.assignStatusVisibility(rootFrame, state);
        }
        // The listeners are attached only on the full rebind; they read mViewModel when tapped.
        if ((dirtyFlags & 0x8L) != 0) {
            SafeOnClickBindingAdapterKt.onSafeClick(closeButton, imageClick);
            SafeOnClickBindingAdapterKt.onSafeClick(moreInfoText, moreInfoClick);
        }
    }
}

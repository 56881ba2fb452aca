/*
 * Connects the article info widget layout to ArticleInfoWidgetViewModel. It observes the view
 * model's article and view-state LiveData, shows the loading, no-result or details container
 * according to which subtype the view state is, and hands the header text and the other
 * visibilities to ArticleInfoWidgetBindingAdapter. It also loads the article's image URL as a
 * rounded image. Each change, whether from setViewModel or from one of the two observed LiveData
 * fields, sets a bit in mDirtyFlags and requests a rebind; executeBindings then takes and clears
 * those bits under the object lock and updates only the views that depend on them. Taps on the
 * image and on the more-info text come back through two OnClickListener instances into
 * _internalCallbackOnClick, which forwards them to whatever view model is bound at tap time.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.lifecycle.LiveData;

import com.galneto.retail.domain.article.model.Article;
import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetViewModel;
import com.galneto.retail.dravavex.widget.article.info.model.ArticleInfoWidgetViewState;

public class WidgetArticleInfoFragmentBindingImpl extends WidgetArticleInfoFragmentBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // There are no included layouts, so mapBindings resolves views only by their binding tags
        // or by the ID table below.
        sIncludes = null;
        // Maps each view ID to its slot in the bindings array that mapBindings fills. Slots 10 to
        // 59 come from this table, while slots 0 to 9 hold the views the constructor untags.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.article_unknown_title_tv, 10);
        sViewsWithIds.put(R.id.article_unknown_text_tv, 11);
        sViewsWithIds.put(R.id.guideline, 12);
        sViewsWithIds.put(R.id.guideline_end, 13);
        sViewsWithIds.put(R.id.property1_title, 14);
        sViewsWithIds.put(R.id.property1_value, 15);
        sViewsWithIds.put(R.id.property2_title, 16);
        sViewsWithIds.put(R.id.property2_value, 17);
        sViewsWithIds.put(R.id.property3_title, 18);
        sViewsWithIds.put(R.id.property3_value, 19);
        sViewsWithIds.put(R.id.image_cl, 20);
        sViewsWithIds.put(R.id.article_no_rfid_tag_iv, 21);
        sViewsWithIds.put(R.id.article_no_rfid_tag_icon_tv, 22);
        sViewsWithIds.put(R.id.property4_title, 23);
        sViewsWithIds.put(R.id.property4_value, 24);
        sViewsWithIds.put(R.id.property5_title, 25);
        sViewsWithIds.put(R.id.property5_value, 26);
        sViewsWithIds.put(R.id.property6_title, 27);
        sViewsWithIds.put(R.id.property6_value, 28);
        sViewsWithIds.put(R.id.property7_title, 29);
        sViewsWithIds.put(R.id.property7_value, 30);
        sViewsWithIds.put(R.id.property8_title, 31);
        sViewsWithIds.put(R.id.property8_value, 32);
        sViewsWithIds.put(R.id.property9_title, 33);
        sViewsWithIds.put(R.id.property9_value, 34);
        sViewsWithIds.put(R.id.property10_title, 35);
        sViewsWithIds.put(R.id.property10_value, 36);
        sViewsWithIds.put(R.id.property11_title, 37);
        sViewsWithIds.put(R.id.property11_value, 38);
        sViewsWithIds.put(R.id.property12_title, 39);
        sViewsWithIds.put(R.id.property12_value, 40);
        sViewsWithIds.put(R.id.property13_title, 41);
        sViewsWithIds.put(R.id.property13_value, 42);
        sViewsWithIds.put(R.id.property14_title, 43);
        sViewsWithIds.put(R.id.property14_value, 44);
        sViewsWithIds.put(R.id.property15_title, 45);
        sViewsWithIds.put(R.id.property15_value, 46);
        sViewsWithIds.put(R.id.property16_title, 47);
        sViewsWithIds.put(R.id.property16_value, 48);
        sViewsWithIds.put(R.id.property17_title, 49);
        sViewsWithIds.put(R.id.property17_value, 50);
        sViewsWithIds.put(R.id.property18_title, 51);
        sViewsWithIds.put(R.id.property18_value, 52);
        sViewsWithIds.put(R.id.property19_title, 53);
        sViewsWithIds.put(R.id.property19_value, 54);
        sViewsWithIds.put(R.id.property20_title, 55);
        sViewsWithIds.put(R.id.property20_value, 56);
        sViewsWithIds.put(R.id.property21_title, 57);
        sViewsWithIds.put(R.id.property21_value, 58);
        // Slot 59 is the highest index, which is why the public constructor asks mapBindings for
        // an array of 60.
        sViewsWithIds.put(R.id.bottom_spacer, 59);
    }
    // dirty flag
    private long mDirtyFlags = 0xffffffffffffffffL;
    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    @NonNull
    private final android.widget.LinearLayout mboundView8;
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView9;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback2;
    @Nullable
    private final android.view.View.OnClickListener mCallback1;

    public WidgetArticleInfoFragmentBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 60 is the array size covering slots 0 to 59; the filled array goes to the private
        // constructor, which casts each slot to its view type.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 60, sIncludes, sViewsWithIds));
    }
    private WidgetArticleInfoFragmentBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 2 is the number of observable local fields: slot 0 for the article LiveData and slot 1
        // for the view-state LiveData, matching the cases in onFieldChange. The views that follow
        // are passed positionally, so their order must match the superclass constructor's
        // parameters.
        super(bindingComponent, root, 2
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (android.widget.ProgressBar) bindings[3]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[7]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[22]
            , (android.widget.ImageView) bindings[21]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[11]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[10]
            , (android.view.View) bindings[59]
            , (androidx.constraintlayout.widget.Guideline) bindings[12]
            , (androidx.constraintlayout.widget.Guideline) bindings[13]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[20]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[35]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[36]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[37]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[38]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[39]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[40]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[41]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[42]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[43]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[44]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[45]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[46]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[47]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[48]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[49]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[50]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[51]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[52]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[53]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[54]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[14]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[15]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[55]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[56]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[57]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[58]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[16]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[17]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[18]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[19]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[23]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[24]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[25]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[26]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[27]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[28]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[29]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[30]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[31]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[32]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[33]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[34]
            , (android.widget.FrameLayout) bindings[2]
            );
        // Views that were located by tag have that tag cleared once they are held in fields.
        this.articleDetailsCl.setTag(null);
        this.articleInformationHeader.setTag(null);
        this.articleLoadingPb.setTag(null);
        this.articleNoRfidTagCl.setTag(null);
        this.articleUnknownCl.setTag(null);
        this.image.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView8 = (android.widget.LinearLayout) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.statusWidget.setTag(null);
        // Links the root view back to this binding so the binding can be looked up from the view.
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        // The integer given to each listener is the sourceId that _internalCallbackOnClick
        // switches on: 1 for the image and 2 for mboundView9.
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Schedules the first full bind; until executeBindings runs, hasPendingBindings reports
        // true.
        invalidateAll();
    }

    /**
     * The bits in mDirtyFlags mean: 0x1 the article LiveData fired, 0x2 the view-state LiveData
     * fired, 0x4 the view model was replaced, and 0x8 a full refresh. Assigning 0x8 alone drops
     * any pending bits without loss, because both masks in executeBindings (0xd and 0xe) contain
     * 0x8, so every view is rebound and the click handlers are attached again.
     */
    @Override
    public void invalidateAll() {
        synchronized(this) {
            mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any set bit counts as pending, including the all-ones value the field starts with.
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        // Any variable id other than 142 returns false, which tells the caller this layout has no
        // such variable.
        boolean variableSet = true;
        // 142: id of the viewModel variable
        if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetViewModel ViewModel) {
        // The field is stored before the dirty bit is set so the next pass sees it. Bit 0x4 passes
        // both the 0xd and 0xe masks, so both LiveData fields are re-read and re-registered from
        // the new view model.
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        // Tells observers of this binding that the viewModel property changed.
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot number used in updateLiveDataRegistration. Returning true
        // reports that the change needs a rebind, while an unknown slot returns false.
        switch (localFieldId) {
            case 0 :
                return onChangeViewModelArticle((androidx.lifecycle.LiveData<com.galneto.retail.domain.article.model.Article>) object, fieldId);
            case 1 :
                return onChangeViewModelViewState((androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.info.model.ArticleInfoWidgetViewState>) object, fieldId);
        }
        return false;
    }
    private boolean onChangeViewModelArticle(androidx.lifecycle.LiveData<com.galneto.retail.domain.article.model.Article> ViewModelArticle, int fieldId) {
        // Only fieldId 0, a change of the whole value, marks the article dirty; any other field id
        // is ignored.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeViewModelViewState(androidx.lifecycle.LiveData<com.galneto.retail.dravavex.widget.article.info.model.ArticleInfoWidgetViewState> ViewModelViewState, int fieldId) {
        // Follows the same rule as the article handler but sets bit 0x2, so only the view-state
        // views are refreshed.
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // The dirty bits are copied and cleared under the lock, so a change arriving while
            // views are being updated sets fresh bits and triggers another pass instead of being
            // lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        Article viewModelArticleGetValue = null;
        java.lang.String viewModelArticleGetValueImageUrl = null;
        LiveData<Article> viewModelArticleGet = null;
        boolean uiStateIsNoResult = false;
        ArticleInfoWidgetViewState viewStateGetValue = null;
        ArticleInfoWidgetViewModel viewModel = this.viewModel;
        boolean uiStateIsSuccess = false;
        boolean uiStateIsLoading = false;
        int uiStateIsSuccessViewVISIBLEViewGONE = 0;
        int uiStateIsNoResultViewVISIBLEViewGONE = 0;
        int uiStateIsLoadingViewVISIBLEViewGONE = 0;
        LiveData<ArticleInfoWidgetViewState> viewModelViewStateGet = null;

        // 0xf is the union of all four dirty bits; with none set, no values are read.
        if ((dirtyFlags & 0xfL) != 0) {


            // 0xd = 0x1 | 0x4 | 0x8, so the article is re-read when its LiveData fired, when the
            // view model changed, or on a full refresh. For example, a view-state change alone
            // gives 0x2 & 0xd = 0 and skips this block.
            if ((dirtyFlags & 0xdL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getArticle()
                        viewModelArticleGet = viewModel.getArticle();
                    }
                // Registers the current article LiveData as local field 0 and replaces any earlier
                // registration in that slot. With no view model, null is registered and the image
                // URL stays null.
                updateLiveDataRegistration(0, viewModelArticleGet);


                if (viewModelArticleGet != null) {
                    // read viewModel.getArticle().getValue()
                    viewModelArticleGetValue = viewModelArticleGet.getValue();
                }


                // A null article leaves the URL null, and that null is still passed to
                // loadRoundedImage below.
                if (viewModelArticleGetValue != null) {
                    // read viewModel.getArticle().getValue().getImageUrl()
                    viewModelArticleGetValueImageUrl = viewModelArticleGetValue.getImageUrl();
                }
            }
            // 0xe = 0x2 | 0x4 | 0x8, so the view state is re-read when its LiveData fired, when
            // the view model changed, or on a full refresh.
            if ((dirtyFlags & 0xeL) != 0) {

                    if (viewModel != null) {
                        // read viewModel.getViewState()
                        viewModelViewStateGet = viewModel.getViewState();
                    }
                updateLiveDataRegistration(1, viewModelViewStateGet);


                if (viewModelViewStateGet != null) {
                    // read viewModel.getViewState().getValue()
                    viewStateGetValue = viewModelViewStateGet.getValue();
                }


                // A null view state matches none of the subtypes, so all three flags stay false
                // and every container below is set to GONE.
                uiStateIsNoResult = viewStateGetValue instanceof ArticleInfoWidgetViewState.NoResult;
                uiStateIsSuccess = viewStateGetValue instanceof ArticleInfoWidgetViewState.Success;
                uiStateIsLoading = viewStateGetValue instanceof ArticleInfoWidgetViewState.Loading;
                if((dirtyFlags & 0xeL) != 0) {
                    if(uiStateIsNoResult) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(uiStateIsSuccess) {
                            dirtyFlags |= 0x20L;
                    }
                    else {
                            dirtyFlags |= 0x10L;
                    }
                }
                if((dirtyFlags & 0xeL) != 0) {
                    if(uiStateIsLoading) {
                            dirtyFlags |= 0x80L;
                    }
                    else {
                            dirtyFlags |= 0x40L;
                    }
                }


                    // GONE removes a container from layout entirely, so only a container whose
                    // subtype matched takes up space.
                    uiStateIsNoResultViewVISIBLEViewGONE = ((uiStateIsNoResult) ? (View.VISIBLE) : (View.GONE));
                    uiStateIsSuccessViewVISIBLEViewGONE = ((uiStateIsSuccess) ? (View.VISIBLE) : (View.GONE));
                    uiStateIsLoadingViewVISIBLEViewGONE = ((uiStateIsLoading) ? (View.VISIBLE) : (View.GONE));
            }
        }
        // This runs under the same mask as the view-state block, so the visibilities computed
        // there are current here; the adapters receive the view state as is, possibly null.
        if ((0xeL & dirtyFlags) != 0) {

            this.articleDetailsCl.setVisibility(uiStateIsSuccessViewVISIBLEViewGONE);
            com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetBindingAdapter.articleInfoTitle(this.articleInformationHeader, viewStateGetValue);
            this.articleLoadingPb.setVisibility(uiStateIsLoadingViewVISIBLEViewGONE);
            com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetBindingAdapter.noRfidTagVisibility(this.articleNoRfidTagCl, viewStateGetValue);
            this.articleUnknownCl.setVisibility(uiStateIsNoResultViewVISIBLEViewGONE);
            com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetBindingAdapter.moreInfoButtonVisibility(this.mboundView8, viewStateGetValue);
            com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetBindingAdapter.assignStatusVisibility(this.statusWidget, viewStateGetValue);
        }
        // The image is reloaded whenever the article block ran, even when the URL did not change.
        if ((0xdL & dirtyFlags) != 0) {

            com.galneto.retail.dravavex.util.RoundImageBindingAdapterKt.loadRoundedImage(this.image, viewModelArticleGetValueImageUrl);
        }
        // Click handlers are attached only on a full invalidate. Replacing the view model does not
        // re-attach them; the callbacks read this.viewModel at tap time instead.
        if ((dirtyFlags & 0x8L) != 0) {

            // Both listeners are attached through onSafeClick rather than set directly on the
            // views.
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.image, (android.view.View.OnClickListener)mCallback1);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView9, (android.view.View.OnClickListener)mCallback2);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Dispatches on the sourceId each listener was created with.
        switch(sourceId) {
            case 1: {
                // localize variables for thread safety
                // viewModel
                com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // With no view model bound, the tap does nothing.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onArticleImageTapped();
                }
                break;
            }
            case 2: {
                // localize variables for thread safety
                // viewModel
                com.galneto.retail.dravavex.widget.article.info.ArticleInfoWidgetViewModel viewModel = this.viewModel;
                // viewModel != null
                boolean viewModelJavaLangObjectNull = false;



                // Source 2 is mboundView9, the text inside the container mboundView8 whose
                // visibility moreInfoButtonVisibility controls.
                viewModelJavaLangObjectNull = (viewModel) != (null);
                if (viewModelJavaLangObjectNull) {




                    viewModel.onMoreInfoButtonTapped();
                }
                break;
            }
        }
    }

}

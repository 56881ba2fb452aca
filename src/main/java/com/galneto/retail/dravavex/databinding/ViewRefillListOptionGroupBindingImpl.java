/*
 * Binds a refill option, two location names and an image source to an option row, and turns clicks
 * into listener calls. Each setter stores its value, ORs one bit into mDirtyFlags and requests a
 * rebind. executeBindings takes and clears the bits and rewrites only the views whose inputs are
 * marked, while bit 0x20 from invalidateAll refreshes them all. The three click listeners built in
 * the constructor carry source ids 1 to 3, and every click reaches _internalCallbackOnClick, which
 * reads the callback and option as they are at that moment.
 */
package com.galneto.retail.dravavex.databinding;

import android.util.SparseIntArray;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.CompoundButtonBindingAdapter;
import androidx.databinding.adapters.TextViewBindingAdapter;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.domain.util.LocaleUtil;
import com.galneto.retail.dravavex.refill.OnRefillOptionClickedListener;
import com.galneto.retail.dravavex.refill.RefillOption;
import com.galneto.retail.dravavex.refill.RefillSuggestionsAdapter;
import com.galneto.retail.dravavex.util.GenericBindingAdapter;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

public class ViewRefillListOptionGroupBindingImpl extends ViewRefillListOptionGroupBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = null;

    // views
    @NonNull
    private final android.widget.LinearLayout mboundView0;
    /**
     * Row area whose clicks report source id 1.
     */
    @NonNull
    private final android.widget.LinearLayout mboundView1;
    /**
     * Shows the sales floor name.
     */
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView10;
    /**
     * Shows the stockroom name.
     */
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView8;
    /**
     * Shows an arrow chosen by layout direction.
     */
    @NonNull
    private final com.galneto.retail.dravavex.view.TypeFacedTextView mboundView9;
    // click listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback3;
    /**
     * Source id 1, attached to the row area mboundView1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback1;
    /**
     * Source id 2, attached to the check box.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public ViewRefillListOptionGroupBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Maps 11 views, indices 0 to 10, from root.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 11, sIncludes, sViewsWithIds));
    }
    private ViewRefillListOptionGroupBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The base class receives views 6, 7, 2, 5, 4 and 3 in its parameter order: icon, image
        // marker, check box, article code, color and option name.
        super(bindingComponent, root, 0
            , (androidx.appcompat.widget.AppCompatImageView) bindings[6]
            , (androidx.appcompat.widget.AppCompatImageView) bindings[7]
            , (android.widget.CheckBox) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            );
        this.icon.setTag(null);
        this.mboundView0 = (android.widget.LinearLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView1 = (android.widget.LinearLayout) bindings[1];
        this.mboundView1.setTag(null);
        this.mboundView10 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[10];
        this.mboundView10.setTag(null);
        this.mboundView8 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[8];
        this.mboundView8.setTag(null);
        this.mboundView9 = (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[9];
        this.mboundView9.setTag(null);
        this.prepareItemImageIconIv.setTag(null);
        this.refillOptionCheckedCb.setTag(null);
        this.viewOptionGroupArticleCodeTv.setTag(null);
        this.viewOptionGroupArticleColorTv.setTag(null);
        this.viewOptionGroupOptionNameTv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 3);
        // Each number comes back as sourceId in _internalCallbackOnClick and must match its switch
        // cases: 3 for the icon, 1 for the row, 2 for the check box.
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        // Runs after the listeners exist, since the full refresh it schedules attaches them to
        // views.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, replacing the all-ones starting value with bit 0x20
                // alone; every mask tested in executeBindings includes 0x20.
                mDirtyFlags = 0x20L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        // Any bit left set reports pending work, including the callback bit that no view depends
        // on.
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
        // Maps each variable id to its setter, matching the id each setter announces through
        // notifyPropertyChanged; an unknown id returns false.
        if (14 == variableId) {
            setCallback((com.galneto.retail.dravavex.refill.OnRefillOptionClickedListener) variable);
        }
        else if (107 == variableId) {
            setSalesfloorName((java.lang.String) variable);
        }
        else if (77 == variableId) {
            setOption((com.galneto.retail.dravavex.refill.RefillOption) variable);
        }
        else if (129 == variableId) {
            setStockroomName((java.lang.String) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.refill.RefillSuggestionsAdapter) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setCallback(@Nullable com.galneto.retail.dravavex.refill.OnRefillOptionClickedListener Callback) {
        // No mask in executeBindings tests bit 0x1, so the callback is never pushed into a view
        // and is read only when a click arrives.
        this.mCallback = Callback;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(14);
        super.requestRebind();
    }

    @Override
    public void setSalesfloorName(@Nullable java.lang.String SalesfloorName) {
        this.mSalesfloorName = SalesfloorName;
        synchronized(this) {
            // Bit 0x2 reaches only mask 0x22, the sales floor text.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(107);
        super.requestRebind();
    }

    @Override
    public void setOption(@Nullable com.galneto.retail.dravavex.refill.RefillOption Option) {
        this.mOption = Option;
        synchronized(this) {
            // Bit 0x4 falls in masks 0x34 and 0x24, so a new option refreshes the image views as
            // well as the option texts and the check box.
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(77);
        super.requestRebind();
    }

    @Override
    public void setStockroomName(@Nullable java.lang.String StockroomName) {
        this.mStockroomName = StockroomName;
        synchronized(this) {
            // Bit 0x8 reaches only mask 0x28, the stockroom text.
            mDirtyFlags |= 0x8L;
        }
        notifyPropertyChanged(129);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.refill.RefillSuggestionsAdapter ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x10 falls only in mask 0x34, so a new image source refreshes the icon and its
            // marker but not the option texts.
            mDirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    /**
     * Always false, since the base constructor was given 0 observed fields.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            // Taking and clearing the bits in one lock means a setter that runs afterwards has its
            // bit kept for the next pass.
            mDirtyFlags = 0;
        }
        // Each variable is read once, so the whole pass works from one set of values.
        java.lang.String salesfloorName = mSalesfloorName;
        RefillOption option = mOption;
        java.lang.String stockroomName = mStockroomName;
        RefillSuggestionsAdapter viewModel = mViewModel;
        java.lang.String viewModelImageUrlOption = null;
        boolean viewModelHasImageUrlOption = false;
        boolean viewModelHasImageUrlOptionUnboxed = false;
        boolean optionChecked = false;
        java.lang.String optionOptionCommonArticleCode = null;
        java.lang.String optionOptionColor = null;
        java.lang.String optionOptionName = null;
        boolean optionOptionCommonArticleCodeIsNull = false;
        boolean optionOptionColorIsNull = false;
        java.lang.String optionOptionCommonArticleCodeIsNullNoArticlesOptionOptionCommonArticle = null;
        java.lang.String optionOptionColorIsNullNoArticlesOptionOptionColor = null;

        // Mask 0x34 covers option, viewModel and full refresh, the inputs of the image lookup.
        // Example: after only setViewModel the bits are 0x10; 0x10 & 0x34 is nonzero but 0x10 &
        // 0x24 is zero, so only the image values are read.
        if ((dirtyFlags & 0x34L) != 0) {


            if ((dirtyFlags & 0x24L) != 0) {

                // A null option leaves the name null, the check state false, and code and color
                // null, which become the no_articles text below.
                if (option != null) {
                    // read option.getOptionCommonArticleCode()
                    optionOptionCommonArticleCode = option.getOptionCommonArticleCode();
                    // read option.getOptionColor()
                    optionOptionColor = option.getOptionColor();
                    // read option.getOptionName()
                    optionOptionName = option.getOptionName();
                    // read option.isChecked()
                    optionChecked = option.isChecked();
                }

                // read option.getOptionCommonArticleCode() == null
                optionOptionCommonArticleCodeIsNull = (optionOptionCommonArticleCode) == (null);
                // read option.getOptionColor() == null
                optionOptionColorIsNull = (optionOptionColor) == (null);
                // Records which side of each null check was taken as bits 0x400/0x800 and
                // 0x100/0x200 in the local copy, following the mapping at the end of the class;
                // the texts are chosen from the booleans themselves.
                if((dirtyFlags & 0x24L) != 0) {
                    if(optionOptionCommonArticleCodeIsNull) {
                            dirtyFlags |= 0x800L;
                    }
                    else {
                            dirtyFlags |= 0x400L;
                    }
                }
                if((dirtyFlags & 0x24L) != 0) {
                    if(optionOptionColorIsNull) {
                            dirtyFlags |= 0x200L;
                    }
                    else {
                            dirtyFlags |= 0x100L;
                    }
                }
            }

            // Both calls receive the current option even when only viewModel changed, and that
            // option may be null; with a null viewModel the icon gets a null URL and the marker
            // gets false.
            if (viewModel != null) {
                // read viewModel.getImageUrl(option)
                viewModelImageUrlOption = viewModel.getImageUrl(option);
                // read viewModel.hasImageUrl(option)
                viewModelHasImageUrlOption = viewModel.hasImageUrl(option);
            }

            // read safeUnbox(viewModel.hasImageUrl(option))
            viewModelHasImageUrlOptionUnboxed = ViewDataBinding.safeUnbox(viewModelHasImageUrlOption);
        }
        // Layout direction is checked only on a full refresh, so a setter call alone never changes
        // the arrow; bits 0x40 and 0x80 record the result.
        if ((dirtyFlags & 0x20L) != 0) {
            if((dirtyFlags & 0x20L) != 0) {
                if(LocaleUtil.isRTL()) {
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x40L;
                }
            }
        }

        // Uses the no_articles string in place of a null code or color. Example: an option whose
        // color is null and whose code is set shows no_articles in the color view and its code in
        // the code view.
        if ((dirtyFlags & 0x24L) != 0) {

                // read option.getOptionColor() == null ? @string/no_articles : option.getOptionColor()
                optionOptionColorIsNullNoArticlesOptionOptionColor = ((optionOptionColorIsNull) ? (viewOptionGroupArticleColorTv.getResources().getString(R.string.no_articles)) : (optionOptionColor));
                // read option.getOptionCommonArticleCode() == null ? @string/no_articles : option.getOptionCommonArticleCode()
                optionOptionCommonArticleCodeIsNullNoArticlesOptionOptionCommonArticle = ((optionOptionCommonArticleCodeIsNull) ? (viewOptionGroupArticleCodeTv.getResources().getString(R.string.no_articles)) : (optionOptionCommonArticleCode));
        }
        // batch finished
        if ((dirtyFlags & 0x34L) != 0) {

            // The icon URL and marker visibility are always rewritten together.
            RefillSuggestionsAdapter.imageUrl(this.icon, viewModelImageUrlOption);
            GenericBindingAdapter.isVisible(this.prepareItemImageIconIv, viewModelHasImageUrlOptionUnboxed);
        }
        // The listeners and the arrow depend on no bound variable, so they are applied only on a
        // full refresh.
        if ((dirtyFlags & 0x20L) != 0) {

            SafeOnClickBindingAdapterKt.onSafeClick(this.icon, mCallback3);
            SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView1, mCallback1);
            // Leftwards arrow for right-to-left locales, rightwards otherwise.
            TextViewBindingAdapter.setText(this.mboundView9, ((LocaleUtil.isRTL()) ? (mboundView9.getResources().getString(R.string.leftwards_arrow)) : (mboundView9.getResources().getString(R.string.rightwards_arrow))));
            SafeOnClickBindingAdapterKt.onSafeClick(this.refillOptionCheckedCb, mCallback2);
        }
        if ((dirtyFlags & 0x22L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView10, salesfloorName);
        }
        if ((dirtyFlags & 0x28L) != 0) {

            TextViewBindingAdapter.setText(this.mboundView8, stockroomName);
        }
        if ((dirtyFlags & 0x24L) != 0) {

            // The check box shows option.isChecked() only when the option changes or a full
            // refresh runs.
            CompoundButtonBindingAdapter.setChecked(this.refillOptionCheckedCb, optionChecked);
            TextViewBindingAdapter.setText(this.viewOptionGroupArticleCodeTv, optionOptionCommonArticleCodeIsNullNoArticlesOptionOptionCommonArticle);
            TextViewBindingAdapter.setText(this.viewOptionGroupArticleColorTv, optionOptionColorIsNullNoArticlesOptionOptionColor);
            TextViewBindingAdapter.setText(this.viewOptionGroupOptionNameTv, optionOptionName);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // option
        RefillOption option = mOption;
        // callback != null
        boolean callbackJavaLangObjectNull = false;
        // callback
        OnRefillOptionClickedListener callback = mCallback;

        // Sources 1 and 2, the row and the check box, both call onRefillOptionClicked with no
        // argument, and source 3, the icon, passes the current option, which may be null. A null
        // callback makes every click do nothing, as does an id other than 1 to 3.
        switch(sourceId) {
            case 1: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onRefillOptionClicked();
                }
                break;
            }
            case 2: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onRefillOptionClicked();
                }
                break;
            }
            case 3: {
                // callback != null
                callbackJavaLangObjectNull = (callback) != (null);
                if (callbackJavaLangObjectNull) {

                    callback.onRefillOptionPhotoClicked(option);
                }
                break;
            }
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): callback
        flag 1 (0x2L): salesfloorName
        flag 2 (0x4L): option
        flag 3 (0x8L): stockroomName
        flag 4 (0x10L): viewModel
        flag 5 (0x20L): null
        flag 6 (0x40L): LocaleUtil.isRTL() is false
        flag 7 (0x80L): LocaleUtil.isRTL() is true
        flag 8 (0x100L): option.getOptionColor() == null is false
        flag 9 (0x200L): option.getOptionColor() == null is true
        flag 10 (0x400L): option.getOptionCommonArticleCode() == null is false
        flag 11 (0x800L): option.getOptionCommonArticleCode() == null is true
    flag mapping end*/
}

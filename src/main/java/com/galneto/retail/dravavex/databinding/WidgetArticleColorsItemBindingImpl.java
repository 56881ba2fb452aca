/*
 * Binds one color row: it writes the color's name into the text view and routes taps on the row to
 * the view model. Neither variable is observable, so changes come only from setColor and
 * setViewModel, which set dirty bits and request a rebind. executeBindings updates the text when
 * the color or everything is dirty, and attaches the click listener only on a full bind. A tap
 * reads the current view model and color at that moment and passes the color's option code to
 * onColorTapped.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;
import com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt;

/**
 * Implements the click Listener, so the OnClickListener built in the constructor calls back into
 * _internalCallbackOnClick.
 */
public class WidgetArticleColorsItemBindingImpl extends WidgetArticleColorsItemBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new android.util.SparseIntArray();
        // The chevron has an id but no binding expression, so it sits in slot 2.
        sViewsWithIds.put(R.id.chevron, 2);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    /**
     * Built once in the constructor and reused; it carries source id 1.
     */
    private final android.view.View.OnClickListener mCallback1;

    public WidgetArticleColorsItemBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // 3 slots cover indices 0 through 2.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 3, sIncludes, sViewsWithIds));
    }
    private WidgetArticleColorsItemBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero local fields, because nothing in this row is observed through LiveData.
        super(bindingComponent, root, 0
            , (android.widget.ImageView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            );
        this.colorNameTv.setTag(null);
        // Slot 0 is the row's root layout, which receives the click listener.
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        setRootTag(root);
        // Created before invalidateAll, so the listener exists when the first bind attaches it.
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-bind bit; it is also the only bit that attaches the click
                // listener.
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
        // Id 20 sets the color and id 142 sets the view model. Any other id returns false.
        if (20 == variableId) {
            setColor((com.galneto.retail.dravavex.widget.article.colors.model.ColorUIModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setColor(@Nullable com.galneto.retail.dravavex.widget.article.colors.model.ColorUIModel Color) {
        this.mColor = Color;
        synchronized(this) {
            // Bit 0x2 is in the text mask 0x6, so a new color rewrites the name.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(20);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            // Bit 0x1 is outside both masks, so a new view model causes no view update; it is only
            // read when the row is tapped.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // No observable fields are registered, so no field change ever triggers a rebind.
        switch (localFieldId) {
        }
        return false;
    }


    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Snapshot and clear under the lock, so bits set during binding are not lost.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.widget.article.colors.model.ColorUIModel color = mColor;
        java.lang.String colorName = null;

        // 0x6 covers the color and invalidateAll. Example: setViewModel alone gives 0x1, and 0x1 &
        // 0x6 is 0, so the text is left unchanged.
        if ((dirtyFlags & 0x6L) != 0) {



                // A null color leaves colorName null, which is then passed on as the text.
                if (color != null) {
                    // read color.name
                    colorName = color.getName();
                }
        }
        if ((dirtyFlags & 0x6L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.colorNameTv, colorName);
        }
        // Runs only on a full bind (bit 0x4), so the listener is attached once, not on every color
        // change.
        if ((dirtyFlags & 0x4L) != 0) {

            SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, mCallback1);
        }
    }
    // callback impls
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // Reads both fields at tap time, so a row rebound to another color reports the new one
        // without attaching a new listener.
        com.galneto.retail.dravavex.widget.article.colors.ArticleColorsWidgetViewModel viewModel = mViewModel;
        com.galneto.retail.dravavex.widget.article.colors.model.ColorUIModel color = mColor;

        // A tap is ignored until both the view model and the color are set.
        if (viewModel != null && color != null) {
            viewModel.onColorTapped(color.getOptionCode());
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): viewModel
        flag 1 (0x2L): color
        flag 2 (0x4L): all (invalidateAll)
    flag mapping end*/
}

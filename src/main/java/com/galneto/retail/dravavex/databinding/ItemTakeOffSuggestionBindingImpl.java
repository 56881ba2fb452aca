/*
 * Fills a take-off suggestion row from its item model and passes image taps to a listener. Setters
 * record dirty bits 0x1 (suggestion) or 0x2 (listener) and request a rebind. executeBindings takes
 * and clears the bits under the lock, rewrites the two texts when the suggestion or a full rebind
 * (0x4) is pending, and attaches the image click callback only on the full rebind. The callback
 * reads the current listener and suggestion at tap time.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

public class ItemTakeOffSuggestionBindingImpl extends ItemTakeOffSuggestionBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = null;
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    private final android.view.View.OnClickListener mCallback3;

    public ItemTakeOffSuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // Four slots: 0 is the root, 1 the name text, 2 the color text and 3 the image.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private ItemTakeOffSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // Zero observable fields, which is why onFieldChange always returns false.
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
            , (android.widget.ImageView) bindings[3]
            );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.takeOffSuggestionArticleColorTv.setTag(null);
        this.takeOffSuggestionArticleNameTv.setTag(null);
        this.takeOffSuggestionImageIv.setTag(null);
        // Clears the inflation tags on the four views and ties this binding to the root view.
        setRootTag(root);
        // listeners
        mCallback3 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Switches the all-ones initial flags to 0x4, so the first pass sets the texts and the
        // click callback.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Bit 0x4 is inside mask 0x5, so a full rebind also refreshes the texts.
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
        // Id 131 selects the suggestion and id 56 the listener, matching the ids each setter
        // passes to notifyPropertyChanged; unknown ids return false.
        if (131 == variableId) {
            setSuggestion((com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailListItemModel) variable);
        }
        else if (56 == variableId) {
            setListener((com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailsAdapter.Listener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setSuggestion(@Nullable com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailListItemModel Suggestion) {
        this.mSuggestion = Suggestion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    @Override
    public void setListener(@Nullable com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailsAdapter.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            // Bit 0x2 is in no mask in executeBindings, so a new listener redraws nothing; it
            // takes effect because the click callback reads mListener when tapped.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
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
            // Snapshot and clear under the lock, so bits set during this pass survive for the next
            // one.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailListItemModel suggestion = mSuggestion;
        java.lang.String suggestionOptionName = null;
        java.lang.String suggestionColorName = null;

        if ((dirtyFlags & 0x5L) != 0) {



                // A null suggestion leaves both names null, and null is what both text views are
                // then given.
                if (suggestion != null) {
                    // read suggestion.optionName
                    suggestionOptionName = suggestion.getOptionName();
                    // read suggestion.colorName
                    suggestionColorName = suggestion.getColorName();
                }
        }
        // batch finished
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.takeOffSuggestionArticleColorTv, suggestionColorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.takeOffSuggestionArticleNameTv, suggestionOptionName);
        }
        // The same callback object is reused, so it never needs replacing when the suggestion or
        // the listener changes.
        if ((dirtyFlags & 0x4L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.takeOffSuggestionImageIv, this.mCallback3);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // localize variables for thread safety
        // suggestion
        com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailListItemModel suggestion = mSuggestion;
        // listener
        com.galneto.retail.dravavex.displays.compliance.takeoffdetails.DisplayTakeOffDetailsAdapter.Listener listener = mListener;


        // listener.onImageClicked(suggestion.optionCode)
        boolean listenerJavaLangObjectNull = false;
        java.lang.String suggestionOptionCode = null;
        // listener != null
        listenerJavaLangObjectNull = (listener) != (null);
        // suggestion != null
        boolean suggestionJavaLangObjectNull = false;

        suggestionJavaLangObjectNull = (suggestion) != (null);
        // The tap is dropped unless both listener and suggestion are set, since the option code
        // comes from the suggestion; the source id is not checked because this row has one
        // callback.
        if (listenerJavaLangObjectNull&&suggestionJavaLangObjectNull) {

            // suggestion.optionCode
            suggestionOptionCode = suggestion.getOptionCode();

            listener.onImageClicked(suggestionOptionCode);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): suggestion
        flag 1 (0x2L): listener
    flag mapping end*/
}

/*
 * Binds one take-off suggestion row. It shows a DisplayTakeOffListItemModel's option name and a
 * plural phrase built from its take-off suggestion count. Taps on the whole row and on the image
 * go to a DisplayTakeOffAdapter.Listener with the suggestion's option code. The setters OR a dirty
 * bit under the object lock and request a rebind. executeBindings snapshots and clears the bits,
 * writes texts for the suggestion or initial bit, and attaches click handlers only on the initial
 * bit.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

/**
 * Both click callbacks built in the constructor call back into _internalCallbackOnClick with the
 * source id they were created with.
 */
public class ItemPutOnSuggestionWithTakeOffsBindingImpl extends ItemPutOnSuggestionWithTakeOffsBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Slots 4 to 6 are filled by view id, and slots 0 to 3 are the views that take bound values.
     * The size 7 given to mapBindings covers slots 0 through 6.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.text_container, 4);
        sViewsWithIds.put(R.id.take_off_suggestion_image_icon_iv, 5);
        sViewsWithIds.put(R.id.take_off_suggestion_chevron, 6);
    }
    // views
    @NonNull
    private final android.widget.RelativeLayout mboundView0;
    // listeners
    @Nullable
    private final android.view.View.OnClickListener mCallback10;
    /**
     * Row-tap callback with source id 1; mCallback10 above serves the image with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback9;
    // dirty flags: 0x1 suggestion, 0x2 listener, 0x4 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    /**
     * Maps the seven views of root in one pass and passes them on as an array indexed by slot.
     */
    public ItemPutOnSuggestionWithTakeOffsBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The super call follows the base parameter order: color text 2, name 1, chevron 6, icon 5,
     * image 3, container 4. The root, slot 0, is not declared in the base class, so it is kept
     * here as mboundView0 to receive the row click.
     */
    @SuppressWarnings("unchecked")
    private ItemPutOnSuggestionWithTakeOffsBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[1]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.ImageView) bindings[3]
                , (android.widget.LinearLayout) bindings[4]
                );
        this.mboundView0 = (android.widget.RelativeLayout) bindings[0];
        // Tags are cleared on the four slots that carry bound values; the three views found by id
        // are left as they are.
        this.mboundView0.setTag(null);
        this.takeOffSuggestionArticleColorTv.setTag(null);
        this.takeOffSuggestionArticleNameTv.setTag(null);
        this.takeOffSuggestionImageIv.setTag(null);
        setRootTag(root);
        // listeners
        mCallback10 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        mCallback9 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Until the first bind runs, neither the row nor the image responds to taps.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Replaces any pending bits with the initial bit alone. 0x4 passes both masks in
                // executeBindings, so texts are refreshed and click handlers attached again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * True for any pending bit, including 0x2 from setListener, which leads to a bind that writes
     * nothing.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    /**
     * 131 selects the suggestion and 56 the listener, the same ids the setters notify. Any other
     * id returns false and changes nothing.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (131 == variableId) {
            setSuggestion((com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffListItemModel) variable);
        }
        else if (56 == variableId) {
            setListener((com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffAdapter.Listener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Writes the base class's suggestion field that getSuggestion returns, then sets 0x1. Several
     * calls before the bind collapse into one pass that shows the last value.
     */
    @Override
    public void setSuggestion(@Nullable com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffListItemModel Suggestion) {
        this.suggestion = Suggestion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    /**
     * Only the click handler reads the listener, so the 0x2 bit set here matches neither mask in
     * executeBindings.
     */
    @Override
    public void setListener(@Nullable com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffAdapter.Listener Listener) {
        this.listener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * No observable fields were registered (count 0 in the constructor), so no field change ever
     * marks the binding dirty.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Taking and clearing under the lock keeps bits set by a setter during this pass for the
        // next one.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String suggestionOptionName = null;
        int suggestionTakeOffSuggestionsCount = 0;
        java.lang.String takeOffSuggestionArticleColorTvAndroidStringTakeXPound = null;
        java.lang.String suggestionTakeOffSuggestionsCountJavaLangObjectTakeOffSuggestionArticleColorTvAndroidStringTakeXPound = null;
        com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffListItemModel suggestion = this.suggestion;

        // With a null suggestion the count stays 0, so the plural text is built for quantity 0 and
        // the name text is null.
        if ((dirtyFlags & 0x5L) != 0) {



                if (suggestion != null) {
                    // read suggestion.optionName
                    suggestionOptionName = suggestion.getOptionName();
                    // read suggestion.takeOffSuggestionsCount
                    suggestionTakeOffSuggestionsCount = suggestion.getTakeOffSuggestionsCount();
                }
                // read the plural text for suggestion.takeOffSuggestionsCount
                takeOffSuggestionArticleColorTvAndroidStringTakeXPound = this.takeOffSuggestionArticleColorTv.getResources().getQuantityString(R.plurals.display_take_off_suggestions, suggestionTakeOffSuggestionsCount, suggestionTakeOffSuggestionsCount);


            // The count both selects the plural form and fills the format argument. For example, a
            // count of 3 picks the resources' form for 3 in the current locale and passes 3 into
            // it.
            suggestionTakeOffSuggestionsCountJavaLangObjectTakeOffSuggestionArticleColorTvAndroidStringTakeXPound = this.takeOffSuggestionArticleColorTv.getResources().getQuantityString(R.plurals.display_take_off_suggestions, suggestionTakeOffSuggestionsCount, suggestionTakeOffSuggestionsCount);
        }
        // Handlers are attached only on the initial bit; they read the fields at tap time, so
        // later setter calls need no re-registration.
        if ((dirtyFlags & 0x4L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, mCallback9);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.takeOffSuggestionImageIv, mCallback10);
        }
        if ((dirtyFlags & 0x5L) != 0) {

            // The view named as the color text receives the take-off count phrase, not a color
            // name.
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.takeOffSuggestionArticleColorTv, suggestionTakeOffSuggestionsCountJavaLangObjectTakeOffSuggestionArticleColorTvAndroidStringTakeXPound);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.takeOffSuggestionArticleNameTv, suggestionOptionName);
        }
    }
    /**
     * Source 2, the image, calls onImageClicked, and source 1, the row, calls onSuggestionClicked,
     * each with the option code. A tap while either the suggestion or the listener is null is
     * ignored.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // suggestion
                com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffListItemModel suggestion = this.suggestion;
                // listener
                com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffAdapter.Listener listener = this.listener;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // suggestion != null
                boolean suggestionJavaLangObjectNull = false;



                listenerJavaLangObjectNull = (listener) != (null);
                suggestionJavaLangObjectNull = (suggestion) != (null);
                if ((listenerJavaLangObjectNull) && (suggestionJavaLangObjectNull)) {



                    listener.onImageClicked(suggestion.getOptionCode());
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // suggestion
                com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffListItemModel suggestion = this.suggestion;
                // suggestion != null
                boolean suggestionJavaLangObjectNull = false;
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // listener
                com.galneto.retail.dravavex.displays.compliance.takeoff.DisplayTakeOffAdapter.Listener listener = this.listener;



                suggestionJavaLangObjectNull = (suggestion) != (null);
                listenerJavaLangObjectNull = (listener) != (null);
                if ((suggestionJavaLangObjectNull) && (listenerJavaLangObjectNull)) {



                    listener.onSuggestionClicked(suggestion.getOptionCode());
                }
                break;
            }
        }
    }
}

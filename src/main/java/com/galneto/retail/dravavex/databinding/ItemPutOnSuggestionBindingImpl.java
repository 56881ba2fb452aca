/*
 * Binds one put-on suggestion row. It copies a DisplayPutOnListItemModel's option name, color
 * name, remarks and checked state into the row's views. Clicks on the checkbox and the image go to
 * a DisplayPutOnAdapter.Listener along with the suggestion's option code. Each setter records a
 * dirty bit under the object lock and requests a rebind; executeBindings later takes and clears
 * those bits and pushes only what they call for. The checkbox is bound both ways, so a user toggle
 * is written back into the suggestion through an inverse listener.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.galneto.retail.dravavex.R;

/**
 * Implementing the callback listener lets both click callbacks built in the constructor funnel
 * into _internalCallbackOnClick, where the source id each was created with tells them apart.
 */
public class ItemPutOnSuggestionBindingImpl extends ItemPutOnSuggestionBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    /**
     * There are no included layouts, so mapBindings receives null for them.
     */
    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    /**
     * Only the icon is located through this id table; mapBindings fills the other slots without
     * it.
     */
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    /**
     * Click callback for the product image, created with source id 2.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback7;
    /**
     * Click callback for the checkbox, created with source id 1.
     */
    @Nullable
    private final android.view.View.OnClickListener mCallback8;
    // dirty flags: 0x1 suggestion, 0x2 listener, 0x4 initial binding
    private long mDirtyFlags = 0xffffffffffffffffL;

    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // The 6 must match the cast of bindings[6] in the constructor, and it must stay below the
        // slot count 7 passed to mapBindings.
        sViewsWithIds.put(R.id.put_on_suggestion_image_icon_iv, 6);
    }
    // Writes the checkbox state back into the suggestion
    private androidx.databinding.InverseBindingListener checkBoxandroidCheckedAttrChanged = new androidx.databinding.InverseBindingListener() {
        // Runs on a checked change once executeBindings has registered it. If no suggestion is
        // bound, the new state is dropped, and the checkbox keeps it until a later bind with the
        // suggestion or initial bit sets it again.
        @Override
        public void onChange() {
            // Inverse of suggestion.checked
            //         is suggestion.setChecked(checkBox.isChecked())
            boolean viewModelSuggestionChecked = checkBox.isChecked();
            // suggestion
            com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnListItemModel viewModelSuggestion = mSuggestion;
            // suggestion != null
            boolean viewModelSuggestionJavaLangObjectNull = false;



            viewModelSuggestionJavaLangObjectNull = (viewModelSuggestion) != (null);
            if (viewModelSuggestionJavaLangObjectNull) {




                // Only the model is updated here; no dirty flag is set, so this change does not
                // trigger a rebind of the views.
                viewModelSuggestion.setChecked(((boolean) (viewModelSuggestionChecked)));
            }
        }
    };

    /**
     * Locates the row's seven views in one pass over root and hands them to the private
     * constructor as an array indexed by binding slot.
     */
    public ItemPutOnSuggestionBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * The super call follows the base constructor's parameter order, not slot order: checkBox 1,
     * color text 3, name 2, remark 4, icon 6, image 5, root 0. The leading 0 is the count of
     * observable local fields, which is why onFieldChange has nothing to handle.
     */
    @SuppressWarnings("unchecked")
    private ItemPutOnSuggestionBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
                , (android.widget.CheckBox) bindings[1]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
                , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
                , (android.widget.ImageView) bindings[6]
                , (android.widget.ImageView) bindings[5]
                , (android.widget.RelativeLayout) bindings[0]
                );
        // Clears the tags on every mapped view except the icon, which was found by id; setRootTag
        // then stores this binding on the root view.
        this.checkBox.setTag(null);
        this.putOnSuggestionArticleColorTv.setTag(null);
        this.putOnSuggestionArticleNameTv.setTag(null);
        this.putOnSuggestionArticleRemarkTv.setTag(null);
        this.putOnSuggestionImageIv.setTag(null);
        this.relativeLayout.setTag(null);
        setRootTag(root);
        // listeners
        mCallback7 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        // These source ids must agree with the cases in _internalCallbackOnClick: 2 for the image
        // callback above, 1 for the checkbox.
        mCallback8 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        // Schedules the first bind. Until it runs, the checkbox and image have no click handlers
        // and the inverse listener is not attached.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Assigns rather than ORs, which replaces the all-ones field value with just the
                // initial bit. 0x4 still passes the 0x5 mask in executeBindings, so the views are
                // refreshed from the suggestion and the handlers are attached again.
                mDirtyFlags = 0x4L;
        }
        requestRebind();
    }

    /**
     * Reports pending work for any set bit, including the listener bit 0x2 that no branch of
     * executeBindings acts on.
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
     * Dispatches by the ids the setters notify: 131 for the suggestion and 56 for the listener.
     * Any other id changes nothing and returns false.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        if (131 == variableId) {
            setSuggestion((com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnListItemModel) variable);
        }
        else if (56 == variableId) {
            setListener((com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnAdapter.Listener) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    /**
     * Sets 0x1 and requests a rebind. Repeated calls before the bind just OR the same bit, so one
     * pass shows only the last suggestion.
     */
    @Override
    public void setSuggestion(@Nullable com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnListItemModel Suggestion) {
        this.mSuggestion = Suggestion;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(131);
        super.requestRebind();
    }
    /**
     * Sets 0x2, which matches neither mask in executeBindings. The listener is read only when a
     * click arrives, so the rebind this requests updates no view.
     */
    @Override
    public void setListener(@Nullable com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnAdapter.Listener Listener) {
        this.mListener = Listener;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(56);
        super.requestRebind();
    }

    /**
     * No observable fields are registered (count 0 in the constructor), so there is never a field
     * change to turn into a dirty bit.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // Takes and clears the flags under the lock, so a setter that runs during this bind sets
        // bits for the next pass instead of having them wiped.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        java.lang.String suggestionOptionName = null;
        java.lang.String suggestionRemarks = null;
        // Reading the field once means every view in this pass comes from the same suggestion.
        com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnListItemModel suggestion = mSuggestion;
        boolean suggestionChecked = false;
        java.lang.String suggestionColorName = null;
        boolean suggestionRemarksJavaLangStringEmptySuggestionRemarks = false;

        // 0x5 means the suggestion or initial bit. After setSuggestion alone, 0x1 & 0x5 is 1, so
        // the views refresh; a lone listener change gives 0x2 & 0x5 = 0 and skips this.
        if ((dirtyFlags & 0x5L) != 0) {



                // A null suggestion leaves all three strings null and checked false, and the
                // remark flag below then comes out false.
                if (suggestion != null) {
                    // read suggestion.optionName
                    suggestionOptionName = suggestion.getOptionName();
                    // read suggestion.checked
                    suggestionChecked = suggestion.getChecked();
                    // read suggestion.colorName
                    suggestionColorName = suggestion.getColorName();
                    // read suggestion.remarks
                    suggestionRemarks = suggestion.getRemarks();
                }


            // read !TextUtils.isEmpty(suggestion.remarks)
            suggestionRemarksJavaLangStringEmptySuggestionRemarks = !android.text.TextUtils.isEmpty(suggestionRemarks);
        }
        // Null or empty remarks both pass false to isVisible. For example, remarks "" makes
        // TextUtils.isEmpty true, so the flag is false while the text view still receives the
        // empty string.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.checkBox, suggestionChecked);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.putOnSuggestionArticleColorTv, suggestionColorName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.putOnSuggestionArticleNameTv, suggestionOptionName);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.putOnSuggestionArticleRemarkTv, suggestionRemarks);
            com.galneto.retail.dravavex.util.GenericBindingAdapter.isVisible(this.putOnSuggestionArticleRemarkTv, suggestionRemarksJavaLangStringEmptySuggestionRemarks);
        }
        // Click handlers and the two-way checked listener are attached only on the initial bit.
        // They read the current fields when fired, so suggestion or listener changes need no
        // re-registration.
        if ((dirtyFlags & 0x4L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.checkBox, mCallback8);
            // The null installs no plain checked-change listener; only the inverse listener is
            // set, which writes toggles back into the suggestion.
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setListeners(this.checkBox, (android.widget.CompoundButton.OnCheckedChangeListener)null, checkBoxandroidCheckedAttrChanged);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.putOnSuggestionImageIv, mCallback7);
        }
    }
    /**
     * Both fields are copied to locals and checked, and a click with either one unset does
     * nothing. Source 2 comes from the image and calls onImageClicked; source 1 comes from the
     * checkbox and calls onCheckboxClicked. Each passes the suggestion's option code.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        switch(sourceId) {
            case 2: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // suggestion != null
                boolean suggestionJavaLangObjectNull = false;
                // listener
                com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnAdapter.Listener listener = mListener;
                // suggestion
                com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnListItemModel suggestion = mSuggestion;



                listenerJavaLangObjectNull = (listener) != (null);
                suggestionJavaLangObjectNull = (suggestion) != (null);
                if ((listenerJavaLangObjectNull) && (suggestionJavaLangObjectNull)) {



                    listener.onImageClicked(suggestion.getOptionCode());
                }
                break;
            }
            case 1: {
                // localize variables for thread safety
                // listener != null
                boolean listenerJavaLangObjectNull = false;
                // suggestion != null
                boolean suggestionJavaLangObjectNull = false;
                // listener
                com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnAdapter.Listener listener = mListener;
                // suggestion
                com.galneto.retail.dravavex.displays.compliance.puton.DisplayPutOnListItemModel suggestion = mSuggestion;



                listenerJavaLangObjectNull = (listener) != (null);
                suggestionJavaLangObjectNull = (suggestion) != (null);
                if ((listenerJavaLangObjectNull) && (suggestionJavaLangObjectNull)) {



                    listener.onCheckboxClicked(suggestion.getOptionCode());
                }
                break;
            }
        }
    }
}

/*
 * Binds one filter option row. From the option entry it sets the name, the amount text and its
 * color, the checkbox state and the row background, and it sends row taps to the view model.
 * Setters record bits in mDirtyFlags and request a rebind; executeBindings takes and clears them
 * under the lock and writes the views only when the entry changed or a full refresh is pending.
 * The listener mCallback2 is attached once and passes the entry bound at tap time to
 * onOptionTapped.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class WidgetSelectfilterOptionRowBindingImpl extends WidgetSelectfilterOptionRowBinding implements com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final androidx.databinding.ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        sViewsWithIds = new android.util.SparseIntArray();
        // Only frameLayout is looked up by id, at slot 4 of the five-slot array; slots 0 to 3 are
        // the root, checkbox, name and amount, matching the casts below.
        sViewsWithIds.put(R.id.frameLayout, 4);
    }
    @NonNull
    private final androidx.constraintlayout.widget.ConstraintLayout mboundView0;
    @Nullable
    private final android.view.View.OnClickListener mCallback2;

    public WidgetSelectfilterOptionRowBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    private WidgetSelectfilterOptionRowBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.widget.FrameLayout) bindings[4]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[2]
            , (android.widget.CheckBox) bindings[1]
            );
        // The tags on the bound views are cleared once they are mapped, and setRootTag then stores
        // this binding on the root so that bind can return it later.
        this.amountTv.setTag(null);
        this.mboundView0 = (androidx.constraintlayout.widget.ConstraintLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.optionNameTv.setTag(null);
        this.selectedCheckbox.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 1);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x4 is the full-refresh bit and turns on every view write in executeBindings,
                // including attaching the click listener.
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
        // Unknown ids return false and change nothing; a value of the wrong type for a known id
        // fails the cast.
        if (78 == variableId) {
            setOptionModel((com.galneto.retail.domain.filterbuilder.FilterEntryModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.selectfilter.option.SelectFilterOptionWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setOptionModel(@Nullable com.galneto.retail.domain.filterbuilder.FilterEntryModel OptionModel) {
        this.mOptionModel = OptionModel;
        synchronized(this) {
            // 0x1 marks the entry as changed. The 0x2 bit from setViewModel is never tested in
            // executeBindings, because the view model is read only at tap time.
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.selectfilter.option.SelectFilterOptionWidgetViewModel ViewModel) {
        this.mViewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(142);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        return false;
    }

    @Override
    protected void executeBindings() {
        // Taking and clearing the bits together under the lock means a setter called during the
        // pass sets a new bit and schedules another pass.
        long dirtyFlags = 0;
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        com.galneto.retail.domain.filterbuilder.FilterEntryModel optionModel = mOptionModel;
        java.lang.String optionModelAmountString = null;
        int optionModelAmount = 0;
        int amountTvTextColor = 0;
        int mboundView0BackgroundColor = 0;
        boolean optionModelAmountGreaterThan0 = false;
        java.lang.String optionModelName = null;
        boolean optionModelSelected = false;

        // 0x5 joins an entry change with a full refresh. A null entry leaves amount 0, a null name
        // and selected false, which gives the text "0" in the error color, a white background and
        // an unchecked box.
        if ((dirtyFlags & 0x5L) != 0) {



                if (optionModel != null) {
                    // read optionModel.amount
                    optionModelAmount = optionModel.getAmount();
                    // read optionModel.name
                    optionModelName = optionModel.getName();
                    // read optionModel.selected
                    optionModelSelected = optionModel.isSelected();
                }
            if((dirtyFlags & 0x5L) != 0) {
                if(optionModelSelected) {
                        dirtyFlags |= 0x40L;
                }
                else {
                        dirtyFlags |= 0x20L;
                }
            }


                // read String.valueOf(optionModel.amount)
                optionModelAmountString = java.lang.String.valueOf(optionModelAmount);


                // read optionModel.amount > 0
                optionModelAmountGreaterThan0 = optionModelAmount > 0;
            // For the amount, a value of 3 gives the text "3" in light gray. A value of 0 or -2
            // shows its digits in the error color, because only amount > 0 picks light gray.
            if((dirtyFlags & 0x5L) != 0) {
                if(optionModelAmountGreaterThan0) {
                        dirtyFlags |= 0x10L;
                }
                else {
                        dirtyFlags |= 0x8L;
                }
            }


                // read optionModel.amount > 0 ? R.color.dravavex_text_light_gray : R.color.dravavex_error
                amountTvTextColor = ViewDataBinding.getColorFromResource(amountTv, optionModelAmountGreaterThan0 ? R.color.dravavex_text_light_gray : R.color.dravavex_error);

                // read optionModel.selected ? R.color.dravavex_background_blue : R.color.dravavex_background_white
                mboundView0BackgroundColor = ViewDataBinding.getColorFromResource(mboundView0, optionModelSelected ? R.color.dravavex_background_blue : R.color.dravavex_background_white);
        }

        // A selected entry paints the row blue and checks the box; an unselected one gives white
        // and unchecked. The color is turned into a drawable before it is set as the background.
        if ((dirtyFlags & 0x5L) != 0) {

            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.amountTv, optionModelAmountString);
            this.amountTv.setTextColor(amountTvTextColor);
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.mboundView0, androidx.databinding.adapters.Converters.convertColorToDrawable(mboundView0BackgroundColor));
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.optionNameTv, optionModelName);
            androidx.databinding.adapters.CompoundButtonBindingAdapter.setChecked(this.selectedCheckbox, optionModelSelected);
        }
        // The listener does not depend on either variable, so it is attached only on a full
        // refresh.
        if ((dirtyFlags & 0x4L) != 0) {

            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.mboundView0, this.mCallback2);
        }
    }
    // Listener Stub Implementations
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // optionModel
        com.galneto.retail.domain.filterbuilder.FilterEntryModel optionModel = mOptionModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull = false;
        // viewModel
        com.galneto.retail.dravavex.widget.selectfilter.option.SelectFilterOptionWidgetViewModel viewModel = mViewModel;



        // With no view model the tap is dropped. A null entry is still passed on, and the entry
        // sent is whichever one was bound when the tap arrived.
        viewModelJavaLangObjectNull = (viewModel) != (null);
        if (viewModelJavaLangObjectNull) {

            viewModel.onOptionTapped(optionModel);
        }
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
}

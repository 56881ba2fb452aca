/*
 * Concrete binding for the option header. It writes option model and view model data into the
 * header's views and routes taps and long presses on the header background back to the view model.
 * Each setter records which variable changed in a bit mask and requests a rebind; executeBindings
 * then takes and clears that mask under the lock, reads only the getters whose bits are set, and
 * calls the adapters for the affected views. Listeners are attached only on a full rebind, and
 * both callbacks read the model fields as they are at the moment of the event, not values captured
 * at bind time.
 */
package com.galneto.retail.dravavex.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.galneto.retail.dravavex.R;

public class WidgetDifferencelistoptionHeaderBindingImpl extends WidgetDifferencelistoptionHeaderBinding implements com.galneto.retail.dravavex.generated.callback.OnLongClickListener.Listener, com.galneto.retail.dravavex.generated.callback.OnClickListener.Listener {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        sIncludes = null;
        // Padding and separator have no bindings in executeBindings, so they are located by
        // resource id into slots 6 and 7 rather than by layout tag.
        sViewsWithIds = new android.util.SparseIntArray();
        sViewsWithIds.put(R.id.dl_option_header_padding, 6);
        sViewsWithIds.put(R.id.dl_option_header_separator, 7);
    }
    // Pending changes: 0x1 option model, 0x2 view model, 0x4 full rebind
    private long mDirtyFlags = -1L;
    /**
     * The long-click wrapper is built with id 1 and the click wrapper with id 2, but neither
     * callback method below checks sourceId.
     */
    private final android.view.View.OnLongClickListener mCallback2;
    private final android.view.View.OnClickListener mCallback1;

    public WidgetDifferencelistoptionHeaderBindingImpl(@Nullable androidx.databinding.DataBindingComponent bindingComponent, @NonNull View root) {
        // mapBindings gets 8 slots: indices 0 to 5 for the tagged views and 6 and 7 for the
        // id-mapped ones, matching the casts in the private constructor.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }
    private WidgetDifferencelistoptionHeaderBindingImpl(androidx.databinding.DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 0
            , (androidx.constraintlayout.widget.ConstraintLayout) bindings[0]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[4]
            , (android.widget.ImageView) bindings[1]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[5]
            , (com.galneto.retail.dravavex.view.TypeFacedTextView) bindings[3]
            , (android.view.View) bindings[6]
            , (android.widget.ImageView) bindings[2]
            , (android.view.View) bindings[7]
            );
        // Once mapBindings has collected these six views, their tags are cleared; padding and
        // separator were found by id, so they are not touched here.
        this.dlOptionHeaderBackground.setTag(null);
        this.dlOptionHeaderCount.setTag(null);
        this.dlOptionHeaderExpandicon.setTag(null);
        this.dlOptionHeaderExpected.setTag(null);
        this.dlOptionHeaderName.setTag(null);
        this.dlOptionHeaderRfidnottaggedicon.setTag(null);
        setRootTag(root);
        // listeners
        mCallback2 = new com.galneto.retail.dravavex.generated.callback.OnLongClickListener(this, 1);
        mCallback1 = new com.galneto.retail.dravavex.generated.callback.OnClickListener(this, 2);
        // Replaces the initial -1 mask with 0x4. Because 0x4 overlaps every mask tested in
        // executeBindings, the first pass sets listeners, background, texts and visibility
        // together.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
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
        // Id 78 routes to the option model and 142 to the view model; any other id returns false,
        // telling the caller that this layout has no such variable.
        if (78 == variableId) {
            setOptionModel((app.difference.DifferenceListOptionModel) variable);
        }
        else if (142 == variableId) {
            setViewModel((com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel) variable);
        }
        else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setOptionModel(@Nullable app.difference.DifferenceListOptionModel OptionModel) {
        this.mOptionModel = OptionModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        // The bit is set before requestRebind so that the scheduled pass sees 0x1;
        // notifyPropertyChanged reports id 78 to anyone observing this binding.
        notifyPropertyChanged(78);
        super.requestRebind();
    }
    @Override
    public void setViewModel(@Nullable com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel ViewModel) {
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
        long dirtyFlags = 0;
        // The setters use the same lock, so a setter that runs during this pass sets its bit in
        // the fresh mask and causes another pass instead of being lost.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        // OptionModel
        app.difference.DifferenceListOptionModel optionModel = mOptionModel;
        // ViewModel
        com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel viewModel = mViewModel;
        java.lang.String optionModelAmountCountedText = null;
        boolean viewModelExpectedCountColumnVisible = false;
        boolean optionModelExpanded = false;
        java.lang.String optionModelOptionName = null;

        // The view model flag is read on any change because setOptionText needs it on every pass,
        // while the option getters are read only for 0x1 or 0x4. Each local left at null or false
        // is used only under the same mask it was read under.
        if ((dirtyFlags & 0x7L) != 0) {



                if (viewModel != null) {
                    // read ViewModel.expectedCountColumnVisible
                    viewModelExpectedCountColumnVisible = viewModel.getExpectedCountColumnVisible();
                }


                if (((dirtyFlags & 0x5L) != 0)) {
                        if (optionModel != null) {
                            // read OptionModel.amountCountedText
                            optionModelAmountCountedText = optionModel.getAmountCountedText();
                            // read OptionModel.expanded
                            optionModelExpanded = optionModel.getExpanded();
                            // read OptionModel.optionName
                            optionModelOptionName = optionModel.getOptionName();
                        }
                }
        }
        if ((dirtyFlags & 0x4L) != 0) {

            this.dlOptionHeaderBackground.setOnLongClickListener(mCallback2);
            com.galneto.retail.dravavex.util.click.SafeOnClickBindingAdapterKt.onSafeClick(this.dlOptionHeaderBackground, mCallback1);
        }
        // Example: after setOptionModel alone the mask is 0x1, so this block and the 0x7 block run
        // but the 0x6 visibility block is skipped. After setViewModel alone (0x2), this block is
        // skipped and the 0x6 block runs.
        if ((dirtyFlags & 0x5L) != 0) {

            app.difference.ArticleBindingsKt.setOptionBackground(this.dlOptionHeaderBackground, optionModel);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dlOptionHeaderCount, optionModelAmountCountedText);
            app.difference.ArticleBindingsKt.setImageRotation(this.dlOptionHeaderExpandicon, optionModelExpanded);
            androidx.databinding.adapters.TextViewBindingAdapter.setText(this.dlOptionHeaderName, optionModelOptionName);
            app.difference.ArticleBindingsKt.setOptionVisibility(this.dlOptionHeaderRfidnottaggedicon, optionModel);
        }
        if ((dirtyFlags & 0x6L) != 0) {

            app.difference.ArticleBindingsKt.setViewVisibility(this.dlOptionHeaderCount, viewModelExpectedCountColumnVisible);
        }
        if ((dirtyFlags & 0x7L) != 0) {

            app.difference.ArticleBindingsKt.setOptionText(this.dlOptionHeaderExpected, viewModelExpectedCountColumnVisible, optionModel);
        }
    }
    /**
     * Uses the model fields as they are when the press happens. With no view model it returns
     * false, leaving the long press unconsumed; a null option model is still passed to the view
     * model.
     */
    @Override
    public final boolean _internalCallbackOnLongClick(int sourceId , android.view.View callbackArg_0) {
        // OptionModel
        app.difference.DifferenceListOptionModel optionModel = mOptionModel;
        // ViewModel
        com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelOnListHeaderLongPressedJavaLangObjectNull = false;
        // viewModel.onListHeaderLongPressed(OptionModel)
        boolean viewModelOnListHeaderLongPressedOptionModel = false;



        viewModelOnListHeaderLongPressedJavaLangObjectNull = (viewModel) != (null);
        if (viewModelOnListHeaderLongPressedJavaLangObjectNull) {



            viewModelOnListHeaderLongPressedOptionModel = viewModel.onListHeaderLongPressed(optionModel);
        }
        return viewModelOnListHeaderLongPressedOptionModel;
    }
    /**
     * Calls onListHeaderTapped only when both the view model and the option model are set, and
     * passes the option code rather than the model; otherwise the tap does nothing.
     */
    @Override
    public final void _internalCallbackOnClick(int sourceId , android.view.View callbackArg_0) {
        // OptionModel
        app.difference.DifferenceListOptionModel optionModel = mOptionModel;
        // viewModel != null && OptionModel != null
        boolean viewModelJavaLangObjectNull = false;
        // ViewModel
        com.galneto.retail.dravavex.widget.differencelist.optionlist.DifferenceListOptionWidgetViewModel viewModel = mViewModel;
        // viewModel != null
        boolean viewModelJavaLangObjectNull1 = false;
        // OptionModel.optionCode
        java.lang.String optionModelOptionCode = null;


        viewModelJavaLangObjectNull1 = (viewModel) != (null);
        viewModelJavaLangObjectNull = (viewModelJavaLangObjectNull1) && ((optionModel) != (null));
        if (viewModelJavaLangObjectNull) {




            optionModelOptionCode = optionModel.getOptionCode();


            viewModel.onListHeaderTapped(optionModelOptionCode);
        }
    }
}
